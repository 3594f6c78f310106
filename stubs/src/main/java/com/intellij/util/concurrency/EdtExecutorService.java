// Stands in for the host platform: runs tasks on the UI (event dispatch) thread.
package com.intellij.util.concurrency;

import javax.swing.SwingUtilities;
import java.util.concurrent.Executor;

public final class EdtExecutorService implements Executor {
  private static final EdtExecutorService INSTANCE = new EdtExecutorService();

  public static EdtExecutorService getInstance() {
    return INSTANCE;
  }

  @Override
  public void execute(Runnable command) {
    SwingUtilities.invokeLater(command);
  }
}
