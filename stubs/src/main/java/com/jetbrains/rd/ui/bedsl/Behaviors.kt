// Stands in for the host platform: adds client-side behaviors (shortcuts, double click) to a control of the remote UI model.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal

private fun BeControl.behaviors(): BeBehaviorControl = this as? BeBehaviorControl ?: BeBehaviorControl(this)

/** Runs [action] when the client presses [shortcut] in the control (the key is not passed on when [consume]). */
fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): BeControl =
  behaviors().also { control ->
    val pressed = Signal<Unit>()
    pressed.advise(lifetime) { action() }
    control.shortcuts.add(shortcut to pressed)
  }

fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeControl =
  behaviors().also { control -> control.doubleClick.advise(lifetime) { action() } }
