// Stands in for the host platform: the IDE's home and configuration folders, set by the idea.home.path and idea.config.path properties.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  public static Path getHomeDir() {
    return Path.of(System.getProperty("idea.home.path", System.getProperty("user.dir")));
  }

  public static String getHomePath() {
    return getHomeDir().toString();
  }

  public static Path getConfigDir() {
    return Path.of(System.getProperty("idea.config.path", getHomeDir().resolve("config").toString()));
  }

  /** The configuration folder the IDE was started with (the same folder here: no frontend copy is made). */
  public static Path getOriginalConfigDir() {
    return getConfigDir();
  }

  public static Path getLogDir() {
    return Path.of(System.getProperty("idea.log.path", getHomeDir().resolve("log").toString()));
  }
}
