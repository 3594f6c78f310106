package com.jetbrains.ls.xml;

public abstract class RpcBase {
}
