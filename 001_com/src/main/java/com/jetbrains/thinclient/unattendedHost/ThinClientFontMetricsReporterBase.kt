package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Reports the client's font metrics to the host of a remote-control session, so that its text is laid out alike. */
interface ThinClientFontMetricsReporterBase {
  val logger: Logger get() = Logger.getInstance(javaClass)

  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Told when text was painted with metrics that the host did not know. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
