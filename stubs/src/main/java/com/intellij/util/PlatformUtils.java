// Stands in for the host platform: which IDE this is, from the system property idea.platform.prefix.
package com.intellij.util;

public final class PlatformUtils {
  public static String getPlatformPrefix() {
    return System.getProperty("idea.platform.prefix", "idea");
  }

  public static boolean isCLion() {
    return getPlatformPrefix().equals("CLion");
  }

  public static boolean isAppCode() {
    return getPlatformPrefix().equals("AppCode");
  }

  public static boolean isPyCharm() {
    return getPlatformPrefix().startsWith("Python");
  }
}
