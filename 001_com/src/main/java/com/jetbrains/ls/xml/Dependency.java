package com.jetbrains.ls.xml;

public final class Dependency {
    private final String name;
    private final String version;
    private final String url;
    private final String code;

    public Dependency(String name, String version, String url, String code) {
        this.name = name;
        this.version = version;
        this.url = url;
        this.code = code;
    }

}
