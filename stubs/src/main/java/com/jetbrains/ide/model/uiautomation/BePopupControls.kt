// Stands in for the host platform: the remote UI model's control ids, sizes, and dialog results.
package com.jetbrains.ide.model.uiautomation

data class UIElementId(val value: String)

sealed class BeControlSize

data object BeControlSizeDefault : BeControlSize()

data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()

enum class DialogResult { OK, CANCEL, CLOSE }
