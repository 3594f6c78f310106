package com.jetbrains.rdserver.session

import com.jetbrains.rdserver.portForwarding.utils.ProcessInfoUtil

internal class ProcessCommandLineLambda(private val processIndex: Int){
    // Returns the command line of the given process on the current OS.
    suspend fun invoke(): String {
        val process = ProcessInfoUtil.getForCurrentOs().get(this.processIndex)
        return process.commandLine
    }
}
