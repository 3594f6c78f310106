// Stands in for the host platform: a logical-structure model that describes itself by a type and attributes.
package com.intellij.ide.structureView.logical.impl.mappers

interface LogicalModelMapper {
  fun type(): String

  fun attributes(): Map<String, Any>
}
