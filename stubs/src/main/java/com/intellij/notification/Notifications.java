// Stands in for the host platform: the topic that notifications are published on.
package com.intellij.notification;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.messages.Topic;

public interface Notifications {
  Topic<Notifications> TOPIC = new Topic<>(Notifications.class);

  default void notify(Notification notification) {
  }

  final class Bus {
    private Bus() {
    }

    public static void notify(Notification notification) {
      NotificationsManager.getNotificationsManager().add(notification);
      Application application = ApplicationManager.getApplication();
      if (application != null) application.getMessageBus().syncPublisher(TOPIC).notify(notification);
    }
  }
}
