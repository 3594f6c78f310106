package com.jetbrains.codeWithMe.model

/** One key the client's agent holds: its comment (name) and public key blob. */
data class SshAgentIdentity(val name: ByteArray, val blob: ByteArray)

/** Asks the client's agent for its keys; [requesterProcessInfo] describes the local process that asked, if known. */
class RequestIdentitiesArg(val requesterProcessInfo: String?)

/** Asks the client's agent to sign [data] with the key [keyBlob]. */
class SignRequestArg(val keyBlob: ByteArray, val data: ByteArray, val flags: UInt, val requesterProcessInfo: String?)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult(val reason: String?) : SignRequestResult()
