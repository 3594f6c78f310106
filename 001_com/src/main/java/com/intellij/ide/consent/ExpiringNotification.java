package com.intellij.ide.consent;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

class ExpiringNotification extends Notification {
  ExpiringNotification(String title, short keyHigh, int keyMid, String content, NotificationType type, char keyLow) {
    super("", title, content, type);
  }
}
