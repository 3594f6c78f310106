package com.intellij.platform.ijent.impl.proto;

import com.google.protobuf.Descriptors.FileDescriptor;

public final class Processes {
  private static final FileDescriptor descriptor = EmptyMessagesFile.build("Processes.proto",
      "MessageToProcess", "MessageFromProcess", "MessageFromProcessStream", "ResizePtyRequest",
      "ResizePtyResponse", "CreateExternalCliRequest", "CreateExternalCliResponse",
      "DeleteExternalCliResponse", "MessageToExternalCli");

  private Processes() {
  }

  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
}
