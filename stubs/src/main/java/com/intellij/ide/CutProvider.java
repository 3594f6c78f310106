// Stands in for the host platform: the Cut operation of a selection, as a data context hands it out.
package com.intellij.ide;

public interface CutProvider {
}
