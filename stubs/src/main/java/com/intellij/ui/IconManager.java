// Stands in for the host platform: loads icons; an icon that is not among the resources is a blank placeholder.
package com.intellij.ui;

import com.intellij.util.ui.EmptyIcon;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.net.URL;

public final class IconManager {
  private static final IconManager INSTANCE = new IconManager();

  public static IconManager getInstance() {
    return INSTANCE;
  }

  public Icon loadRasterizedIcon(String path, ClassLoader classLoader, int cacheKey, int flags) {
    URL url = path.endsWith(".svg") ? null : classLoader.getResource(path);
    return url == null ? EmptyIcon.create(16) : new ImageIcon(url);
  }

  private static volatile Object activeProvider;

  /** Makes the given icon provider (null: the default one) the active one. */
  public static void activate(Object provider) {
    activeProvider = provider;
  }
}
