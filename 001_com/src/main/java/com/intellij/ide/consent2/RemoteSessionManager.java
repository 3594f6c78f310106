package com.intellij.ide.consent2;

import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.remote.ReportService;
import com.intellij.ide.remote.ReportTarget;
import com.intellij.ide.consent.remote.SessionData;
import com.intellij.ide.consent.remote.SessionRequest;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.ls.xml.Dependency;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached through ModelAccessor by hashed ids and keys.
public final class RemoteSessionManager implements ComponentHost {
  final Collection<SessionListener> listeners = new ArrayList<>();
  final Collection<ConsentEventHandler> handlers = new ArrayList<>();

  private final ReportService context;
  private ConsentFilter session;
  private final ReportTarget factory;

  public RemoteSessionManager(ReportService ctx, ReportTarget fac) {
    context = ctx;
    factory = fac;
  }

  @Override
  public @NotNull CompletableFuture invokeAsync(long packedInt) {
    try {
      long argKey = packedInt ^ 0x3a6e7775f7c6L;
      try {
        Object target = ModelAccessor.field(6428444534743640299L, packedInt).get(this);
        Object[] args = ModelAccessor.args(argKey);
        Method method = ModelAccessor.method(6427431372228633434L, packedInt);
        CompletableFuture future;
        try {
          future = (CompletableFuture) method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (packedInt >= 0L && future == null) {
          // reports the null result
          Object[] reportArgs = ModelAccessor.args(0);
          Method report = ModelAccessor.method(6428502582954438477L, packedInt);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return future;
      } catch (IllegalStateException e) {
        throw unwrap(e);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public @NotNull Descriptor loadSnapshot(long packedInt) {
    try {
      long argKey = packedInt ^ 0x489e4a1d619eL;
      try {
        Object target = ModelAccessor.field(1220246642756968754L, packedInt).get(this);
        Object[] args = ModelAccessor.args(argKey);
        Method method = ModelAccessor.method(1327424209889606439L, packedInt);
        Descriptor result;
        try {
          result = (Descriptor) method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (packedInt >= 0L && result == null) {
          // reports the null result
          Object[] reportArgs = ModelAccessor.args(1);
          Method report = ModelAccessor.method(1220443542698616468L, packedInt);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw unwrap(e);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public void initSession(short high, Dependency dependency, int mid, char low) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      long refreshKey = key ^ 0x62922ed3c22L;
      long labelKey = key ^ 0x66d6c170461aL;
      long requestKey = key ^ 0x258fa53bfa91L;
      long startKey = key ^ 0x2030ed3cac21L;
      int startHigh = (int) (startKey >>> 48);
      int startMid = (int) (startKey << 16 >>> 32);
      int startLow = (int) (startKey << 48 >>> 48);
      String[] guard = CardKind.names();

      Object[] refreshArgs = ModelAccessor.args(refreshKey);
      Method refresh = ModelAccessor.method(6685487722561323850L, key);
      try {
        refresh.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String label = null;
      if (mid <= 0 || guard != null || dependency != null) {
        Object[] labelArgs = guard;
        if (mid > 0) {
          labelArgs = ModelAccessor.args(labelKey);
        }
        Method describe = ModelAccessor.method(6683886076925550554L, key);
        try {
          label = (String) describe.invoke(dependency, labelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object requests = ModelAccessor.field(6685056261735591195L, key).get(this);
      Object target = ModelAccessor.field(6685114294787435827L, key).get(this);
      Object[] noArgs = ModelAccessor.noArgs();
      Method current = ModelAccessor.method(6685583235301561772L, key);
      Object state;
      try {
        state = current.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] requestArgs = ModelAccessor.args(label, target, state, requestKey);
      Method open = ModelAccessor.method(6764109922315803362L, key);
      SessionRequest request;
      try {
        request = (SessionRequest) open.invoke(requests, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      RemoteConsentFilter filter = new RemoteConsentFilter(this, request);
      ModelAccessor.field(6683373826186343869L, key).set(this, filter);

      Object firstOwner = ModelAccessor.field(6683373826186343869L, key).get(this);
      Object firstPart = ModelAccessor.field(6683794756498907187L, key).get(firstOwner);
      Object[] firstArgs = ModelAccessor.args(ModelAccessor.field(6685423103259638162L, key).get(this));
      Method firstTransfer = ModelAccessor.method(6683438844967375732L, key);
      try {
        firstTransfer.invoke(firstPart, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object secondOwner = ModelAccessor.field(6683373826186343869L, key).get(this);
      Object secondPart = ModelAccessor.field(6683699308840501733L, key).get(secondOwner);
      Object[] secondArgs = ModelAccessor.args(ModelAccessor.field(6685327814413022881L, key).get(this));
      Method secondTransfer = ModelAccessor.method(6683438844967375732L, key);
      try {
        secondTransfer.invoke(secondPart, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object startOwner = ModelAccessor.field(6683373826186343869L, key).get(this);
      Object[] startArgs = ModelAccessor.args((short) startHigh, startMid, (char) startLow);
      Method start = ModelAccessor.method(6683484057536937429L, key);
      try {
        start.invoke(startOwner, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public void scheduleUiSetup(long token, @Nullable boolean callback, @Nullable String value) {
    try {
      Object[] refreshArgs = ModelAccessor.args(token ^ 0x18409ee53daeL);
      Method refresh = ModelAccessor.method(6722609531111129798L, token);
      try {
        refresh.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Object[] taskArgs = ModelAccessor.args((Runnable) () -> {
        try {
          long taskKey = 6207736435529L;
          long requestKey = taskKey ^ 0x36880508b7b7L;
          Object requests = ModelAccessor.field(-3440142000622755425L, taskKey).get(this);
          Object target = ModelAccessor.field(-3440061426632597065L, taskKey).get(this);
          Object[] noArgs = ModelAccessor.noArgs();
          Method current = ModelAccessor.method(-3439684877190014680L, taskKey);
          Object state;
          try {
            state = current.invoke(null, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] requestArgs = ModelAccessor.args(null, target, requestKey, state);
          Method open = ModelAccessor.method(-3440019788424484935L, taskKey);
          SessionRequest request;
          try {
            request = (SessionRequest) open.invoke(requests, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] waitArgs = ModelAccessor.args(1000L, TimeUnit.MILLISECONDS);
          Method await = ModelAccessor.method(-3304276119231498130L, taskKey);
          Object received;
          try {
            received = await.invoke(request, waitArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          SessionData data = (SessionData) received;
          SwingUtilities.invokeLater(() -> {
            try {
              long uiKey = 140154610321078L;
              long viewKey = uiKey ^ 0x1f413b8d65b6L;
              long showKey = uiKey ^ 0x64be0ea9f55aL;
              int showHigh = (int) (showKey >>> 48);
              int showMid = (int) (showKey << 16 >>> 32);
              int showLow = (int) (showKey << 48 >>> 48);
              long enableKey = uiKey ^ 0x44b39d5e5641L;
              DeltaDispatcher host = new DeltaDispatcher(this, data, viewKey, callback, value);

              Object firstPart = ModelAccessor.field(412887944352315720L, uiKey).get(host);
              Object[] firstArgs = ModelAccessor.args(ModelAccessor.field(413240909097836777L, uiKey).get(this));
              Method firstTransfer = ModelAccessor.method(412955363068250639L, uiKey);
              try {
                firstTransfer.invoke(firstPart, firstArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object secondPart = ModelAccessor.field(412644046518032542L, uiKey).get(host);
              Object[] secondArgs = ModelAccessor.args(ModelAccessor.field(413287406837772250L, uiKey).get(this));
              Method secondTransfer = ModelAccessor.method(412955363068250639L, uiKey);
              try {
                secondTransfer.invoke(secondPart, secondArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] showArgs = ModelAccessor.args((short) showHigh, showMid, (char) showLow);
              Method show = ModelAccessor.method(412304054110053313L, uiKey);
              try {
                show.invoke(host, showArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] enableArgs = ModelAccessor.args(enableKey);
              Method enable = ModelAccessor.method(412258311520229787L, uiKey);
              try {
                enable.invoke(host, enableArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              ModelAccessor.field(413022314589826246L, uiKey).set(this, host);
            } catch (Throwable error) {
              throw rethrow(error);
            }
          });
        } catch (Throwable error) {
          throw rethrow(error);
        }
      });
      Method execute = ModelAccessor.method(6882738876447507553L, token);
      try {
        execute.invoke(executor, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private void refreshSession(long data) {
    try {
      long checkKey = data ^ 0x108edf6ddedaL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 32);
      int checkLow = (int) (checkKey << 48 >>> 48);
      long applyKey = data ^ 0x7472d1b8be0L;
      int applyHigh = (int) (applyKey >>> 48);
      int applyMid = (int) (applyKey << 16 >>> 32);
      int applyLow = (int) (applyKey << 48 >>> 48);
      String[] guard = CardKind.names();

      ConsentFilter current = (ConsentFilter) ModelAccessor.field(6981172319441373599L, data).get(this);
      if (guard == null) {
        if (current == null) {
          return;
        }
        Object firstOwner = ModelAccessor.field(6981172319441373599L, data).get(this);
        Object firstPart = ModelAccessor.field(6981597304278047761L, data).get(firstOwner);
        Object[] firstArgs = ModelAccessor.args(ModelAccessor.field(6982095430319850928L, data).get(this));
        Method firstTransfer = ModelAccessor.method(6981408602229444456L, data);
        try {
          firstTransfer.invoke(firstPart, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object secondOwner = ModelAccessor.field(6981172319441373599L, data).get(this);
        Object secondPart = ModelAccessor.field(6981497743107390919L, data).get(secondOwner);
        Object[] secondArgs = ModelAccessor.args(ModelAccessor.field(6981995675874314883L, data).get(this));
        Method secondTransfer = ModelAccessor.method(6981408602229444456L, data);
        try {
          secondTransfer.invoke(secondPart, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        current = (ConsentFilter) ModelAccessor.field(6981172319441373599L, data).get(this);
      }

      Object[] applyArgs;
      if (data <= 0L) {
        applyArgs = guard;
      } else {
        if (guard == null) {
          Object[] checkArgs = ModelAccessor.args((short) checkHigh, checkMid, (char) checkLow);
          Method check = ModelAccessor.method(6980902842928773696L, data);
          boolean done;
          try {
            done = (Boolean) check.invoke(current, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (done) {
            return;
          }
          current = (ConsentFilter) ModelAccessor.field(6981172319441373599L, data).get(this);
        }
        applyArgs = ModelAccessor.args((short) applyHigh, applyMid, (char) applyLow);
      }
      Method apply = ModelAccessor.method(6980951759793945981L, data);
      try {
        apply.invoke(current, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public void notifyHandlers(short high, int mid, char low) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      long refreshKey = key ^ 0x5b695631df81L;
      Object target = ModelAccessor.field(-4333537066617949695L, key).get(this);
      Object[] args = ModelAccessor.args(refreshKey);
      Method method = ModelAccessor.method(-4462479624470284861L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((Collection) ModelAccessor.field(-4333204620877404536L, key).get(this))
          .forEach((Consumer<ConsentEventHandler>) handler -> {
        try {
          long handlerKey = 79963756666046L;
          long stateKey = handlerKey ^ 0x42a74b5ae63fL;
          Object[] stateArgs = ModelAccessor.args((short) (int) (stateKey >>> 48),
              (int) (stateKey << 16 >>> 32), (char) (int) (stateKey << 48 >>> 48));
          Method resolve = ModelAccessor.method(-6939738012240344168L, handlerKey);
          Object state;
          try {
            state = resolve.invoke(this, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] handleArgs = ModelAccessor.args(state);
          Method handle = ModelAccessor.method(-6939667643520085191L, handlerKey);
          try {
            handle.invoke(handler, handleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable error) {
          throw rethrow(error);
        }
      });
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public CardKind resolveSession(short high, int mid, char low) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      long lookupKey = key ^ 0x97095e76965L;
      try {
        Object[] args = ModelAccessor.args(lookupKey);
        Method method = ModelAccessor.method(8758695486194548907L, key);
        Object snapshot;
        try {
          snapshot = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] noArgs = ModelAccessor.noArgs();
        Method describe = ModelAccessor.method(8867927258952196183L, key);
        String s;
        try {
          s = (String) describe.invoke(snapshot, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (s == null) {
          return (CardKind) ModelAccessor.field(8702405005018619089L, key).get(null);
        }
      } catch (IllegalStateException e) {
        throw unwrap(e);
      }
      return (CardKind) ModelAccessor.field(8702454137639041436L, key).get(null);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public void registerListener(SessionListener listener, long key) {
    try {
      Object target = ModelAccessor.field(-1131733917039470035L, key).get(this);
      Object[] args = ModelAccessor.args(listener);
      Method method = ModelAccessor.method(-1050190099117694824L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public void unregisterListener(long key, SessionListener listener) {
    try {
      Object target = ModelAccessor.field(-9079432460200334439L, key).get(this);
      Object[] args = ModelAccessor.args(listener);
      Method method = ModelAccessor.method(-9159576423369238376L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public void registerHandler(short high, int mid, char low, ConsentEventHandler handler) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      Object target = ModelAccessor.field(3760513688144941413L, key).get(this);
      Object[] args = ModelAccessor.args(handler);
      Method method = ModelAccessor.method(3825757085613286627L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public void unregisterHandler(short high, ConsentEventHandler handler, int mid, char low) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      Object target = ModelAccessor.field(3070050566156554190L, key).get(this);
      Object[] args = ModelAccessor.args(handler);
      Method method = ModelAccessor.method(3136385415111914492L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private static void throwError(int code) {
    long key = 70092287206409L;
    String[] guard = CardKind.names();
    String format = decodeString(-1579131360 - -(char)-14789, -1579131360 - -(char)-11611, (int)key);
    Object[] formatArgs = new Object[2];
    formatArgs[0] = decodeString(-1579131360 - -(char)-14790, 1579131360 - (char)-7475, (int)key);
    if (guard == null) {
      if (code == 1) {
        formatArgs[1] = decodeString(-1579131360 - -(char)-14792, 1579131360 - (char)-4329, (int)key);
      } else {
        formatArgs[1] = decodeString(-1579131360 - -(char)-14791, -1579131360 - -(char)-18225, (int)key);
      }
    }
    throw new IllegalStateException(String.format(format, formatArgs));
  }

  private static java.lang.IllegalStateException unwrap(java.lang.IllegalStateException ex) { return ex; }
  private static final String[] encodedStrings; private static final String[] decodedStrings;

  private static String decodeString(int id, int seed, int key) {
    int hash = (id ^ key ^ 0x4052) & 0xFFFF;

    if (decodedStrings[hash] == null) {
      char[] chars = encodedStrings[hash].toCharArray();
      int base;

      switch (chars[0] & 0xFF) {
        case 0: base = 214; break;
        case 1: base = 171; break;
        case 2: base = 145; break;
        case 3: base = 70; break;
        case 4: base = 42; break;
        case 5: base = 109; break;
        case 6: base = 226; break;
        case 7: base = 209; break;
        case 8: base = 83; break;
        case 9: base = 144; break;
        case 10: base = 136; break;
        case 11: base = 178; break;
        case 12: base = 6; break;
        case 13: base = 114; break;
        case 14: base = 219; break;
        case 15: base = 156; break;
        case 16: base = 79; break;
        case 17: base = 250; break;
        case 18: base = 103; break;
        case 19: base = 39; break;
        case 20: base = 227; break;
        case 21: base = 213; break;
        case 22: base = 116; break;
        case 23: base = 48; break;
        case 24: base = 200; break;
        case 25: base = 129; break;
        case 26: base = 121; break;
        case 27: base = 199; break;
        case 28: base = 134; break;
        case 29: base = 255; break;
        case 30: base = 201; break;
        case 31: base = 195; break;
        case 32: base = 81; break;
        case 33: base = 22; break;
        case 34: base = 203; break;
        case 35: base = 162; break;
        case 36: base = 12; break;
        case 37: base = 215; break;
        case 38: base = 14; break;
        case 39: base = 224; break;
        case 40: base = 229; break;
        case 41: base = 241; break;
        case 42: base = 188; break;
        case 43: base = 141; break;
        case 44: base = 40; break;
        case 45: base = 117; break;
        case 46: base = 184; break;
        case 47: base = 251; break;
        case 48: base = 193; break;
        case 49: base = 11; break;
        case 50: base = 27; break;
        case 51: base = 173; break;
        case 52: base = 10; break;
        case 53: base = 194; break;
        case 54: base = 0; break;
        case 55: base = 53; break;
        case 56: base = 177; break;
        case 57: base = 243; break;
        case 58: base = 66; break;
        case 59: base = 183; break;
        case 60: base = 57; break;
        case 61: base = 151; break;
        case 62: base = 43; break;
        case 63: base = 101; break;
        case 64: base = 139; break;
        case 65: base = 106; break;
        case 66: base = 220; break;
        case 67: base = 92; break;
        case 68: base = 120; break;
        case 69: base = 142; break;
        case 70: base = 182; break;
        case 71: base = 237; break;
        case 72: base = 56; break;
        case 73: base = 69; break;
        case 74: base = 38; break;
        case 75: base = 71; break;
        case 76: base = 33; break;
        case 77: base = 181; break;
        case 78: base = 161; break;
        case 79: base = 78; break;
        case 80: base = 240; break;
        case 81: base = 143; break;
        case 82: base = 54; break;
        case 83: base = 222; break;
        case 84: base = 172; break;
        case 85: base = 55; break;
        case 86: base = 90; break;
        case 87: base = 165; break;
        case 88: base = 107; break;
        case 89: base = 166; break;
        case 90: base = 76; break;
        case 91: base = 155; break;
        case 92: base = 212; break;
        case 93: base = 223; break;
        case 94: base = 125; break;
        case 95: base = 225; break;
        case 96: base = 25; break;
        case 97: base = 34; break;
        case 98: base = 206; break;
        case 99: base = 20; break;
        case 100: base = 216; break;
        case 101: base = 133; break;
        case 102: base = 191; break;
        case 103: base = 187; break;
        case 104: base = 230; break;
        case 105: base = 112; break;
        case 106: base = 124; break;
        case 107: base = 47; break;
        case 108: base = 147; break;
        case 109: base = 164; break;
        case 110: base = 2; break;
        case 111: base = 35; break;
        case 112: base = 98; break;
        case 113: base = 51; break;
        case 114: base = 248; break;
        case 115: base = 73; break;
        case 116: base = 118; break;
        case 117: base = 21; break;
        case 118: base = 169; break;
        case 119: base = 236; break;
        case 120: base = 180; break;
        case 121: base = 186; break;
        case 122: base = 154; break;
        case 123: base = 217; break;
        case 124: base = 163; break;
        case 125: base = 228; break;
        case 126: base = 253; break;
        case 127: base = 238; break;
        case 128: base = 91; break;
        case 129: base = 159; break;
        case 130: base = 122; break;
        case 131: base = 8; break;
        case 132: base = 244; break;
        case 133: base = 7; break;
        case 134: base = 235; break;
        case 135: base = 198; break;
        case 136: base = 239; break;
        case 137: base = 126; break;
        case 138: base = 185; break;
        case 139: base = 15; break;
        case 140: base = 146; break;
        case 141: base = 158; break;
        case 142: base = 23; break;
        case 143: base = 49; break;
        case 144: base = 30; break;
        case 145: base = 150; break;
        case 146: base = 68; break;
        case 147: base = 205; break;
        case 148: base = 59; break;
        case 149: base = 148; break;
        case 150: base = 60; break;
        case 151: base = 231; break;
        case 152: base = 192; break;
        case 153: base = 218; break;
        case 154: base = 100; break;
        case 155: base = 94; break;
        case 156: base = 4; break;
        case 157: base = 153; break;
        case 158: base = 204; break;
        case 159: base = 17; break;
        case 160: base = 95; break;
        case 161: base = 37; break;
        case 162: base = 208; break;
        case 163: base = 28; break;
        case 164: base = 108; break;
        case 165: base = 46; break;
        case 166: base = 249; break;
        case 167: base = 179; break;
        case 168: base = 135; break;
        case 169: base = 110; break;
        case 170: base = 99; break;
        case 171: base = 62; break;
        case 172: base = 115; break;
        case 173: base = 113; break;
        case 174: base = 132; break;
        case 175: base = 84; break;
        case 176: base = 127; break;
        case 177: base = 1; break;
        case 178: base = 234; break;
        case 179: base = 64; break;
        case 180: base = 45; break;
        case 181: base = 157; break;
        case 182: base = 189; break;
        case 183: base = 138; break;
        case 184: base = 19; break;
        case 185: base = 207; break;
        case 186: base = 89; break;
        case 187: base = 3; break;
        case 188: base = 77; break;
        case 189: base = 246; break;
        case 190: base = 252; break;
        case 191: base = 119; break;
        case 192: base = 202; break;
        case 193: base = 29; break;
        case 194: base = 160; break;
        case 195: base = 44; break;
        case 196: base = 140; break;
        case 197: base = 18; break;
        case 198: base = 65; break;
        case 199: base = 174; break;
        case 200: base = 58; break;
        case 201: base = 254; break;
        case 202: base = 32; break;
        case 203: base = 233; break;
        case 204: base = 93; break;
        case 205: base = 131; break;
        case 206: base = 247; break;
        case 207: base = 88; break;
        case 208: base = 61; break;
        case 209: base = 245; break;
        case 210: base = 130; break;
        case 211: base = 211; break;
        case 212: base = 96; break;
        case 213: base = 82; break;
        case 214: base = 197; break;
        case 215: base = 75; break;
        case 216: base = 232; break;
        case 217: base = 86; break;
        case 218: base = 190; break;
        case 219: base = 50; break;
        case 220: base = 67; break;
        case 221: base = 9; break;
        case 222: base = 175; break;
        case 223: base = 52; break;
        case 224: base = 105; break;
        case 225: base = 26; break;
        case 226: base = 41; break;
        case 227: base = 5; break;
        case 228: base = 16; break;
        case 229: base = 221; break;
        case 230: base = 97; break;
        case 231: base = 85; break;
        case 232: base = 168; break;
        case 233: base = 104; break;
        case 234: base = 210; break;
        case 235: base = 170; break;
        case 236: base = 31; break;
        case 237: base = 111; break;
        case 238: base = 72; break;
        case 239: base = 137; break;
        case 240: base = 63; break;
        case 241: base = 128; break;
        case 242: base = 242; break;
        case 243: base = 24; break;
        case 244: base = 167; break;
        case 245: base = 123; break;
        case 246: base = 13; break;
        case 247: base = 196; break;
        case 248: base = 152; break;
        case 249: base = 102; break;
        case 250: base = 87; break;
        case 251: base = 74; break;
        case 252: base = 176; break;
        case 253: base = 149; break;
        case 254: base = 36; break;
        default: base = 80;
      }

      int mask = ((seed ^ key) & 0xFF) - base;
      if (mask < 0) mask += 256;

      int mix = (((seed ^ key) & 0xFFFF) >>> 8) - base;
      if (mix < 0) mix += 256;

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= mask;
          mask = (((mask >>> 3) | (mask << 5)) ^ chars[i]) & 0xFF;
        }
        else {
          chars[i] ^= mix;
          mix = (((mix >>> 3) | (mix << 5)) ^ chars[i]) & 0xFF;
        }
      }

      decodedStrings[hash] = new String(chars).intern();
    }

    return decodedStrings[hash];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    String[] chunks = new String[4];
    int idx = 0;

    String blob = "";
    int total = "".length();
    int span = '*';
    int cur = -1;
    l0: while (true) {
      int seed = 123;
      cur++;
      String slice = blob.substring(cur, cur + span);
      int stage = -1;
      while (true) {
        char[] buf = slice.toCharArray();

        // apply key; the first character is processed before the length check
        int r = 0;
        do {
          int mod;
          switch (r % 7) {
            case 0: mod = 82; break;
            case 1: mod = 96; break;
            case 2: mod = 17; break;
            case 3: mod = 69; break;
            case 4: mod = 85; break;
            case 5: mod = 90; break;
            default: mod = 26;
          }

          buf[r] = (char)(buf[r] ^ (seed ^ mod));
          r++;
        } while (r < buf.length);

        // finalize
        String result = new String(buf).intern();
        switch (stage) {
          case 0: {
            chunks[idx++] = result;

            cur += span;
            if (cur < total) {
              span = blob.charAt(cur);
              break;
            }

            encodedStrings = chunks;
            decodedStrings = new String[4];
            break l0;
          }

          default: {
            chunks[idx++] = result;

            // advance
            cur += span;
            if (cur < total) {
              span = blob.charAt(cur);
              continue l0;
            }

            // reset
            blob = "";
            total = "".length();
            span = '\u001b';
            cur = -1;
            break;
          }
        }
        seed = 124;
        cur++;
        slice = blob.substring(cur, cur + span);
        stage = 0;
      }
    }
  }
}
