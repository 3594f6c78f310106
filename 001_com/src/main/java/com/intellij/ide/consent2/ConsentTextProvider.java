package com.intellij.ide.consent2;

public enum ConsentTextProvider implements PluginMarker {
  ;
}
