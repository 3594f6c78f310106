// Stands in for the host platform: the platform's icons, blank placeholders here.
package com.intellij.icons

import com.intellij.util.ui.EmptyIcon
import javax.swing.Icon

object AllIcons {
  object Actions {
    @JvmField val Back: Icon = EmptyIcon.create(16)
    @JvmField val ListFiles: Icon = EmptyIcon.create(16)
    @JvmField val Preview: Icon = EmptyIcon.create(16)
    @JvmField val ViewAsImage: Icon = EmptyIcon.create(16)
  }

  object General {
    @JvmField val ArrowDown: Icon = EmptyIcon.create(16)
    @JvmField val BalloonError: Icon = EmptyIcon.create(16)
    @JvmField val InspectionsOK: Icon = EmptyIcon.create(16)
    @JvmField val NotificationWarning: Icon = EmptyIcon.create(16)
    @JvmField val SuccessLogin: Icon = EmptyIcon.create(16)
  }

  object Ide {
    @JvmField val External_link_arrow: Icon = EmptyIcon.create(16)
  }

  object Nodes {
    @JvmField val DataTables: Icon = EmptyIcon.create(16)
  }

  object Plugins {
    @JvmField val Disabled: Icon = EmptyIcon.create(16)
    @JvmField val PluginLogo: Icon = EmptyIcon.create(40)
  }

  object RunConfigurations {
    @JvmField val Application: Icon = EmptyIcon.create(16)
  }

  object Vcs {
    @JvmField val Author: Icon = EmptyIcon.create(16)
  }
}
