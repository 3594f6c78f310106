package com.jetbrains.thinclient.settings

import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService

/** The frontend's copy of the settings, one per application and one per project. */
class FrontendSettingsStorageService : RdSettingsStorageService()
