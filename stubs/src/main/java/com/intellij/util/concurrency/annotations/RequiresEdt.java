// Stands in for the host platform: marks a method that must run on the UI thread.
package com.intellij.util.concurrency.annotations;

public @interface RequiresEdt {
}
