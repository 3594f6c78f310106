package com.intellij.platform.ijent.impl.proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;

/**
 * Builds the descriptor of an imported ijent_grpc file that holds, as empty messages, the types which
 * IjentGrpcService.proto names.
 */
final class EmptyMessagesFile {
  private EmptyMessagesFile() {
  }

  static FileDescriptor build(String fileName, String... messageNames) {
    FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
        .setName(fileName)
        .setPackage("ijent_grpc")
        .setSyntax("proto3");
    for (String name : messageNames) {
      file.addMessageType(DescriptorProto.newBuilder().setName(name));
    }
    try {
      return FileDescriptor.buildFrom(file.build(), new FileDescriptor[0]);
    } catch (DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }
  }
}
