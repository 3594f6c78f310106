package com.intellij.ide.codewithme.client.ui;

/** Content of a client dialog that shows a banner. */
abstract class BannerPanel extends FeatureFlags {
}
