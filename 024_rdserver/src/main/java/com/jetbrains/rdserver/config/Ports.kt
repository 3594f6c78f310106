package com.jetbrains.rdserver.config

typealias PortSpec = com.jetbrains.rdserver.ports.PortSpec
typealias RemoteControlDefaults = com.jetbrains.rdserver.ports.RemoteControlDefaults
