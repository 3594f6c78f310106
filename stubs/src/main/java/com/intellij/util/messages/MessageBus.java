// Stands in for the host platform: the message bus.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

public interface MessageBus {
  <L> L syncPublisher(Topic<L> topic);

  MessageBusConnection connect(Disposable parentDisposable);

  default MessageBusConnection simpleConnect() {
    return connect(Disposer.newDisposable());
  }
}
