package com.jetbrains.ls.requests;

public class ProlongTicketRequest extends AbstractRequest {
  private final long timestamp;
  private final String first;
  private final String second;
  private final String[] details;

  public ProlongTicketRequest(long timestamp, String first, String second, String... details) {
    this.timestamp = timestamp;
    this.first = first;
    this.second = second;
    this.details = details;
  }
}
