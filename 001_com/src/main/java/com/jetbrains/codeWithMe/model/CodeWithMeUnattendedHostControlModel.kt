package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

/** The unattended host's control part of the protocol: project access, the client's licence, backend plug-ins. */
class CodeWithMeUnattendedHostControlModel {
  val confirmProjectAccess = RdCall<Unit, Boolean>()
  val licensingFacadeJson = Property<String?>(null)
  val isBackendPluginEnabled = RdCall<String, Boolean>()
}

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class.java, ::CodeWithMeUnattendedHostControlModel)
