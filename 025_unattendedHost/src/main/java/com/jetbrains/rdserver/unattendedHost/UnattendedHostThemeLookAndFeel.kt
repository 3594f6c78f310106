package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.ui.UITheme
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfoImpl
import com.intellij.openapi.editor.colors.EditorColorsScheme

/**
 * Look-and-feel info for a UI theme that reports the name of the given
 * editor color scheme, if any, as its editor scheme id.
 */
class UnattendedHostThemeLookAndFeel(uiTheme: UITheme, private val scheme: EditorColorsScheme?) :
    UIThemeLookAndFeelInfoImpl(uiTheme) {

    override fun getEditorSchemeId(): String? {
        if (UnattendedHostRemoteControlHandler.isDisabled()) return null
        return scheme?.name
    }
}
