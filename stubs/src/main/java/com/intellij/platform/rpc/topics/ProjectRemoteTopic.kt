// Stands in for the host platform: a project-level topic whose messages cross to the frontend, encoded by their serializer.
package com.intellij.platform.rpc.topics

import kotlinx.serialization.KSerializer

class ProjectRemoteTopic<E : Any>(val id: String, val serializer: KSerializer<E>)
