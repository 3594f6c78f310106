// Stands in for the host platform: walks a control of the remote UI model and the controls it holds.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.platform.util.TreeTraverse

private fun BeControl.children(): Sequence<BeControl> = when (this) {
  is BeGrid -> items.asSequence()
  is BeBehaviorControl -> sequenceOf(content)
  is BeTreeGrid -> sequenceOf(fakeRoot)
  is BeTreeGridLine -> listOfNotNull(content).asSequence() + children.asSequence()
  else -> emptySequence()
}

/** This control and all it holds, depth first. */
fun BeControl.descendants(): Sequence<BeControl> = TreeTraverse.descendantsDfs(this) { it.children() }

fun <T : BeControl> BeControl.descendantsOfType(type: Class<T>): Sequence<T> = descendants().filterIsInstance(type)
