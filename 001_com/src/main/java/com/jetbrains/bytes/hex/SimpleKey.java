package com.jetbrains.bytes.hex;

final class SimpleKey extends HexBytes {
    SimpleKey(byte[] data, boolean check, long key) {
        super(data, check, key);
    }
}
