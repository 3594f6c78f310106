package com.intellij.ide.remote;

import com.intellij.data.model.Result2;

public class AssetInfo extends Result2 {
}
