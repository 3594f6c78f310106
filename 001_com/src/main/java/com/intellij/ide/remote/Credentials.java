package com.intellij.ide.remote;

import com.intellij.ide.consent.Descriptor;

public class Credentials extends Descriptor {
  private final String subject;
  private final String token;
  private final String issuer;
  private final String audience;
  private final String name;
  private final String email;

  public Credentials(String subject, String token, String issuer, String audience, String name, String email) {
    this.subject = subject;
    this.token = token;
    this.issuer = issuer;
    this.audience = audience;
    this.name = name;
    this.email = email;
  }
}
