package com.intellij.platform.ijent.impl.proto;

import com.google.protobuf.Descriptors.FileDescriptor;

public final class FileSystem {
  private static final FileDescriptor descriptor = EmptyMessagesFile.build("FileSystem.proto",
      "CanonicalizeResult", "CreateSymbolicLinkRequest", "CreateSymbolicLinkResponse",
      "CreateTemporaryEntryRequest", "CreateTemporaryEntryResponse", "ListDirectoryRequest",
      "ListDirectoryResponse", "SameFileRequest", "SameFileResponse", "StatRequest", "StatResult",
      "CreateDirectoryRequest", "CreateDirectoryResponse", "DeleteRequest", "DeleteResponse",
      "CopyRequest", "CopyResponse", "MoveRequest", "MoveResponse", "ChangeAttributesRequest",
      "ChangeAttributesResponse", "FileStoreRequest", "FileStoreResponse", "WalkDirectoryRequest",
      "WalkDirectoryMessage", "CloseFileRequest", "CloseFileResponse", "OpenFileRequest",
      "OpenFileResponse", "ReadRequest", "ReadResponse", "SeekRequest", "SeekResponse",
      "WriteRequest", "WriteResponse", "TruncateRequest", "TruncateResponse");

  private FileSystem() {
  }

  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
}
