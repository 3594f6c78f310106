/*
 * Adapts a backend tool window of a client project session to the ToolWindowEx interface. Anchor,
 * visibility, split mode and stripe title are read from a BeToolWindow model, and show, hide,
 * activate and remove go to the project's BackendServerToolWindowManager under the session's
 * client id. Content is built lazily: getContentManager calls createContentIfNeeded, which asks
 * the ToolWindowFactory to fill the BackendContentManager once. Many setters do nothing, and the
 * window type and content UI type are fixed. Whenever BackendToolWindowHost.getActionTimestamps()
 * is non-null, factory calls, the once-only flags, icon caching and manager lookups are skipped,
 * and fixed or cached values are returned instead.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId.Companion.withClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import kotlinx.coroutines.launch
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent

class BackendToolWindow(private val _id: String,
                        val session: ClientProjectSession,
                        private val _model: BeToolWindow,
                        internal val toolWindowFactory: ToolWindowFactory?,
                        private val lifetime: Lifetime) : ToolWindowEx {

  override fun getId() = _id
  /**
   * The disposable owns the content manager, which is registered in the init block below.
   * isDisposed checks it, and the coroutine launched in init is cancelled when it is disposed.
   */
  private val _disposable: Disposable = Disposer.newDisposable()
  override fun getDisposable(): Disposable = _disposable
  override fun getProject() = session.project
  override fun isDisposed() = Disposer.isDisposed(_disposable)
  /**
   * Created eagerly so that getComponent works before any content exists; only filling it with
   * content is deferred.
   */
  private val _contentManager: BackendContentManager = BackendContentManager(this)
  override fun getComponent(): JComponent = _contentManager.component
  init {
    Disposer.register(_disposable, _contentManager)
  }

  override fun getContentManager(): ContentManager {
    createContentIfNeeded()
    return _contentManager
  }

  /**
   * Returns null only while timestamps are absent and content has not been created yet; with
   * timestamps present it returns the manager even if it is empty.
   */
  override fun getContentManagerIfCreated(): ContentManager? {
    return if (BackendToolWindowHost.getActionTimestamps() == null && !_contentCreated)
      null
    else
      _contentManager
  }

  private val _decorator: BackendToolwindowHeaderDecorator = BackendToolwindowHeaderDecorator(this)
  private var _available: Boolean = true
  /**
   * Kotlin runs initializers and init blocks in textual order, so this must stay after
   * _contentManager, whose component the component getter returns.
   */
  init {
    _decorator.add(component)
  }

  override fun getDecorator(): InternalDecorator = _decorator
  override fun getDecoration(): ToolWindowEx.ToolWindowDecoration = ToolWindowEx.ToolWindowDecoration(_icon, additionalGearActions)
  /**
   * Going through contentManager rather than _contentManager triggers lazy content creation first.
   * The cast throws if the component does not implement ComponentWithEmptyText.
   */
  override fun getEmptyText(): StatusText? = (contentManager.component as ComponentWithEmptyText).emptyText
  override fun getAnchor() = _model.position.toIdeaAnchor()
  override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {
  }
  override fun canCloseContents() = _model.canCloseContents
  override fun isSplitMode() = _model.sideTool
  override fun setSplitMode(isSideTool: Boolean, runnable: Runnable?) {
  }
  override fun getReady(requestor: Any) = ActionCallback.DONE
  /**
   * A model state with no value yet counts as Hidden, so a window whose state is unset reports as
   * invisible.
   */
  override fun isVisible() = _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
  /**
   * With timestamps present, active simply mirrors visibility and the manager is not consulted.
   */
  override fun isActive() = if (BackendToolWindowHost.getActionTimestamps() == null) {
    isVisible && withClientId(session.clientId) {
      toolWindowManager.isActiveToolWindow(id)
    }
  }
  else {
    isVisible
  }
  override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
    withClientId(session.clientId) {
      toolWindowManager.activateToolWindow(id, runnable, autoFocusContents)
    }
  }

  override fun show(runnable: Runnable?) {
    withClientId(session.clientId) {
      toolWindowManager.showToolWindow(id)
    }
    // The runnable is queued with invokeLater rather than run right after showing; null is
    // ignored.
    runnable.callLater()
  }

  private fun Runnable?.callLater() {
    if (this != null) ApplicationManager.getApplication().invokeLater(this)
  }

  override fun hide(runnable: Runnable?) {
    withClientId(session.clientId) {
      toolWindowManager.hideToolWindow(id, false)
    }
    runnable.callLater()
  }
  override fun remove() {
    withClientId(session.clientId) {
      toolWindowManager.unregisterToolWindow(id)
    }
  }
  override fun isAutoHide() = false
  override fun setAutoHide(value: Boolean) {
  }

  override fun setType(type: ToolWindowType, runnable: Runnable?) {
  }
  override fun getType() = ToolWindowType.DOCKED
  override fun getInternalType() = ToolWindowType.DOCKED

  private var _icon: Icon? = null
  override fun getIcon(): Icon? = _icon
  /**
   * With timestamps present the stored icon is kept, but the cached model is still cleared.
   * Otherwise setting the same icon returns early and keeps the cache.
   */
  override fun setIcon(icon: Icon) {
    if (BackendToolWindowHost.getActionTimestamps() == null) {
      if (icon == _icon) return
      _icon = icon
    }
    _iconModel = null
  }

  private var _iconModel: IconModel? = null
  /**
   * Converts lazily and memoizes. After setIcon(a), the first call builds a's model and later
   * calls reuse it until the next setIcon clears it.
   */
  fun getIconModel(): IconModel? {
    if (BackendToolWindowHost.getActionTimestamps() != null) return _iconModel
    return _iconModel ?: _icon?.toModel().also { _iconModel = it }
  }

  override fun getTitle(): String? {
    if (BackendToolWindowHost.getActionTimestamps() != null) return null
    // Reading contentManager here can trigger content creation before the selected content's
    // display name is taken.
    return contentManager.selectedContent?.displayName
  }

  override fun setTitle(title: String?) {
  }

  override fun getStripeTitle(): String {
    return _model.title.text.value
  }

  /**
   * The supplier reads stripeTitle on each call, so it follows later changes to the model's title
   * text.
   */
  override fun getStripeTitleProvider(): Supplier<String> = Supplier<String> { stripeTitle }
  override fun setStripeTitle(title: String) {
  }
  override fun setStripeTitleProvider(title: Supplier<String>) {
  }
  override fun isAvailable(): Boolean = _available
  override fun setAvailable(value: Boolean) {
    setAvailable(value, null)
  }
  override fun setAvailable(value: Boolean, runnable: Runnable?) {
    // Hides only on an actual change to unavailable; repeating the current value does nothing. The
    // runnable is scheduled either way.
    if (BackendToolWindowHost.getActionTimestamps() == null && _available != value) {
      _available = value
      if (!value) {
        toolWindowManager.hideToolWindow(id, false)
      }
    }
    runnable.callLater()
  }

  override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {
  }

  override fun setDefaultContentUiType(type: ToolWindowContentUiType) {
  }

  override fun getContentUiType() = ToolWindowContentUiType.TABBED

  override fun installWatcher(contentManager: ContentManager) {
    ContentManagerWatcher.watchContentManager(this, contentManager)
  }
  override fun addContentManagerListener(listener: ContentManagerListener) {
    _contentManager.addContentManagerListener(listener)
  }

  override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {
  }

  override fun setTitleActions(actions: MutableList<out AnAction>) {
    titleActions = actions
  }

  internal var titleActions: List<AnAction>? = null
  override fun setTabActions(vararg actions: AnAction) {
    // Replaces the group's whole contents rather than appending to it.
    westActionGroup.removeAll()
    westActionGroup.addAll(*actions)
  }

  override fun setTabDoubleClickActions(actions: List<AnAction>) {
  }

  override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {
  }

  override fun isShowStripeButton(): Boolean {
    if (BackendToolWindowHost.getActionTimestamps() != null) return true
    // Falls back to showing the stripe button when the manager has no host tool window for this
    // id.
    return toolWindowManager.getHostToolWindow(id)?.isShowStripeButton ?: true
  }

  override fun setShowStripeButton(show: Boolean) {
  }

  override fun showContentPopup(inputEvent: InputEvent) {
  }

  override fun stretchWidth(value: Int) {
  }

  override fun stretchHeight(value: Int) {
  }

  private var additionalGearActions: ActionGroup? = null
  override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
    this.additionalGearActions = additionalGearActions
  }

  internal val westActionGroup = DefaultActionGroup()

  internal fun init() {
    // The _initialized flag limits factory initialization to one run while timestamps are absent.
    // With timestamps present, the method returns before touching the factory and leaves the flag
    // unchanged.
    val timestamps = BackendToolWindowHost.getActionTimestamps()
    if (timestamps == null) {
      if (_initialized) return
      _initialized = true
    }

    val factory = toolWindowFactory
    if (timestamps != null || factory == null) return
    withClientId(session.clientId) {
      // Availability is assigned before factory.init, so init sees the computed value. Assigning
      // false goes through setAvailable and hides the window.
      isAvailable = factory.shouldBeAvailable(project)
      factory.init(this)
      // manage runs in the lifetime's coroutine scope with the client id as context and is
      // cancelled when the disposable is disposed. Timestamps are checked again because they may
      // have appeared before the coroutine starts.
      lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
        if (BackendToolWindowHost.getActionTimestamps() == null) {
          factory.manage(this@BackendToolWindow, toolWindowManager)
        }
      }.cancelOnDispose(disposable)
    }
  }

  private var _initialized: Boolean = false
  private var _contentCreated: Boolean = false

  internal fun createContentIfNeeded() {
    val timestamps = BackendToolWindowHost.getActionTimestamps()
    // The flag is set before the factory runs. If createToolWindowContent calls getContentManager
    // again, it returns here instead of recursing. If the factory throws, the flag stays set and
    // creation is not retried.
    if (timestamps == null) {
      if (_contentCreated) return
      _contentCreated = true
    }

    val factory = toolWindowFactory
    if (timestamps != null || factory == null) return
    withClientId(session.clientId) {
      factory.createToolWindowContent(project, this)
    }
  }

  /**
   * The cast throws if the project's ToolWindowManager is not a BackendServerToolWindowManager.
   */
  private val toolWindowManager get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
}
