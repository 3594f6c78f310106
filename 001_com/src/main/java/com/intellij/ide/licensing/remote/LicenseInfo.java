package com.intellij.ide.licensing.remote;

import com.intellij.ide.remote.LicensedAsset;

public abstract class LicenseInfo extends LicensedAsset {
}
