// Stands in for the host platform: plug-in logos; none is loaded here, so a blank placeholder of the size.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.util.ui.EmptyIcon;

import javax.swing.Icon;
import java.awt.Component;

public final class PluginLogoApi {
  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Component component) {
    return EmptyIcon.create(width);
  }
}
