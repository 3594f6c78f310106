package com.intellij.ide.remote;

public abstract class LicensedAsset {
}
