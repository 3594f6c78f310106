package com.intellij.ide.codewithme.ui;

final class CardState {
}
