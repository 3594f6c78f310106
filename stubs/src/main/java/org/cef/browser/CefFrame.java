// Stands in for the host platform: a frame of an embedded browser's page.
package org.cef.browser;

public interface CefFrame {
  String getName();
}
