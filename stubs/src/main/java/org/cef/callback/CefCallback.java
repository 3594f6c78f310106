// Stands in for the host platform: tells the browser that a resource request may go on or is cancelled.
package org.cef.callback;

public interface CefCallback {
  void Continue();

  void cancel();
}
