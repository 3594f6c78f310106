/*
 * Turns popup requests into a position context plus a BeAbstractPopup model that a client session
 * renders, instead of opening a Swing window on this side. Each show* entry point picks a
 * BePopupPositionContext through trySetContext and then funnels into show(owner: Component?),
 * which builds the model from settings and registers it in the session's activePopups map. It also
 * subscribes so that removal of that map entry cancels the popup and runs the final runnable.
 * dispose removes the entry. When a reflection handler is supplied, most overrides defer to
 * AbstractPopup. The companion object keeps the shared id counter, the window lookup and the
 * string table behind every decodeString call.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * Without a reflectionHandler, most overrides bypass AbstractPopup and only record values in
 * settings. With one, they call super first, and several (setCaption, setRequestFocus,
 * setMinimumSize, setSpeedSearch*, setSize) still write to settings afterwards. The model built in
 * show reads those settings, so setters called before show shape what the client receives.
 */
open class BackendBeAbstractPopup(val settings: BePopupSettings, var popupContentProvider: BePopupContentProvider, private val reflectionHandler: BackendBePopupReflectionHandler? = null) : AbstractPopup() {

  /**
   * Fixed for the object's life, because reflectionHandler is a val.
   */
  private val isOriginalWithReflection: Boolean
    get() = reflectionHandler != null

  /**
   * Set at the end of show and cleared in dispose.
   */
  private var isShown = false
  /**
   * Only half of the visibility test; isVisible() also requires the model to be bound.
   */
  private var isVisible = false
  /**
   * Guards dispose against running its teardown twice.
   */
  private var isDisposed = false
  /**
   * Null before the first show and again after the client-side entry is removed, so code after
   * show dereferences it with !!.
   */
  private var popupModel: BeAbstractPopup? = null
  /**
   * Unique per instance across the process, starting at 1 because incrementAndGet runs on a
   * counter that starts at 0. It is the activePopups key and the fallback id for window lookup.
   */
  private val popupId = idCounter.incrementAndGet()

  init {
    // Runs once, before any setter, so values written later by callers override whatever the
    // provider puts in.
    popupContentProvider.modifySettings(settings)
  }

  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    // Mirrored into settings because show notifies settings.popupListeners with beforeShown, not
    // the superclass list.
    settings.popupListeners.add(listener)
  }

  override fun setAdText(s: String, alignment: Int) {
    if (isOriginalWithReflection) {
      super.setAdText(s, alignment)
      return
    }
    // Only stored; nothing is drawn here.
    settings.adText = s
  }

  override fun getTitle(): CaptionPanel {
    if (isOriginalWithReflection) {
      return super.getTitle()
    }
    // A null or empty title yields a bare CaptionPanel; otherwise a TitlePanel with the configured
    // regular and inactive icons.
    val item = settings.title
    var captionPanel = CaptionPanel()
    if (!item.isNullOrEmpty()) {
      captionPanel = TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).apply { text = item }
    }
    return captionPanel
  }
  /**
   * With reflection there is no early return, so both the superclass caption and settings receive
   * the title.
   */
  override fun setCaption(title: String) {
    if (isOriginalWithReflection) {
      super.setCaption(title)
    }
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (isOriginalWithReflection) {
      return super.isModalContext()
    }
    return settings.isModal
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (isOriginalWithReflection) {
      super.setFinalRunnable(finalRunnable)
      return
    }
    // Kept on the provider and run by the removal handler in show, after cancel.
    popupContentProvider.finalRunnable = finalRunnable
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection) {
      super.setRequestFocus(requestFocus)
    }
    settings.requestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection) {
      super.setMinimumSize(size)
    }
    settings.minimumSize = size
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection) {
      super.setSpeedSearchAlwaysShown()
    }
    settings.isSpeedSearchAlwaysShown = true
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection) {
      super.setSpeedSearchEmptyText(text)
    }
    settings.speedSearchEmptyText = text
  }

  override fun isVisible(): Boolean {
    if (isOriginalWithReflection) {
      return super.isVisible()
    }
    // False before the first show or once the removal handler has cleared popupModel. Otherwise
    // both the local flag and the model's binding must hold.
    return if (popupModel == null) false else isVisible && popupModel!!.isBound
  }

  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection) {
      return super.isPersistent()
    }
    // True only when neither cancel flag is set; for example, cancelOnClickOutside = true makes
    // this false.
    return settings.cancelOnClickOutside.not() && settings.cancelOnOtherWindowOpen.not()
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection) {
      super.showInCenterOf(aComponent)
      return
    }
    // A component the session's converter storage has no id for cannot be addressed by the client,
    // so positioning falls back to the superclass.
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
                      ?: run {
                        super.showInCenterOf(aComponent)
                        return
                      }
    // Places the popup's top-left corner at the component's centre.
    val beRelativePoint =
      BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(beRelativePoint))
    show(aComponent)
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection) {
      super.showUnderneathOf(aComponent)
      return
    }
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
                      ?: run {
                        super.showUnderneathOf(aComponent, useAlignment)
                        return
                      }
    val beRelativePoint =
      BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(beRelativePoint))
    show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection) {
      super.show(point)
      return
    }
    // An explicitly set preferred size wins over the current size, which may still be zero before
    // layout.
    val dimension = if (content.isPreferredSizeSet) content.preferredSize else content.size

    // A null result sets no context, and the popup is still shown with whatever context was
    // already present.
    BeBackendContextProvider.getPointContext(
        settings.session,
        point,
        dimension
    )?.let { trySetContext(it) }

    show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection) {
      super.showInBestPositionFor(dataContext)
      return
    }
    // Three cases: no context component gives a data-context position. A component other than the
    // content that is under direct transfer uses the factory's guessed point through
    // show(RelativePoint). Anything else gives a data-context position owned by that component.
    val component = dataContext.getData<Component>(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    if (component == null) {
      trySetContext(BePopupPositionDataContextContext())
    }
    else if (component != content && component.isUnderDirectTransfer()) {
      val guessedRelativePoint = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      show(guessedRelativePoint)
      return
    }
    else {
      trySetContext(BePopupPositionDataContextContext())
    }
    show(component)
  }

  override fun showInBestPositionFor(editor: Editor) {

    if (isOriginalWithReflection) {
      super.showInBestPositionFor(editor)
      return
    }
    // An editor without a textControlId returns here, and nothing is shown.
    val editorId = editor.textControlId
                   ?: return
    val guessedPosition =
      editor.getUserData<VisualPosition>(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
      ?: run {
        trySetContext(BePopupPositionEditorContext(editorId))
        show(editor.contentComponent)
        return
      }
    // The client anchor is expressed as a logical line and column; leansForward is carried over
    // unchanged.
    val position = editor.visualToLogicalPosition(guessedPosition)
    val anchor = BeEditorAnchor(position.line, position.column, position.leansForward)
    trySetContext(BePopupPositionEditorAnchorContext(anchor, editorId))
    show(editor.contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection) {
      super.showInScreenCoordinates(owner, point)
      return
    }
    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection) {
      super.showInFocusCenter()
      return
    }
    trySetContext(BePopupPositionFocusContext())
    // The focused component goes to the nullable show overload, which accepts a null owner.
    show(WindowManager.getInstance().getFocusedComponent(project))
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection) {
      super.showImpl(showOptions)
    }
    val popupShowOptions = showOptions.build()
    val componentId = ConverterStorage.getComponentId(popupShowOptions.owner, settings.session)
    val ownerAnchor = popupShowOptions.ownerAnchor
    // A component-relative anchor needs both a known component id and an owner anchor; otherwise
    // the builder's raw screen coordinates are sent.
    if (componentId != null && ownerAnchor != null) {
      val anchor =
        BePopupRelativePoint(
          UIElementId(componentId.toString()),
          toBeComponentAnchor(ownerAnchor),
          toBeComponentAnchor(popupShowOptions.popupAnchor))
      trySetContext(BePopupPositionComponentContext(anchor))
    }
    else {
      trySetContext(BePopupPositionScreenPointContext(popupShowOptions.screenX, popupShowOptions.screenY))
    }
    show(popupShowOptions.owner)
  }

  open fun show(owner: Component) {
    // The cast selects the internal nullable overload rather than calling this method again, so
    // subclasses can override this entry point while the shared logic stays in one place.
    show(owner as Component?)
  }

  internal fun show(owner: Component?) {
    // Listeners are told before the model exists, so they can still change settings that
    // getBeModel reads.
    settings.popupListeners.forEach { it?.beforeShown(LightweightWindowEvent(this)) }
    // Outlives every caller until the removal handler terminates it. The converter entry, the
    // result subscription and the modality registration all end with it.
    val lifetime = Lifetime.Eternal.createNested()
    settings.owner = owner
    // Builds the model from settings, including the position context chosen earlier by
    // trySetContext, so that context must be set before this call.
    popupModel = settings.getBeModel(lifetime, this, popupContentProvider)
    val stringKey = 26755130216539L.toInt()
    // Marks the content component with a boolean client property whose key comes from the string
    // table.
    content.putClientProperty(decodeString(1778882040 + 41158, 1778882040 + 53073, stringKey), true)
    // Captured now so that the pumping and removal callbacks below run under the modality that was
    // current at show time.
    val modalityState = ModalityState.current()
    val session = settings.session
    // Everything that publishes the model to a client is skipped for a local session.
    if (!session.isLocal) {
      val uiModel = BackendPopupModelHost.getInstance(session).uiModel
      if (settings.focusable && session.isController) {
        ConverterStorage.getInstance(session).storeComponent(BackendPopupWindow(ComponentUtil.getWindow(owner)), popupModel!!, lifetime)
        popupModel!!.result.advise(lifetime) { result ->
          if (result == DialogResult.CLOSE) {
            // Prefers the id the client assigned through dataId and falls back to this popup's own
            // id.
            val actualPopupId = popupModel!!.dataId.valueOrNull ?: popupId
            getPopupWindow(actualPopupId, session)?.dispose()
          }
        }
      }
      logger<BackendBeAbstractPopup>().trace(decodeString(1778882040 + 41155, -1778882040 - 44752, stringKey) + popupId +
                                             decodeString(1778882040 + 41154, -1778882040 - 53279, stringKey) + session.clientId)
      PermittedModalityProtocolEntities.getInstance().setModalityForPumping(lifetime, popupModel!!, modalityState)
      // Publishing under popupId makes the popup visible to the client; dispose removes it again
      // by the same key.
      uiModel.activePopups[popupId] = popupModel!!
      // Fires when this key leaves activePopups, whether the client removes it or dispose does. It
      // copies the ok flag, clears the model, and then tears down within a UI-interaction marker.
      uiModel.activePopups.adviseRemoveItem(
        lifetime,
        popupId,
        modalityState) {
        val removeKey = 52206394012292L.toInt()
        logger<BackendBeAbstractPopup>().trace(decodeString(1066516590 - 11293, 1066516590 - 5967, removeKey) + popupId +
                                               decodeString(1066516590 - 11288, -1066516590 + 15693, removeKey) + session.clientId)
        setOk(settings.ok)
        // Cleared before cancel() runs, so cancel's popupModel?.result?.set is skipped on this
        // path.
        popupModel = null
        BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          logger<BackendBeAbstractPopup>().trace(
            decodeString(-1983482310 - 59728, -1983482310 - 54093, 54737374669369L.toInt()) + session.clientId)
          // Ending the lifetime drops the converter entry, the result subscription and the
          // modality registration created above.
          lifetime.terminate()
          cancel()
          popupContentProvider.finalRunnable?.run()
        }
      }
    }
    // Only the controller runs the superclass pre-show hook.
    if (session.isController) beforeShow()
    if (isOriginalWithReflection) {
      reflectionHandler?.reflectedPopupWasShown(this, popupModel!!)
    }
    // Signals that loading is done, then sends the default size; setSize and pack send later
    // resizes through the same signal.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.defaultSize)
    UIUtil.markAsShowing(content, true)
    // Makes the owner the Swing parent of the content even though the content never gets a real
    // window here.
    UIUtil.setFosterParent(content, owner)
    (SwingUtilities.getWindowAncestor(component) as? JWindow)?.rootPane?.putClientProperty(
      decodeString(1778882040 + 41149, 1778882040 + 28753, stringKey), this)
    // Both flags are set only after the model is fully wired up.
    isShown = true
    isVisible = true
  }

  override fun canShow(): Boolean {
    if (isOriginalWithReflection) {
      return super.canShow()
    }
    // Never refuses a show without reflection, even after a previous show.
    return true
  }

  override fun getContent(): JComponent {
    if (isOriginalWithReflection) {
      return super.getContent()
    }
    // The provider's initial content stands in for the superclass content.
    return popupContentProvider.initialContent
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection) {
      super.showCenteredInCurrentWindow(project)
    }
    // With reflection, super has already shown the popup, and this code still records a context
    // and calls show.
    trySetContext(BePopupPositionActiveWindowContext(project.rdProjectId))
    show(AbstractPopup.getCurrentWindow(project))
  }

  /**
   * The first context wins. For example, showInCenterOf sets a component context, and the
   * show(RelativePoint) path can no longer replace it. Because settings persist, a later show also
   * keeps the first position.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context != null) {
      return
    }
    settings.context = popupContext
  }
  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection) {
      super.setSize(size)
    }
    // Always recorded, but a resize is pushed only for a Lux content provider with a live model; a
    // null size sends the default size.
    settings.size = size
    if (popupContentProvider !is BeLuxPopupContentProvider) {
      return
    }
    popupModel?.resize?.fire(settings.size?.toBeControlSize() ?: BeControlSizes.defaultSize)
  }

  override fun getSize(): Dimension {
    // Falls back in order: the recorded size, the superclass size, and then the content's
    // preferred size.
    return settings.size ?: super.getSize() ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // The client sees CANCEL before superclass cancellation runs. When called from dispose, this
    // overwrites the CLOSE just set there.
    popupModel?.result?.set(DialogResult.CANCEL)
    // Skips the dispatcher when no application instance exists.
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  /**
   * Empty hook; subclasses may override it.
   */
  open fun setShowHints(show: Boolean) {
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection) {
      super.pack(width, height)
    }
    // The width and height flags are ignored; once a model exists, the client is always asked for
    // the default size.
    val popupModel = popupModel ?: return
    val resize = popupModel.resize ?: return
    val beControlSize = BeControlSizes.defaultSize
    resize.fire(beControlSize)
  }

  override fun dispose() {
    // Repeated calls return here, so the teardown below runs once.
    if (isDisposed) return
    // CLOSE triggers the result subscription from show, which disposes the stored window when
    // there is one.
    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)
    isDisposed = true
    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false
    val session = settings.session
    // Removing the entry fires the removal handler registered in show, which terminates the
    // lifetime and cancels again.
    if (session.isRemote) {
      BackendPopupModelHost.getInstance(session).uiModel.activePopups.remove(popupId)
    }
    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection) {
      return super.isDisposed()
    }
    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (isOriginalWithReflection.not()) {
      // Without reflection, the position is chosen on the client side, so only the origin is
      // returned.
      return Point()
    }
    return super.getBestPositionFor(dataContext)
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (isOriginalWithReflection) {
      return super.isFocused()
    }
    return false
  }

  override fun moveToFitScreen() {
    if (!isOriginalWithReflection) {
      return
    }
    super.moveToFitScreen()
  }

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection) {
      return super.isNativePopup()
    }
    return false
  }

  /**
   * Copies the pixel width and height into a custom control size.
   */
  private fun Dimension.toBeControlSize(): BeControlSize = BeControlSizeCustom(width, height)

  companion object {
    // Filled once when the class initialises; entries are looked up by slot in decodeString.
    private val encodedStrings: Array<String?> = unpackStrings()
    // Cache with one slot per table entry; each slot is filled the first time it is decoded.
    private val decodedStrings = arrayOfNulls<String>(38)
    // Shared by all instances, so popup ids never repeat within the process.
    private val idCounter = AtomicInteger()

    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      // Returns null both when nothing is stored under the id and when the stored component is not
      // a Window.
      val window = ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId)
      if (window !is Window) return null
      return window
    }

    // Builds the encoded string table from two blocks of length-prefixed chunks.
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(38)
      // The second block continues at the index where the first one stopped, so the two blocks
      // fill one contiguous table.
      val count = unpackBlock("", 8, 87, table, 0)
      unpackBlock("", 13, 26, table, count)
      return table
    }

    private fun unpackBlock(block: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      // The first chunk's length is given by the caller, and each later chunk's length is the
      // character just before it. The return value is the next free table index.
      var count = start
      var chunkLength = firstLength
      var offset = 0
      while (true) {
        val chars = block.substring(offset, offset + chunkLength).toCharArray()
        for (position in chars.indices) {
          // The mask repeats every seven characters; for example, position 8 uses the same mask as
          // position 1, combined with the block's key.
          chars[position] = (chars[position].code xor (key xor chunkMask(position % 7))).toChar()
        }
        table[count++] = String(chars).intern()
        offset += chunkLength
        // Stops once the offset reaches the end of the block; otherwise the next character gives
        // the next chunk length.
        if (offset >= block.length) return count
        chunkLength = block[offset].code
        offset++
      }
    }

    // Positions 0 to 5 have explicit values and position 6 falls to the else branch, which covers
    // every remainder of position % 7.
    private fun chunkMask(position: Int): Int = when (position) {
      0 -> 93; 1 -> 24; 2 -> 4; 3 -> 77; 4 -> 115; 5 -> 66
      else -> 114
    }

    // Decodes the table entry selected by the arguments once and caches the result.
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must land inside the 38-entry table or the
      // array access throws.
      val slot = (index xor key xor 0x66f6) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects the shift from byteKey.
        val shift = byteKey(chars[0].code and 0xff)
        val mixed = seed xor key
        // Negative results wrap into 0..255; for example, 10 - 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each character, its key is
        // rotated right by three bits within a byte and mixed with the character just produced, so
        // every output depends on the earlier characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Later calls with the same slot return this cached string and ignore their seed and key.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    // Callers mask the argument to 0..255; 0 to 254 are listed, and 255 reaches the else branch.
    private fun byteKey(value: Int): Int = when (value) {
      0 -> 157; 1 -> 8; 2 -> 123; 3 -> 140; 4 -> 135; 5 -> 187; 6 -> 234; 7 -> 131; 8 -> 161; 9 -> 15
      10 -> 30; 11 -> 250; 12 -> 176; 13 -> 236; 14 -> 61; 15 -> 121; 16 -> 248; 17 -> 252; 18 -> 130; 19 -> 227
      20 -> 42; 21 -> 125; 22 -> 5; 23 -> 77; 24 -> 75; 25 -> 162; 26 -> 150; 27 -> 0; 28 -> 88; 29 -> 89
      30 -> 195; 31 -> 106; 32 -> 149; 33 -> 134; 34 -> 44; 35 -> 12; 36 -> 116; 37 -> 141; 38 -> 73; 39 -> 36
      40 -> 137; 41 -> 24; 42 -> 16; 43 -> 144; 44 -> 231; 45 -> 58; 46 -> 127; 47 -> 244; 48 -> 215; 49 -> 132
      50 -> 198; 51 -> 147; 52 -> 199; 53 -> 14; 54 -> 79; 55 -> 240; 56 -> 59; 57 -> 197; 58 -> 153; 59 -> 253
      60 -> 254; 61 -> 74; 62 -> 202; 63 -> 38; 64 -> 190; 65 -> 126; 66 -> 4; 67 -> 53; 68 -> 107; 69 -> 31
      70 -> 200; 71 -> 55; 72 -> 110; 73 -> 169; 74 -> 233; 75 -> 35; 76 -> 220; 77 -> 223; 78 -> 138; 79 -> 222
      80 -> 3; 81 -> 118; 82 -> 23; 83 -> 225; 84 -> 10; 85 -> 90; 86 -> 205; 87 -> 70; 88 -> 103; 89 -> 158
      90 -> 171; 91 -> 29; 92 -> 230; 93 -> 98; 94 -> 232; 95 -> 72; 96 -> 204; 97 -> 117; 98 -> 214; 99 -> 17
      100 -> 172; 101 -> 94; 102 -> 108; 103 -> 49; 104 -> 201; 105 -> 76; 106 -> 9; 107 -> 41; 108 -> 32; 109 -> 152
      110 -> 142; 111 -> 2; 112 -> 249; 113 -> 99; 114 -> 52; 115 -> 11; 116 -> 210; 117 -> 91; 118 -> 69; 119 -> 186
      120 -> 192; 121 -> 155; 122 -> 193; 123 -> 120; 124 -> 33; 125 -> 242; 126 -> 54; 127 -> 211; 128 -> 166; 129 -> 209
      130 -> 28; 131 -> 235; 132 -> 181; 133 -> 168; 134 -> 219; 135 -> 63; 136 -> 213; 137 -> 237; 138 -> 151; 139 -> 100
      140 -> 136; 141 -> 20; 142 -> 67; 143 -> 92; 144 -> 47; 145 -> 239; 146 -> 68; 147 -> 243; 148 -> 114; 149 -> 208
      150 -> 184; 151 -> 238; 152 -> 221; 153 -> 226; 154 -> 64; 155 -> 6; 156 -> 165; 157 -> 216; 158 -> 86; 159 -> 101
      160 -> 40; 161 -> 60; 162 -> 25; 163 -> 180; 164 -> 78; 165 -> 115; 166 -> 65; 167 -> 164; 168 -> 229; 169 -> 26
      170 -> 247; 171 -> 19; 172 -> 34; 173 -> 179; 174 -> 196; 175 -> 175; 176 -> 57; 177 -> 177; 178 -> 228; 179 -> 112
      180 -> 217; 181 -> 124; 182 -> 1; 183 -> 82; 184 -> 119; 185 -> 143; 186 -> 45; 187 -> 241; 188 -> 212; 189 -> 174
      190 -> 48; 191 -> 246; 192 -> 104; 193 -> 122; 194 -> 83; 195 -> 7; 196 -> 66; 197 -> 62; 198 -> 156; 199 -> 251
      200 -> 206; 201 -> 178; 202 -> 85; 203 -> 96; 204 -> 154; 205 -> 97; 206 -> 95; 207 -> 170; 208 -> 191; 209 -> 245
      210 -> 105; 211 -> 203; 212 -> 43; 213 -> 163; 214 -> 39; 215 -> 81; 216 -> 145; 217 -> 46; 218 -> 18; 219 -> 146
      220 -> 84; 221 -> 218; 222 -> 71; 223 -> 133; 224 -> 167; 225 -> 102; 226 -> 173; 227 -> 194; 228 -> 51; 229 -> 128
      230 -> 13; 231 -> 188; 232 -> 139; 233 -> 183; 234 -> 160; 235 -> 189; 236 -> 129; 237 -> 21; 238 -> 37; 239 -> 255
      240 -> 185; 241 -> 22; 242 -> 56; 243 -> 113; 244 -> 87; 245 -> 80; 246 -> 111; 247 -> 93; 248 -> 50; 249 -> 27
      250 -> 109; 251 -> 148; 252 -> 159; 253 -> 224; 254 -> 207
      else -> 182
    }
  }
}
