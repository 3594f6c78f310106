package com.intellij.ml.llm.completion.cloud

import com.intellij.ml.inline.completion.impl.MLCompletionParameters
import com.intellij.ml.inline.completion.impl.MLCompletionRequest
import com.intellij.openapi.project.Project

class CloudCompletionRequest(project: Project, parameters: MLCompletionParameters) : MLCompletionRequest(project, parameters)
