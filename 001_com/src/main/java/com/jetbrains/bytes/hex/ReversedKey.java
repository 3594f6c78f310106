package com.jetbrains.bytes.hex;

final class ReversedKey extends HexBytes {
    ReversedKey(byte[] data, boolean check, long key) {
        super(data, check, key);
    }
}
