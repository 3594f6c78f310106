package com.jetbrains.rdserver.portForwarding.internal

/** The backend's port-forwarding manager, registered as the application's [com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager]. */
class BackendPortForwardingManager : PortForwardingManagerImpl()
