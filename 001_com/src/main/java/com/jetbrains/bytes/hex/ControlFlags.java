package com.jetbrains.bytes.hex;

final class ControlFlags {
    private static volatile boolean inverted;
    private static volatile boolean enabled;

    private ControlFlags() {
    }

    static boolean isInverted() {
        return inverted;
    }

    static boolean isEnabled() {
        return enabled;
    }

}
