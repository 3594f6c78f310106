// Stands in for the host platform: the topic that notifications are published on.
package com.intellij.notification;

import com.intellij.util.messages.Topic;

public interface Notifications {
  Topic<Notifications> TOPIC = new Topic<>(Notifications.class);

  default void notify(Notification notification) {
  }
}
