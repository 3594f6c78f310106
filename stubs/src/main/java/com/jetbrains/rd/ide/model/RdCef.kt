// Stands in for the host platform: the protocol model of a page's query sent from the client's browser, and its answer.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val name: String)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
