package com.jetbrains.bytes.hex;

public interface HexEncodable {
    String encodeHex(long key) throws IllegalAccessException;
}
