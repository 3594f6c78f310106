// Stands in for the host platform: a function or method.
package com.jetbrains.python.psi;

public interface PyFunction extends PyElement {
}
