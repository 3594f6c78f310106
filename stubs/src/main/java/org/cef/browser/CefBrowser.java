// Stands in for the host platform: an embedded browser, known by its identifier.
package org.cef.browser;

public interface CefBrowser {
  int getIdentifier();
}
