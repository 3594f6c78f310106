package com.jetbrains.ls.requests;

public class ObtainTicketRequest extends AbstractRequest {
  private final long timestamp;
  private final String clientId;
  private final int minorVersion;
  private final int bugfixVersion;
  private final boolean requestConflict;
  private final String[] details;

  public ObtainTicketRequest(long timestamp, String clientId, int minorVersion, int bugfixVersion,
                             boolean requestConflict, String... details) {
    this.timestamp = timestamp;
    this.clientId = clientId;
    this.minorVersion = minorVersion;
    this.bugfixVersion = bugfixVersion;
    this.requestConflict = requestConflict;
    this.details = details;
  }
}
