// Stands in for the host platform: a highlighted range of a document, holding user data.
package com.intellij.openapi.editor.markup;

import com.intellij.openapi.util.UserDataHolderBase;

public class RangeHighlighter extends UserDataHolderBase {
}
