// Stands in for the host platform: the application, holding what every part's descriptor registers at application level.
package com.intellij.openapi.application.impl;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.components.ComponentManagerEx;
import com.intellij.openapi.util.Key;
import com.jetbrains.rd.util.lifetime.LifetimeDefinition;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApplicationImpl extends ComponentManagerImpl implements Application, ComponentManagerEx {
  public final PluginDescriptors descriptors;

  public ApplicationImpl() {
    this(PluginDescriptors.load());
  }

  private ApplicationImpl(PluginDescriptors descriptors) {
    super(descriptors, "application");
    this.descriptors = descriptors;
  }

  /** Ends when the application exits. */
  public final LifetimeDefinition lifetime = new LifetimeDefinition();

  /** The last exit request as {force, exitConfirmed, restart}, or null. */
  public volatile boolean[] exitRequest;

  /** Records the request; outside unit-test mode the process then ends. */
  @Override
  public void exit(boolean force, boolean exitConfirmed, boolean restart) {
    exitRequest = new boolean[]{force, exitConfirmed, restart};
    lifetime.terminate();
    if (!isUnitTestMode()) System.exit(0);
  }

  @Override
  public boolean isDisposed() {
    return exitRequest != null;
  }

  private final Map<Key<?>, Object> userData = new ConcurrentHashMap<>();

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) {
    return (T)userData.get(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    if (value == null) userData.remove(key);
    else userData.put(key, value);
  }
}
