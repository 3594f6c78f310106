// Stands in for the host platform: turns a client's input and window events into AWT events for the target window.
package com.jetbrains.rd.platform.codeWithMe.lux.util

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.InputMethodEvent
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.awt.font.TextHitInfo
import java.text.AttributedString

fun fromLx(e: LxKeyEvent, clientId: ClientId, target: Window): AWTEvent =
  KeyEvent(target, e.id, e.time, e.modifiers, e.keyCode, e.keyChar)

fun fromLx(e: LxMouseEventBase, clientId: ClientId, target: Window, popupTrigger: Boolean, refEvent: MouseEvent?): AWTEvent =
  MouseEvent(refEvent?.component ?: target, e.id, e.time, e.modifiers, e.x, e.y, e.clickCount, popupTrigger, e.button)

fun fromLx(e: LxInputMethodEvent, clientId: ClientId, target: Window): AWTEvent =
  InputMethodEvent(target, e.id, AttributedString(e.text).iterator, e.text.length, TextHitInfo.leading(e.text.length), null)

fun fromLx(e: LxWindowEvent, clientId: ClientId, target: Window, resolveWindow: (LxWindowRef?) -> Window?): AWTEvent =
  WindowEvent(target, e.id, resolveWindow(e.opposite))
