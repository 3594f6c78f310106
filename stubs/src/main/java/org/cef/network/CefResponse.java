// Stands in for the host platform: the response a resource handler gives a browser.
package org.cef.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class CefResponse {
  private final Map<String, String> headers = new LinkedHashMap<>();
  private int status;
  private String mimeType;

  public void setHeaderByName(String name, String value, boolean overwrite) {
    if (overwrite) headers.put(name, value);
    else headers.putIfAbsent(name, value);
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }
}
