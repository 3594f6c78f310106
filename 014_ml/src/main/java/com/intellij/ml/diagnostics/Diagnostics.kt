package com.intellij.ml.diagnostics

class DiagnosableFeature(val id: String, val displayName: String)

class TextMessage(val feature: DiagnosableFeature, val text: String)
