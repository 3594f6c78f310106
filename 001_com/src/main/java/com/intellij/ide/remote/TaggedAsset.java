package com.intellij.ide.remote;

public abstract class TaggedAsset extends LicensedAsset {
}
