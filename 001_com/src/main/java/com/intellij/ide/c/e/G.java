/*
 * Implements b over a settings object. The constructor calls getters on settings through
 * Method.invoke and derives a store, a date, its formatted text, a flag, a count and a file path
 * under base, keeping each in a final field. The other methods read members of this instance
 * through lookups chosen by a key argument, or build new objects from their arguments. The lambda
 * from d() sorts a Throwable by type and either returns a boolean or throws. Text constants come
 * from a private table that is decoded on first use and cached by index, so the static initializer
 * must fill that table before any method runs.
 */
package com.intellij.ide.c.e;

import com.intellij.ide.c.G.I;
import com.intellij.ide.c.G.c5;
import com.intellij.ide.c.G.cX;
import com.intellij.ide.c.G.cY;
import com.intellij.ide.c.G.cn;
import com.intellij.ide.c.G.cp;
import com.intellij.ide.c.G.cx;
import com.intellij.ide.c.G.dH;
import com.intellij.ide.c.G.dP;
import com.intellij.ide.c.G.dn;
import com.intellij.ide.c.G.p;
import com.intellij.ide.c.b;
import com.intellij.ide.c.q;
import com.jetbrains.codeWithMe.model.o;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances do not change after construction: all six instance fields are final and are set only
 * in the constructor.
 */
public final class G implements b {
  /**
   * Result of the static factory call made during construction, built from the two values read
   * first from settings plus storeKey.
   */
  private final com.intellij.ide.c.x G;
  /**
   * Holds the stored date. When flags is non-null, a missing date is replaced by the construction
   * time; otherwise it may stay null.
   */
  private final Date d_2;
  /** Formatted date, empty when no date was provided */
  private final String c;
  /**
   * Copied from a Boolean read from settings; a null result there fails the constructor with
   * NullPointerException on unboxing.
   */
  private final boolean F;
  /**
   * Integer read from settings. When flags is non-null and the value is zero, a second static call
   * may replace it; if that call fails, it stays zero.
   */
  private final int g;
  /**
   * Built last in the constructor from values read back from this instance, plus prefix and the
   * computed absolute path.
   */
  private final p e;

  /**
   * Creates new instance. Members of other classes are resolved and invoked
   * through {@link o} with keys derived from {@code key}.
   *
   * @param key obfuscation key
   * @param settings source of the stored values
   * @param prefix value handed to the created entry
   * @param base base directory
   */
  public G(@NotNull final long key, @NotNull @Nullable final c settings,
           @Nullable @NotNull final String prefix, @NotNull final File base) {
    // Any Throwable from the body, checked or not, goes to rethrow at the end, so construction
    // fails with the original exception rather than a wrapper.
    try {
      // Each derived value is key XORed with its own constant. A value needed as three arguments
      // is then split into its top 16 bits, middle 32 bits and low 16 bits: for example
      // 0x0001000000020003 splits into high 1, middle 2 and low 3, and d(short, int, char) below
      // joins such parts back into one long.
      long firstPartKey = key ^ 0x384925fd7580L;
      long secondPartKey = key ^ 0x7ec845a266f0L;
      int secondPartHigh = (int) (secondPartKey >>> 48);
      int secondPartMiddle = (int) (secondPartKey << 16 >>> 32);
      int secondPartLow = (int) (secondPartKey << 48 >>> 48);
      long storeKey = key ^ 0x69e98d085870L;
      long dateKey = key ^ 0x33ab13085248L;
      int dateHigh = (int) (dateKey >>> 48);
      int dateMiddle = (int) (dateKey << 16 >>> 32);
      int dateLow = (int) (dateKey << 48 >>> 48);
      long flagKey = key ^ 0x4a65cdbe1d4dL;
      long countKey = key ^ 0x72768d084df1L;
      long fallbackKey = key ^ 0x58395e2e7856L;
      long nameKey = key ^ 0x53e6e6134273L;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMiddle = (int) (nameKey << 16 >>> 32);
      int nameLow = (int) (nameKey << 48 >>> 48);
      long entryKey = key ^ 0x2607a1c07f80L;
      // flags is read once and only compared with null. That test decides branches below, such as
      // whether a missing date defaults to now and whether a zero count is recomputed.
      int[] flags = d.d();
      // settings is queried in a fixed order: first part, second part, date, flag, count; each
      // getter must succeed before the next one runs.
      Object[] firstPartArgs = o.a(firstPartKey);
      Method firstPartGetter = o.d(1719700128640698412L, key);
      Object firstPart;
      try {
        // The getter runs on settings with the prepared arguments. Unwrapping the
        // InvocationTargetException below lets the getter's own exception reach the caller
        // unchanged.
        firstPart = firstPartGetter.invoke(settings, firstPartArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      // This getter takes the three-part form of its key, while the first getter took the whole
      // derived long.
      Object[] secondPartArgs = o.a((short) secondPartHigh, secondPartMiddle, (char) secondPartLow);
      Method secondPartGetter = o.d(1316769179016416772L, key);
      Object secondPart;
      try {
        secondPart = secondPartGetter.invoke(settings, secondPartArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      // The two values read so far feed a static factory invoked with a null receiver, so both
      // getters must have answered before the store exists.
      Object[] storeArgs = o.a(firstPart, secondPart, storeKey);
      Method storeFactory = o.d(1486589088486139938L, key);
      com.intellij.ide.c.x store;
      try {
        store = (com.intellij.ide.c.x) storeFactory.invoke(null, storeArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      G = store;
      Object[] dateArgs = o.a((short) dateHigh, dateMiddle, (char) dateLow);
      Method dateGetter = o.d(1316957868017328212L, key);
      Date storedDate;
      try {
        // A null result is allowed here and is handled by the two steps below.
        storedDate = (Date) dateGetter.invoke(settings, dateArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      Date effectiveDate;
      // When flags is null, the stored date is used as it is, even if null; otherwise a null
      // stored date becomes the current time.
      resolveDate:
      {
        try {
          effectiveDate = storedDate;
          if (flags == null) {
            break resolveDate;
          }
        } catch (Throwable cause) {
          throw a(cause);
        }
        effectiveDate = effectiveDate != null ? storedDate : new Date();
      }
      String formattedDate;
      try {
        d_2 = effectiveDate;
        // The text is formatted from storedDate, not effectiveDate, so c stays empty whenever
        // settings held no date, even though d_2 may then hold the current time. The pattern comes
        // from the decoded string table, and Locale.US keeps the output independent of the default
        // locale.
        formattedDate = storedDate != null
                        ? new SimpleDateFormat(a(-1539810360 - 9338, 1539810360 + 17611, (int) key), Locale.US)
                          .format(storedDate) : "";
      } catch (Throwable cause) {
        throw a(cause);
      }
      c = formattedDate;
      Object[] flagArgs = o.a(flagKey);
      Method flagGetter = o.d(1719346077750060479L, key);
      boolean flag;
      try {
        // Unboxing the returned Boolean throws NullPointerException if the getter returned null.
        flag = (Boolean) flagGetter.invoke(settings, flagArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      F = flag;
      Object[] countArgs = o.a(countKey);
      Method countGetter = o.d(1316895199164750403L, key);
      int count;
      try {
        count = (Integer) countGetter.invoke(settings, countArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      // Recomputation happens only when flags is non-null and the count read from settings is 0;
      // any other count is kept.
      resolveCount:
      {
        try {
          if (flags == null) {
            break resolveCount;
          }
          if (count != 0) {
            break resolveCount;
          }
        } catch (Throwable cause) {
          throw a(cause);
        }
        // A zero count is replaced by one computed from the stored date; a failure leaves it unchanged
        try {
          // The second argument is a member of this instance read through a lookup. Fields
          // assigned earlier in the constructor already hold their values here, while any field
          // assigned later, such as g or e, still has its default.
          Object[] fallbackArgs = o.a(fallbackKey, o.c(1317160849725695791L, key).get(this));
          Method fallback = o.d(1715650340544602135L, key);
          try {
            count = (Integer) fallback.invoke(null, fallbackArgs);
          } catch (InvocationTargetException cause) {
            throw cause.getTargetException();
          }
        } catch (Throwable ignored) {
        }
      }
      g = count;
      // The name used in the path is read from the object fetched here, through a getter called
      // with three-part arguments.
      Object currentStore = o.c(1322270860018456502L, key).get(this);
      Object[] nameArgs = o.a((short) nameHigh, nameMiddle, (char) nameLow);
      Method nameGetter = o.d(1658118827216654761L, key);
      String name;
      try {
        name = (String) nameGetter.invoke(currentStore, nameArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      // The file name is the name placed between two decoded string constants, resolved against
      // base and made absolute; a relative base is therefore resolved against the process working
      // directory.
      final String absolutePath = new File(base,
                                           a(-1539810360 - 9337, -1539810360 - 11939, (int) key) + name
                                           + a(-1539810360 - 9340, 1539810360 - 4280, (int) key)).getAbsolutePath();
      // absolutePath is passed twice and the same lookup supplies both Date arguments, so each
      // pair of dn arguments starts out equal.
      this.e = new dn(entryKey, (com.intellij.ide.c.x) o.c(1322270860018456502L, key).get(this),
                      (Date) o.c(1317160849725695791L, key).get(this),
                      (Date) o.c(1317160849725695791L, key).get(this), prefix,
                      absolutePath, absolutePath);
    } catch (Throwable thrown) {
      // rethrow never returns; writing throw here only marks that this path ends.
      throw rethrow(thrown);
    }
  }

  /**
   * Reads a boolean member of this instance selected by key. Anything the lookup throws is passed
   * on unchanged by rethrow.
   */
  @Override
  public boolean d_5(long key) {
    try {
      return o.c(-2091941301774964037L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a new com.intellij.ide.c.G.G from uid, a name read from a stored object, the same Date
   * member read twice, and a key derived from key. Any Throwable in the lookups or the constructor
   * yields null instead of an exception, so callers must handle a null result.
   */
  @Override
  public com.intellij.d.c.e d(final String uid, long key) {
    // Split into three parts, as in the constructor, for the name getter's arguments.
    long nameKey = key ^ 0x283f3e7b2beL;
    int nameHigh = (int) (nameKey >>> 48);
    int nameMiddle = (int) (nameKey << 16 >>> 32);
    int nameLow = (int) (nameKey << 48 >>> 48);
    long resultKey = key ^ 0x11f68e285d80L;
    try {
      Object store = o.c(-2119797728422336645L, key).get(this);
      Object[] nameArgs = o.a((short) nameHigh, nameMiddle, (char) nameLow);
      Method nameGetter = o.d(-1743030302037106332L, key);
      String name;
      try {
        name = (String) nameGetter.invoke(store, nameArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      return new com.intellij.ide.c.G.G(uid, name, (Date) o.c(-2122831817868879902L, key).get(this), resultKey,
                                        (Date) o.c(-2122831817868879902L, key).get(this));
    } catch (Throwable ignored) {
      return null;
    }
  }

  @Override
  public I d(final String url, final long checksum, String login,
             String account, long key, int locale, String version,
             String entry, String server) {
    long mixed = key ^ 0x1f75b69fb268L;
    return new I((short) (int) (mixed >>> 48), (int) (mixed << 16 >>> 32),
                 url, checksum, login, account,
                 locale, version, entry, (char) (int) (mixed << 48 >>> 48), server);
  }

  /**
   * Each call returns a new lambda that captures this, so the lookups it makes against this read
   * this instance's members.
   */
  @Override
  public q d() {
    return throwable -> {
      try {
        // A fixed key replaces the key argument the other methods take; every derived key and
        // split below is recomputed from it on each call of the lambda.
        long key = 4674771368954L;
        long enabledKey = key ^ 0x53a3f98aa5adL;
        int enabledHigh = (int) (enabledKey >>> 48);
        int enabledMiddle = (int) (enabledKey << 16 >>> 32);
        int enabledLow = (int) (enabledKey << 48 >>> 48);
        long checkerKey = key ^ 0x5ffde9a98ac1L;
        long nameKey = key ^ 0x1152c3d6fffL;
        int nameHigh = (int) (nameKey >>> 48);
        int nameMiddle = (int) (nameKey << 16 >>> 32);
        int nameLow = (int) (nameKey << 48 >>> 48);
        long verifyKey = key ^ 0x65d76d4f42bdL;
        int verifyHigh = (int) (verifyKey >>> 48);
        int verifyMiddle = (int) (verifyKey << 16 >>> 32);
        int verifyLow = (int) (verifyKey << 48 >>> 48);
        long dateKey = key ^ 0x1caf21137cddL;
        long expiredKey = key ^ 0x73472607e7aL;
        long validKey = key ^ 0x35a7bcb96d19L;
        long payloadKey = key ^ 0x66e370b1b2f7L;
        long valueKey = key ^ 0x2109f2c6c374L;
        int valueHigh = (int) (valueKey >>> 48);
        int valueMiddle = (int) (valueKey << 16 >>> 32);
        int valueLow = (int) (valueKey << 48 >>> 48);
        long storeKey = key ^ 0x730f321b54efL;
        int storeHigh = (int) (storeKey >>> 48);
        int storeMiddle = (int) (storeKey << 16 >>> 32);
        int storeLow = (int) (storeKey << 48 >>> 48);
        long expectedKey = key ^ 0xea09146ec9dL;
        // When flags is null, the lambda only answers whether throwable is a
        // com.intellij.ide.c.G.F: each later null test breaks out or returns that value before any
        // getter runs.
        int[] flags = d.d();
        boolean matches;
        typeChecked:
        {
          notFirstType:
          {
            cx outerFailure;
            cx finalFailure;
            outerRethrow:
            {
              cx innerFailure;
              innerRethrow:
              {
                try {
                  // The if (false) body never runs, so control always continues to the instanceof
                  // test.
                  if (false) {
                    throw (cx) null;
                  }
                  matches = throwable instanceof com.intellij.ide.c.G.F;
                  if (flags == null) {
                    break typeChecked;
                  }
                  if (!matches) {
                    break notFirstType;
                  }
                } catch (cx caught) {
                  try {
                    throw a(caught);
                  } catch (cx rethrown) {
                    innerFailure = rethrown;
                    break innerRethrow;
                  }
                }
                try {
                  boolean enabled;
                  try {
                    Object[] enabledArgs = o.a((short) enabledHigh, enabledMiddle, (char) enabledLow);
                    Method enabledGetter = o.d(4215683518998111521L, key);
                    try {
                      // The getter runs on the throwable itself. Its Boolean result is unboxed, so
                      // a null would end in NullPointerException.
                      enabled = (Boolean) enabledGetter.invoke(throwable, enabledArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    if (flags == null) {
                      return enabled;
                    }
                  } catch (cx caught) {
                    innerFailure = caught;
                    break innerRethrow;
                  }
                  // A false result is reported as true, and a true result falls through to throw
                  // cX; so while flags is non-null, an F never yields false.
                  if (!enabled) {
                    enabled = true;
                    return enabled;
                  }
                } catch (cx caught) {
                  outerFailure = caught;
                  break outerRethrow;
                }
                try {
                  throw new cX();
                } catch (cx caught) {
                  finalFailure = caught;
                  throw a(finalFailure);
                }
              }
              try {
                throw a(innerFailure);
              } catch (cx caught) {
                outerFailure = caught;
              }
            }
            try {
              throw a(outerFailure);
            } catch (cx caught) {
              finalFailure = caught;
            }
            throw a(finalFailure);
          }
          // Reached only when throwable is not an F; matches now tells whether it is a cY.
          matches = throwable instanceof cY;
        }
        secondChecked:
        {
          notSecondType:
          {
            try {
              if (false) {
                throw (cx) null;
              }
              if (flags == null) {
                break secondChecked;
              }
              if (!matches) {
                break notSecondType;
              }
            } catch (cx caught) {
              throw a(caught);
            }
            // matches was true, so throwable is a cY here and the cast cannot fail.
            cY candidate = (cY) throwable;
            Boolean expected = Boolean.TRUE;
            Object[] checkerArgs = o.a(checkerKey);
            Method checkerGetter = o.d(4215440693115832302L, key);
            Object checker;
            try {
              // checker comes from the candidate and is called with a name-based filter; if the
              // steps below pass, it is fetched again for a check with a cp filter.
              checker = checkerGetter.invoke(candidate, checkerArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object store = o.c(4599851582432885306L, key).get(this);
            Object[] nameArgs = o.a((short) nameHigh, nameMiddle, (char) nameLow);
            Method nameGetter = o.d(4219451437271022629L, key);
            String name;
            try {
              name = (String) nameGetter.invoke(store, nameArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            dH nameFilter = new dH(name);
            boolean accepted;
            nameVerified:
            {
              nameAccepted:
              {
                cx failure;
                try {
                  Object[] verifyArgs = o.a((short) verifyHigh, nameFilter, verifyMiddle, (char) verifyLow);
                  Method verifier = o.d(4215564687687486369L, key);
                  Object verifyResult;
                  try {
                    verifyResult = verifier.invoke(checker, verifyArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  // Only a result equal to Boolean.TRUE counts as accepted; null, FALSE or any
                  // non-Boolean object is treated as a rejection.
                  accepted = expected.equals(verifyResult);
                  if (flags == null) {
                    break nameVerified;
                  }
                  if (accepted) {
                    break nameAccepted;
                  }
                } catch (cx caught) {
                  try {
                    throw a(caught);
                  } catch (cx rethrown) {
                    failure = rethrown;
                    throw a(failure);
                  }
                }
                try {
                  // A rejected name ends the lambda with a c5 built from a decoded message string.
                  throw new c5(a(1846907370 + (char) -30505, -1846907370 + -(char) -29835, (int) key));
                } catch (cx caught) {
                  failure = caught;
                }
                throw a(failure);
              }
              // After the name passes, accepted is replaced by the result of the same getter the F
              // branch calls, so from here on it holds that result, not the verification outcome.
              Object[] enabledArgs = o.a((short) enabledHigh, enabledMiddle, (char) enabledLow);
              Method enabledGetter = o.d(4215683518998111521L, key);
              try {
                accepted = (Boolean) enabledGetter.invoke(throwable, enabledArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            }
            try {
              if (false) {
                throw (cx) null;
              }
              if (flags == null) {
                return accepted;
              }
              // As in the F branch, a false getter result returns true; only a true one goes on to
              // the check with the default filter.
              if (!accepted) {
                accepted = true;
                return accepted;
              }
            } catch (cx caught) {
              throw a(caught);
            }
            // A TRUE answer from the check with the default cp filter ends in cX; any other answer
            // leads to cn.
            Boolean rejected = Boolean.TRUE;
            Object[] secondCheckerArgs = o.a(checkerKey);
            Method secondCheckerGetter = o.d(4215440693115832302L, key);
            Object secondChecker;
            try {
              secondChecker = secondCheckerGetter.invoke(candidate, secondCheckerArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            cp defaultFilter = new cp();
            try {
              Object[] filterArgs = o.a((short) verifyHigh, defaultFilter, verifyMiddle, (char) verifyLow);
              Method filterVerifier = o.d(4215564687687486369L, key);
              Object filterResult;
              try {
                filterResult = filterVerifier.invoke(secondChecker, filterArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              if (rejected.equals(filterResult)) {
                throw new cX();
              }
            } catch (cx caught) {
              throw a(caught);
            }
            // The date read from the throwable goes into cn together with a derived key, so from
            // the cp check onward this branch always ends by throwing.
            Object[] dateArgs = o.a(dateKey);
            Method dateGetter = o.d(4176567725042703036L, key);
            Date date;
            try {
              date = (Date) dateGetter.invoke(throwable, dateArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            throw new cn(expiredKey, date);
          }
          // Reached only when throwable is neither an F nor a cY; matches now tells whether it is
          // an I.
          matches = throwable instanceof I;
        }
        try {
          if (false) {
            throw (cx) null;
          }
          if (flags == null) {
            return matches;
          }
          // Any throwable of none of the three types returns false here.
          if (!matches) {
            matches = false;
            return matches;
          }
        } catch (cx caught) {
          throw a(caught);
        }
        I info = (I) throwable;
        try {
          Object[] validArgs = o.a(validKey);
          Method validGetter = o.d(4210335585325433810L, key);
          try {
            // This getter on info decides whether the payload is examined at all; a false result
            // returns false.
            matches = (Boolean) validGetter.invoke(info, validArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          if (flags == null) {
            return matches;
          }
          if (!matches) {
            matches = false;
            return matches;
          }
        } catch (cx caught) {
          throw a(caught);
        }
        Object[] payloadArgs = o.a(payloadKey);
        Method payloadGetter = o.d(4181979493921025687L, key);
        String payload;
        try {
          payload = (String) payloadGetter.invoke(info, payloadArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        // The payload string is parsed into a dP and one value is read from it; that value is then
        // compared with one computed from the stored name.
        dP parsed = new dP(payload);
        Object[] valueArgs = o.a((short) valueHigh, valueMiddle, (char) valueLow);
        Method valueGetter = o.d(4046920393957254606L, key);
        String value;
        try {
          value = (String) valueGetter.invoke(parsed, valueArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        cx failure;
        valueMissing:
        {
          String actual;
          try {
            if (false) {
              throw (cx) null;
            }
            actual = value;
            // A missing value skips the comparison and falls to the c5 throw below.
            if (flags != null) {
              if (actual == null) {
                break valueMissing;
              }
              actual = value;
            }
          } catch (cx caught) {
            throw a(caught);
          }
          try {
            Object[] storeArgs = o.a((short) storeHigh, storeMiddle, (char) storeLow);
            Method storeGetter = o.d(4596522752532563350L, key);
            Object currentStore;
            try {
              // The store object is obtained by invoking a method on this with three-part
              // arguments. Its name then feeds a static method that yields the expected value.
              currentStore = storeGetter.invoke(this, storeArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object[] storeNameArgs = o.a((short) nameHigh, nameMiddle, (char) nameLow);
            Method storeNameGetter = o.d(4219451437271022629L, key);
            Object storeName;
            try {
              storeName = storeNameGetter.invoke(currentStore, storeNameArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object[] expectedArgs = o.a(expectedKey, storeName);
            Method expectedValueMethod = o.d(4173320747002140180L, key);
            String expectedValue;
            try {
              expectedValue = (String) expectedValueMethod.invoke(null, expectedArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            // Equal values return false, while a mismatch leaves the block and reaches the c5
            // throw, so this branch never returns true.
            matches = actual.equals(expectedValue);
            if (flags == null) {
              return matches;
            }
            if (matches) {
              matches = false;
              return matches;
            }
          } catch (cx caught) {
            try {
              throw a(caught);
            } catch (cx rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
        }
        try {
          // Reached when the value is missing or differs from the expected one.
          throw new c5(a(1846907370 + (char) -30500, -1846907370 + -(char) -31652, (int) key));
        } catch (cx caught) {
          failure = caught;
        }
        throw a(failure);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    };
  }

  /**
   * Reads a member of this instance selected by key and casts it to p. A value of another type
   * fails with ClassCastException, which rethrow passes on.
   */
  @Override
  public p d_4(long key) {
    try {
      return (p) o.c(314278563365079308L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads an int member of this instance selected by key, through getInt on the lookup result.
   */
  @Override
  public int d_3(long key) {
    try {
      return o.c(-3602580797617366709L, key).getInt(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Joins the three parts into one long and uses it as the lookup key, undoing the split done
   * before calls such as the constructor's. x fills the top 16 bits, y the middle 32 and z the low
   * 16: for x = 1, y = 2, z = 3 the key is 0x0001000000020003.
   */
  @NotNull
  @Override
  public com.intellij.ide.c.x d(final short x, final int y, final char z) {
    try {
      // (long) y << 32 >>> 16 first drops the sign extension of a negative y, then places its 32
      // bits at bits 16 to 47; the char z needs no masking because it is never negative.
      final long position = (long) x << 48 | (long) y << 32 >>> 16 | (long) z << 48 >>> 48;
      try {
        // An IllegalArgumentException goes through a, which returns it unchanged, and then reaches
        // rethrow like any other failure.
        return (com.intellij.ide.c.x) o.c(7726637281707388629L, position).get(this);
      } catch (IllegalArgumentException cause) {
        throw a(cause);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same key joining as the method above, but the member read is cast to Date.
   */
  @NotNull
  @Override
  public Date c(final short x, final int y, final char z) {
    try {
      final long position = (long) x << 48 | (long) y << 32 >>> 16 | (long) z << 48 >>> 48;
      try {
        return (Date) o.c(-5137378091128451620L, position).get(this);
      } catch (IllegalArgumentException cause) {
        throw a(cause);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged, so every throw a(...) with a Throwable throws exactly the
   * exception it was given.
   */
  private static Throwable a(Throwable cause) {
    return cause;
  }

  /**
   * Throws any Throwable without the caller declaring it: the unchecked cast to T is erased, so
   * checked exceptions pass as if unchecked. It never returns; the RuntimeException return type
   * lets callers write throw rethrow(t) where a statement must end the method.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Encrypted string table and its decrypted cache
   */
  private static final String[] a;
  /**
   * Same length as a; a null slot means that entry has not yet been decoded by a(int, int, int).
   */
  private static final String[] b;

  /**
   * Decodes entry (tableIndex ^ stringKey ^ 0x2138) & 0xffff of a on first request and caches it
   * in b; later calls return the cached string. The index must fall within the 14 entries, or the
   * array access throws ArrayIndexOutOfBoundsException. The cache is keyed by index only, so once
   * an entry is cached, the cacheKey of later calls has no effect.
   */
  private static String a(int tableIndex, int cacheKey, int stringKey) {
    // Check cache
    final int key = (tableIndex ^ stringKey ^ 0x2138) & 0xffff;
    if (b[key] == null) {
      // Decoding works on a fresh copy of the chars, so the entry in a stays unchanged.
      final char[] chars = a[key].toCharArray();
      // Key from first character
      int n = 34;
      final int firstChar = chars[0];
      switch (firstChar & 0xff) {
        case 0x00:
          n = 0xbd;
          break;
        case 0x01:
          n = 0xf3;
          break;
        case 0x02:
          n = 0x86;
          break;
        case 0x03:
          n = 0x23;
          break;
        case 0x04:
          n = 0xaa;
          break;
        case 0x05:
          n = 0x41;
          break;
        case 0x06:
          n = 0x2f;
          break;
        case 0x07:
          n = 0xed;
          break;
        case 0x08:
          n = 0x8e;
          break;
        case 0x09:
          n = 0x74;
          break;
        case 0x0a:
          n = 0x0c;
          break;
        case 0x0b:
          n = 0x65;
          break;
        case 0x0c:
          n = 0xb9;
          break;
        case 0x0d:
          n = 0xd6;
          break;
        case 0x0e:
          n = 0x46;
          break;
        case 0x0f:
          n = 0x68;
          break;
        case 0x10:
          n = 0xae;
          break;
        case 0x11:
          n = 0xf9;
          break;
        case 0x12:
          n = 0x6b;
          break;
        case 0x13:
          n = 0xea;
          break;
        case 0x14:
          n = 0xb3;
          break;
        case 0x15:
          n = 0xd4;
          break;
        case 0x16:
          n = 0x33;
          break;
        case 0x17:
          n = 0x9f;
          break;
        case 0x18:
          n = 0xc1;
          break;
        case 0x19:
          n = 0x4e;
          break;
        case 0x1a:
          n = 0xb4;
          break;
        case 0x1b:
          n = 0x72;
          break;
        case 0x1c:
          n = 0x1e;
          break;
        case 0x1d:
          n = 0xe4;
          break;
        case 0x1e:
          n = 0x7d;
          break;
        case 0x1f:
          n = 0xac;
          break;
        case 0x20:
          n = 0x58;
          break;
        case 0x21:
          n = 0x99;
          break;
        case 0x22:
          n = 0xd5;
          break;
        case 0x23:
          n = 0xfb;
          break;
        case 0x24:
          n = 0x60;
          break;
        case 0x25:
          n = 0x03;
          break;
        case 0x26:
          n = 0x1b;
          break;
        case 0x27:
          n = 0xa8;
          break;
        case 0x28:
          n = 0x42;
          break;
        case 0x29:
          n = 0xb6;
          break;
        case 0x2a:
          n = 0x16;
          break;
        case 0x2b:
          n = 0xe1;
          break;
        case 0x2c:
          n = 0xee;
          break;
        case 0x2d:
          n = 0xf6;
          break;
        case 0x2e:
          n = 0xcd;
          break;
        case 0x2f:
          n = 0x70;
          break;
        case 0x30:
          n = 0xbe;
          break;
        case 0x31:
          n = 0xcb;
          break;
        case 0x32:
          n = 0x29;
          break;
        case 0x33:
          n = 0x2e;
          break;
        case 0x34:
          n = 0x00;
          break;
        case 0x35:
          n = 0x8a;
          break;
        case 0x36:
          n = 0x04;
          break;
        case 0x37:
          n = 0x63;
          break;
        case 0x38:
          n = 0x2a;
          break;
        case 0x39:
          n = 0x20;
          break;
        case 0x3a:
          n = 0x45;
          break;
        case 0x3b:
          n = 0x98;
          break;
        case 0x3c:
          n = 0x3a;
          break;
        case 0x3d:
          n = 0xa1;
          break;
        case 0x3e:
          n = 0x4f;
          break;
        case 0x3f:
          n = 0x4b;
          break;
        case 0x40:
          n = 0xec;
          break;
        case 0x41:
          n = 0xda;
          break;
        case 0x42:
          n = 0x0e;
          break;
        case 0x43:
          n = 0xf5;
          break;
        case 0x44:
          n = 0x01;
          break;
        case 0x45:
          n = 0xfa;
          break;
        case 0x46:
          n = 0x9e;
          break;
        case 0x47:
          n = 0xa3;
          break;
        case 0x48:
          n = 0x83;
          break;
        case 0x49:
          n = 0x10;
          break;
        case 0x4a:
          n = 0x2d;
          break;
        case 0x4b:
          n = 0x61;
          break;
        case 0x4c:
          n = 0x69;
          break;
        case 0x4d:
          n = 0x3d;
          break;
        case 0x4e:
          n = 0x50;
          break;
        case 0x4f:
          n = 0xd0;
          break;
        case 0x50:
          n = 0x88;
          break;
        case 0x51:
          n = 0xd3;
          break;
        case 0x52:
          n = 0x3c;
          break;
        case 0x53:
          n = 0x79;
          break;
        case 0x54:
          n = 0x64;
          break;
        case 0x55:
          n = 0x21;
          break;
        case 0x56:
          n = 0x1c;
          break;
        case 0x57:
          n = 0x47;
          break;
        case 0x58:
          n = 0x91;
          break;
        case 0x59:
          n = 0x7a;
          break;
        case 0x5a:
          n = 0x3b;
          break;
        case 0x5b:
          n = 0xb2;
          break;
        case 0x5c:
          n = 0x7c;
          break;
        case 0x5d:
          n = 0x96;
          break;
        case 0x5e:
          n = 0x4c;
          break;
        case 0x5f:
          n = 0x38;
          break;
        case 0x60:
          n = 0xde;
          break;
        case 0x61:
          n = 0x36;
          break;
        case 0x62:
          n = 0xf2;
          break;
        case 0x63:
          n = 0x51;
          break;
        case 0x64:
          n = 0xc9;
          break;
        case 0x65:
          n = 0xe8;
          break;
        case 0x66:
          n = 0xe5;
          break;
        case 0x67:
          n = 0xc8;
          break;
        case 0x68:
          n = 0x1a;
          break;
        case 0x69:
          n = 0xdc;
          break;
        case 0x6a:
          n = 0xe2;
          break;
        case 0x6b:
          n = 0xc0;
          break;
        case 0x6c:
          n = 0x95;
          break;
        case 0x6d:
          n = 0x39;
          break;
        case 0x6e:
          n = 0xb1;
          break;
        case 0x6f:
          n = 0x1f;
          break;
        case 0x70:
          n = 0xf4;
          break;
        case 0x71:
          n = 0x2c;
          break;
        case 0x72:
          n = 0xf0;
          break;
        case 0x73:
          n = 0x07;
          break;
        case 0x74:
          n = 0x54;
          break;
        case 0x75:
          n = 0x28;
          break;
        case 0x76:
          n = 0x53;
          break;
        case 0x77:
          n = 0xfc;
          break;
        case 0x78:
          n = 0x75;
          break;
        case 0x79:
          n = 0xd7;
          break;
        case 0x7a:
          n = 0xce;
          break;
        case 0x7b:
          n = 0x19;
          break;
        case 0x7c:
          n = 0x44;
          break;
        case 0x7d:
          n = 0x89;
          break;
        case 0x7e:
          n = 0xf8;
          break;
        case 0x7f:
          n = 0xb0;
          break;
        case 0x80:
          n = 0x55;
          break;
        case 0x81:
          n = 0x31;
          break;
        case 0x82:
          n = 0x12;
          break;
        case 0x83:
          n = 0xdf;
          break;
        case 0x84:
          n = 0x0d;
          break;
        case 0x85:
          n = 0x6e;
          break;
        case 0x86:
          n = 0x57;
          break;
        case 0x87:
          n = 0x18;
          break;
        case 0x88:
          n = 0x6c;
          break;
        case 0x89:
          n = 0x0b;
          break;
        case 0x8a:
          n = 0xba;
          break;
        case 0x8b:
          n = 0xf1;
          break;
        case 0x8c:
          n = 0xfd;
          break;
        case 0x8d:
          n = 0xdd;
          break;
        case 0x8e:
          n = 0xc2;
          break;
        case 0x8f:
          n = 0x11;
          break;
        case 0x90:
          n = 0x5d;
          break;
        case 0x91:
          n = 0x8b;
          break;
        case 0x92:
          n = 0xb5;
          break;
        case 0x93:
          n = 0x87;
          break;
        case 0x94:
          n = 0x4a;
          break;
        case 0x95:
          n = 0x30;
          break;
        case 0x96:
          n = 0x71;
          break;
        case 0x97:
          n = 0x81;
          break;
        case 0x98:
          n = 0x5c;
          break;
        case 0x99:
          n = 0x02;
          break;
        case 0x9a:
          n = 0x5b;
          break;
        case 0x9b:
          n = 0xa4;
          break;
        case 0x9c:
          n = 0xe3;
          break;
        case 0x9d:
          n = 0xd2;
          break;
        case 0x9e:
          n = 0xef;
          break;
        case 0x9f:
          n = 0xa9;
          break;
        case 0xa0:
          n = 0x3f;
          break;
        case 0xa1:
          n = 0x6f;
          break;
        case 0xa2:
          n = 0x73;
          break;
        case 0xa3:
          n = 0xc7;
          break;
        case 0xa4:
          n = 0x05;
          break;
        case 0xa5:
          n = 0x8f;
          break;
        case 0xa6:
          n = 0x93;
          break;
        case 0xa7:
          n = 0x78;
          break;
        case 0xa8:
          n = 0xe6;
          break;
        case 0xa9:
          n = 0x4d;
          break;
        case 0xaa:
          n = 0x90;
          break;
        case 0xab:
          n = 0xab;
          break;
        case 0xac:
          n = 0x37;
          break;
        case 0xad:
          n = 0x7e;
          break;
        case 0xae:
          n = 0xf7;
          break;
        case 0xaf:
          n = 0x59;
          break;
        case 0xb0:
          n = 0x67;
          break;
        case 0xb1:
          n = 0x7f;
          break;
        case 0xb2:
          n = 0x7b;
          break;
        case 0xb3:
          n = 0x5f;
          break;
        case 0xb4:
          n = 0x9c;
          break;
        case 0xb5:
          n = 0x9d;
          break;
        case 0xb6:
          n = 0x92;
          break;
        case 0xb7:
          n = 0xb7;
          break;
        case 0xb8:
          n = 0x48;
          break;
        case 0xb9:
          n = 0xa7;
          break;
        case 0xba:
          n = 0xa2;
          break;
        case 0xbb:
          n = 0x08;
          break;
        case 0xbc:
          n = 0x8d;
          break;
        case 0xbd:
          n = 0x26;
          break;
        case 0xbe:
          n = 0x97;
          break;
        case 0xbf:
          n = 0x5e;
          break;
        case 0xc0:
          n = 0x35;
          break;
        case 0xc1:
          n = 0xe9;
          break;
        case 0xc2:
          n = 0x43;
          break;
        case 0xc3:
          n = 0x17;
          break;
        case 0xc4:
          n = 0x25;
          break;
        case 0xc5:
          n = 0x2b;
          break;
        case 0xc6:
          n = 0x13;
          break;
        case 0xc7:
          n = 0x80;
          break;
        case 0xc8:
          n = 0xe7;
          break;
        case 0xc9:
          n = 0x6a;
          break;
        case 0xca:
          n = 0xbf;
          break;
        case 0xcb:
          n = 0xc3;
          break;
        case 0xcc:
          n = 0xe0;
          break;
        case 0xcd:
          n = 0x5a;
          break;
        case 0xce:
          n = 0xaf;
          break;
        case 0xcf:
          n = 0x15;
          break;
        case 0xd0:
          n = 0xbc;
          break;
        case 0xd1:
          n = 0xd1;
          break;
        case 0xd2:
          n = 0x27;
          break;
        case 0xd3:
          n = 0xdb;
          break;
        case 0xd4:
          n = 0xeb;
          break;
        case 0xd5:
          n = 0xc4;
          break;
        case 0xd6:
          n = 0x76;
          break;
        case 0xd7:
          n = 0xbb;
          break;
        case 0xd8:
          n = 0xc5;
          break;
        case 0xd9:
          n = 0x84;
          break;
        case 0xda:
          n = 0xc6;
          break;
        case 0xdb:
          n = 0xb8;
          break;
        case 0xdc:
          n = 0x0a;
          break;
        case 0xdd:
          n = 0x49;
          break;
        case 0xde:
          n = 0x85;
          break;
        case 0xdf:
          n = 0xd8;
          break;
        case 0xe0:
          n = 0x09;
          break;
        case 0xe1:
          n = 0x1d;
          break;
        case 0xe2:
          n = 0x8c;
          break;
        case 0xe3:
          n = 0xad;
          break;
        case 0xe4:
          n = 0x6d;
          break;
        case 0xe5:
          n = 0x0f;
          break;
        case 0xe6:
          n = 0xca;
          break;
        case 0xe7:
          n = 0x34;
          break;
        case 0xe8:
          n = 0x52;
          break;
        case 0xe9:
          n = 0xfe;
          break;
        case 0xea:
          n = 0x77;
          break;
        case 0xeb:
          n = 0x40;
          break;
        case 0xec:
          n = 0x06;
          break;
        case 0xed:
          n = 0xcc;
          break;
        case 0xee:
          n = 0xd9;
          break;
        case 0xef:
          n = 0xa0;
          break;
        case 0xf0:
          n = 0xa6;
          break;
        case 0xf1:
          n = 0x9b;
          break;
        case 0xf2:
          n = 0x3e;
          break;
        case 0xf3:
          n = 0x66;
          break;
        case 0xf4:
          n = 0xff;
          break;
        case 0xf5:
          n = 0x82;
          break;
        case 0xf6:
          n = 0x14;
          break;
        case 0xf7:
          n = 0x62;
          break;
        case 0xf8:
          n = 0x32;
          break;
        case 0xf9:
          n = 0x56;
          break;
        case 0xfa:
          n = 0x94;
          break;
        case 0xfb:
          n = 0x9a;
          break;
        case 0xfc:
          n = 0x24;
          break;
        case 0xfd:
          n = 0xa5;
          break;
        case 0xfe:
          n = 0xcf;
          break;
      }
      // Keys from the low and high bytes
      int low = cacheKey;
      // lowKey is the low byte of cacheKey ^ stringKey minus n, wrapped into 0..255; for example
      // 0x10 - 0x20 = -0x10 becomes 0xf0.
      int lowKey = (low ^ stringKey) & 0xff;
      final int lowShift = lowKey - n;
      if (lowShift < 0) {
        lowKey = lowShift + 0x100;
      } else {
        lowKey = lowShift;
      }
      // highKey takes bits 8 to 15 of the same XOR and is reduced by n with the same wraparound.
      int highKey = ((low ^= stringKey) & 0xffff) >>> 8;
      final int highShift = highKey - n;
      if (highShift < 0) {
        highKey = highShift + 0x100;
      } else {
        highKey = highShift;
      }
      // Calculate
      for (int offset = 0; offset < chars.length; ++offset) {
        if (offset % 2 == 0) {
          chars[offset] ^= lowKey;
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[offset]) & 0xff;
        } else {
          chars[offset] ^= highKey;
          highKey = ((highKey >>> 3 | highKey << 5) ^ chars[offset]) & 0xff;
        }
      }
      // intern makes the cached string the same object as any equal string literal.
      b[key] = new String(chars).intern();
    }
    return b[key];
  }

  static {
    // Fills a with 14 decoded entries and creates b empty, so a(int, int, int) can be used only
    // after this block has run.
    final String[] decrypted = new String[14];
    // Decrypts the string table, read in chunks whose lengths are stored between them
    int index = 0;
    String raw = "";
    int length = "".length();
    char chunkLength = '\b';
    int position = -1;
    int mask = 78;
    boolean lastPart = false;
    // Each pass reads chunks from raw. position starts at -1 so the first increment lands on 0,
    // and after each chunk the increment skips the length character. chunkLength characters are
    // decoded into one entry.
    while (true) {
      position++;
      final char[] array = raw.substring(position, position + chunkLength).toCharArray();
      int j = 0;
      do {
        final int salt;
        // Each char is XORed with mask ^ salt, where salt cycles through seven values by position
        // within the chunk and restarts at every chunk.
        switch (j % 7) {
          case 0:
            salt = 10;
            break;
          case 1:
            salt = 89;
            break;
          case 2:
            salt = 72;
            break;
          case 3:
            salt = 61;
            break;
          case 4:
            salt = 118;
            break;
          case 5:
            salt = 20;
            break;
          default:
            salt = 106;
            break;
        }
        array[j] = (char) (array[j] ^ (mask ^ salt));
        j++;
      } while (j < array.length);
      decrypted[index++] = new String(array).intern();
      // position now points just past the chunk; if input remains, the character there gives the
      // next chunk's length.
      if ((position += chunkLength) < length) {
        chunkLength = raw.charAt(position);
        continue;
      }
      // a and b are assigned only after the second pass, so both fields are set together, exactly
      // once.
      if (lastPart) {
        a = decrypted;
        b = new String[14];
        break;
      }
      // The second pass starts with new input, a first chunk length of 21 and a different mask;
      // lastPart makes the next end of input finish the loop.
      raw = "";
      length = "".length();
      chunkLength = '\u0015';
      position = -1;
      mask = 118;
      lastPart = true;
    }
  }
}
