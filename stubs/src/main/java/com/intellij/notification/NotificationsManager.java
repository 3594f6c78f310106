// Stands in for the host platform: the notifications posted on the bus that are not expired yet.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationsManager {
  private static final NotificationsManager INSTANCE = new NotificationsManager();
  private final List<Notification> posted = new CopyOnWriteArrayList<>();

  public static NotificationsManager getNotificationsManager() {
    return INSTANCE;
  }

  void add(Notification notification) {
    posted.removeIf(Notification::isExpired);
    posted.add(notification);
  }

  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    return posted.stream().filter(type::isInstance).filter(it -> !it.isExpired())
      .toArray(size -> (T[])Array.newInstance(type, size));
  }
}
