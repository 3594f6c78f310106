package com.intellij.ide.consent2;

import com.intellij.ide.consent.remote.SessionRequest;

final class RemoteConsentFilter extends ConsentFilter {
  private final ComponentHost host;
  private final SessionRequest request;

  RemoteConsentFilter(ComponentHost host, SessionRequest request) {
    this.host = host;
    this.request = request;
  }
}
