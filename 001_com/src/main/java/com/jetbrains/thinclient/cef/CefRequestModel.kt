package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

/** The request as the protocol carries it to the backend: URL, method, headers and body. */
fun CefRequest.toModel(): RdCefRequest {
  val headerMap = LinkedHashMap<String, String>()
  getHeaderMap(headerMap)
  return RdCefRequest(url, method, headerMap.map { (name, value) -> RdCefHeader(name, value) }, postData?.bytes)
}
