package com.jetbrains.ls.responses;

public abstract class AbstractFloatingResponse extends AbstractResponse {
}
