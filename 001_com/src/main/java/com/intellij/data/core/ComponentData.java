package com.intellij.data.core;

public class ComponentData {
}
