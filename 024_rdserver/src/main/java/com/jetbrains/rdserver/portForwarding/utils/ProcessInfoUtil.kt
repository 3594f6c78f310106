package com.jetbrains.rdserver.portForwarding.utils

class ProcessInfo(val pid: Long, val commandLine: String)

object ProcessInfoUtil {
  /** The processes of this machine that the current user may see, with their command lines. */
  fun getForCurrentOs(): List<ProcessInfo> = ProcessHandle.allProcesses().toList().mapNotNull { process ->
    val info = process.info()
    info.commandLine().orElse(null)?.let { ProcessInfo(process.pid(), it) }
  }
}
