package com.intellij.ml.inline.completion.impl.logs.mlApi

class TokensInfo(val tokens: List<String>?)
