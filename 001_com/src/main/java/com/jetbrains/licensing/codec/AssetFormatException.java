package com.jetbrains.licensing.codec;

public class AssetFormatException extends Exception {
}
