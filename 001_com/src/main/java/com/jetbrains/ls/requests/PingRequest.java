package com.jetbrains.ls.requests;

public class PingRequest extends AbstractRequest {
}
