// Stands in for the host platform: a version-control kind that roots belong to.
package com.intellij.openapi.vcs;

public final class AbstractVcs {
  private final VcsKey key;

  public AbstractVcs(VcsKey key) {
    this.key = key;
  }

  public VcsKey getKeyInstanceMethod() {
    return key;
  }
}
