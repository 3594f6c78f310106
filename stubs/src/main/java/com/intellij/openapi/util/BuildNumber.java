// Stands in for the host platform: a build number, its product code and its number parts.
package com.intellij.openapi.util;

public final class BuildNumber {
  private final String productCode;
  private final String number;

  public BuildNumber(String productCode, String number) {
    this.productCode = productCode;
    this.number = number;
  }

  public String getProductCode() {
    return productCode;
  }

  @Override
  public String toString() {
    return productCode.isEmpty() ? number : productCode + "-" + number;
  }
}
