package com.jetbrains.ls.xml;

public final class CertificateSource<A, B> {
  private final A first;
  private final B second;

  public CertificateSource(A first, B second) {
    this.first = first;
    this.second = second;
  }

  public A getFirst() {
    return first;
  }

  public B getSecond() {
    return second;
  }
}
