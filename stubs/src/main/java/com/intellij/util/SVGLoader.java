// Stands in for the host platform: loads an SVG image; no SVG renderer is here, so the image is a blank placeholder.
package com.intellij.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class SVGLoader {
  private static final int SIZE = 16;

  public static Image load(URL url, float scale) throws IOException {
    try (InputStream stream = url.openStream()) {
      return load(stream, scale);
    }
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    stream.readAllBytes();
    int size = Math.max(1, Math.round(SIZE * scale));
    return new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
  }
}
