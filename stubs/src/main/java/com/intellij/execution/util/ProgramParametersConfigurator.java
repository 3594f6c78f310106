// Stands in for the host platform: expands macros in program parameters and splits them as a command line.
package com.intellij.execution.util;

import java.util.List;

public class ProgramParametersConfigurator {
  /** No macros are defined here, so the text is split as it is. */
  public static List<String> expandMacrosAndParseParameters(String parameters) {
    return ProgramParametersUtil.parse(parameters);
  }
}
