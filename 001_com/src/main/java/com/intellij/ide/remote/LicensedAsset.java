package com.intellij.ide.remote;

import com.intellij.licensing.model.Result2;

public abstract class LicensedAsset implements Result2 {
}
