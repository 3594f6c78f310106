package com.intellij.platform.ijent.impl.proto;

import com.google.protobuf.Descriptors.FileDescriptor;

public final class FileWatcher {
  private static final FileDescriptor descriptor = EmptyMessagesFile.build("FileWatcher.proto",
      "WatchEvent", "WatchRequest", "WatchResult", "UnwatchRequest", "UnwatchResult");

  private FileWatcher() {
  }

  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
}
