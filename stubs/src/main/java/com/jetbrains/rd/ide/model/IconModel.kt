// Stands in for the host platform: the protocol model of an icon, by its size (icons are blank placeholders here).
package com.jetbrains.rd.ide.model

data class IconModel(val width: Int, val height: Int)
