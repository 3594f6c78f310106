package com.intellij.ide.codewithme.ui;

/** A panel whose content can be loaded again from its model. */
interface Dismissible {
  void reload(long key);
}
