// Stands in for the host platform: the Delete operation of a selection, as a data context hands it out.
package com.intellij.ide;

public interface DeleteProvider {
}
