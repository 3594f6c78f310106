package com.jetbrains.security.core.bundled.crypto.params.rsa;

import java.math.BigInteger;

public final class RsaKeyParameters {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public RsaKeyParameters(boolean privateKey, BigInteger modulus, BigInteger exponent, long key) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }

  public boolean isPrivate() {
    return privateKey;
  }

  public BigInteger getModulus() {
    return modulus;
  }

  public BigInteger getExponent() {
    return exponent;
  }
}
