package com.jetbrains.security.chain;

import com.intellij.core.util.flow.GuardException;
import com.intellij.ide.config.ConfigEntry;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.ls.xml.CertificateSource;
import com.jetbrains.ls.xml.ChainResult;
import com.jetbrains.security.core.bundled.crypto.params.rsa.RsaKeyParameters;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Validates a certificate chain against a trusted root certificate and revocation lists.
 * Library calls are made through reflective lookups keyed by numeric constants.
 */
public class Decryptor {
  private final CertificateSource source;
  private static String[] strings;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the table of encoded strings used by decode().
  static {
    String[] table = new String[8];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0005';
    setStrings(null);
    int position = -1;
    decoding: while (true) {
      int seed = 29;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentSeed = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = currentSeed;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (currentStage) {
                case 0:
                  table[count++] = decoded;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    break;
                  }
                  encodedStrings = table;
                  decodedStrings = new String[8];
                  break decoding;
                default:
                  table[count++] = decoded;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue decoding;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = 'P';
                  position = -1;
                  break;
              }
              seed = 114;
              position++;
              chunk = data.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int seedValue = currentSeed;
          char[] target = buffer;
          int targetPosition = index;
          while (true) {
            char[] targetArray = target;
            int targetIndex = targetPosition;
            int seedPart = seedValue;
            char original = target[targetPosition];
            int mask;
            switch (index % 7) {
              case 0: mask = 60; break;
              case 1: mask = 114; break;
              case 2: mask = 9; break;
              case 3: mask = 114; break;
              case 4: mask = 123; break;
              case 5: mask = 101; break;
              default: mask = 84; break;
            }
            targetArray[targetIndex] = (char) (original ^ (seedPart ^ mask));
            index++;
            if (currentSeed != 0) {
              pending = 1;
              break;
            }
            seedValue = currentSeed;
            target = buffer;
            targetPosition = currentSeed;
          }
        }
      }
    }
  }

  public Decryptor(final CertificateSource source) {
    this.source = source;
  }

  @NotNull
  protected Object createTrustedCertificate(short high, int middle, char low) throws Exception {
    try {
      long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
      Object[] factoryArgs = ModelAccessor.args(decode(-1551868800 - 19338, 1551868800 + 3383, (int) key));
      Method getFactory = ModelAccessor.method(-2188516350009040426L, key);
      Object factory;
      try {
        factory = getFactory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object sourceValue = ModelAccessor.field(-2189439376475243833L, key).get(this);
      Object[] certificateArgs = ModelAccessor.args(new ByteArrayInputStream((byte[]) ModelAccessor.field(-2049557912944606571L, key).get(sourceValue)));
      Method generateCertificate = ModelAccessor.method(-2188921529702769968L, key);
      try {
        return (Certificate) generateCertificate.invoke(factory, certificateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public final Object validateChain(long key, byte[] certificateBytes, Collection chain, boolean caSigned) throws Exception {
    try {
      long rootKey = key ^ 0x3d6e8bbfe03cL;
      int rootKeyHigh = (int) (rootKey >>> 48);
      int rootKeyMiddle = (int) (rootKey << 16 >>> 32);
      int rootKeyLow = (int) (rootKey << 48 >>> 48);
      long algorithmKey = key ^ 0x5db7c270edf4L;
      long parametersKey = key ^ 0x73ac75b6eb2L;
      long signatureCheckKey = key ^ 0x27605e63331fL;
      long resultKey = key ^ 0x626968a458bbL;
      Object[] factoryArgs = ModelAccessor.args(decode(675272640 + 6411, 675272640 + 6952, (int) key));
      Method getFactory = ModelAccessor.method(116230023235256810L, key);
      CertificateFactory factory;
      try {
        factory = (CertificateFactory) getFactory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CertificateFactory certificateFactory = factory;
      String[] flags = getStrings();
      Object sourceValue = ModelAccessor.field(117569756966378235L, key).get(this);
      Object[] crlArgs = ModelAccessor.args(new ByteArrayInputStream((byte[]) ModelAccessor.field(265779607094173609L, key).get(sourceValue)));
      Method generateCrls = ModelAccessor.method(116138046337063199L, key);
      Collection crlResult;
      try {
        crlResult = (Collection) generateCrls.invoke(certificateFactory, crlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Collection crls = crlResult;
      Object[] certificateArgs = ModelAccessor.args(new ByteArrayInputStream(certificateBytes));
      Method generateCertificate = ModelAccessor.method(118041480456796908L, key);
      Object parsed;
      try {
        parsed = generateCertificate.invoke(certificateFactory, certificateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate certificate = (X509Certificate) parsed;
      Set certificates = new HashSet<>();
      certificates.add(certificate);
      boolean valid = false;
      String[] flagsCopy = flags;
      int failureCode = 0;
      try {
        Object[] rootArgs = ModelAccessor.args((short) rootKeyHigh, rootKeyMiddle, (char) rootKeyLow);
        Method loadRoot = ModelAccessor.method(117233853203555269L, key);
        Object rootResult;
        try {
          rootResult = loadRoot.invoke(this, rootArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        X509Certificate root = (X509Certificate) rootResult;
        X509CertSelector selector = new X509CertSelector();
        Object[] selectorArgs = ModelAccessor.args(certificate);
        Method setCertificate = ModelAccessor.method(117938031318113365L, key);
        try {
          setCertificate.invoke(selector, selectorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        PKIXBuilderParameters parameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(root,
            null)), selector);
        parametersReady: {
          PKIXBuilderParameters target;
          Object value;
          applyValue: {
            readValue: {
              Exception failure;
              try {
                target = parameters;
                value = flagsCopy;
                if (key <= 0L) {
                  break applyValue;
                }
                if (value != null) {
                  break readValue;
                }
                try {
                  Object[] revocationArgs = ModelAccessor.args(false);
                  Method setRevocation = ModelAccessor.method(118215840259093632L, key);
                  PKIXBuilderParameters revocationTarget = target;
                  try {
                    setRevocation.invoke(revocationTarget, revocationArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!caSigned) {
                    target = parameters;
                    break readValue;
                  }
                  break parametersReady;
                } catch (Exception caught) {
                  failure = caught;
                }
              } catch (Exception caught) {
                try {
                  throw asException(caught);
                } catch (Exception rethrown) {
                  failure = rethrown;
                }
              }
              throw asException(failure);
            }
            Object[] readArgs = ModelAccessor.noArgs();
            Method read = ModelAccessor.method(118147641456520710L, key);
            try {
              value = read.invoke(certificate, readArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] valueArgs = ModelAccessor.args(value);
          Method apply = ModelAccessor.method(117769415252874195L, key);
          PKIXBuilderParameters applyTarget = target;
          try {
            apply.invoke(applyTarget, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Iterator iterator = chain.iterator();
        collect: while (true) {
          Object value;
          buildPath: {
            addStore: {
              if (iterator.hasNext()) {
                byte[] encoded = (byte[]) iterator.next();
                do {
                  try {
                    Object[] parseArgs = ModelAccessor.args(new ByteArrayInputStream(encoded));
                    Method parse = ModelAccessor.method(118041480456796908L, key);
                    Certificate intermediate;
                    try {
                      intermediate = (Certificate) parse.invoke(certificateFactory, parseArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    certificates.add(intermediate);
                    value = flagsCopy;
                    if (key <= 0L) {
                      break buildPath;
                    }
                    if (value != null) {
                      break addStore;
                    }
                    if (flagsCopy == null) {
                      continue collect;
                    }
                  } catch (Exception caught) {
                    throw asException(caught);
                  }
                } while (key < 0L);
              }
              Object[] storeArgs = ModelAccessor.args(decode(675272640 + 6408, 675272640 - 16770, (int) key),
                  new CollectionCertStoreParameters(certificates));
              Method getStore = ModelAccessor.method(117129348716987130L, key);
              Object store;
              try {
                store = getStore.invoke(null, storeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] addStoreArgs = ModelAccessor.args(store);
              Method addCertStore = ModelAccessor.method(117666378954138850L, key);
              try {
                addCertStore.invoke(parameters, addStoreArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] builderArgs = ModelAccessor.args(decode(675272640 + 6409, -675272640 - -10953, (int) key));
            Method getBuilder = ModelAccessor.method(117330108038466525L, key);
            try {
              value = getBuilder.invoke(null, builderArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] buildArgs = ModelAccessor.args(parameters);
          Method build = ModelAccessor.method(117920574891875566L, key);
          Object builder = value;
          Object buildResult;
          try {
            buildResult = build.invoke(builder, buildArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pathArgs = ModelAccessor.noArgs();
          Method getPath = ModelAccessor.method(117859055118044832L, key);
          CertPath path;
          try {
            path = (CertPath) getPath.invoke(buildResult, pathArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Exception failure;
          validate: {
            boolean validated;
            try {
              Object validator = path;
              if (key > 0L) {
                if (validator == null) {
                  break;
                }
                try {
                  Object[] validatorArgs = ModelAccessor.args(decode(675272640 + 6414, -675272640 - -20753, (int) key));
                  Method getValidator = ModelAccessor.method(117252018145196114L, key);
                  try {
                    validator = getValidator.invoke(null, validatorArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Exception caught) {
                  failure = caught;
                  break validate;
                }
              }
              try {
                Object[] validateArgs = ModelAccessor.args(path, parameters);
                Method validateMethod = ModelAccessor.method(117467377564370967L, key);
                Object validatorInstance = validator;
                try {
                  validated = (CertPathValidatorResult) validateMethod.invoke(validatorInstance, validateArgs) != null;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Exception caught) {
                failure = caught;
                break validate;
              }
            } catch (Exception caught) {
              try {
                throw asException(caught);
              } catch (Exception rethrown) {
                failure = rethrown;
                break validate;
              }
            }
            valid = validated;
            Object[] certificatesArgs = ModelAccessor.noArgs();
            Method getCertificates = ModelAccessor.method(117440336836209483L, key);
            List pathCertificates;
            try {
              pathCertificates = (List) getCertificates.invoke(path, certificatesArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            List checked;
            try {
              checked = pathCertificates;
              if (flagsCopy == null) {
                if (checked == null) {
                  break;
                }
                checked = pathCertificates;
              }
            } catch (Exception caught) {
              throw asException(caught);
            }
            if (!checked.isEmpty()) {
              // Each certificate of the path, followed by the root, must be signed by the next one.
              List ordered = new ArrayList<>(pathCertificates);
              ordered.add(root);
              X509Certificate subject = null;
              Iterator orderedIterator = ordered.iterator();
              String[] loopFlags;
              do {
                if (!orderedIterator.hasNext()) {
                  break;
                }
                Certificate next = (Certificate) orderedIterator.next();
                X509Certificate current = (X509Certificate) X509Certificate.class
                    .cast(next);
                checkLink: {
                  X509Certificate keyHolder;
                  Object[] keyArgs;
                  readKey: {
                    useCurrent: {
                      Exception linkFailure;
                      verifyCurrent: {
                        storeFirst: {
                          Exception stepFailure;
                          try {
                            if (key < 0L || flagsCopy != null) {
                              break;
                            }
                            try {
                              keyHolder = subject;
                              keyArgs = flagsCopy;
                              if (key > 0L) {
                                if (keyArgs == null) {
                                  if (keyHolder == null) {
                                    break storeFirst;
                                  }
                                  break verifyCurrent;
                                }
                                break useCurrent;
                              }
                              break readKey;
                            } catch (Exception caught) {
                              stepFailure = caught;
                            }
                          } catch (Exception caught) {
                            try {
                              throw asException(caught);
                            } catch (Exception rethrown) {
                              stepFailure = rethrown;
                            }
                          }
                          throw asException(stepFailure);
                        }
                        subject = current;
                        try {
                          loopFlags = flagsCopy;
                          if (key <= 0L) {
                            continue;
                          }
                          if (loopFlags == null) {
                            break checkLink;
                          }
                        } catch (Exception caught) {
                          linkFailure = caught;
                          throw asException(linkFailure);
                        }
                      }
                      try {
                        keyHolder = current;
                        break useCurrent;
                      } catch (Exception caught) {
                        linkFailure = caught;
                      }
                      throw asException(linkFailure);
                    }
                    keyArgs = ModelAccessor.noArgs();
                  }
                  Method getPublicKey = ModelAccessor.method(133363204165925054L, key);
                  X509Certificate keyOwner = keyHolder;
                  Object[] publicKeyArgs = keyArgs;
                  PublicKey publicKeyResult;
                  try {
                    publicKeyResult = (PublicKey) getPublicKey.invoke(keyOwner, publicKeyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  PublicKey publicKey = publicKeyResult;
                  X509Certificate signed = subject;
                  Object[] algorithmArgs = ModelAccessor.noArgs();
                  Method getAlgorithm = ModelAccessor.method(119176287719832089L, key);
                  String algorithmResult;
                  try {
                    algorithmResult = (String) getAlgorithm.invoke(signed, algorithmArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  String algorithm = algorithmResult;
                  Object[] lookupArgs = ModelAccessor.args(algorithm, algorithmKey);
                  Method lookup = ModelAccessor.method(114360954484053855L, key);
                  CertificateSource algorithmSource;
                  try {
                    algorithmSource = (CertificateSource) lookup.invoke(null, lookupArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  verified: {
                    Object signatureValue;
                    InvocationTargetException invocationFailure;
                    useSignature: {
                      createSignature: {
                        boolean matches;
                        storeResult: {
                          Exception rsaFailure;
                          rsaFailed: {
                            Exception checkFailure;
                            try {
                              signatureValue = algorithmSource;
                              if (key < 0L) {
                                break useSignature;
                              }
                              if (signatureValue == null) {
                                break createSignature;
                              }
                              try {
                                matches = publicKey instanceof RSAPublicKey;
                                if (flagsCopy == null) {
                                  try {
                                    if (matches) {
                                      RSAPublicKey rsaKey = (RSAPublicKey) RSAPublicKey.class
                                          .cast(publicKey);
                                      Object[] modulusArgs = ModelAccessor.noArgs();
                                      Method getModulus = ModelAccessor.method(114532066359296398L, key);
                                      BigInteger modulus;
                                      try {
                                        modulus = (BigInteger) getModulus.invoke(rsaKey,
                                            modulusArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                          .cast(publicKey);
                                      Object[] exponentArgs = ModelAccessor.noArgs();
                                      Method getExponent = ModelAccessor.method(114423341041967721L, key);
                                      BigInteger exponent;
                                      try {
                                        exponent = (BigInteger) getExponent.invoke(exponentKey,
                                            exponentArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      RsaKeyParameters keyParameters = new RsaKeyParameters(false,
                                          modulus, exponent, parametersKey);
                                      X509Certificate tbsSubject = subject;
                                      Object[] tbsArgs = ModelAccessor.noArgs();
                                      Method getTbs = ModelAccessor.method(119117971116377820L, key);
                                      byte[] tbs;
                                      try {
                                        tbs = (byte[]) getTbs.invoke(tbsSubject,
                                            tbsArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      X509Certificate signatureSubject = subject;
                                      Object[] signatureBytesArgs = ModelAccessor.noArgs();
                                      Method getSignatureBytes = ModelAccessor.method(119275669628461885L, key);
                                      byte[] signatureBytes;
                                      try {
                                        signatureBytes = (byte[]) getSignatureBytes.invoke(signatureSubject,
                                            signatureBytesArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      Object[] checkArgs = ModelAccessor.args(algorithmSource, keyParameters, signatureCheckKey, tbs, signatureBytes);
                                      Method check = ModelAccessor.method(114113463705744808L, key);
                                      try {
                                        matches = (Boolean) check.invoke(null, checkArgs);
                                        break storeResult;
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                    }
                                    break createSignature;
                                  } catch (Exception caught) {
                                    rsaFailure = caught;
                                    break rsaFailed;
                                  }
                                }
                                break storeResult;
                              } catch (Exception caught) {
                                checkFailure = caught;
                              }
                            } catch (Exception caught) {
                              try {
                                throw asException(caught);
                              } catch (Exception rethrown) {
                                checkFailure = rethrown;
                              }
                            }
                            try {
                              throw asException(checkFailure);
                            } catch (Exception rethrown) {
                              rsaFailure = rethrown;
                            }
                          }
                          throw asException(rsaFailure);
                        }
                        valid = matches;
                        if (key <= 0L || flagsCopy == null) {
                          break verified;
                        }
                      }
                      Object[] signatureArgs = ModelAccessor.args(algorithm);
                      Method getSignature = ModelAccessor.method(3842412662376596L, key);
                      try {
                        signatureValue = getSignature.invoke(null, signatureArgs);
                      } catch (InvocationTargetException caught) {
                        invocationFailure = caught;
                        throw invocationFailure.getTargetException();
                      }
                    }
                    Signature signatureResult;
                    try {
                      if (false) {
                        throw (InvocationTargetException) null;
                      }
                      signatureResult = (Signature) signatureValue;
                    } catch (InvocationTargetException caught) {
                      invocationFailure = caught;
                      throw invocationFailure.getTargetException();
                    }
                    Signature signature = signatureResult;
                    Object[] initArgs = ModelAccessor.args(publicKey);
                    Method initVerify = ModelAccessor.method(119250348445722067L, key);
                    try {
                      initVerify.invoke(signature, initArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    X509Certificate tbsSubject = subject;
                    Object[] tbsArgs = ModelAccessor.noArgs();
                    Method getTbs = ModelAccessor.method(119117971116377820L, key);
                    byte[] tbs;
                    try {
                      tbs = (byte[]) getTbs.invoke(tbsSubject, tbsArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] updateArgs = ModelAccessor.args(tbs);
                    Method update = ModelAccessor.method(5375568920348223L, key);
                    try {
                      update.invoke(signature, updateArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    X509Certificate signatureSubject = subject;
                    Object[] signatureBytesArgs = ModelAccessor.noArgs();
                    Method getSignatureBytes = ModelAccessor.method(119275669628461885L, key);
                    byte[] signatureBytes;
                    try {
                      signatureBytes = (byte[]) getSignatureBytes.invoke(signatureSubject, signatureBytesArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] verifyArgs = ModelAccessor.args(signatureBytes);
                    Method verify = ModelAccessor.method(5584122447374668L, key);
                    try {
                      valid = (Boolean) verify.invoke(signature, verifyArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  boolean linkValid;
                  decided: {
                    keepResult: {
                      reject: {
                        Exception testFailure;
                        testFailed: {
                          Exception branchFailure;
                          rsaBranchFailed: {
                            Exception typeFailure;
                            keyTypeFailed: {
                              Exception resultFailure;
                              try {
                                linkValid = valid;
                                if (flagsCopy != null) {
                                  break decided;
                                }
                                try {
                                  if (linkValid) {
                                    try {
                                      linkValid = publicKey instanceof RSAPublicKey;
                                      if (flagsCopy == null) {
                                        try {
                                          if (linkValid) {
                                            try {
                                              RSAPublicKey rsaKey = (RSAPublicKey) RSAPublicKey.class
                                                  .cast(publicKey);
                                              Object[] exponentArgs = ModelAccessor.noArgs();
                                              Method getExponent = ModelAccessor.method(114423341041967721L, key);
                                              Object exponentValue;
                                              try {
                                                exponentValue = getExponent.invoke(rsaKey, exponentArgs);
                                              } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              RSAPublicKey modulusKey = (RSAPublicKey) RSAPublicKey.class
                                                  .cast(publicKey);
                                              Object[] modulusArgs = ModelAccessor.noArgs();
                                              Method getModulus = ModelAccessor.method(114532066359296398L, key);
                                              Object modulusValue;
                                              try {
                                                modulusValue = getModulus.invoke(modulusKey, modulusArgs);
                                              } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              Object[] testArgs = ModelAccessor.args(exponentValue, modulusValue);
                                              Method newTest = ModelAccessor.method(118919673807724660L, key);
                                              Supplier test;
                                              try {
                                                test = (Supplier) newTest.invoke(null,
                                                    testArgs);
                                              } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              linkValid = (Boolean) test.get();
                                              if (flagsCopy != null) {
                                                break decided;
                                              }
                                              if (!linkValid) {
                                                break reject;
                                              }
                                            } catch (Exception caught) {
                                              testFailure = caught;
                                              break testFailed;
                                            }
                                          }
                                          break keepResult;
                                        } catch (Exception caught) {
                                          branchFailure = caught;
                                          break rsaBranchFailed;
                                        }
                                      }
                                      break decided;
                                    } catch (Exception caught) {
                                      typeFailure = caught;
                                      break keyTypeFailed;
                                    }
                                  }
                                  break keepResult;
                                } catch (Exception caught) {
                                  resultFailure = caught;
                                }
                              } catch (Exception caught) {
                                try {
                                  throw asException(caught);
                                } catch (Exception rethrown) {
                                  resultFailure = rethrown;
                                }
                              }
                              try {
                                throw asException(resultFailure);
                              } catch (Exception rethrown) {
                                typeFailure = rethrown;
                              }
                            }
                            try {
                              throw asException(typeFailure);
                            } catch (Exception rethrown) {
                              branchFailure = rethrown;
                            }
                          }
                          try {
                            throw asException(branchFailure);
                          } catch (Exception rethrown) {
                            testFailure = rethrown;
                          }
                        }
                        throw asException(testFailure);
                      }
                      valid = false;
                      failureCode = 1;
                    }
                    linkValid = valid;
                  }
                  if (!linkValid) {
                    break;
                  }
                  subject = current;
                }
                loopFlags = flagsCopy;
              } while (loopFlags == null);
            }
            break;
          }
          throw asException(failure);
        }
      } catch (Exception caught) {
        valid = false;
        failureCode = 2;
      }
      Exception finalFailure;
      revocationChecked: {
        try {
          if (key < 0L || !valid) {
            break revocationChecked;
          }
        } catch (Exception caught) {
          try {
            throw asException(caught);
          } catch (Exception rethrown) {
            finalFailure = rethrown;
            throw asException(finalFailure);
          }
        }
        // Fails if any of the collected certificates is revoked by one of the lists.
        Iterator crlIterator = crls.iterator();
        nextCrl: while (true) {
          boolean hasNext = crlIterator.hasNext();
          readCrl: while (true) {
            Object item = null;
            int done;
            if (hasNext) {
              item = crlIterator.next();
              done = 0;
            } else {
              done = 1;
            }
            checkCrl: while (true) {
              if (done != 0) {
                try {
                  Object[] resultArgs = ModelAccessor.args(certificate, resultKey);
                  Method createResult = ModelAccessor.method(56134651629118796L, key);
                  try {
                    item = (ChainResult) createResult.invoke(null, resultArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (key >= 0L) {
                    if (ConfigEntry.getInstance() != null) {
                      setStrings(new String[3]);
                    }
                    return item;
                  }
                } catch (Exception caught) {
                  throw asException(caught);
                }
                done = 0;
                continue;
              }
              CRL crl = (CRL) item;
              Iterator certificateIterator = certificates.iterator();
              nextCertificate: while (true) {
                hasNext = certificateIterator.hasNext();
                while (true) {
                  Object entry = null;
                  int exhausted;
                  if (hasNext) {
                    entry = certificateIterator.next();
                    exhausted = 0;
                  } else {
                    exhausted = 1;
                  }
                  while (true) {
                    if (exhausted != 0) {
                      entry = flagsCopy;
                      if (key >= 0L) {
                        if (entry != null) {
                          done = 1;
                          continue checkCrl;
                        }
                        continue nextCrl;
                      }
                      exhausted = 0;
                      continue;
                    }
                    Object[] revokedArgs = ModelAccessor.args((Certificate) entry);
                    Method isRevoked = ModelAccessor.method(117621868865420675L, key);
                    try {
                      hasNext = (Boolean) isRevoked.invoke(crl, revokedArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (flagsCopy != null) {
                      continue readCrl;
                    }
                    try {
                      if (key <= 0L) {
                        break;
                      }
                      if (hasNext) {
                        throw new ChainException(this, decode(675272640 + 6413, -675272640 - -10219, (int) key));
                      }
                    } catch (Exception caught) {
                      throw asException(caught);
                    }
                    if (flagsCopy == null) {
                      continue nextCertificate;
                    }
                    exhausted = 1;
                  }
                }
              }
            }
          }
        }
      }
      String suffix;
      try {
        suffix = failureCode > 0 ? decode(675272640 + 6415, -675272640 - -21197, (int) key) + failureCode + "" : "";
      } catch (Exception caught) {
        finalFailure = caught;
        throw asException(finalFailure);
      }
      throw new ValidationException(this, decode(675272640 + 6412, 675272640 - 20391, (int) key) + suffix);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Supplier<Boolean> newPrimalityTest(final BigInteger exponent, final BigInteger modulus) {
    return () -> {
      try {
        long key = 115543393047601L;
        long powerKey = key ^ 0x2a839454d2afL;
        String[] flags = getStrings();
        Object[] bitLengthArgs = ModelAccessor.noArgs();
        Method bitLength = ModelAccessor.method(1681587434203145649L, key);
        int bits;
        try {
          bits = (Integer) bitLength.invoke(modulus, bitLengthArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger witness = new BigInteger(Math.max(bits >> 1, 128), new Random());
        String[] flagsCopy = flags;
        boolean result;
        decided: {
          rejected: {
            compared: {
              GuardException failure;
              try {
                Object[] firstArgs = ModelAccessor.args(witness);
                Method first = ModelAccessor.method(1681785553064150856L, key);
                Object firstResult;
                try {
                  firstResult = first.invoke(modulus, firstArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] secondArgs = ModelAccessor.args(modulus);
                Method second = ModelAccessor.method(1681931043913650852L, key);
                Object secondResult;
                try {
                  secondResult = second.invoke(firstResult, secondArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] equalsArgs = ModelAccessor.args(secondResult);
                Method equalsMethod = ModelAccessor.method(1681179853226568273L, key);
                try {
                  result = (Boolean) equalsMethod.invoke(witness, equalsArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flagsCopy != null) {
                  break compared;
                }
                if (!result) {
                  break rejected;
                }
              } catch (GuardException caught) {
                try {
                  throw asException(caught);
                } catch (GuardException rethrown) {
                  failure = rethrown;
                  throw asException(failure);
                }
              }
              try {
                Object[] powerArgs = ModelAccessor.args(exponent, modulus);
                Method power = ModelAccessor.method(1681741884451990576L, key);
                Object expected;
                try {
                  expected = power.invoke(witness, powerArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] ownPowerArgs = ModelAccessor.args(powerKey, witness, exponent, modulus);
                Method ownPower = ModelAccessor.method(1682483344209536468L, key);
                Object actual;
                try {
                  actual = ownPower.invoke(null, ownPowerArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] equalsArgs = ModelAccessor.args(actual);
                Method equalsMethod = ModelAccessor.method(1681179853226568273L, key);
                try {
                  result = (Boolean) equalsMethod.invoke(expected, equalsArgs);
                  break compared;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (GuardException caught) {
                failure = caught;
              }
              throw asException(failure);
            }
            try {
              if (flagsCopy != null) {
                break decided;
              }
              if (result) {
                result = true;
                break decided;
              }
            } catch (GuardException caught) {
              throw asException(caught);
            }
          }
          result = false;
        }
        return result;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    };
  }

  // Square-and-multiply modular exponentiation.
  private static Object modPow(long key, BigInteger base, BigInteger exponent, BigInteger modulus) {
    try {
      String[] flags = getStrings();
      BigInteger result;
      initialized: {
        general: {
          GuardException failure;
          try {
            result = (BigInteger) ModelAccessor.field(-4180732949607274129L, key).get(null);
            Object[] args = flags;
            if (key >= 0L) {
              if (args != null) {
                break initialized;
              }
              args = ModelAccessor.args(modulus);
            }
            Method equalsMethod = ModelAccessor.method(-4180489818464569090L, key);
            BigInteger target = result;
            Object[] equalsArgs = args;
            boolean same;
            try {
              same = (Boolean) equalsMethod.invoke(target, equalsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!same) {
              break general;
            }
          } catch (GuardException caught) {
            try {
              throw asException(caught);
            } catch (GuardException rethrown) {
              failure = rethrown;
              throw asException(failure);
            }
          }
          try {
            return (BigInteger) ModelAccessor.field(-4180579728117344793L, key).get(null);
          } catch (GuardException caught) {
            failure = caught;
          }
          throw asException(failure);
        }
        result = (BigInteger) ModelAccessor.field(-4180732949607274129L, key).get(null);
      }
      BigInteger accumulator = result;
      Object[] reduceArgs = ModelAccessor.args(modulus);
      Method reduceBase = ModelAccessor.method(-4181519840370491381L, key);
      BigInteger power;
      try {
        power = (BigInteger) reduceBase.invoke(base, reduceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        BigInteger remaining = exponent;
        Object[] compareArgs = ModelAccessor.args(ModelAccessor.field(-4180579728117344793L, key).get(null));
        Method compareTo = ModelAccessor.method(-4181544390464722187L, key);
        int comparison;
        try {
          comparison = (Integer) compareTo.invoke(remaining, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int finished;
        if (comparison > 0) {
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          BigInteger current;
          if (finished == 0) {
            int bit;
            shift: {
              GuardException stepFailure;
              try {
                current = exponent;
                if (flags != null) {
                  return current;
                }
                bit = 0;
                if (flags != null) {
                  break shift;
                }
              } catch (GuardException caught) {
                try {
                  throw asException(caught);
                } catch (GuardException rethrown) {
                  stepFailure = rethrown;
                  throw asException(stepFailure);
                }
              }
              accumulate: {
                try {
                  Object[] testBitArgs = ModelAccessor.args(bit);
                  Method testBit = ModelAccessor.method(-4181324058074244947L, key);
                  BigInteger tested = current;
                  boolean set;
                  try {
                    set = (Boolean) testBit.invoke(tested, testBitArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!set) {
                    break accumulate;
                  }
                } catch (GuardException caught) {
                  stepFailure = caught;
                  throw asException(stepFailure);
                }
                BigInteger factor = accumulator;
                Object[] multiplyArgs = ModelAccessor.args(power);
                Method multiply = ModelAccessor.method(-4181387135353459926L, key);
                Object product;
                try {
                  product = multiply.invoke(factor, multiplyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] modArgs = ModelAccessor.args(modulus);
                Method reduce = ModelAccessor.method(-4181519840370491381L, key);
                try {
                  accumulator = (BigInteger) reduce.invoke(product, modArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              current = exponent;
              bit = 1;
            }
            Object[] shiftArgs = ModelAccessor.args(bit);
            Method shiftRight = ModelAccessor.method(-4181171545455373890L, key);
            BigInteger shifted = current;
            BigInteger shiftedResult;
            try {
              shiftedResult = (BigInteger) shiftRight.invoke(shifted, shiftArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            exponent = shiftedResult;
            BigInteger squareBase = power;
            Object[] squareArgs = ModelAccessor.args(power);
            Method square = ModelAccessor.method(-4181387135353459926L, key);
            Object squared;
            try {
              squared = square.invoke(squareBase, squareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] squareModArgs = ModelAccessor.args(modulus);
            Method reduceSquare = ModelAccessor.method(-4181519840370491381L, key);
            BigInteger reduced;
            try {
              reduced = (BigInteger) reduceSquare.invoke(squared, squareModArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            power = reduced;
            if (flags != null) {
              finished = 1;
              continue;
            }
            break;
          }
          if (key > 0L) {
            current = accumulator;
            return current;
          }
          finished = 0;
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void setStrings(final String[] values) {
    strings = values;
  }

  public static String[] getStrings() {
    return strings;
  }

  private static Exception asException(final Exception exception) {
    return exception;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(final int index, final int seed, final int key) {
    final int slot = (index ^ key ^ 0xfffff209) & 0xffff;

    if (decodedStrings[slot] == null) {
      final char[] chars = encodedStrings[slot].toCharArray();

      final int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 101; break;
        case 1: shift = 8; break;
        case 2: shift = 178; break;
        case 3: shift = 138; break;
        case 4: shift = 205; break;
        case 5: shift = 63; break;
        case 6: shift = 229; break;
        case 7: shift = 81; break;
        case 8: shift = 60; break;
        case 9: shift = 185; break;
        case 10: shift = 240; break;
        case 11: shift = 19; break;
        case 12: shift = 109; break;
        case 13: shift = 255; break;
        case 14: shift = 77; break;
        case 15: shift = 39; break;
        case 16: shift = 204; break;
        case 17: shift = 245; break;
        case 18: shift = 201; break;
        case 19: shift = 124; break;
        case 20: shift = 34; break;
        case 21: shift = 146; break;
        case 22: shift = 64; break;
        case 23: shift = 219; break;
        case 24: shift = 59; break;
        case 25: shift = 167; break;
        case 26: shift = 166; break;
        case 27: shift = 235; break;
        case 28: shift = 122; break;
        case 29: shift = 130; break;
        case 30: shift = 190; break;
        case 31: shift = 113; break;
        case 32: shift = 160; break;
        case 33: shift = 80; break;
        case 34: shift = 161; break;
        case 35: shift = 157; break;
        case 36: shift = 30; break;
        case 37: shift = 246; break;
        case 38: shift = 183; break;
        case 39: shift = 142; break;
        case 40: shift = 253; break;
        case 41: shift = 11; break;
        case 42: shift = 127; break;
        case 43: shift = 117; break;
        case 44: shift = 165; break;
        case 45: shift = 31; break;
        case 46: shift = 132; break;
        case 47: shift = 236; break;
        case 48: shift = 95; break;
        case 49: shift = 131; break;
        case 50: shift = 193; break;
        case 51: shift = 102; break;
        case 52: shift = 3; break;
        case 53: shift = 85; break;
        case 54: shift = 61; break;
        case 55: shift = 33; break;
        case 56: shift = 173; break;
        case 57: shift = 143; break;
        case 58: shift = 32; break;
        case 59: shift = 37; break;
        case 60: shift = 87; break;
        case 61: shift = 112; break;
        case 62: shift = 4; break;
        case 63: shift = 99; break;
        case 64: shift = 38; break;
        case 65: shift = 45; break;
        case 66: shift = 210; break;
        case 67: shift = 119; break;
        case 68: shift = 225; break;
        case 69: shift = 244; break;
        case 70: shift = 120; break;
        case 71: shift = 136; break;
        case 72: shift = 79; break;
        case 73: shift = 184; break;
        case 74: shift = 121; break;
        case 75: shift = 58; break;
        case 76: shift = 13; break;
        case 77: shift = 176; break;
        case 78: shift = 57; break;
        case 79: shift = 169; break;
        case 80: shift = 133; break;
        case 81: shift = 199; break;
        case 82: shift = 247; break;
        case 83: shift = 168; break;
        case 84: shift = 9; break;
        case 85: shift = 12; break;
        case 86: shift = 62; break;
        case 87: shift = 75; break;
        case 88: shift = 16; break;
        case 89: shift = 145; break;
        case 90: shift = 1; break;
        case 91: shift = 18; break;
        case 92: shift = 97; break;
        case 93: shift = 233; break;
        case 94: shift = 28; break;
        case 95: shift = 10; break;
        case 96: shift = 115; break;
        case 97: shift = 200; break;
        case 98: shift = 181; break;
        case 99: shift = 221; break;
        case 100: shift = 94; break;
        case 101: shift = 226; break;
        case 102: shift = 222; break;
        case 103: shift = 51; break;
        case 104: shift = 228; break;
        case 105: shift = 186; break;
        case 106: shift = 25; break;
        case 107: shift = 175; break;
        case 108: shift = 5; break;
        case 109: shift = 139; break;
        case 110: shift = 212; break;
        case 111: shift = 35; break;
        case 112: shift = 241; break;
        case 113: shift = 7; break;
        case 114: shift = 135; break;
        case 115: shift = 223; break;
        case 116: shift = 118; break;
        case 117: shift = 76; break;
        case 118: shift = 24; break;
        case 119: shift = 155; break;
        case 120: shift = 40; break;
        case 121: shift = 15; break;
        case 122: shift = 224; break;
        case 123: shift = 252; break;
        case 124: shift = 27; break;
        case 125: shift = 110; break;
        case 126: shift = 152; break;
        case 127: shift = 111; break;
        case 128: shift = 74; break;
        case 129: shift = 73; break;
        case 130: shift = 140; break;
        case 131: shift = 92; break;
        case 132: shift = 23; break;
        case 133: shift = 78; break;
        case 134: shift = 141; break;
        case 135: shift = 230; break;
        case 136: shift = 254; break;
        case 137: shift = 218; break;
        case 138: shift = 47; break;
        case 139: shift = 154; break;
        case 140: shift = 20; break;
        case 141: shift = 105; break;
        case 142: shift = 128; break;
        case 143: shift = 91; break;
        case 144: shift = 215; break;
        case 145: shift = 126; break;
        case 146: shift = 6; break;
        case 147: shift = 69; break;
        case 148: shift = 195; break;
        case 149: shift = 177; break;
        case 150: shift = 50; break;
        case 151: shift = 250; break;
        case 152: shift = 202; break;
        case 153: shift = 238; break;
        case 154: shift = 179; break;
        case 155: shift = 153; break;
        case 156: shift = 174; break;
        case 157: shift = 49; break;
        case 158: shift = 150; break;
        case 159: shift = 239; break;
        case 160: shift = 198; break;
        case 161: shift = 107; break;
        case 162: shift = 104; break;
        case 163: shift = 17; break;
        case 164: shift = 172; break;
        case 165: shift = 98; break;
        case 166: shift = 180; break;
        case 167: shift = 55; break;
        case 168: shift = 216; break;
        case 169: shift = 249; break;
        case 170: shift = 156; break;
        case 171: shift = 217; break;
        case 172: shift = 72; break;
        case 173: shift = 248; break;
        case 174: shift = 227; break;
        case 175: shift = 48; break;
        case 176: shift = 234; break;
        case 177: shift = 171; break;
        case 178: shift = 207; break;
        case 179: shift = 84; break;
        case 180: shift = 232; break;
        case 181: shift = 203; break;
        case 182: shift = 54; break;
        case 183: shift = 162; break;
        case 184: shift = 237; break;
        case 185: shift = 209; break;
        case 186: shift = 164; break;
        case 187: shift = 220; break;
        case 188: shift = 29; break;
        case 189: shift = 134; break;
        case 190: shift = 187; break;
        case 191: shift = 182; break;
        case 192: shift = 56; break;
        case 193: shift = 114; break;
        case 194: shift = 147; break;
        case 195: shift = 89; break;
        case 196: shift = 192; break;
        case 197: shift = 52; break;
        case 198: shift = 36; break;
        case 199: shift = 53; break;
        case 200: shift = 103; break;
        case 201: shift = 0; break;
        case 202: shift = 70; break;
        case 203: shift = 189; break;
        case 204: shift = 194; break;
        case 205: shift = 251; break;
        case 206: shift = 106; break;
        case 207: shift = 208; break;
        case 208: shift = 93; break;
        case 209: shift = 116; break;
        case 210: shift = 231; break;
        case 211: shift = 44; break;
        case 212: shift = 188; break;
        case 213: shift = 71; break;
        case 214: shift = 86; break;
        case 215: shift = 196; break;
        case 216: shift = 88; break;
        case 217: shift = 90; break;
        case 218: shift = 242; break;
        case 219: shift = 46; break;
        case 220: shift = 96; break;
        case 221: shift = 65; break;
        case 222: shift = 22; break;
        case 223: shift = 66; break;
        case 224: shift = 137; break;
        case 225: shift = 129; break;
        case 226: shift = 149; break;
        case 227: shift = 148; break;
        case 228: shift = 197; break;
        case 229: shift = 214; break;
        case 230: shift = 206; break;
        case 231: shift = 42; break;
        case 232: shift = 83; break;
        case 233: shift = 158; break;
        case 234: shift = 213; break;
        case 235: shift = 82; break;
        case 236: shift = 43; break;
        case 237: shift = 67; break;
        case 238: shift = 170; break;
        case 239: shift = 144; break;
        case 240: shift = 108; break;
        case 241: shift = 211; break;
        case 242: shift = 26; break;
        case 243: shift = 100; break;
        case 244: shift = 191; break;
        case 245: shift = 2; break;
        case 246: shift = 41; break;
        case 247: shift = 163; break;
        case 248: shift = 123; break;
        case 249: shift = 125; break;
        case 250: shift = 159; break;
        case 251: shift = 68; break;
        case 252: shift = 21; break;
        case 253: shift = 151; break;
        case 254: shift = 14; break;
        default: shift = 243; break;
      }

      int offset = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int current = position;
        char original = chars[current];
        if (parity == 0) {
          chars[current] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[current] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
