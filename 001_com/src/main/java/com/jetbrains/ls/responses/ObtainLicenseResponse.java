package com.jetbrains.ls.responses;

public class ObtainLicenseResponse extends AbstractResponse {
}
