// Stands in for the host platform: the id of a plug-in.
package com.intellij.openapi.extensions;

public record PluginId(String getIdString) {
  public static PluginId getId(String id) {
    return new PluginId(id);
  }
}
