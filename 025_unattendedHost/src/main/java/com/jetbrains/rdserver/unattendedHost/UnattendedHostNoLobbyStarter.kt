/*
 * Starter subclass whose only change is returning an empty legacy command name.
 */
package com.jetbrains.rdserver.unattendedHost

class UnattendedHostNoLobbyStarter : UnattendedHostStarter(){
    override val legacyCommandName: String
        get() = ""
}
