package com.intellij.ide.remote;

import com.intellij.ide.core.Account;
import com.intellij.ide.core.ActionEvent2;
import com.intellij.ide.core.ConfigEntry;
import com.intellij.ide.core.ConfigListener;
import com.intellij.ide.core.ConnectionService;
import com.intellij.ide.core.LaunchOptions;
import com.intellij.ide.core.RemoteSession;
import com.intellij.ide.cache.Checks;
import com.intellij.ide.core.cache.PluginEntry;
import com.intellij.ide.consent.ApplicationListener;
import com.intellij.ide.consent.ErrorReporter;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PluginRegistry extends ConfigEntry {
  public static final Key<String> PLUGIN_KEY;
  private Account descriptorCache;
  private RemoteSession pluginSource;
  private ErrorReporter loaderConfig;
  private final ConcurrentMap<String, GuardChecks> loadersByName;
  private static final String[] STRING_TABLE;
  private static final String[] STRING_CACHE;

  // Unpacks the encoded string table: two blobs of length-prefixed chunks, each chunk xored with a rotating salt.
  static {
    long seed = 64892940973358L;
    String[] decoded = new String[16];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\u0005';
    int position = -1;
    int mask = 49;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0:
            salt = 20;
            break;
          case 1:
            salt = 45;
            break;
          case 2:
            salt = 40;
            break;
          case 3:
            salt = 45;
            break;
          case 4:
            salt = 102;
            break;
          case 5:
            salt = 86;
            break;
          default:
            salt = 2;
            break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u001c';
      position = -1;
      mask = 3;
      lastBlob = true;
    }
    STRING_TABLE = decoded;
    STRING_CACHE = new String[16];
    PLUGIN_KEY = Key.create(decryptString(-280096590 - 150, 280096590 - 5260, (int) seed));
  }

  public PluginRegistry() {
    long key = 40017850243792L;
    long productKey = key ^ 0x2af10c1402a1L;
    long sessionKey = key ^ 0x7abb7ef5ae60L;
    long accountKey = key ^ 0x425bbaecb421L;
    long nameKey = key ^ 0x59f70e06c301L;
    long checksKey = key ^ 0xfe0af6c3c28L;
    long reporterKey = key ^ 0x44e9088b4ecdL;
    ConfigEntry[] guard = GuardChecks.activeEntries();
    try {
      loadersByName = new ConcurrentHashMap<>();
      PluginStateListener listener = new PluginStateListener();
      ModelAccessor.fieldOf(-7244566988445126703L, key).set(null, listener);
      Object[] productArgs = ModelAccessor.argsOf(productKey, ApplicationNamesInfo.getInstance().getLowercaseProductName());
      Method productMethod = ModelAccessor.methodOf(-7273912337672870963L, key);
      ActionEvent2 event;
      try {
        event = (ActionEvent2) productMethod.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (guard == null) {
        return;
      }
      if (event == null) {
        event = (ActionEvent2) ModelAccessor.fieldOf(-7273815536643348388L, key).get(null);
      }
      pluginSource = new PluginDescriptorLoader(sessionKey, event);
      descriptorCache = new Account(accountKey, event);
      Object[] nameArgs = ModelAccessor.argsOf(nameKey);
      Method nameMethod = ModelAccessor.methodOf(-7254108867370003373L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(event, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      loaderConfig = new ErrorReporter(reporterKey, new Checks(name, checksKey));
      ModelAccessor.fieldOf(-7257125478603720205L, key).setBoolean(this, true);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static synchronized PluginRegistry getInstance(long key) {
    try {
      long checkKey = key ^ 0x62682fcc6489L;
      long existingKey = key ^ 0x6d69b8379effL;
      long registerKey = key ^ 0x56b265a09483L;
      ConfigEntry[] guard = GuardChecks.activeEntries();
      ConfigEntry entry;
      Object[] checkArgs = ModelAccessor.argsOf(checkKey);
      Method checkMethod = ModelAccessor.methodOf(1665380136524898968L, key);
      boolean exists;
      try {
        exists = (Boolean) checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (exists) {
        Object[] existingArgs = ModelAccessor.argsOf(existingKey);
        Method existingMethod = ModelAccessor.methodOf(1708903692935625925L, key);
        try {
          entry = (ConfigEntry) existingMethod.invoke(null, existingArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] registerArgs = ModelAccessor.argsOf(registerKey, new PluginRegistry());
        Method registerMethod = ModelAccessor.methodOf(1665280130370257359L, key);
        try {
          entry = (ConfigEntry) registerMethod.invoke(null, registerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (guard != null && !(entry instanceof PluginRegistry)) {
        return null;
      }
      return (PluginRegistry) entry;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public GuardChecks getOrCreateLoader(String name, Function factory, long key) {
    try {
      Object loaders = ModelAccessor.fieldOf(2239810149347527182L, key).get(this);
      Object[] args = ModelAccessor.argsOf(name, factory);
      Method method = ModelAccessor.methodOf(2240056383089883659L, key);
      Object loader;
      try {
        loader = method.invoke(loaders, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (GuardChecks) loader;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public GuardChecks getOrCreateLoaderByKey(short keyHigh, int keyMid, char keyLow, String name) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object loaders = ModelAccessor.fieldOf(2430046429921784994L, key).get(this);
      Object[] args = ModelAccessor.argsOf(name);
      Method method = ModelAccessor.methodOf(2430423338022253522L, key);
      Object loader;
      try {
        loader = method.invoke(loaders, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (GuardChecks) loader;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public GuardChecks loadPlugin(String name, long key) {
    try {
      long loadKey = key ^ 0x1d4d4239ca7bL;
      ConfigEntry[] guard = GuardChecks.activeEntries();
      Object loaders = ModelAccessor.fieldOf(5667615765025577916L, key).get(this);
      Object[] args = ModelAccessor.argsOf(name);
      Method method = ModelAccessor.methodOf(5666867003809142682L, key);
      Object found;
      try {
        found = method.invoke(loaders, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GuardChecks loader = (GuardChecks) found;
      if (guard == null || loader == null) {
        return loader;
      }
      Object[] loadArgs = ModelAccessor.argsOf(loadKey);
      Method loadMethod = ModelAccessor.methodOf(5664187655226112534L, key);
      try {
        loadMethod.invoke(loader, loadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return loader;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public Iterable getPlugins(long key) {
    try {
      try {
        Object[] args = ModelAccessor.noArgs();
        Method method = ModelAccessor.methodOf(-6481618355704706537L, key);
        List plugins;
        try {
          plugins = (List) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && plugins == null) {
          Object[] errorArgs = ModelAccessor.argsOf(0);
          Method errorMethod = ModelAccessor.methodOf(-6452639122404535369L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return plugins;
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isEnabled(long key) {
    try {
      ConfigEntry[] guard = GuardChecks.activeEntries();
      try {
        Object target = ModelAccessor.fieldOf(-69778691323041261L, key).get(this);
        Object[] args = ModelAccessor.noArgs();
        Method method = ModelAccessor.methodOf(-57408974523039707L, key);
        boolean enabled;
        try {
          enabled = (Boolean) method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (guard != null) {
          enabled = !enabled;
        }
        return enabled;
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void onEvent(@Nullable short keyHigh, @Nullable String first, int keyMid, @Nullable String second, char keyLow, ConfigListener listener) {
  }

  @Override
  public void applyOptions(@NotNull LaunchOptions options, long key) {
    try {
      try {
        if (key > 0L && options == null) {
          Object[] errorArgs = ModelAccessor.argsOf(1);
          Method errorMethod = ModelAccessor.methodOf(-6950786908530070963L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ConnectionService getConnectionService(long key) {
    try {
      Object[] args = ModelAccessor.argsOf(ModelAccessor.fieldOf(9141366182214890534L, key).get(this));
      Method method = ModelAccessor.methodOf(9141454175965487429L, key);
      try {
        return (ConnectionService) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private ConnectionService createLoader(ErrorReporter reporter) {
    return new ReflectiveRemoteProxy(this, reporter);
  }

  @Override
  @NotNull
  public Account getAccount(long key) {
    try {
      long loaderKey = key ^ 0L;
      ConfigEntry[] guard = GuardChecks.activeEntries();
      Object loaders = ModelAccessor.fieldOf(-1039172748988750705L, key).get(this);
      Object[] valuesArgs = ModelAccessor.noArgs();
      Method valuesMethod = ModelAccessor.methodOf(-1039032323141894058L, key);
      Object values;
      try {
        values = valuesMethod.invoke(loaders, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ModelAccessor.noArgs();
      Method iteratorMethod = ModelAccessor.methodOf(-1074112063439791439L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Without the guard and with a non-negative key the iterator itself is taken as the loader.
      Object first = iterator;
      if (key < 0L || guard != null) {
        Object[] hasNextArgs = guard;
        if (key >= 0L) {
          hasNextArgs = ModelAccessor.noArgs();
        }
        Method hasNextMethod = ModelAccessor.methodOf(-1072490481557046956L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          Account account = (Account) ModelAccessor.fieldOf(-1038837516643269615L, key).get(this);
          if (key > 0L && account == null) {
            Object[] errorArgs = ModelAccessor.argsOf(3);
            Method errorMethod = ModelAccessor.methodOf(-1038971998793350064L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return account;
        }
        Object[] nextArgs = ModelAccessor.noArgs();
        Method nextMethod = ModelAccessor.methodOf(-1072316799587043825L, key);
        try {
          first = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      GuardChecks loader = (GuardChecks) first;
      Object[] accountArgs = ModelAccessor.argsOf(loaderKey);
      Method accountMethod = ModelAccessor.methodOf(-1024519984798753183L, key);
      Account account;
      try {
        account = (Account) accountMethod.invoke(loader, accountArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L && account == null) {
        Object[] errorArgs = ModelAccessor.argsOf(2);
        Method errorMethod = ModelAccessor.methodOf(-1038971998793350064L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return account;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String getTitle(long key) {
    try {
      long sessionKey = key ^ 0x2d1e6b4f67f8L;
      int sessionHigh = (int) (sessionKey >>> 48);
      int sessionMid = (int) (sessionKey << 16 >>> 32);
      int sessionLow = (int) (sessionKey << 48 >>> 48);
      long detailsKey = key ^ 0x7907defa564eL;
      int detailsHigh = (int) (detailsKey >>> 48);
      int detailsMid = (int) (detailsKey << 16 >>> 32);
      int detailsLow = (int) (detailsKey << 48 >>> 48);
      long titleKey = key ^ 0x73daed4e608aL;
      Object[] sessionArgs = ModelAccessor.argsOf((short) sessionHigh, sessionMid, (char) sessionLow);
      Method sessionMethod = ModelAccessor.methodOf(4072436226002457241L, key);
      Object session;
      try {
        session = sessionMethod.invoke(this, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailsArgs = ModelAccessor.argsOf((short) detailsHigh, detailsMid, (char) detailsLow);
      Method detailsMethod = ModelAccessor.methodOf(4048268992325008702L, key);
      Object details;
      try {
        details = detailsMethod.invoke(session, detailsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleArgs = ModelAccessor.argsOf(titleKey);
      Method titleMethod = ModelAccessor.methodOf(4098012081535514584L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(details, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return title + decryptString(2097775350 - (char) -22898, 2097775350 - (char) -8520, (int) key);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public RemoteSession getRemoteSession(short keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long loaderKey = key ^ 0L;
      int loaderHigh = (int) (loaderKey >>> 48);
      int loaderMid = (int) (loaderKey << 16 >>> 32);
      int loaderLow = (int) (loaderKey << 48 >>> 48);
      ConfigEntry[] guard = GuardChecks.activeEntries();
      Object loaders = ModelAccessor.fieldOf(6881326435960146532L, key).get(this);
      Object[] valuesArgs = ModelAccessor.noArgs();
      Method valuesMethod = ModelAccessor.methodOf(6881466797897297597L, key);
      Object values;
      try {
        values = valuesMethod.invoke(loaders, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ModelAccessor.noArgs();
      Method iteratorMethod = ModelAccessor.methodOf(6916544725610607706L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Without the guard and with a non-negative key part the iterator itself is taken as the loader.
      Object first = iterator;
      if (keyHigh < 0 || guard != null) {
        Object[] hasNextArgs = guard;
        if (keyHigh >= 0) {
          hasNextArgs = ModelAccessor.noArgs();
        }
        Method hasNextMethod = ModelAccessor.methodOf(6914929345801181119L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          RemoteSession session = (RemoteSession) ModelAccessor.fieldOf(6881017502340529263L, key).get(this);
          if (keyHigh >= 0 && session == null) {
            Object[] errorArgs = ModelAccessor.argsOf(5);
            Method errorMethod = ModelAccessor.methodOf(6881403973743602363L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return session;
        }
        Object[] nextArgs = ModelAccessor.noArgs();
        Method nextMethod = ModelAccessor.methodOf(6914469644644686052L, key);
        try {
          first = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      GuardChecks loader = (GuardChecks) first;
      Object[] sessionArgs = ModelAccessor.argsOf((short) loaderHigh, loaderMid, (char) loaderLow);
      Method sessionMethod = ModelAccessor.methodOf(6906242720663196149L, key);
      RemoteSession session;
      try {
        session = (RemoteSession) sessionMethod.invoke(loader, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyMid >= 0 && session == null) {
        Object[] errorArgs = ModelAccessor.argsOf(4);
        Method errorMethod = ModelAccessor.methodOf(6881403973743602363L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return session;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public Deferred getPluginsAsync(long key) {
    try {
      long asyncKey = key ^ 0x78ece6a1d268L;
      int asyncHigh = (int) (asyncKey >>> 48);
      int asyncMid = (int) (asyncKey << 16 >>> 32);
      int asyncLow = (int) (asyncKey << 48 >>> 48);
      try {
        Object[] args = ModelAccessor.argsOf((short) asyncHigh, asyncMid, GlobalScope.INSTANCE, (Supplier<List>) () -> {
          try {
            long innerKey = 80399649416177L;
            long loadKey = innerKey ^ 0x6eff25068b1L;
            long awaitKey = innerKey ^ 0x4bc92da29d9cL;
            int awaitHigh = (int) (awaitKey >>> 48);
            int awaitMid = (int) (awaitKey << 16 >>> 32);
            int awaitLow = (int) (awaitKey << 48 >>> 48);
            SmartList plugins = new SmartList();
            ConfigEntry[] guard = GuardChecks.activeEntries();
            Object loaders = ModelAccessor.fieldOf(2462637379636934454L, innerKey).get(this);
            Object[] valuesArgs = ModelAccessor.noArgs();
            Method valuesMethod = ModelAccessor.methodOf(2462778360051487727L, innerKey);
            Object values;
            try {
              values = valuesMethod.invoke(loaders, valuesArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ModelAccessor.noArgs();
            Method iteratorMethod = ModelAccessor.methodOf(2499192683984865544L, innerKey);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ModelAccessor.noArgs();
              Method hasNextMethod = ModelAccessor.methodOf(2496306817413688045L, innerKey);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ModelAccessor.noArgs();
              Method nextMethod = ModelAccessor.methodOf(2497047843088885174L, innerKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              GuardChecks loader = (GuardChecks) next;
              Object[] loadArgs = ModelAccessor.argsOf(loadKey);
              Method loadMethod = ModelAccessor.methodOf(2475172143719424722L, innerKey);
              Deferred pluginsDeferred;
              try {
                pluginsDeferred = (Deferred) loadMethod.invoke(loader, loadArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] awaitArgs = ModelAccessor.argsOf((short) awaitHigh, awaitMid, pluginsDeferred, (char) awaitLow);
              Method awaitMethod = ModelAccessor.methodOf(2465062826035386201L, innerKey);
              try {
                awaitMethod.invoke(null, awaitArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (guard == null) {
                return plugins;
              }
              Object[] addArgs = ModelAccessor.argsOf(pluginsDeferred.getCompleted());
              Method addMethod = ModelAccessor.methodOf(2476687461799472411L, innerKey);
              try {
                addMethod.invoke(plugins, addArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            return plugins;
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, (char) asyncLow);
        Method method = ModelAccessor.methodOf(5376898224023537286L, key);
        Deferred deferred;
        try {
          deferred = (Deferred) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && deferred == null) {
          Object[] errorArgs = ModelAccessor.argsOf(6);
          Method errorMethod = ModelAccessor.methodOf(5376388465314365272L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return deferred;
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runOnEdt(long key, @NotNull Future future, @NotNull ApplicationListener listener) {
    try {
      try {
        if (key < 0L) {
          return;
        }
        if (listener == null) {
          Object[] errorArgs = ModelAccessor.argsOf(7);
          Method errorMethod = ModelAccessor.methodOf(-6727626875927849114L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      SwingUtilities.invokeLater(new EdtRunnable(future, listener));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  static Iterator filterEnabledPlugins(@NotNull Collection plugins, long key) {
    try {
      ConfigEntry[] guard = GuardChecks.activeEntries();
      // Without the guard the given collection itself stands in for the enabled plugin list.
      Object enabled = plugins;
      if (guard != null) {
        if (plugins == null) {
          Object[] errorArgs = ModelAccessor.argsOf(8);
          Method errorMethod = ModelAccessor.methodOf(-2203488577242442577L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
        Object[] joinArgs = ModelAccessor.noArgs();
        Method joinMethod = ModelAccessor.methodOf(-2204522582540462685L, key);
        try {
          enabled = joinMethod.invoke(enabledPluginRawList, joinArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List enabledPlugins = (List) enabled;
      Object[] streamArgs = ModelAccessor.noArgs();
      Method streamMethod = ModelAccessor.methodOf(-2206340874955631972L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(plugins, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ModelAccessor.argsOf((Function<PluginEntry, PluginId>) entry -> {
        try {
          long entryKey = 79370699142571L;
          Object[] idArgs = ModelAccessor.argsOf(entryKey ^ 0x58a89f3d1e25L);
          Method idMethod = ModelAccessor.methodOf(-835161817479504951L, entryKey);
          try {
            return (PluginId) idMethod.invoke(entry, idArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method mapMethod = ModelAccessor.methodOf(-2202006383993646573L, key);
      Object pluginIds;
      try {
        pluginIds = mapMethod.invoke(stream, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectorArgs = ModelAccessor.noArgs();
      Method collectorMethod = ModelAccessor.methodOf(-2203784809938044064L, key);
      Object collector;
      try {
        collector = collectorMethod.invoke(null, collectorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ModelAccessor.argsOf(collector);
      Method collectMethod = ModelAccessor.methodOf(-2197938617113977193L, key);
      Object collected;
      try {
        collected = collectMethod.invoke(pluginIds, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Set seenPluginIds = (Set) collected;
      ArrayList overriddenPlugins = new ArrayList<>(plugins);
      Object[] iteratorArgs = ModelAccessor.noArgs();
      Method iteratorMethod = ModelAccessor.methodOf(-2170300450832754900L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(enabledPlugins, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ModelAccessor.noArgs();
        Method hasNextMethod = ModelAccessor.methodOf(-2169950800917239381L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Iterator result = null;
        if (hasNext) {
          result = iterator;
          if (key >= 0L && guard != null) {
            Object[] nextArgs = ModelAccessor.noArgs();
            Method nextMethod = ModelAccessor.methodOf(-2170406103888484624L, key);
            Object next;
            try {
              next = nextMethod.invoke(result, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
            Object[] containsArgs = ModelAccessor.argsOf(descriptor.getPluginId());
            Method containsMethod = ModelAccessor.methodOf(-2201077747031230596L, key);
            boolean seen;
            try {
              seen = (Boolean) containsMethod.invoke(seenPluginIds, containsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!seen) {
              String productCode = descriptor.getProductCode();
              if (productCode != null) {
                Object[] pluginEntryArgs = ModelAccessor.argsOf(descriptor);
                Method pluginEntryMethod = ModelAccessor.methodOf(-2198442728242176124L, key);
                Object pluginEntry;
                try {
                  pluginEntry = pluginEntryMethod.invoke(null, pluginEntryArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] addArgs = ModelAccessor.argsOf(pluginEntry);
                Method addMethod = ModelAccessor.methodOf(-2226864047441285539L, key);
                try {
                  addMethod.invoke(overriddenPlugins, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            continue;
          }
        } else {
          Object[] resultArgs = ModelAccessor.noArgs();
          Method resultMethod = ModelAccessor.methodOf(-2170300450832754900L, key);
          try {
            result = (Iterator) resultMethod.invoke(overriddenPlugins, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (key >= 0L && result == null) {
          Object[] errorArgs = ModelAccessor.argsOf(9);
          Method errorMethod = ModelAccessor.methodOf(-2203488577242442577L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws the failure for the given check index; indexes 1, 7 and 8 raise IllegalArgumentException.
  private static void throwError(int index) {
    long key = 39176691256817L;
    ConfigEntry[] guard = GuardChecks.activeEntries();
    boolean argumentError = index == 1 || index == 7 || index == 8;
    String format;
    if (argumentError) {
      format = decryptString(2000390340 + 24573, 2000390340 + 26249, (int) key);
    } else {
      format = decryptString(2000390340 + 24572, 2000390340 + 3192, (int) key);
    }
    int size;
    if (guard == null) {
      size = index;
    } else if (argumentError) {
      size = 3;
    } else {
      size = 2;
    }
    Object[] args = new Object[size];
    if (guard != null) {
      switch (index) {
        case 1:
        case 7:
          args[0] = decryptString(2000390340 + 24579, -2000390340 - 8797, (int) key);
          break;
        case 8:
          args[0] = decryptString(2000390340 + 24576, 2000390340 + 20117, (int) key);
          break;
        default:
          args[0] = decryptString(2000390340 + 24578, -2000390340 - 2384, (int) key);
          break;
      }
    }
    // Without the guard each case also runs every case below it.
    switch (index) {
      default:
        args[1] = decryptString(2000390340 + 24577, -2000390340 - 15583, (int) key);
        if (guard != null) {
          break;
        }
      case 1:
      case 7:
      case 8:
        args[1] = decryptString(2000390340 + 24582, 2000390340 + 9244, (int) key);
        if (guard != null) {
          break;
        }
      case 2:
      case 3:
        args[1] = decryptString(2000390340 + 24583, 2000390340 + 25683, (int) key);
        if (guard != null) {
          break;
        }
      case 4:
      case 5:
        args[1] = decryptString(2000390340 + 24580, -2000390340 - 19938, (int) key);
        if (guard != null) {
          break;
        }
      case 6:
        args[1] = decryptString(2000390340 + 24581, 2000390340 + 19108, (int) key);
        if (guard != null) {
          break;
        }
      case 9:
        args[1] = decryptString(2000390340 + 24586, 2000390340 + 2974, (int) key);
        break;
    }
    switch (index) {
      default:
        if (guard != null) {
          break;
        }
      case 1:
        args[2] = decryptString(2000390340 + 24587, -2000390340 - 982, (int) key);
        if (guard != null) {
          break;
        }
      case 7:
        args[2] = decryptString(2000390340 + 24584, 2000390340 - 363, (int) key);
        if (guard != null) {
          break;
        }
      case 8:
        args[2] = decryptString(2000390340 + 24585, -2000390340 - 23374, (int) key);
        break;
    }
    String message = String.format(format, args);
    RuntimeException error;
    if (argumentError) {
      error = new IllegalArgumentException(message);
    } else {
      error = new IllegalStateException(message);
    }
    throw error;
  }

  private static IllegalStateException unwrapState(IllegalStateException e) {
    return e;
  }

  // Decodes one entry of the string table and caches the result.
  private static String decryptString(int id, int mask, int seed) {
    int index = (id ^ seed ^ 0xffffe533) & 0xffff;
    if (STRING_CACHE[index] == null) {
      char[] data = STRING_TABLE[index].toCharArray();
      int xorKey = data[0] & 255;

      int fallback;
      switch (xorKey) {
        case 0:
          fallback = 65;
          break;
        case 1:
          fallback = 115;
          break;
        case 2:
          fallback = 131;
          break;
        case 3:
          fallback = 211;
          break;
        case 4:
          fallback = 184;
          break;
        case 5:
          fallback = 217;
          break;
        case 6:
          fallback = 4;
          break;
        case 7:
          fallback = 10;
          break;
        case 8:
          fallback = 242;
          break;
        case 9:
          fallback = 70;
          break;
        case 10:
          fallback = 199;
          break;
        case 11:
          fallback = 149;
          break;
        case 12:
          fallback = 143;
          break;
        case 13:
          fallback = 78;
          break;
        case 14:
          fallback = 15;
          break;
        case 15:
          fallback = 248;
          break;
        case 16:
          fallback = 63;
          break;
        case 17:
          fallback = 233;
          break;
        case 18:
          fallback = 210;
          break;
        case 19:
          fallback = 212;
          break;
        case 20:
          fallback = 176;
          break;
        case 21:
          fallback = 101;
          break;
        case 22:
          fallback = 140;
          break;
        case 23:
          fallback = 183;
          break;
        case 24:
          fallback = 167;
          break;
        case 25:
          fallback = 127;
          break;
        case 26:
          fallback = 224;
          break;
        case 27:
          fallback = 129;
          break;
        case 28:
          fallback = 159;
          break;
        case 29:
          fallback = 105;
          break;
        case 30:
          fallback = 49;
          break;
        case 31:
          fallback = 57;
          break;
        case 32:
          fallback = 218;
          break;
        case 33:
          fallback = 24;
          break;
        case 34:
          fallback = 161;
          break;
        case 35:
          fallback = 226;
          break;
        case 36:
          fallback = 14;
          break;
        case 37:
          fallback = 133;
          break;
        case 38:
          fallback = 188;
          break;
        case 39:
          fallback = 29;
          break;
        case 40:
          fallback = 51;
          break;
        case 41:
          fallback = 3;
          break;
        case 42:
          fallback = 84;
          break;
        case 43:
          fallback = 194;
          break;
        case 44:
          fallback = 236;
          break;
        case 45:
          fallback = 221;
          break;
        case 46:
          fallback = 196;
          break;
        case 47:
          fallback = 86;
          break;
        case 48:
          fallback = 95;
          break;
        case 49:
          fallback = 246;
          break;
        case 50:
          fallback = 7;
          break;
        case 51:
          fallback = 107;
          break;
        case 52:
          fallback = 137;
          break;
        case 53:
          fallback = 132;
          break;
        case 54:
          fallback = 54;
          break;
        case 55:
          fallback = 150;
          break;
        case 56:
          fallback = 206;
          break;
        case 57:
          fallback = 66;
          break;
        case 58:
          fallback = 144;
          break;
        case 59:
          fallback = 234;
          break;
        case 60:
          fallback = 157;
          break;
        case 61:
          fallback = 243;
          break;
        case 62:
          fallback = 180;
          break;
        case 63:
          fallback = 163;
          break;
        case 64:
          fallback = 55;
          break;
        case 65:
          fallback = 16;
          break;
        case 66:
          fallback = 187;
          break;
        case 67:
          fallback = 154;
          break;
        case 68:
          fallback = 126;
          break;
        case 69:
          fallback = 73;
          break;
        case 70:
          fallback = 220;
          break;
        case 71:
          fallback = 104;
          break;
        case 72:
          fallback = 98;
          break;
        case 73:
          fallback = 152;
          break;
        case 74:
          fallback = 88;
          break;
        case 75:
          fallback = 139;
          break;
        case 76:
          fallback = 122;
          break;
        case 77:
          fallback = 62;
          break;
        case 78:
          fallback = 135;
          break;
        case 79:
          fallback = 38;
          break;
        case 80:
          fallback = 213;
          break;
        case 81:
          fallback = 100;
          break;
        case 82:
          fallback = 13;
          break;
        case 83:
          fallback = 85;
          break;
        case 84:
          fallback = 235;
          break;
        case 85:
          fallback = 113;
          break;
        case 86:
          fallback = 124;
          break;
        case 87:
          fallback = 193;
          break;
        case 88:
          fallback = 89;
          break;
        case 89:
          fallback = 109;
          break;
        case 90:
          fallback = 90;
          break;
        case 91:
          fallback = 75;
          break;
        case 92:
          fallback = 170;
          break;
        case 93:
          fallback = 160;
          break;
        case 94:
          fallback = 165;
          break;
        case 95:
          fallback = 136;
          break;
        case 96:
          fallback = 61;
          break;
        case 97:
          fallback = 34;
          break;
        case 98:
          fallback = 67;
          break;
        case 99:
          fallback = 229;
          break;
        case 100:
          fallback = 169;
          break;
        case 101:
          fallback = 174;
          break;
        case 102:
          fallback = 117;
          break;
        case 103:
          fallback = 123;
          break;
        case 104:
          fallback = 40;
          break;
        case 105:
          fallback = 247;
          break;
        case 106:
          fallback = 52;
          break;
        case 107:
          fallback = 254;
          break;
        case 108:
          fallback = 155;
          break;
        case 109:
          fallback = 141;
          break;
        case 110:
          fallback = 9;
          break;
        case 111:
          fallback = 230;
          break;
        case 112:
          fallback = 93;
          break;
        case 113:
          fallback = 41;
          break;
        case 114:
          fallback = 215;
          break;
        case 115:
          fallback = 110;
          break;
        case 116:
          fallback = 153;
          break;
        case 117:
          fallback = 1;
          break;
        case 118:
          fallback = 138;
          break;
        case 119:
          fallback = 203;
          break;
        case 120:
          fallback = 177;
          break;
        case 121:
          fallback = 148;
          break;
        case 122:
          fallback = 200;
          break;
        case 123:
          fallback = 181;
          break;
        case 124:
          fallback = 33;
          break;
        case 125:
          fallback = 207;
          break;
        case 126:
          fallback = 26;
          break;
        case 127:
          fallback = 172;
          break;
        case 128:
          fallback = 250;
          break;
        case 129:
          fallback = 25;
          break;
        case 130:
          fallback = 94;
          break;
        case 131:
          fallback = 92;
          break;
        case 132:
          fallback = 50;
          break;
        case 133:
          fallback = 112;
          break;
        case 134:
          fallback = 69;
          break;
        case 135:
          fallback = 116;
          break;
        case 136:
          fallback = 186;
          break;
        case 137:
          fallback = 72;
          break;
        case 138:
          fallback = 48;
          break;
        case 139:
          fallback = 252;
          break;
        case 140:
          fallback = 23;
          break;
        case 141:
          fallback = 238;
          break;
        case 142:
          fallback = 20;
          break;
        case 143:
          fallback = 125;
          break;
        case 144:
          fallback = 205;
          break;
        case 145:
          fallback = 244;
          break;
        case 146:
          fallback = 214;
          break;
        case 147:
          fallback = 249;
          break;
        case 148:
          fallback = 82;
          break;
        case 149:
          fallback = 53;
          break;
        case 150:
          fallback = 6;
          break;
        case 151:
          fallback = 106;
          break;
        case 152:
          fallback = 28;
          break;
        case 153:
          fallback = 46;
          break;
        case 154:
          fallback = 175;
          break;
        case 155:
          fallback = 121;
          break;
        case 156:
          fallback = 142;
          break;
        case 157:
          fallback = 134;
          break;
        case 158:
          fallback = 204;
          break;
        case 159:
          fallback = 83;
          break;
        case 160:
          fallback = 240;
          break;
        case 161:
          fallback = 164;
          break;
        case 162:
          fallback = 45;
          break;
        case 163:
          fallback = 241;
          break;
        case 164:
          fallback = 17;
          break;
        case 165:
          fallback = 239;
          break;
        case 166:
          fallback = 71;
          break;
        case 167:
          fallback = 166;
          break;
        case 168:
          fallback = 171;
          break;
        case 169:
          fallback = 128;
          break;
        case 170:
          fallback = 189;
          break;
        case 171:
          fallback = 253;
          break;
        case 172:
          fallback = 76;
          break;
        case 173:
          fallback = 91;
          break;
        case 174:
          fallback = 195;
          break;
        case 175:
          fallback = 39;
          break;
        case 176:
          fallback = 255;
          break;
        case 177:
          fallback = 31;
          break;
        case 178:
          fallback = 103;
          break;
        case 179:
          fallback = 228;
          break;
        case 180:
          fallback = 5;
          break;
        case 181:
          fallback = 209;
          break;
        case 182:
          fallback = 225;
          break;
        case 183:
          fallback = 201;
          break;
        case 184:
          fallback = 179;
          break;
        case 185:
          fallback = 64;
          break;
        case 186:
          fallback = 102;
          break;
        case 187:
          fallback = 237;
          break;
        case 188:
          fallback = 114;
          break;
        case 189:
          fallback = 12;
          break;
        case 190:
          fallback = 158;
          break;
        case 191:
          fallback = 197;
          break;
        case 192:
          fallback = 118;
          break;
        case 193:
          fallback = 58;
          break;
        case 194:
          fallback = 147;
          break;
        case 195:
          fallback = 32;
          break;
        case 196:
          fallback = 182;
          break;
        case 197:
          fallback = 198;
          break;
        case 198:
          fallback = 47;
          break;
        case 199:
          fallback = 190;
          break;
        case 200:
          fallback = 146;
          break;
        case 201:
          fallback = 185;
          break;
        case 202:
          fallback = 77;
          break;
        case 203:
          fallback = 68;
          break;
        case 204:
          fallback = 81;
          break;
        case 205:
          fallback = 219;
          break;
        case 206:
          fallback = 42;
          break;
        case 207:
          fallback = 37;
          break;
        case 208:
          fallback = 156;
          break;
        case 209:
          fallback = 168;
          break;
        case 210:
          fallback = 202;
          break;
        case 211:
          fallback = 120;
          break;
        case 212:
          fallback = 2;
          break;
        case 213:
          fallback = 87;
          break;
        case 214:
          fallback = 251;
          break;
        case 215:
          fallback = 192;
          break;
        case 216:
          fallback = 36;
          break;
        case 217:
          fallback = 8;
          break;
        case 218:
          fallback = 11;
          break;
        case 219:
          fallback = 97;
          break;
        case 220:
          fallback = 96;
          break;
        case 221:
          fallback = 231;
          break;
        case 222:
          fallback = 151;
          break;
        case 223:
          fallback = 30;
          break;
        case 224:
          fallback = 173;
          break;
        case 225:
          fallback = 245;
          break;
        case 226:
          fallback = 191;
          break;
        case 227:
          fallback = 79;
          break;
        case 228:
          fallback = 44;
          break;
        case 229:
          fallback = 145;
          break;
        case 230:
          fallback = 43;
          break;
        case 231:
          fallback = 223;
          break;
        case 232:
          fallback = 22;
          break;
        case 233:
          fallback = 19;
          break;
        case 234:
          fallback = 227;
          break;
        case 235:
          fallback = 162;
          break;
        case 236:
          fallback = 74;
          break;
        case 237:
          fallback = 232;
          break;
        case 238:
          fallback = 222;
          break;
        case 239:
          fallback = 35;
          break;
        case 240:
          fallback = 216;
          break;
        case 241:
          fallback = 178;
          break;
        case 242:
          fallback = 18;
          break;
        case 243:
          fallback = 56;
          break;
        case 244:
          fallback = 108;
          break;
        case 245:
          fallback = 21;
          break;
        case 246:
          fallback = 60;
          break;
        case 247:
          fallback = 208;
          break;
        case 248:
          fallback = 130;
          break;
        case 249:
          fallback = 27;
          break;
        case 250:
          fallback = 59;
          break;
        case 251:
          fallback = 80;
          break;
        case 252:
          fallback = 99;
          break;
        case 253:
          fallback = 111;
          break;
        case 254:
          fallback = 0;
          break;
        default:
          fallback = 119;
          break;
      }

      int keyBits = mask ^ seed;
      int evenKey = (keyBits & 0xff) - fallback;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((keyBits & 0xffff) >>> 8) - fallback;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < data.length; i++) {
        if (i % 2 == 0) {
          data[i] = (char) (data[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[i]) & 0xff;
        } else {
          data[i] = (char) (data[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[i]) & 0xff;
        }
      }

      STRING_CACHE[index] = new String(data).intern();
    }
    return STRING_CACHE[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
