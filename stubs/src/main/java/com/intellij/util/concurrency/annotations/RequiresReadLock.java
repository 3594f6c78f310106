// Stands in for the host platform: marks a method that must run under the read lock.
package com.intellij.util.concurrency.annotations;

import java.lang.annotation.Documented;

@Documented
public @interface RequiresReadLock {
}
