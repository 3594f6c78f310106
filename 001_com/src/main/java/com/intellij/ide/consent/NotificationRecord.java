package com.intellij.ide.consent;

import com.intellij.ide.remote.NotificationGroupRef;
import com.intellij.ide.remote.NotificationSource;

import java.util.List;

record NotificationRecord(NotificationGroupRef group, String content, String title, String id, List actions)
  implements NotificationSource {
}
