package com.jetbrains.bytes.hex;

final class HexBytesType extends TypeDescriptor {
    HexBytesType(short keyHigh, int keyMiddle, Class<?> type, int tag, char keyLow) {
        super(type, tag);
    }
}
