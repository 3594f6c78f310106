// Stands in for the host platform: builds a popup to choose among a list's, table's or tree's items, holding each setting given.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;

import javax.swing.*;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent chooserComponent;
  private final List<JBPopupListener> listeners = new ArrayList<>();
  private final List<KeyStroke> additionalChooseKeystrokes = new ArrayList<>();
  private String title;
  private String adText;
  private String accessibleName;
  private String dimensionServiceKey;
  private Consumer<? super T> itemChosenCallback;
  private Consumer<? super Set<? extends T>> itemsChosenCallback;
  private Consumer<? super T> itemSelectedCallback;
  private Runnable itemChosenRunnable;
  private Function<? super T, String> itemsNamer;
  private Processor<? super JBPopup> pinCallback;
  private Computable<Boolean> cancelCallback;
  private JComponent southComponent;
  private JComponent eastComponent;
  private Component settingsButton;
  private ActiveComponent commandButton;
  private JBSplitter contentSplitter;
  private Component[] focusOwners = new Component[0];
  private Dimension minSize;
  private Font font;
  private float alpha;
  private int visibleRowCount = 15;
  private boolean requestFocus = true;
  private boolean resizable;
  private boolean movable = true;
  private boolean useDimensionServiceForXYLocation;
  private boolean modalContext;
  private boolean cancelKeyEnabled = true;
  private boolean cancelOnClickOutside = true;
  private boolean cancelOnWindowDeactivation = true;
  private boolean cancelOnOtherWindowOpen;
  private boolean filterAlwaysVisible;
  private boolean autoSelectIfEmpty = true;
  private boolean closeOnEnter = true;
  private boolean mayBeParent;
  private boolean autoselectOnMouseMove = true;
  private boolean autoPackHeightOnFiltering = true;

  public PopupChooserBuilder(JList<T> list) {
    chooserComponent = list;
  }

  public PopupChooserBuilder(JTable table) {
    chooserComponent = table;
  }

  public PopupChooserBuilder(JTree tree) {
    chooserComponent = tree;
  }

  public PopupChooserBuilder<T> setTitle(String title) {
    this.title = title;
    return this;
  }

  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) {
    itemChosenCallback = callback;
    return this;
  }

  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<? extends T>> callback) {
    itemsChosenCallback = callback;
    return this;
  }

  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) {
    itemChosenRunnable = runnable;
    return this;
  }

  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) {
    southComponent = cmp;
    return this;
  }

  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) {
    pinCallback = callback;
    return this;
  }

  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) {
    this.requestFocus = requestFocus;
    return this;
  }

  public PopupChooserBuilder<T> setResizable(boolean forceResizable) {
    resizable = forceResizable;
    return this;
  }

  public PopupChooserBuilder<T> setMovable(boolean forceMovable) {
    movable = forceMovable;
    return this;
  }

  public PopupChooserBuilder<T> setDimensionServiceKey(String key) {
    dimensionServiceKey = key;
    return this;
  }

  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) {
    useDimensionServiceForXYLocation = use;
    return this;
  }

  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) {
    this.commandButton = commandButton;
    return this;
  }

  public PopupChooserBuilder<T> setModalContext(boolean modalContext) {
    this.modalContext = modalContext;
    return this;
  }

  public PopupChooserBuilder<T> setMinSize(Dimension minSize) {
    this.minSize = minSize;
    return this;
  }

  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) {
    chooserComponent.registerKeyboardAction(actionListener, keyStroke, JComponent.WHEN_FOCUSED);
    return this;
  }

  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) {
    cancelKeyEnabled = enabled;
    return this;
  }

  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) {
    cancelCallback = callback;
    return this;
  }

  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) {
    this.cancelOnClickOutside = cancelOnClickOutside;
    return this;
  }

  public PopupChooserBuilder<T> setSettingButton(Component settingsButton) {
    this.settingsButton = settingsButton;
    return this;
  }

  public PopupChooserBuilder<T> addListener(JBPopupListener listener) {
    listeners.add(listener);
    return this;
  }

  @SuppressWarnings("unchecked")
  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) {
    itemsNamer = (Function<? super T, String>)(Function<?, String>)namer;
    return this;
  }

  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) {
    itemsNamer = namer;
    return this;
  }

  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) {
    filterAlwaysVisible = state;
    return this;
  }

  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) {
    autoSelectIfEmpty = autoSelect;
    return this;
  }

  public IPopupChooserBuilder<T> setSelectionMode(int selection) {
    if (chooserComponent instanceof JList<?> list) list.setSelectionMode(selection);
    else if (chooserComponent instanceof JTable table) table.setSelectionMode(selection);
    return this;
  }

  @SuppressWarnings("unchecked")
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) {
    if (chooserComponent instanceof JList<?> list) ((JList<T>)list).setSelectedValue(preselection, shouldScroll);
    return this;
  }

  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> callback) {
    itemSelectedCallback = callback;
    return this;
  }

  public IPopupChooserBuilder<T> setFont(Font font) {
    this.font = font;
    chooserComponent.setFont(font);
    return this;
  }

  @SuppressWarnings("unchecked")
  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) {
    if (chooserComponent instanceof JList<?> list) ((JList<T>)list).setCellRenderer(renderer);
    return this;
  }

  /** A popup with the chooser as its content and the title as its caption. */
  @Override
  public JBPopup createPopup() {
    AbstractPopup popup = new AbstractPopup();
    addCenterComponentToContentPane((JPanel)popup.getContent(), chooserComponent);
    if (title != null) popup.setCaption(title);
    listeners.forEach(popup::addListener);
    return popup;
  }

  public Function<? super T, String> getItemsNamer() {
    return itemsNamer;
  }

  public JScrollPane getScrollPane() {
    return new JBScrollPane(chooserComponent);
  }

  public GenericListComponentUpdater<T> getBackgroundUpdater() {
    return null;
  }

  public IPopupChooserBuilder<T> withHintUpdateSupply() {
    return this;
  }

  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) {
    additionalChooseKeystrokes.add(keyStroke);
    return this;
  }

  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) {
    contentSplitter = splitter;
    return this;
  }

  public PopupChooserBuilder<T> setAdText(String ad) {
    adText = ad;
    return this;
  }

  public PopupChooserBuilder<T> setAdText(String ad, int alignment) {
    adText = ad;
    return this;
  }

  public IPopupChooserBuilder<T> setAccessibleName(String title) {
    accessibleName = title;
    return this;
  }

  public int getVisibleRowCount() {
    return visibleRowCount;
  }

  public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) {
    this.visibleRowCount = visibleRowCount;
    return this;
  }

  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) {
    this.closeOnEnter = closeOnEnter;
    return this;
  }

  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) {
    this.focusOwners = focusOwners;
    return this;
  }

  public JComponent getChooserComponent() {
    return chooserComponent;
  }

  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) {
    eastComponent = cmp;
    return this;
  }

  public PopupChooserBuilder<T> setAlpha(float alpha) {
    this.alpha = alpha;
    return this;
  }

  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) {
    this.mayBeParent = mayBeParent;
    return this;
  }

  public JComponent getPreferableFocusComponent() {
    return chooserComponent;
  }

  protected void addCenterComponentToContentPane(JPanel contentPane, JComponent centerComponent) {
    contentPane.setLayout(new BorderLayout());
    contentPane.add(centerComponent, BorderLayout.CENTER);
  }

  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) {
    autoselectOnMouseMove = doAutoSelect;
    return this;
  }

  public boolean isAutoselectOnMouseMove() {
    return autoselectOnMouseMove;
  }

  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) {
    this.cancelOnWindowDeactivation = cancelOnWindowDeactivation;
    return this;
  }

  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) {
    cancelOnOtherWindowOpen = cancelOnWindow;
    return this;
  }

  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPack) {
    autoPackHeightOnFiltering = autoPack;
    return this;
  }

  public boolean isAutoPackHeightOnFiltering() {
    return autoPackHeightOnFiltering;
  }
}
