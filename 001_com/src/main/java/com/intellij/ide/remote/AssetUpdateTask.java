package com.intellij.ide.remote;

public class AssetUpdateTask {
  private final AssetSyncService service;
  private final LicensedAsset asset;
  private final long marker;

  public AssetUpdateTask(AssetSyncService service, LicensedAsset asset, long marker, long key) {
    this.service = service;
    this.asset = asset;
    this.marker = marker;
  }
}
