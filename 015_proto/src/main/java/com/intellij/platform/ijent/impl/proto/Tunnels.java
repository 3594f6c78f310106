package com.intellij.platform.ijent.impl.proto;

import com.google.protobuf.Descriptors.FileDescriptor;

public final class Tunnels {
  private static final FileDescriptor descriptor = EmptyMessagesFile.build("Tunnels.proto",
      "ClientRequest", "ClientResponse", "ServerRequest", "ServerResponse", "ListenOnUnixSocketIn",
      "ListenOnUnixSocketOut");

  private Tunnels() {
  }

  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
}
