package com.jetbrains.bytes.hex;

public class EncodingException extends IllegalStateException {
    EncodingException(short keyHigh, int keyMiddle, String message, Throwable cause, char keyLow) {
        super(message, cause);
    }
}
