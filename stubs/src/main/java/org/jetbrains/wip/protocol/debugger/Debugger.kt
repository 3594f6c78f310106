// Stands in for the host platform: the protocol's Debugger domain.
package org.jetbrains.wip.protocol.debugger

import org.jetbrains.wip.protocol.WipRequest

class Enable : WipRequest("Debugger.enable")
