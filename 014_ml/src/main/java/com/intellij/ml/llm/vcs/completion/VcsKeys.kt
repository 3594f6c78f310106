package com.intellij.ml.llm.vcs.completion

import com.intellij.openapi.util.Key
import com.intellij.openapi.vcs.changes.Change

/**
 * The changes of a commit, put on the commit message editor when they are known before the commit UI asks.
 */
val VCS_CHANGES_SNAPSHOT_KEY: Key<List<Change>> = Key.create("ml.llm.vcs.changes.snapshot")
