package com.intellij.account;

import com.intellij.ide.licensing.ConfigEntry;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.remote.AssetSource;
import com.intellij.ide.remote.ByteSource;
import com.intellij.ide.licensing.remote.LicenseInfo;
import com.intellij.ide.remote.LicensedAsset;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.ls.xml.Dependency;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members of the account classes are resolved by key through ModelAccessor and invoked reflectively.
public final class JbaAccountUtil {

  @Nullable
  public static JBAccountInfoService.JBAData fetchAccountData(@Nullable long key, @Nullable Descriptor descriptor) {
    try {
      long refreshKey = key ^ 0x365bd0ac6530L;
      long userIdKey = key ^ 0x7492bf89456dL;
      long emailKey = key ^ 0x278068fa57cdL;
      if (!isUninitialized() && descriptor == null) {
        return null;
      }
      Object[] args = ModelAccessor.noArgs();
      Method method = ModelAccessor.resolveMethod(6877349127714260023L, key);
      String accessJwt;
      try {
        accessJwt = (String)method.invoke(descriptor, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (accessJwt == null) {
        return null;
      }
      else {
        args = ModelAccessor.args(refreshKey);
        method = ModelAccessor.resolveMethod(6869249488575245237L, key);
        String refreshJwt;
        try {
          refreshJwt = (String)method.invoke(descriptor, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ModelAccessor.args(userIdKey);
        method = ModelAccessor.resolveMethod(6695830572840270452L, key);
        String userId;
        try {
          userId = (String)method.invoke(descriptor, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ModelAccessor.args(emailKey);
        method = ModelAccessor.resolveMethod(6864831962231857881L, key);
        String email;
        try {
          email = (String)method.invoke(descriptor, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new JBAccountInfoService.JBAData(accessJwt, refreshJwt, userId, email);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull AssetSource assetSource,
                                                                                    long key) {
    try {
      boolean initialized = isInitialized();
      Object source = assetSource;
      if (key >= 0L) {
        if (initialized && assetSource == null) {
          Object[] reportArgs = ModelAccessor.args(0);
          Method report = ModelAccessor.resolveMethod(5038230861786214522L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = ModelAccessor.noArgs();
        Method method = ModelAccessor.resolveMethod(4969743002331716252L, key);
        try {
          source = method.invoke(assetSource, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      @SuppressWarnings("unchecked")
      List<LicensedAsset> assets = (List<LicensedAsset>)source;
      List<JBAccountInfoService.JbaLicense> licenses = ContainerUtil.map(assets, asset -> toJbaLicense(asset));
      return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense fetchLicense(@NotNull long key, @NotNull LicensedAsset asset) {
    try {
      long licenseIdKey = key ^ 0x5be5b1d49aecL;
      long productCodeKey = key ^ 0x5639ec82fa5dL;
      long licenseKindKey = key ^ 0x6a46c2702eccL;
      long licenseeTypeKey = key ^ 0x68cd18477798L;
      long packKey = key ^ 0x257a88ed8ad2L;
      long descriptionKey = key ^ 0x1737563bf855L;
      long expirationKey = key ^ 0x4e0963ffa77eL;
      boolean initialized = isInitialized();
      if (initialized && asset == null) {
        Object[] reportArgs = ModelAccessor.args(1);
        Method report = ModelAccessor.resolveMethod(-2018604496782240147L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ModelAccessor.args(licenseIdKey);
      Method method = ModelAccessor.resolveMethod(-2157917288448639510L, key);
      String licenseId;
      try {
        licenseId = (String)method.invoke(asset, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(productCodeKey);
      method = ModelAccessor.resolveMethod(-2191288901437517418L, key);
      String productCode;
      try {
        productCode = (String)method.invoke(asset, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(licenseKindKey, asset);
      method = ModelAccessor.resolveMethod(-2018669452770188911L, key);
      JBAccountInfoService.LicenseKind licenseKind;
      try {
        licenseKind = (JBAccountInfoService.LicenseKind)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(licenseeTypeKey, asset);
      method = ModelAccessor.resolveMethod(-2018459360687296949L, key);
      JBAccountInfoService.LicenseeType licenseeType;
      try {
        licenseeType = (JBAccountInfoService.LicenseeType)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(asset, packKey);
      method = ModelAccessor.resolveMethod(-2018541264940996195L, key);
      JBAccountInfoService.LicensePack pack;
      try {
        pack = (JBAccountInfoService.LicensePack)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(descriptionKey);
      method = ModelAccessor.resolveMethod(-2177797093182310630L, key);
      String description;
      try {
        description = (String)method.invoke(asset, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(expirationKey);
      method = ModelAccessor.resolveMethod(-2137674278015549153L, key);
      Date expirationDate;
      try {
        expirationDate = (Date)method.invoke(asset, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Instant expiration = !initialized || expirationDate != null ? expirationDate.toInstant() : Instant.MAX;
      JBAccountInfoService.JbaLicense license =
              new JBAccountInfoService.JbaLicense(licenseId, productCode, licenseKind, licenseeType, pack, description, expiration);
      int size = initialized ? 1 : 0;
      if (key >= 0L) {
        if (size != 0) {
          return license;
        }
        size = 2;
      }
      ConfigEntry.consume(new int[size]);
      return license;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicensePack fetchLicensePack(@NotNull LicensedAsset asset, long key) {
    try {
      long allProductsKey = key ^ 0x431cf49383c6L;
      long dotUltimateKey = key ^ 0x6ca84ae787f4L;
      long studentKey = key ^ 0x2aeffea33317L;
      boolean uninitialized = isUninitialized();
      if (!uninitialized && asset == null) {
        Object[] reportArgs = ModelAccessor.args(2);
        Method report = ModelAccessor.resolveMethod(7579097053157153983L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBAccountInfoService.LicensePack pack = null;
      Object[] args = ModelAccessor.args(allProductsKey);
      Method method = ModelAccessor.resolveMethod(7578736347776725239L, key);
      boolean matches;
      try {
        matches = (Boolean)method.invoke(asset, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && !uninitialized) {
        if (matches) {
          pack = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
        }
        else {
          args = ModelAccessor.args(dotUltimateKey);
          method = ModelAccessor.resolveMethod(7578929184600426229L, key);
          try {
            matches = (Boolean)method.invoke(asset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (pack == null && !uninitialized) {
        if (matches) {
          pack = JBAccountInfoService.LicensePack.DOTULTIMATE;
        }
        else {
          args = ModelAccessor.args(studentKey);
          method = ModelAccessor.resolveMethod(7578904858637681541L, key);
          try {
            matches = (Boolean)method.invoke(asset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (pack == null) {
        pack = matches && (key < 0L || !uninitialized)
               ? JBAccountInfoService.LicensePack.STUDENT
               : JBAccountInfoService.LicensePack.NONE;
      }
      if (key > 0L && pack == null) {
        Object[] reportArgs = ModelAccessor.args(3);
        Method report = ModelAccessor.resolveMethod(7579097053157153983L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return pack;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseeType fetchLicenseeType(@NotNull long key, @NotNull LicensedAsset asset) {
    try {
      long companyKey = key ^ 0x26b992000049L;
      long individualKey = key ^ 0x5ebd97ce75ccL;
      long individualFallbackKey = key ^ 0x7dad2b47068dL;
      long studentKey = key ^ 0x5c018094acceL;
      int studentKeyHigh = (int)(studentKey >>> 48);
      int studentKeyMiddle = (int)(studentKey << 16 >>> 32);
      int studentKeyLow = (int)(studentKey << 48 >>> 48);
      long classroomKey = key ^ 0x789c5abeb3ddL;
      int classroomKeyHigh = (int)(classroomKey >>> 48);
      int classroomKeyMiddle = (int)(classroomKey << 16 >>> 32);
      int classroomKeyLow = (int)(classroomKey << 48 >>> 48);
      boolean initialized = isInitialized();
      if (initialized && asset == null) {
        Object[] reportArgs = ModelAccessor.args(4);
        Method report = ModelAccessor.resolveMethod(-7754053783603207691L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBAccountInfoService.LicenseeType type = null;
      Object[] args = ModelAccessor.args(companyKey);
      Method method = ModelAccessor.resolveMethod(-7753493267420518150L, key);
      boolean matches;
      try {
        matches = (Boolean)method.invoke(asset, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L && initialized) {
        if (matches) {
          type = JBAccountInfoService.LicenseeType.COMPANY;
        }
        else {
          args = ModelAccessor.args(individualKey);
          method = ModelAccessor.resolveMethod(-7753390008715082989L, key);
          try {
            matches = (Boolean)method.invoke(asset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!matches) {
            args = ModelAccessor.args(individualFallbackKey);
            method = ModelAccessor.resolveMethod(-7753359475071691858L, key);
            try {
              matches = (Boolean)method.invoke(asset, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (matches) {
            type = JBAccountInfoService.LicenseeType.INDIVIDUAL;
          }
          else {
            args = ModelAccessor.args((short)studentKeyHigh, studentKeyMiddle, (char)studentKeyLow);
            method = ModelAccessor.resolveMethod(-7753296917498389485L, key);
            try {
              matches = (Boolean)method.invoke(asset, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      if (type == null && initialized) {
        if (matches) {
          type = JBAccountInfoService.LicenseeType.STUDENT;
        }
        else {
          args = ModelAccessor.args((short)classroomKeyHigh, classroomKeyMiddle, (char)classroomKeyLow);
          method = ModelAccessor.resolveMethod(-7752631296562017507L, key);
          try {
            matches = (Boolean)method.invoke(asset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (type == null) {
        type = matches && (key <= 0L || initialized)
               ? JBAccountInfoService.LicenseeType.CLASSROOM
               : JBAccountInfoService.LicenseeType.UNKNOWN;
      }
      if (key >= 0L && type == null) {
        Object[] reportArgs = ModelAccessor.args(5);
        Method report = ModelAccessor.resolveMethod(-7754053783603207691L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return type;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind fetchLicenseKind(@NotNull long key, @NotNull LicensedAsset asset) {
    try {
      long infoKey = key ^ 0x671d69357faeL;
      long valueKey = key ^ 0x5d37edd3b7d2L;
      int valueKeyHigh = (int)(valueKey >>> 48);
      int valueKeyMiddle = (int)(valueKey << 16 >>> 32);
      int valueKeyLow = (int)(valueKey << 48 >>> 48);
      boolean uninitialized = isUninitialized();
      if (!uninitialized && asset == null) {
        Object[] reportArgs = ModelAccessor.args(6);
        Method report = ModelAccessor.resolveMethod(-3661404912807708511L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String kind = "";
      if (uninitialized || asset instanceof LicenseInfo) {
        LicenseInfo info = (LicenseInfo)asset;
        Object[] args = ModelAccessor.args(infoKey);
        Method method = ModelAccessor.resolveMethod(-3463417538103627135L, key);
        Object entry;
        try {
          entry = method.invoke(info, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ModelAccessor.args((short)valueKeyHigh, new ByteSource(), valueKeyMiddle, (char)valueKeyLow);
        method = ModelAccessor.resolveMethod(-3463398546876137778L, key);
        Object value;
        try {
          value = method.invoke(entry, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        kind = String.valueOf(value);
      }
      boolean matches = kind.startsWith(decode(-292941450 - -(char) -9800, -292941450 - -(char) -16459, (int) key));
      if (key > 0L && !uninitialized) {
        if (matches) {
          JBAccountInfoService.LicenseKind trial = JBAccountInfoService.LicenseKind.TRIAL;
          if (trial != null) {
            return trial;
          }
          Object[] reportArgs = ModelAccessor.args(7);
          Method report = ModelAccessor.resolveMethod(-3661404912807708511L, key);
          try {
            report.invoke(null, reportArgs);
            return trial;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = kind.startsWith(decode(-292941450 - -(char) -9799, -292941450 - -(char) -5701, (int) key));
      }
      if (matches) {
        JBAccountInfoService.LicenseKind free = JBAccountInfoService.LicenseKind.FREE;
        if (free != null) {
          return free;
        }
        Object[] reportArgs = ModelAccessor.args(8);
        Method report = ModelAccessor.resolveMethod(-3661404912807708511L, key);
        try {
          report.invoke(null, reportArgs);
          return free;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBAccountInfoService.LicenseKind standard = JBAccountInfoService.LicenseKind.STANDARD;
      if (key >= 0L && standard == null) {
        Object[] reportArgs = ModelAccessor.args(9);
        Method report = ModelAccessor.resolveMethod(-3661404912807708511L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return standard;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration fetchServiceConfiguration(long key) throws IOException {
    try {
      long serverUrlKey = key ^ 0x2b88733121b4L;
      long serverGroupKey = key ^ 0x6b0a9bf33628L;
      long requestIdKey = key ^ 0x6d5359f46f51L;
      long providersKey = key ^ 0x467182c9d74eL;
      long dependenciesKey = key ^ 0x36332a4f0346L;
      Object[] args = ModelAccessor.args(serverUrlKey);
      Method method = ModelAccessor.resolveMethod(5119648963120784406L, key);
      String serverUrl;
      try {
        serverUrl = (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(serverGroupKey);
      method = ModelAccessor.resolveMethod(5098204459805231643L, key);
      String serverGroup;
      try {
        serverGroup = (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(requestIdKey);
      method = ModelAccessor.resolveMethod(5129655941245243526L, key);
      String requestId;
      try {
        requestId = (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(providersKey);
      method = ModelAccessor.resolveMethod(5060769115561236523L, key);
      Object providers;
      try {
        providers = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(dependenciesKey);
      method = ModelAccessor.resolveMethod(5166210461401768717L, key);
      List<Dependency> dependencies;
      try {
        @SuppressWarnings("unchecked")
        List<Dependency> result = (List<Dependency>)method.invoke(providers, args);
        dependencies = result;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List<JBAccountInfoService.JbaOAuthProvider> oAuthProviders =
              ContainerUtil.map(dependencies, dependency -> toOAuthProvider(dependency));
      return new JBAccountInfoService.JbaServiceConfiguration(serverUrl, serverGroup, requestId, oAuthProviders);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull Dependency dependency) {
    try {
      long key = 76205665617894L;
      long patternKey = key ^ 0x186f68871e31L;
      long idKey = key ^ 0x82df84e3371L;
      long versionKey = key ^ 0x17eb5a1db52aL;
      long urlKey = key ^ 0x32ad7f228b5bL;
      if (!isUninitialized() && dependency == null) {
        Object[] reportArgs = ModelAccessor.args(10);
        Method report = ModelAccessor.resolveMethod(307206085315539410L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ModelAccessor.args(patternKey);
      Method method = ModelAccessor.resolveMethod(354254128737994737L, key);
      String redirectionPattern;
      try {
        redirectionPattern = (String)method.invoke(dependency, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(idKey);
      method = ModelAccessor.resolveMethod(323755135780809589L, key);
      String oAuthId;
      try {
        oAuthId = (String)method.invoke(dependency, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(versionKey);
      method = ModelAccessor.resolveMethod(323857246002582658L, key);
      String oAuthVersion;
      try {
        oAuthVersion = (String)method.invoke(dependency, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ModelAccessor.args(urlKey);
      method = ModelAccessor.resolveMethod(323967987288275970L, key);
      String oAuthUrl;
      try {
        oAuthUrl = (String)method.invoke(dependency, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return new JBAccountInfoService.JbaOAuthProvider(redirectionPattern, oAuthId, oAuthVersion, oAuthUrl);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static String fetchText(long key) {
    try {
      long textKey = key ^ 0x55e0825d2327L;
      try {
        Object[] args = ModelAccessor.args(textKey);
        Method method = ModelAccessor.resolveMethod(2913603166497090447L, key);
        try {
          return (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (IOException ignored) {
        return null;
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void notifyAuthStateChanged(@Nullable short keyHigh, @Nullable JBAccountInfoService.JBAData data, int keyMiddle, char keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      boolean initialized = isInitialized();
      Application app = ApplicationManager.getApplication();
      Object listener = app;
      if (initialized) {
        if (app == null) return;
        Object[] args = ModelAccessor.noArgs();
        Method method = ModelAccessor.resolveMethod(3522539241855281312L, key);
        MessageBus bus;
        try {
          bus = (MessageBus)method.invoke(app, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        listener = bus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
      }
      ((JBAccountInfoService.AuthStateListener)listener).authStateChanged(data);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static ConfigEntry fetchConfig(long key) {
    try {
      long checkKey = key ^ 0x2e8912dc1bf8L;
      long configKey = key ^ 0x21888527e18eL;
      Object[] args = ModelAccessor.args(checkKey);
      Method method = ModelAccessor.resolveMethod(7524902034510618089L, key);
      boolean isJbaProduct;
      try {
        isJbaProduct = (Boolean)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!isJbaProduct) {
        throw new IllegalStateException(decode(-661510290 + -(char) -9372, 661510290 + (char) -12980, (int) key));
      }
      else {
        args = ModelAccessor.args(configKey);
        method = ModelAccessor.resolveMethod(7549847427253502900L, key);
        ConfigEntry config;
        try {
          config = (ConfigEntry)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && config == null) {
          Object[] reportArgs = ModelAccessor.args(11);
          Method report = ModelAccessor.resolveMethod(7644435639473168263L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return config;
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void checkIdentifier(@NotNull long key, @NotNull String name) {
    try {
      boolean uninitialized = isUninitialized();
      if (!uninitialized && name == null) {
        Object[] reportArgs = ModelAccessor.args(12);
        Method report = ModelAccessor.resolveMethod(-1504911978076447092L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      char[] chars = name.toCharArray();
      int length = chars.length;
      int i = 0;
      while (i < length) {
        char c = chars[i];

        if (key >= 0L && !uninitialized) {
          if (!(c == '_' || Character.isLetterOrDigit(c))) {
            throw new IllegalArgumentException(decode(389408970 + (char) -7114, 389408970 + (char) -11612, (int) key) + name);
          }
          i++;
        }
        if (uninitialized) {
          break;
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static JBAccountInfoService.JbaLicense toJbaLicense(LicensedAsset asset) {
    try {
      long key = 48460237475715L;
      Object[] args = ModelAccessor.args(key ^ 0x7af52bc76fdaL, asset);
      Method method = ModelAccessor.resolveMethod(-8346388107268730616L, key);
      try {
        return (JBAccountInfoService.JbaLicense)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void throwFormattedError(int errorCode) {
    long key = 90186429975243L;
    boolean initialized = isInitialized();
    boolean stateError = errorCode == 3 || errorCode == 5 || errorCode == 7 || errorCode == 8 || errorCode == 9 || errorCode == 11;

    String format = stateError
                    ? decode(706729440 - 26219, 706729440 - (char) -29404, (int) key)
                    : decode(706729440 - 26220, -706729440 - -(char) -31154, (int) key);

    Object[] args = new Object[initialized ? (stateError ? 2 : 3) : errorCode];

    if (initialized) {
      switch (errorCode) {
        case 1:
        case 2:
        case 4:
        case 6:
          args[0] = decode(706729440 - 26217, 706729440 - (char) -18240, (int) key);
          break;
        case 3:
        case 5:
        case 7:
        case 8:
        case 9:
        case 11:
          args[0] = decode(706729440 - 26216, -706729440 - -(char) -16625, (int) key);
          break;
        case 10:
          args[0] = decode(706729440 - 26215, 706729440 - (char) -13463, (int) key);
          break;
        case 12:
          args[0] = decode(706729440 - 26214, 706729440 - (char) -19917, (int) key);
          break;
        default:
          args[0] = decode(706729440 - 26218, 706729440 - (char) -19947, (int) key);
          break;
      }
    }

    // without the flag every case falls through to the following ones
    switch (errorCode) {
      default:
        args[1] = decode(706729440 - 26213, 706729440 - (char) -20281, (int) key);
        if (initialized) break;
      case 3:
        args[1] = decode(706729440 - 26212, -706729440 - -(char) -26087, (int) key);
        if (initialized) break;
      case 5:
        args[1] = decode(706729440 - 26211, 706729440 - (char) -30541, (int) key);
        if (initialized) break;
      case 7:
      case 8:
      case 9:
        args[1] = decode(706729440 - 26210, -706729440 - -(char) -27648, (int) key);
        if (initialized) break;
      case 11:
        args[1] = decode(706729440 - 26209, -706729440 - -23220, (int) key);
    }

    switch (errorCode) {
      default:
        args[2] = decode(706729440 - 26240, 706729440 - 26047, (int) key);
        if (initialized) break;
      case 1:
        args[2] = decode(706729440 - 26239, -706729440 - -30483, (int) key);
        if (initialized) break;
      case 2:
        args[2] = decode(706729440 - 26238, -706729440 - -(char) -13590, (int) key);
        if (initialized) break;
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        if (initialized) break;
      case 4:
        args[2] = decode(706729440 - 26237, 706729440 - (char) -13822, (int) key);
        if (initialized) break;
      case 6:
        args[2] = decode(706729440 - 26236, 706729440 - (char) -13852, (int) key);
        if (initialized) break;
      case 10:
        args[2] = decode(706729440 - 26235, 706729440 - (char) -21527, (int) key);
        if (initialized) break;
      case 12:
        args[2] = decode(706729440 - 26234, -706729440 - -(char) -27861, (int) key);
    }

    String message = String.format(format, args);

    if (stateError)
      throw new IllegalStateException(message);

    throw new IllegalArgumentException(message);
  }

  private static boolean initialized;

  private static final String[] strings;

  private static final String[] decodedStrings;

  // Decodes the string table: two blocks of length-prefixed chunks, the first xor-ed with key 45, the second with 107.
  static {
    String[] values = new String[23];
    int count = 0;
    String blob = "";
    int length = "".length();
    setInitialized(true);
    int chunk = '\u0006';
    int index = -1;
    int key = 45;
    boolean lastBlock = false;
    while (true) {
      index++;
      char[] chars = blob.substring(index, index + chunk).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0: mask = 99; break;
          case 1: mask = 8; break;
          case 2: mask = 20; break;
          case 3: mask = 23; break;
          case 4: mask = 88; break;
          case 5: mask = 101; break;
          default: mask = 99; break;
        }
        chars[position] = (char)(chars[position] ^ (key ^ mask));
        position++;
      }
      while (position < chars.length);
      values[count++] = new String(chars).intern();
      if ((index += chunk) < length) {
        chunk = blob.charAt(index);
      }
      else if (lastBlock) {
        break;
      }
      else {
        blob = "";
        length = "".length();
        chunk = '\u001e';
        index = -1;
        key = 107;
        lastBlock = true;
      }
    }
    strings = values;
    decodedStrings = new String[23];
  }

  public static void setInitialized(boolean initialized) {
    JbaAccountUtil.initialized = initialized;
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static boolean isUninitialized() {
    return !isInitialized();
  }

  private static String decode(int id, int seed, int key) {
    int index = (id ^ key ^ 0x25bb) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = strings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 2; break;
        case 1: shift = 12; break;
        case 2: shift = 81; break;
        case 3: shift = 56; break;
        case 4: shift = 8; break;
        case 5: shift = 206; break;
        case 6: shift = 84; break;
        case 7: shift = 76; break;
        case 8: shift = 121; break;
        case 9: shift = 199; break;
        case 10: shift = 191; break;
        case 11: shift = 111; break;
        case 12: shift = 62; break;
        case 13: shift = 119; break;
        case 14: shift = 94; break;
        case 15: shift = 224; break;
        case 16: shift = 69; break;
        case 17: shift = 192; break;
        case 18: shift = 169; break;
        case 19: shift = 83; break;
        case 20: shift = 24; break;
        case 21: shift = 36; break;
        case 22: shift = 54; break;
        case 23: shift = 16; break;
        case 24: shift = 233; break;
        case 25: shift = 181; break;
        case 26: shift = 146; break;
        case 27: shift = 179; break;
        case 28: shift = 238; break;
        case 29: shift = 209; break;
        case 30: shift = 108; break;
        case 31: shift = 138; break;
        case 32: shift = 37; break;
        case 33: shift = 135; break;
        case 34: shift = 123; break;
        case 35: shift = 229; break;
        case 36: shift = 104; break;
        case 37: shift = 242; break;
        case 38: shift = 183; break;
        case 39: shift = 247; break;
        case 40: shift = 3; break;
        case 41: shift = 101; break;
        case 42: shift = 137; break;
        case 43: shift = 46; break;
        case 44: shift = 222; break;
        case 45: shift = 75; break;
        case 46: shift = 208; break;
        case 47: shift = 175; break;
        case 48: shift = 134; break;
        case 49: shift = 41; break;
        case 50: shift = 204; break;
        case 51: shift = 203; break;
        case 52: shift = 152; break;
        case 53: shift = 220; break;
        case 54: shift = 72; break;
        case 55: shift = 109; break;
        case 56: shift = 171; break;
        case 57: shift = 180; break;
        case 58: shift = 232; break;
        case 59: shift = 98; break;
        case 60: shift = 243; break;
        case 61: shift = 95; break;
        case 62: shift = 246; break;
        case 63: shift = 34; break;
        case 64: shift = 115; break;
        case 65: shift = 110; break;
        case 66: shift = 67; break;
        case 67: shift = 253; break;
        case 68: shift = 193; break;
        case 69: shift = 4; break;
        case 70: shift = 14; break;
        case 71: shift = 125; break;
        case 72: shift = 185; break;
        case 73: shift = 196; break;
        case 74: shift = 201; break;
        case 75: shift = 42; break;
        case 76: shift = 189; break;
        case 77: shift = 210; break;
        case 78: shift = 174; break;
        case 79: shift = 88; break;
        case 80: shift = 52; break;
        case 81: shift = 166; break;
        case 82: shift = 120; break;
        case 83: shift = 226; break;
        case 84: shift = 29; break;
        case 85: shift = 205; break;
        case 86: shift = 255; break;
        case 87: shift = 159; break;
        case 88: shift = 230; break;
        case 89: shift = 225; break;
        case 90: shift = 221; break;
        case 91: shift = 217; break;
        case 92: shift = 59; break;
        case 93: shift = 122; break;
        case 94: shift = 97; break;
        case 95: shift = 18; break;
        case 96: shift = 92; break;
        case 97: shift = 91; break;
        case 98: shift = 15; break;
        case 99: shift = 167; break;
        case 100: shift = 17; break;
        case 101: shift = 223; break;
        case 102: shift = 19; break;
        case 103: shift = 228; break;
        case 104: shift = 234; break;
        case 105: shift = 78; break;
        case 106: shift = 176; break;
        case 107: shift = 178; break;
        case 108: shift = 102; break;
        case 109: shift = 155; break;
        case 110: shift = 141; break;
        case 111: shift = 154; break;
        case 112: shift = 0; break;
        case 113: shift = 33; break;
        case 114: shift = 39; break;
        case 115: shift = 31; break;
        case 116: shift = 89; break;
        case 117: shift = 157; break;
        case 118: shift = 239; break;
        case 119: shift = 23; break;
        case 120: shift = 129; break;
        case 121: shift = 21; break;
        case 122: shift = 66; break;
        case 123: shift = 130; break;
        case 124: shift = 64; break;
        case 125: shift = 79; break;
        case 126: shift = 164; break;
        case 127: shift = 85; break;
        case 128: shift = 148; break;
        case 129: shift = 82; break;
        case 130: shift = 20; break;
        case 131: shift = 163; break;
        case 132: shift = 26; break;
        case 133: shift = 53; break;
        case 134: shift = 44; break;
        case 135: shift = 188; break;
        case 136: shift = 65; break;
        case 137: shift = 194; break;
        case 138: shift = 55; break;
        case 139: shift = 90; break;
        case 140: shift = 139; break;
        case 141: shift = 133; break;
        case 142: shift = 7; break;
        case 143: shift = 195; break;
        case 144: shift = 93; break;
        case 145: shift = 48; break;
        case 146: shift = 43; break;
        case 147: shift = 38; break;
        case 148: shift = 136; break;
        case 149: shift = 197; break;
        case 150: shift = 219; break;
        case 151: shift = 198; break;
        case 152: shift = 182; break;
        case 153: shift = 145; break;
        case 154: shift = 87; break;
        case 155: shift = 58; break;
        case 156: shift = 10; break;
        case 157: shift = 70; break;
        case 158: shift = 112; break;
        case 159: shift = 248; break;
        case 160: shift = 190; break;
        case 161: shift = 249; break;
        case 162: shift = 74; break;
        case 163: shift = 202; break;
        case 164: shift = 73; break;
        case 165: shift = 63; break;
        case 166: shift = 27; break;
        case 167: shift = 127; break;
        case 168: shift = 215; break;
        case 169: shift = 86; break;
        case 170: shift = 25; break;
        case 171: shift = 142; break;
        case 172: shift = 1; break;
        case 173: shift = 140; break;
        case 174: shift = 40; break;
        case 175: shift = 45; break;
        case 176: shift = 245; break;
        case 177: shift = 22; break;
        case 178: shift = 251; break;
        case 179: shift = 107; break;
        case 180: shift = 99; break;
        case 181: shift = 60; break;
        case 182: shift = 236; break;
        case 183: shift = 80; break;
        case 184: shift = 151; break;
        case 185: shift = 170; break;
        case 186: shift = 117; break;
        case 187: shift = 126; break;
        case 188: shift = 147; break;
        case 189: shift = 144; break;
        case 190: shift = 47; break;
        case 191: shift = 13; break;
        case 192: shift = 173; break;
        case 193: shift = 68; break;
        case 194: shift = 156; break;
        case 195: shift = 186; break;
        case 196: shift = 235; break;
        case 197: shift = 114; break;
        case 198: shift = 161; break;
        case 199: shift = 57; break;
        case 200: shift = 96; break;
        case 201: shift = 128; break;
        case 202: shift = 49; break;
        case 203: shift = 207; break;
        case 204: shift = 168; break;
        case 205: shift = 213; break;
        case 206: shift = 9; break;
        case 207: shift = 61; break;
        case 208: shift = 211; break;
        case 209: shift = 153; break;
        case 210: shift = 237; break;
        case 211: shift = 118; break;
        case 212: shift = 231; break;
        case 213: shift = 216; break;
        case 214: shift = 184; break;
        case 215: shift = 212; break;
        case 216: shift = 165; break;
        case 217: shift = 200; break;
        case 218: shift = 227; break;
        case 219: shift = 131; break;
        case 220: shift = 241; break;
        case 221: shift = 105; break;
        case 222: shift = 51; break;
        case 223: shift = 218; break;
        case 224: shift = 5; break;
        case 225: shift = 187; break;
        case 226: shift = 71; break;
        case 227: shift = 11; break;
        case 228: shift = 254; break;
        case 229: shift = 150; break;
        case 230: shift = 116; break;
        case 231: shift = 214; break;
        case 232: shift = 177; break;
        case 233: shift = 103; break;
        case 234: shift = 252; break;
        case 235: shift = 28; break;
        case 236: shift = 143; break;
        case 237: shift = 132; break;
        case 238: shift = 149; break;
        case 239: shift = 250; break;
        case 240: shift = 77; break;
        case 241: shift = 172; break;
        case 242: shift = 244; break;
        case 243: shift = 160; break;
        case 244: shift = 240; break;
        case 245: shift = 30; break;
        case 246: shift = 6; break;
        case 247: shift = 50; break;
        case 248: shift = 100; break;
        case 249: shift = 35; break;
        case 250: shift = 32; break;
        case 251: shift = 162; break;
        case 252: shift = 158; break;
        case 253: shift = 106; break;
        case 254: shift = 113; break;
        default: shift = 124; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys fed by the decoded characters
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }
}
