package com.intellij.ml.inline.completion.impl.kit;

import com.intellij.ml.inline.completion.impl.postprocessing.MLCompletionPipelineConfigurator;
import org.jetbrains.annotations.NotNull;

public interface MLCompletionLanguageKit {
  @NotNull MLCompletionMultilineSupporter getMultilineSupporter();

  @NotNull MLCompletionStringLiteralSupporter getStringLiteralSupporter();

  default @NotNull MLCompletionPipelineConfigurator getPipelineConfigurator() {
    return MLCompletionPipelineConfigurator.DEFAULT;
  }
}
