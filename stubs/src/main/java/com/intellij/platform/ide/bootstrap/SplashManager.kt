// Stands in for the host platform: the splash window shown while the application starts; this program shows none.
package com.intellij.platform.ide.bootstrap

import java.awt.Window

fun hideSplash() {}

fun hideSplashBeforeShow(window: Window?) {}
