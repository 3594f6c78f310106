// Stands in for the host platform: the Django support's icons, blank placeholders here.
package com.jetbrains.django

import com.intellij.util.ui.EmptyIcon
import javax.swing.Icon

object DjangoIcons {
  @JvmField val Django: Icon = EmptyIcon.create(16)

  object LogicalStructure {
    @JvmField val ClassAdmin: Icon = EmptyIcon.create(16)
    @JvmField val ClassForm: Icon = EmptyIcon.create(16)
    @JvmField val ClassSerializer: Icon = EmptyIcon.create(16)
    @JvmField val ClassView: Icon = EmptyIcon.create(16)
    @JvmField val DjangoRoot: Icon = EmptyIcon.create(16)
    @JvmField val Endpoints: Icon = EmptyIcon.create(16)
    @JvmField val ModelClass: Icon = EmptyIcon.create(16)
    @JvmField val ReferencedBy: Icon = EmptyIcon.create(16)
    @JvmField val RelatesTo: Icon = EmptyIcon.create(16)
    @JvmField val Serializer: Icon = EmptyIcon.create(16)
    @JvmField val SignalFunction: Icon = EmptyIcon.create(16)
  }
}
