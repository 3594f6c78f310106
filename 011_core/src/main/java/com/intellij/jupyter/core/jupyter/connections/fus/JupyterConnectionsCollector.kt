/*
 * Reports Jupyter connection usage statistics to the IDE event log under the group
 * "jupyter.connections". Fields and events are registered on that group when the object
 * initializes, and the public log functions only fill them in. Session and client-connect events
 * derive whether the server is managed by looking up the connection's config in the settings
 * manager, and derive the server kind from the type of its auth parameters. File transfer,
 * reachability transition and managed-server start events pass their arguments straight through.
 */
package com.intellij.jupyter.core.jupyter.connections.fus

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.auth.hub.JupyterHubAuthParams
import com.intellij.jupyter.core.jupyter.connections.auth.sagemaker.JupyterSagemakerAuthParams
import com.intellij.jupyter.core.jupyter.connections.auth.token.JupyterTokenAuthParams
import com.intellij.jupyter.core.jupyter.connections.client.status.JupyterConnectionStatus
import com.intellij.jupyter.core.jupyter.connections.settings.JupyterConnectionSettingsManager
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.remote.projectView.node.JupyterRemoteServerNode
import com.intellij.jupyter.core.jupyter.remote.vfs.JupyterRemoteVirtualFile
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.util.Version
import com.intellij.openapi.vfs.VirtualFile

object JupyterConnectionsCollector : CounterUsagesCollector() {
  override fun getGroup(): EventLogGroup = jupyterConnectionGroup

  /**
   * Object properties initialize in textual order, so this group must stay above the registerEvent
   * calls that use it; the second argument is the group version.
   */
  private val jupyterConnectionGroup = EventLogGroup("jupyter.connections", 9)

  // common fields
  enum class ServerKind { Hub, Notebook, SageMaker, UNKNOWN }
  /**
   * Used only as the kernel_kind field of the managed server preparation time event.
   */
  enum class JupyterKernelKind { JUPYTER_LAB, IPYKERNEL }

  private val serverKindField = EventFields.Enum("server_kind", ServerKind::class.java)
  private val kernelKindField = EventFields.Enum("kernel_kind", JupyterKernelKind::class.java)
  private val isRemoteFileField = EventFields.Boolean("remote_file")
  private val isManagedField = EventFields.Boolean("managed")
  private val isSuccessField = EventFields.Boolean("success")
  /**
   * Takes a Version object; both connect events may pass null here.
   */
  private val versionField = EventFields.VersionByObject
  /**
   * Values are rounded before logging; shared by the managed preparation time and both file
   * transfer events.
   */
  private val loadDuration = EventFields.RoundedLong("duration_ms")
  private val jupyterManagedStart =
    jupyterConnectionGroup.registerEvent("jupyter.managed.start", EventFields.Enum("start_result", JupyterManagedStartResult::class.java))
  private val jupyterManagedStartDuration =
    jupyterConnectionGroup.registerEvent("jupyter.managed.server.prepare.time", loadDuration, kernelKindField)
  /**
   * Registered as vararg, so callers pass field-value pairs built with with, and the pairs must
   * use only these four fields.
   */
  private val jupyterClientConnect = jupyterConnectionGroup.registerVarargEvent("jupyter.client.connect",
                                                                               versionField,
                                                                               isSuccessField,
                                                                               isManagedField,
                                                                               serverKindField)
  /**
   * Same fields as the client connect event plus whether the notebook is a remote file.
   */
  private val jupyterSessionEvent = jupyterConnectionGroup.registerVarargEvent("jupyter.session.connect",
                                                                              versionField,
                                                                              isSuccessField,
                                                                              isManagedField,
                                                                              serverKindField,
                                                                              isRemoteFileField)
  /**
   * Records a reachability transition of a remote server node, logged positionally as previous
   * then next.
   */
  private val jupyterRfsConnect = jupyterConnectionGroup.registerEvent("jupyter.rfs.connect",
                                                                       EventFields.Enum("previous", JupyterRemoteServerNode.RemoteJupyterReachabilityStates::class.java),
                                                                       EventFields.Enum("next", JupyterRemoteServerNode.RemoteJupyterReachabilityStates::class.java))

  private val fileSizeField = EventFields.RoundedLong("fileSize")
  /**
   * Upload and download share the same three fields, logged in the order file type, size,
   * duration.
   */
  private val jupyterFileUploadEvent = jupyterConnectionGroup.registerEvent("jupyter.remote.file.upload", EventFields.FileType, fileSizeField, loadDuration)
  private val jupyterFileDownloadEvent = jupyterConnectionGroup.registerEvent("jupyter.remote.file.download", EventFields.FileType, fileSizeField, loadDuration)

  /**
   * The version comes from the caller and may be null; isSuccess is logged exactly as given.
   */
  fun logCreateSession(file: VirtualFile, connParams: JupyterConnectionParameters, version: Version?, isSuccess: Boolean) {
    val isRemoteFile = file is JupyterRemoteVirtualFile
    // An is-check on a null config is false, so a missing config counts as not managed.
    val isManaged = JupyterConnectionSettingsManager.getInstance().getConfig(connParams.configId) is JupyterManagedServerConfig
    jupyterSessionEvent.log(versionField with version,
                            isSuccessField with isSuccess,
                            isManagedField with isManaged,
                            serverKindField.with(getServerKind(connParams)),
                            isRemoteFileField with isRemoteFile)
  }

  /**
   * Maps the auth parameter subtype to a server kind, for example token auth gives Notebook; any
   * other value, including a type added later, falls to UNKNOWN.
   */
  private fun getServerKind(connParams: JupyterConnectionParameters): ServerKind {
    return when (connParams.authParams) {
      is JupyterHubAuthParams -> {
        ServerKind.Hub
      }
      is JupyterTokenAuthParams -> {
        ServerKind.Notebook
      }
      is JupyterSagemakerAuthParams -> {
        ServerKind.SageMaker
      }
      else -> ServerKind.UNKNOWN
    }
  }

  internal fun logClientConnect(result: JupyterConnectionStatus, connParams: JupyterConnectionParameters) {
    val isManaged = JupyterConnectionSettingsManager.getInstance().getConfig(connParams.configId) is JupyterManagedServerConfig

    // Only a Success result carries a server version; any other status logs a null version
    // together with success false.
    val version = (result as? JupyterConnectionStatus.Success)?.serverVersion
    val isSuccess = result is JupyterConnectionStatus.Success
    jupyterClientConnect.log(versionField with version,
                             isSuccessField with isSuccess,
                             isManagedField with isManaged,
                             serverKindField.with(getServerKind(connParams)))
  }

  /**
   * Argument order must match the registration, old state first.
   */
  internal fun logRfsConnect(oldStatus: JupyterRemoteServerNode.RemoteJupyterReachabilityStates, newStatus: JupyterRemoteServerNode.RemoteJupyterReachabilityStates) {
    jupyterRfsConnect.log(oldStatus, newStatus)
  }

  /**
   * time is logged into the duration_ms field, so callers pass milliseconds.
   */
  internal fun logFsDownload(fileType: FileType, size: Long, time: Long) {
    jupyterFileDownloadEvent.log(fileType, size, time)
  }

  internal fun logFsUpload(fileType: FileType, size: Long, time: Long) {
    jupyterFileUploadEvent.log(fileType, size, time)
  }

  /**
   * Logs one start_result value per call.
   */
  fun logManagedServerStart(eventType: JupyterManagedStartResult) {
    jupyterManagedStart.log(eventType)
  }

  /**
   * The duration is rounded by its field before logging, paired with the kernel kind that was
   * prepared.
   */
  fun logManagedServerInitTime(durationMs: Long, kind: JupyterKernelKind) {
    jupyterManagedStartDuration.log(durationMs, kind)
  }
}
