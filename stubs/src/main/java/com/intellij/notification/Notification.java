// Stands in for the host platform: a notification, published to the project's Notifications listeners.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class Notification {
  private final String groupId;
  private final String content;
  private final NotificationType type;
  private String displayId;
  private boolean expired;
  private String title = "";
  private final List<AnAction> actions = new ArrayList<>();

  public Notification(String groupId, String content, NotificationType type) {
    this.groupId = groupId;
    this.content = content;
    this.type = type;
  }

  public Notification(String groupId, String title, String content, NotificationType type) {
    this(groupId, content, type);
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public Notification addAction(AnAction action) {
    if (action instanceof NotificationAction notificationAction) notificationAction.notification = this;
    actions.add(action);
    return this;
  }

  public List<AnAction> getActions() {
    return actions;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getContent() {
    return content;
  }

  public NotificationType getType() {
    return type;
  }

  public boolean isExpired() {
    return expired;
  }

  public void expire() {
    expired = true;
  }

  public String getDisplayId() {
    return displayId;
  }

  public Notification setDisplayId(String displayId) {
    this.displayId = displayId;
    return this;
  }

  public void notify(Project project) {
    project.getMessageBus().syncPublisher(Notifications.TOPIC).notify(this);
  }
}
