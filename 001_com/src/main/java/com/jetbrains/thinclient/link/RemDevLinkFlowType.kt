package com.jetbrains.thinclient.link

/** How the client was started for this connection: from a join link, or directly (system property `remdev.link.flow`). */
fun getRemDevLinkFlowType(): String = System.getProperty("remdev.link.flow", "direct")
