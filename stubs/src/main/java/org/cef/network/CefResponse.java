// Stands in for the host platform: the response a resource handler gives a browser.
package org.cef.network;

import org.cef.handler.CefLoadHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public class CefResponse {
  private final Map<String, String> headers = new LinkedHashMap<>();
  private int status;
  private String mimeType;
  private String statusText;
  private CefLoadHandler.ErrorCode error;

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

  public String getStatusText() {
    return statusText;
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  public CefLoadHandler.ErrorCode getError() {
    return error;
  }

  public void setError(CefLoadHandler.ErrorCode error) {
    this.error = error;
  }

  public void setHeaderMap(Map<String, String> headerMap) {
    headers.clear();
    headers.putAll(headerMap);
  }
}
