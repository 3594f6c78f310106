/*
 * Builds and holds the protobuf file descriptor for a schema that depends on five sibling
 * descriptor classes, along with descriptors and reflection accessor tables for four message
 * types. The static initializer parses an embedded serialized descriptor and links it against the
 * dependency descriptors. It then looks up each message type by its position and pairs it with
 * that message's field names. Message classes in the same package read the package-private static
 * fields, and getDescriptor exposes the finished file descriptor. All of this runs during class
 * initialization, on first access to any static member.
 */
package com.intellij.platform.ijent.impl.proto;

/**
 * Only static members are used, and the private constructor below stops any instance from being
 * created.
 */
public final class IjentGrpcService {
  private IjentGrpcService() {
  }

  /**
   * The body is empty, so calling this leaves the given registry unchanged; no extensions are
   * registered from here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so the cast always succeeds and both
   * overloads behave identically.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Assigned once in the static block as message type 0 of the file descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ijent_grpc_EnvVariables_descriptor;
  /**
   * The table maps the descriptor to camel-case field names, which protobuf reflection uses to
   * find the message's accessor methods.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ijent_grpc_EnvVariables_fieldAccessorTable;
  /**
   * Message type 1; its accessor table below lists five fields.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ijent_grpc_IjentInfoResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ijent_grpc_IjentInfoResponse_fieldAccessorTable;
  /**
   * Message type 2; its accessor table lists ten per-area fields plus no others.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ijent_grpc_LogLevelRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ijent_grpc_LogLevelRequest_fieldAccessorTable;
  /**
   * Message type 3, with a single field.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ijent_grpc_FindExeInPathRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ijent_grpc_FindExeInPathRequest_fieldAccessorTable;

  /**
   * Returns whatever the static block stored. Code inside the static block that called this before
   * the build step would get null, so the lookups below must stay after it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Written only in the static initializer, before any of the message lookups run.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split across concatenated string literals. Each character
    // stands for one byte of the serialized form, so the escapes must not be altered by hand.
    final String[] descriptorData = {
      "\n\026IjentGrpcService.proto\022\nijent_grpc\032\020Fil" +
      "eSystem.proto\032\020Primitives.proto\032\017Process" +
      "es.proto\032\rTunnels.proto\032\021FileWatcher.prot" +
      "o\"!\n\014EnvVariables\022\021\n\tvariables\030\001 \003(\f\"|\n\021" +
      "IjentInfoResponse\022\034\n\003pid\030\001 \001(\0132\017.ijent_g" +
      "rpc.Pid\022\017\n\007version\030\002 \001(\t\022\024\n\farchitecture" +
      "\030\003 \001(\t\022\020\n\010unix_uid\030\004 \001(\r\022\020\n\010unix_gid\030\005 \001" +
      "(\r\"\273\003\n\017LogLevelRequest\022)\n\013env_var_log\030\002 " +
      "\001(\0162\024.ijent_grpc.LogLevel\022&\n\010exec_log\030\003 \001" +
      "(\0162\024.ijent_grpc.LogLevel\022)\n\013ext_cli_log\030" +
      "\004 \001(\0162\024.ijent_grpc.LogLevel\022.\n\020file_watc" +
      "her_log\030\005 \001(\0162\024.ijent_grpc.LogLevel\0221\n\023fs" +
      "_file_content_log\030\007 \001(\0162\024.ijent_grpc.Log" +
      "Level\022$\n\006fs_log\030\006 \001(\0162\024.ijent_grpc.LogLev" +
      "el\022$\n\006global\030\001 \001(\0162\024.ijent_grpc.LogLevel\022" +
      "&\n\010grpc_log\030\010 \001(\0162\024.ijent_grpc.LogLevel\022(" +
      "\n\nhyperv_log\030\t \001(\0162\024.ijent_grpc.LogLevel\022" +
      ")\n\013tunnels_log\030\n \001(\0162\024.ijent_grpc.LogLevel" +
      "\"$\n\024FindExeInPathRequest\022\014\n\004name\030\001 \001(\t**" +
      "\n\010LogLevel\022\010\n\004info\020\000\022\t\n\005debug\020\001\022\t\n\005trace\020" +
      "\0022\226\031\n\tIjentGrpc\022@\n\014Canonicalize\022\020.ijent_g" +
      "rpc.Path\032\036.ijent_grpc.CanonicalizeResult" +
      "\022c\n\022CreateSymbolicLink\022%.ijent_grpc.Creat" +
      "eSymbolicLinkRequest\032&.ijent_grpc.Create" +
      "SymbolicLinkResponse\022i\n\024CreateTemporaryEn" +
      "try\022\'.ijent_grpc.CreateTemporaryEntryReq" +
      "uest\032(.ijent_grpc.CreateTemporaryEntryRe" +
      "sponse\022<\n\022GetRootDirectories\022\023.ijent_grpc" +
      ".Nothing\032\021.ijent_grpc.Paths\0224\n\013GetUserHo" +
      "me\022\023.ijent_grpc.Nothing\032\020.ijent_grpc.Pat" +
      "h\022T\n\rListDirectory\022 .ijent_grpc.ListDirec" +
      "toryRequest\032!.ijent_grpc.ListDirectoryRe" +
      "sponse\022]\n\026ListDirectoryWithAttrs\022 .ijent_" +
      "grpc.ListDirectoryRequest\032!.ijent_grpc.L" +
      "istDirectoryResponse\0226\n\020MakeAbsolutePath" +
      "\022\020.ijent_grpc.Path\032\020.ijent_grpc.Path\022E\n\010" +
      "SameFile\022\033.ijent_grpc.SameFileRequest\032\034." +
      "ijent_grpc.SameFileResponse\0227\n\004Stat\022\027.ije" +
      "nt_grpc.StatRequest\032\026.ijent_grpc.StatRes" +
      "ult\022Z\n\017CreateDirectory\022\".ijent_grpc.Crea" +
      "teDirectoryRequest\032#.ijent_grpc.CreateDi" +
      "rectoryResponse\022?\n\006Delete\022\031.ijent_grpc.D" +
      "eleteRequest\032\032.ijent_grpc.DeleteResponse" +
      "\0229\n\004Copy\022\027.ijent_grpc.CopyRequest\032\030.ijen" +
      "t_grpc.CopyResponse\022>\n\tMoveEntry\022\027.ijent" +
      "_grpc.MoveRequest\032\030.ijent_grpc.MoveRespo" +
      "nse\022]\n\020ChangeAttributes\022#.ijent_grpc.Chan" +
      "geAttributesRequest\032$.ijent_grpc.ChangeA" +
      "ttributesResponse\022L\n\rFileStoreInfo\022\034.ije" +
      "nt_grpc.FileStoreRequest\032\035.ijent_grpc.Fi" +
      "leStoreResponse\022U\n\rWalkDirectory\022 .ijent" +
      "_grpc.WalkDirectoryRequest\032 .ijent_grpc." +
      "WalkDirectoryMessage0\001\022H\n\tCloseFile\022\034.ij" +
      "ent_grpc.CloseFileRequest\032\035.ijent_grpc.C" +
      "loseFileResponse\022E\n\010OpenFile\022\033.ijent_grp" +
      "c.OpenFileRequest\032\034.ijent_grpc.OpenFileR" +
      "esponse\0229\n\004Read\022\027.ijent_grpc.ReadRequest" +
      "\032\030.ijent_grpc.ReadResponse\0229\n\004Seek\022\027.ijen" +
      "t_grpc.SeekRequest\032\030.ijent_grpc.SeekResp" +
      "onse\022<\n\005Write\022\030.ijent_grpc.WriteRequest\032" +
      "\031.ijent_grpc.WriteResponse\022E\n\010Truncate\022\033." +
      "ijent_grpc.TruncateRequest\032\034.ijent_grpc." +
      "TruncateResponse\0228\n\020InterruptProcess\022\017.i" +
      "jent_grpc.Pid\032\023.ijent_grpc.Nothing\0223\n\013Kil" +
      "lProcess\022\017.ijent_grpc.Pid\032\023.ijent_grpc.N" +
      "othing\022H\n\tResizePty\022\034.ijent_grpc.ResizePt" +
      "yRequest\032\035.ijent_grpc.ResizePtyResponse\022" +
      "P\n\014StartProcess\022\034.ijent_grpc.MessageToPro" +
      "cess\032\036.ijent_grpc.MessageFromProcess(\0010\001\022" +
      "N\n\023AttachProcessStdout\022\017.ijent_grpc.Pid\032" +
      "$.ijent_grpc.MessageFromProcessStream0\001\022" +
      "N\n\023AttachProcessStderr\022\017.ijent_grpc.Pid\032" +
      "$.ijent_grpc.MessageFromProcessStream0\001\022" +
      "8\n\020TerminateProcess\022\017.ijent_grpc.Pid\032\023.ij" +
      "ent_grpc.Nothing\022]\n\022ListenOnUnixSocket\022 ." +
      "ijent_grpc.ListenOnUnixSocketIn\032!.ijent_" +
      "grpc.ListenOnUnixSocketOut(\0010\001\022M\n\020Forward" +
      "LocalPort\022\031.ijent_grpc.ClientRequest\032\032.i" +
      "jent_grpc.ClientResponse(\0010\001\022N\n\021ForwardRe" +
      "motePort\022\031.ijent_grpc.ServerRequest\032\032.ijen" +
      "t_grpc.ServerResponse(\0010\001\0226\n\nDropCaches\022\023" +
      ".ijent_grpc.Nothing\032\023.ijent_grpc.Nothing" +
      "\022?\n\tIjentInfo\022\023.ijent_grpc.Nothing\032\035.ijen" +
      "t_grpc.IjentInfoResponse\022G\n\026LoginShellEn" +
      "vVariables\022\023.ijent_grpc.Nothing\032\030.ijent_g" +
      "rpc.EnvVariables\022D\n\rFindExeInPath\022 .ijent" +
      "_grpc.FindExeInPathRequest\032\021.ijent_grpc." +
      "Paths\022b\n\021CreateExternalCli\022$.ijent_grpc.C" +
      "reateExternalCliRequest\032%.ijent_grpc.Crea" +
      "teExternalCliResponse0\001\022L\n\021DeleteExternal" +
      "Cli\022\020.ijent_grpc.Path\032%.ijent_grpc.Delete" +
      "ExternalCliResponse\022N\n\023AttachToExternalCl" +
      "i\022 .ijent_grpc.MessageToExternalCli\032\023.ije" +
      "nt_grpc.Nothing(\001\022<\n\010LogLevel\022\033.ijent_grp" +
      "c.LogLevelRequest\032\023.ijent_grpc.Nothing\022=\n" +
      "\014WatchChanges\022\023.ijent_grpc.Nothing\032\026.ije" +
      "nt_grpc.WatchEvent0\001\022B\n\rAddWatchRoots\022\030.i" +
      "jent_grpc.WatchRequest\032\027.ijent_grpc.Watc" +
      "hResult\022@\n\007Unwatch\022\032.ijent_grpc.UnwatchR" +
      "equest\032\031.ijent_grpc.UnwatchResultB<\n&com" +
      ".intellij.platform.ijent.impl.protoB\020Ijen" +
      "tGrpcServiceP\001b\006proto3"
    };
    // The serialized data is parsed and its type references are resolved against the five
    // dependency descriptors. Each getDescriptor call in the array forces that class to initialize
    // first. If the data names a type no dependency provides, the build throws and this class
    // fails to initialize.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.intellij.platform.ijent.impl.proto.FileSystem.getDescriptor(),
          com.intellij.platform.ijent.impl.proto.Primitives.getDescriptor(),
          com.intellij.platform.ijent.impl.proto.Processes.getDescriptor(),
          com.intellij.platform.ijent.impl.proto.Tunnels.getDescriptor(),
          com.intellij.platform.ijent.impl.proto.FileWatcher.getDescriptor(),
        });
    // Indexes follow the order in which message types appear in the serialized data. Adding or
    // reordering messages there shifts every get(n) below; for example, IjentInfoResponse is
    // get(1) only because it comes second.
    internal_static_ijent_grpc_EnvVariables_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // "Variables" becomes the accessor base name for the message's only field, giving methods such
    // as getVariablesList for a repeated field.
    internal_static_ijent_grpc_EnvVariables_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ijent_grpc_EnvVariables_descriptor,
        new String[] { "Variables", });
    internal_static_ijent_grpc_IjentInfoResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The five names must line up one-to-one with the descriptor's fields in declaration order. A
    // mismatch makes the accessor lookup fail when the table is first initialized for the message
    // class.
    internal_static_ijent_grpc_IjentInfoResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ijent_grpc_IjentInfoResponse_descriptor,
        new String[] { "Pid", "Version", "Architecture", "UnixUid", "UnixGid", });
    internal_static_ijent_grpc_LogLevelRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // The table has ten entries, one per field, each yielding accessors such as getGlobal or
    // getFsLog.
    internal_static_ijent_grpc_LogLevelRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ijent_grpc_LogLevelRequest_descriptor,
        new String[] { "EnvVarLog", "ExecLog", "ExtCliLog", "FileWatcherLog", "FsFileContentLog", "FsLog", "Global", "GrpcLog", "HypervLog", "TunnelsLog", });
    internal_static_ijent_grpc_FindExeInPathRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // A single name for the one field, giving accessors such as getName.
    internal_static_ijent_grpc_FindExeInPathRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ijent_grpc_FindExeInPathRequest_descriptor,
        new String[] { "Name", });
    // The results are discarded; these calls only touch the dependency classes. Building the
    // descriptor above already required those classes to be initialized.
    com.intellij.platform.ijent.impl.proto.FileSystem.getDescriptor();
    com.intellij.platform.ijent.impl.proto.Primitives.getDescriptor();
    com.intellij.platform.ijent.impl.proto.Processes.getDescriptor();
    com.intellij.platform.ijent.impl.proto.Tunnels.getDescriptor();
    com.intellij.platform.ijent.impl.proto.FileWatcher.getDescriptor();
  }
}
