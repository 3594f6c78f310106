/*
 * Shows an IDE Balloon for a remote client session by turning its Swing content into a BeBalloon
 * model and publishing it in a session-wide reactive map under an id unique to this instance.
 * show() skips flagged content, repeat calls and hidden anchors. It then notifies listeners,
 * registers the content with a ShowingContainer, builds the model and attaches a position context
 * taken from the tracker's component: editor text, editor gutter or a generic point. It subscribes
 * to hide requests and map removals before inserting the model. All subscriptions hang off one
 * nested lifetime, and hide(), hide(ok), dispose(), hideWithResult and removal of this id from the
 * map all end in hideAndDispose, whose lifetime check makes every call after the first do nothing.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.project
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * The session selects the BackendPopupModelHost whose map and lifetime this balloon uses, and the
 * settings supply the content component and title.
 */
class RdBalloon(
  private val session: ClientAppSession,
  private val settings: RdBalloonSettings,
) : Balloon {
  
  /**
   * The map is shared by every balloon of the session, so its entries can be removed from outside
   * this instance, and such a removal is treated as a close.
   */
  private val beBalloons: IMutableViewableMap<Int, BeBalloon> = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
  /**
   * Nested under the host's lifetime, so it ends when the host ends; ending it cancels the model
   * subscriptions and the content conversion started in show().
   */
  private val lifetimeDefinition: LifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime: Lifetime = lifetimeDefinition.lifetime
  /**
   * idCounter is a companion-level AtomicInteger, so ids are unique across all instances in the
   * process and start at 1.
   */
  private val balloonRdMapId = idCounter.incrementAndGet()
  /**
   * Stays null until show() has built the model, so revalidate() before that does nothing.
   */
  private var balloonBeModel: BeBalloon? = null
  
  /**
   * A set, so adding the same listener twice registers it once; iteration runs over a snapshot, so
   * listeners added while events fire miss the current event.
   */
  private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet<JBPopupListener>()
  private var myOnClickListener: ActionListener? = null
  private var isShown: Boolean = false
  private var showingContainer: ShowingContainer? = null
  
  /**
   * Wraps the fixed point in a static tracker so that every show variant ends in the tracker
   * overload.
   */
  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    show(PositionTracker.Static(target), preferredPosition)
  }
  
  override fun show(pane: JLayeredPane?) {
    // pane is force-unwrapped, so a null pane throws; the balloon is anchored at the pane's
    // top-left corner.
    show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
  }
  
  override fun showInCenterOf(component: JComponent?) {
    val size = component!!.size
    // For a 200x100 component the anchor is (100, 50), with the balloon placed above it.
    show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Balloon.Position.above)
  }
  
  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val seed = 92953320118915L.toInt()
    logger.trace(decrypt(-1637887132, 1637902157, seed))
    // Content flagged as a fake balloon or as a notification balloon is not shown here; these
    // returns come before any state change, so no listener is notified.
    val fakeBalloon = settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON)
    if (fakeBalloon != null) {
      logger.trace(decrypt(-1637887131, -1637902472, seed))
      return
    }
    val notificationBalloon = settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG)
    if (notificationBalloon != null) {
      logger.trace(decrypt(-1637887134, -1637898993, seed))
      return
    }
    // A second show() while shown is ignored; isShown goes back to false only in hideAndDispose.
    if (isShown) {
      logger.trace(decrypt(-1637887133, 1637902556, seed))
      return
    }
    // Aborts only for a component that exists and is invisible; a null tracker or a null component
    // gives null here, not true, so it passes.
    if (tracker?.component?.isVisible?.not() == true) {
      logger.trace(decrypt(-1637887136, 1637907211, seed))
      return
    }
    // Listeners hear beforeShown before the content is converted and before the model exists.
    fireBeforeShown()
    isShown = true
    
    // The project comes from the data context of the tracker's component and is null when there is
    // no tracker or no component.
    val project = tracker?.component?.let { component ->
      DataManager.getInstance().getDataContext(component).project
    }
    showingContainer = ShowingContainer.getInstance(project)
    // Registered here and removed again in hideAndDispose, which keeps the add and remove paired.
    showingContainer?.add(settings.content)
    
    // The conversion is bound to the balloon's lifetime, so its subscriptions end when the balloon
    // hides.
    val behavior = BeBehaviorControl(
      settings.content.toBeModel(
        TrackOptions(session, conversionContext = BeConversionContext.POPUP),
        lifetime
      )
    )
    val beBalloon = BeBalloon(behavior, settings.toBeModel())
    
    // The position context is set before the model enters the map, so it travels with the model.
    enrichContext(beBalloon, tracker, preferredPosition)
    this.balloonBeModel = beBalloon
    // A close requested through the model, with its ok flag, goes through the same teardown as a
    // local hide.
    beBalloon.hideWithResult.advise(lifetime) { isOk: Boolean ->
      if (logger.isTraceEnabled) {
        logger.trace(decrypt(797188102, 797188052, 1322052725236L.toInt()) + isOk)
      }
      this.hideAndDispose(isOk)
    }
    // Fires for every add and remove in the shared map, including those of other balloons and this
    // balloon's own insertion; only removal of this balloon's id closes it.
    beBalloons.adviseAddRemove(lifetime) { addOrRemove: AddRemove, rdMapId: Int, _: BeBalloon ->
      val lambdaSeed = 119276678681985L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decrypt(-1141924738, 1141916605, lambdaSeed) + addOrRemove + decrypt(-1141924737, 1141899358, lambdaSeed) + rdMapId)
      }
      if (rdMapId == balloonRdMapId && addOrRemove == AddRemove.Remove) {
        if (logger.isTraceEnabled) {
          logger.trace(decrypt(-1141924744, -1141911098, lambdaSeed) + rdMapId)
        }
        this.hideAndDispose(false)
      }
      else {
        logger.trace(decrypt(-1141924743, -1141909498, lambdaSeed))
      }
    }
    if (logger.isTraceEnabled) {
      logger.trace(decrypt(-1637887122, 1637892596, seed) + balloonRdMapId + decrypt(-1637887121, -1637896497, seed))
    }
    // Inserted only after both subscriptions are in place.
    beBalloons[balloonRdMapId] = beBalloon
    beBalloon.updateLayout.fire(Unit)
    balloonListener.balloonShown(this)
  }
  
  /**
   * Looks up the application message bus publisher on each access.
   */
  private val balloonListener: BalloonListener
    get() = ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)
  
  /**
   * Leaves the context unset when the tracker is null, its location can't be computed, or an
   * editor lacks a text control id.
   */
  private fun enrichContext(
    beBalloon: BeBalloon,
    tracker: PositionTracker<Balloon>?,
    preferredPosition: Balloon.Position?,
  ) {
    val relativePoint = tracker?.recalculateLocation(this) ?: return
    
    val position = BeUtil.toBePosition(preferredPosition)
    // For a static tracker the component comes from the relative point; for other trackers it
    // comes from the tracker itself.
    val component = when (tracker) {
      is PositionTracker.Static -> relativePoint.originalComponent
      else -> tracker?.component
    }
    
    when (component) {
      is EditorComponentImpl -> {
        // The generic point lookup runs first, and an editor context it returns is used as is.
        val pointContext = BeBackendContextProvider.getPointContext(session, relativePoint, null)
        if (pointContext is BePopupPositionEditorContext) {
          beBalloon.context.set(pointContext)
          return
        }
        
        val editor = component.editor
        val textControlId = editor.textControlId ?: return
        
        // An anchor stored on the editor is a visual position; it is converted to a logical line
        // and column, keeping leansForward, and without an anchor a plain editor context carrying
        // only the position is used.
        val positionContext = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
                                  ?.let { popupPosition ->
                                    val logicalPosition = editor.visualToLogicalPosition(popupPosition)
                                    BeEditorAnchor(
                                      lineNumber = logicalPosition.line,
                                      columnNumber = logicalPosition.column,
                                      leanForward = logicalPosition.leansForward
                                    )
                                  }
                                  ?.let { anchor ->
                                    BePopupPositionEditorAnchorContext(
                                      anchor = anchor,
                                      textControlId = textControlId,
                                      position = position
                                    )
                                  } ?: BePopupPositionEditorContext(textControlId, position)
        
        beBalloon.context.set(positionContext)
      }
      
      is EditorGutterComponentEx -> {
        // Needs an EditorImpl with a synchronizer and a text control id; if any is missing, no
        // context is set.
        val editor = component.editor as? EditorImpl ?: return
        val synchronizer = BackendEditorHost.getSynchronizer(editor) ?: return
        val textControlId = synchronizer.textControlId ?: return
        // Only the line of the converted point is kept, so the gutter context tracks a line, not a
        // column.
        val line = editor.xyToLogicalPosition(relativePoint.originalPoint).line
        beBalloon.context.set(
          BePopupPositionEditorGutterContext(
            lineNumber = line,
            textControlId = textControlId,
            position = position
          )
        )
      }
      
      else -> {
        // The generic fallback; a null context leaves the balloon without one.
        val context = BeBackendContextProvider.getPointContext(session, relativePoint, position = position) ?: return
        beBalloon.context.set(context)
      }
    }
  }
  
  /**
   * Reports 0x0 whatever the content's size.
   */
  override fun getPreferredSize(): Dimension = Dimension(0, 0)
  
  override fun setBounds(bounds: Rectangle?) {
    // not supported
  }
  
  override fun addListener(listener: JBPopupListener) {
    myPopupListeners.add(listener)
  }
  
  private fun fireBeforeShown() {
    for (listener in myPopupListeners) {
      listener.beforeShown(LightweightWindowEvent(this))
    }
  }
  
  /**
   * Each listener gets its own event carrying the ok flag.
   */
  private fun fireOnClosed(isOk: Boolean) {
    for (listener in myPopupListeners) {
      listener.onClosed(LightweightWindowEvent(this, isOk))
    }
  }
  
  override fun hide() {
    logger.trace(decrypt(147664378, -147664079, 60588955968530L.toInt()))
    hideAndDispose(false)
  }
  
  override fun hide(ok: Boolean) {
    val seed = 53134513553643L.toInt()
    logger.trace(decrypt(-1473132288, -1473148068, seed) + ok + decrypt(-1473132287, 1473139550, seed))
    hideAndDispose(ok)
  }
  
  /**
   * Teardown order: lifetime check, reset isShown, release the content, end the lifetime, notify
   * onClosed, remove the map entry, dispose.
   */
  private fun hideAndDispose(isOk: Boolean) {
    val seed = 73532642288725L.toInt()
    logger.trace(decrypt(1492807072, 1492779814, seed) + isOk)
    // A second call, including the one that Disposer makes through dispose(), returns here.
    if (lifetimeDefinition.isNotAlive) {
      logger.trace(decrypt(1492807073, 1492779508, seed))
      return
    }
    logger.trace(decrypt(1492807074, 1492784671, seed))
    isShown = false
    
    showingContainer?.remove(settings.content)
    
    logger.trace(decrypt(1492807075, 1492788568, seed))
    // Ending the lifetime first cancels the map subscription, so removing this id below does not
    // re-enter this method through the removal handler.
    lifetimeDefinition.terminate()
    
    fireOnClosed(isOk)
    
    logger.trace(decrypt(1492807076, -1492805709, seed) + balloonRdMapId + decrypt(1492807077, 1492790965, seed))
    beBalloons.remove(balloonRdMapId)
    
    // Disposer.dispose calls dispose(), which comes back here and stops at the lifetime check.
    Disposer.dispose(this)
  }
  
  override fun setAnimationEnabled(enabled: Boolean) {
    // not supported
  }
  
  /**
   * wasFadedIn is true between show and hide; wasFadedOut and isDisposed both turn true once the
   * lifetime ends, which also happens when the host's lifetime ends.
   */
  override fun wasFadedIn(): Boolean = isShown
  override fun wasFadedOut(): Boolean = !lifetime.isAlive
  override fun isDisposed(): Boolean = !lifetime.isAlive
  
  override fun setTitle(title: String?) {
    settings.setTitle(title)
  }
  
  override fun dispose() {
    hideAndDispose(false)
  }
  
  /**
   * Both overloads only fire updateLayout again, the tracker argument is ignored, and before
   * show() they do nothing.
   */
  override fun revalidate() {
    this.balloonBeModel?.updateLayout?.fire(Unit)
  }
  
  override fun revalidate(tracker: PositionTracker<Balloon>) {
    this.balloonBeModel?.updateLayout?.fire(Unit)
  }
  
  fun setOnClickListener(onClickListener: ActionListener?) {
    myOnClickListener = onClickListener
  }
  
  companion object {
    // Encoded string table, decoded lazily by decrypt()
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * A cache with the same 31 slots as encryptedStrings, filled by decrypt() on first use.
     */
    private val decryptedStrings = arrayOfNulls<String>(31)
    private val logger = Logger.getInstance(RdBalloon::class.java)
    private val idCounter = AtomicInteger()
    
    // Initial key per first character of an encoded string
    private val keyTable = intArrayOf(
      161, 116, 180, 232, 73, 209, 18, 39, 78, 163,
      36, 75, 26, 228, 159, 175, 244, 225, 24, 79,
      88, 95, 203, 249, 14, 57, 105, 212, 21, 188,
      56, 194, 204, 215, 100, 155, 252, 200, 86, 3,
      50, 189, 255, 62, 146, 54, 172, 181, 2, 64,
      173, 133, 27, 103, 30, 222, 164, 11, 72, 187,
      156, 90, 150, 246, 207, 199, 80, 43, 166, 118,
      233, 13, 107, 138, 195, 251, 196, 134, 76, 74,
      114, 92, 216, 0, 125, 174, 185, 254, 83, 242,
      55, 65, 126, 59, 149, 77, 144, 120, 115, 67,
      127, 110, 96, 240, 68, 135, 128, 49, 177, 22,
      221, 9, 53, 91, 102, 179, 245, 6, 223, 123,
      140, 33, 153, 97, 230, 8, 35, 145, 130, 141,
      29, 84, 143, 99, 23, 202, 227, 220, 157, 162,
      38, 70, 122, 218, 132, 211, 235, 205, 34, 98,
      89, 52, 69, 142, 231, 243, 61, 186, 253, 214,
      124, 224, 241, 184, 41, 10, 45, 25, 108, 148,
      226, 111, 117, 191, 93, 71, 176, 151, 40, 234,
      48, 20, 32, 213, 131, 236, 82, 7, 201, 182,
      247, 238, 154, 51, 193, 171, 139, 129, 37, 206,
      119, 44, 136, 106, 104, 152, 121, 46, 66, 113,
      94, 101, 178, 109, 168, 63, 248, 229, 237, 15,
      183, 170, 158, 12, 198, 60, 239, 5, 81, 112,
      208, 192, 19, 210, 1, 147, 167, 31, 42, 190,
      16, 47, 250, 197, 17, 217, 137, 85, 28, 160,
      58, 87, 4, 165, 219, 169
    )
    
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(31)
      val count = unpackSegment("", 7, 71, strings, 0)
      unpackSegment("", 28, 35, strings, count)
      return strings
    }
    
    // Each entry is followed by a char holding the length of the next entry
    private fun unpackSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      val mask = intArrayOf(7, 41, 74, 6, 42, 79, 84)
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // Each char is XORed with key XOR mask[i % 7], and the mask index restarts at zero for
          // each entry.
          chars[i] = (chars[i].code xor (key xor mask[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) {
          return count
        }
        // The char right after an entry gives the length of the next entry.
        length = data[offset].code
        offset++
      }
    }
    
    private fun decrypt(index: Int, keyBits: Int, seed: Int): String {
      // Only the low 16 bits of index XOR seed XOR the constant pick the slot.
      val slot = (index xor seed xor 0xffff89e5.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first char's low byte selects the base key from keyTable.
      val base = keyTable[chars[0].code and 0xff]
      val mixed = keyBits xor seed
      // Even and odd positions use separate keys, each taken from a byte of keyBits XOR seed minus
      // base and wrapped into 0..255.
      var evenKey = (mixed and 0xff) - base
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - base
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and XORs in the char just decoded, so each char
          // depends on the previous one of the same parity; for key 1 the rotation gives 32, which
          // is then XORed with that char.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The result is interned and cached, so later calls with the same slot return the same
      // instance without decoding again.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
