package com.jetbrains.ls.responses;

public enum TrialRejectedReason {
}
