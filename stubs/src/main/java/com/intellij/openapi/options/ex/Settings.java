// Stands in for the host platform: the settings dialog's view of its pages, as the data key hands it to them.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;
import org.jetbrains.concurrency.Promise;

import javax.swing.JComponent;
import java.util.List;

public abstract class Settings {
  public static final DataKey<Settings> KEY = DataKey.create("SettingsEditor");
  private final List<? extends ConfigurableGroup> groups;

  protected Settings(List<? extends ConfigurableGroup> groups) {
    this.groups = groups;
  }

  public final List<? extends ConfigurableGroup> getGroups() {
    return groups;
  }

  protected abstract Promise<? super Object> selectImpl(Configurable configurable);

  public abstract void setSearchText(String search);

  public abstract void revalidate();

  protected abstract JComponent getConfigurableWithInitializedUiComponentImpl(Configurable configurable, boolean initializeUiComponentIfNotYet);

  protected abstract void checkModifiedImpl(Configurable configurable);
}
