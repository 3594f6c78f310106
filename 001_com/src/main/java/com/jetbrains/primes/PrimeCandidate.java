package com.jetbrains.primes;

public final class PrimeCandidate {
    private static volatile int[] flags;

    private PrimeCandidate() {
    }

    public static int[] getFlags() {
        return flags;
    }
}
