// Stands in for the host platform: the protocol model's drag-and-drop kinds.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

/** Where a drop goes relative to its target node: [None] is into it. */
enum class RdDndOrderType { None }

/** How a node takes drops: [Default] takes them into itself. */
enum class RdDndTargetType { Default }
