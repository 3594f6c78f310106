// Stands in for the host platform: a message bus connection, whose subscriptions end when it is disposed.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

public interface MessageBusConnection extends Disposable {
  <L> void subscribe(Topic<L> topic, L handler);
}
