// Stands in for the host platform: the name of a version-control kind, as its log provider and its roots know it.
package com.intellij.openapi.vcs;

public record VcsKey(String name) {
}
