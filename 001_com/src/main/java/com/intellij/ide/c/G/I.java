package com.intellij.ide.c.G;

public class I implements com.intellij.d.c.e {
    private final String url;
    private final long checksum;
    private final String login;
    private final String account;
    private final int locale;
    private final String version;
    private final String entry;
    private final String server;
    private final long key;

    public I(short keyHigh, int keyMid, String url, long checksum, String login, String account, int locale,
            String version, String entry, char keyLow, String server) {
        this.url = url;
        this.checksum = checksum;
        this.login = login;
        this.account = account;
        this.locale = locale;
        this.version = version;
        this.entry = entry;
        this.server = server;
        key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    }
}
