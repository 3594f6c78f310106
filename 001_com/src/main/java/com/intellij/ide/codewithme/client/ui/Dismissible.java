package com.intellij.ide.codewithme.client.ui;

/** A panel whose form can be submitted. */
interface Dismissible {
  void submit(long key);
}
