package com.jetbrains.report.data;

public class ReportConfig {
}
