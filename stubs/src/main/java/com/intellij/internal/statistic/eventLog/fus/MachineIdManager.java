// Stands in for the host platform: the machine id (systemd's /etc/machine-id) hashed with a purpose, or null without one.
package com.intellij.internal.statistic.eventLog.fus;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  public String getAnonymizedMachineId(String purpose) {
    try {
      String id = Files.readString(Path.of("/etc/machine-id")).trim();
      if (id.isEmpty()) return null;
      byte[] digest = MessageDigest.getInstance("SHA-256").digest((id + purpose).getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().formatHex(digest);
    }
    catch (IOException | NoSuchAlgorithmException e) {
      return null;
    }
  }
}
