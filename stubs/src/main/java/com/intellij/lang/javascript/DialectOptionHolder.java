// Stands in for the host platform: the language dialect of a JavaScript or TypeScript file.
package com.intellij.lang.javascript;

public final class DialectOptionHolder {
  public static final DialectOptionHolder ECMA6 = new DialectOptionHolder(false, true, false);
  public static final DialectOptionHolder TS = new DialectOptionHolder(true, false, false);

  public final boolean isTypeScript;
  public final boolean isECMA6;
  public final boolean isFlow;

  private DialectOptionHolder(boolean isTypeScript, boolean isECMA6, boolean isFlow) {
    this.isTypeScript = isTypeScript;
    this.isECMA6 = isECMA6;
    this.isFlow = isFlow;
  }
}
