package com.jetbrains.bytes.hex;

abstract class TypeDescriptor {
    final Class<?> type;
    final int tag;

    TypeDescriptor(Class<?> type, int tag) {
        this.type = type;
        this.tag = tag;
    }
}
