/*
 * Builds a list, table or tree chooser popup by handing most configuration calls both to the
 * platform PopupChooserBuilder and to objects the backend keeps for itself. Popup-wide options
 * such as title, footer, sizing, cancellation and listeners are written into a BePopupSettings
 * bound to the client session. Options about the list content, such as choice callbacks, the
 * filtering namer, font and selection behaviour, go to a BeListPopupContentProvider wrapping the
 * same component. Each recording override stores its value first and then returns what the base
 * method returns, so values must be set before createPopup to be seen by the popup it builds.
 * createPopup lets BackendFeelLuckyUiHelper guard the base popup creation and, if that does not
 * yield a BackendBeAbstractPopup, builds one from the recorded settings and provider.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.GenericListComponentUpdater
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.PopupChooserBuilder
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.ui.JBSplitter
import com.intellij.ui.components.JBScrollPane
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.intellij.util.Processor
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Font
import java.awt.event.ActionListener
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.ListCellRenderer

/**
 * Builder class for a popup that is able to work on the backend.
 */
class BackendBePopupChooserBuilder<T> : PopupChooserBuilder<T> {

    /**
     * Create new builder.
     */
    constructor (session: ClientAppSession, list: JList<T>) : super(list) {
        // The provider wraps the same list reference given to super, so base builder and provider
        // describe one component.
        this.contentProvider = BeListPopupContentProvider(list)
        this.settings = BePopupSettings(session)
        // Runs last in the constructor because it needs settings, assigned just above, so the
        // provider can adjust the session settings for its component type; the table and tree
        // constructors repeat the same order.
        contentProvider.modifySettings(settings)
    }

    /**
     * Create new builder.
     */
    constructor (session: ClientAppSession, table: JTable) : super(table) {
        this.contentProvider = BeListPopupContentProvider(table)
        this.settings = BePopupSettings(session)
        contentProvider.modifySettings(settings)
    }

    /**
     * Create new builder.
     */
    constructor (session: ClientAppSession, tree: JTree) : super(tree) {
        this.contentProvider = BeListPopupContentProvider(tree)
        this.settings = BePopupSettings(session)
        contentProvider.modifySettings(settings)
    }

    /**
     * Popup settings mirrored from the builder calls.
     */
    private val settings: BePopupSettings

    /**
     * Content provider that receives the list-related builder calls.
     */
    private val contentProvider: BeListPopupContentProvider<T>

    /**
     * Set title of the popup.
     */
    override fun setTitle(title: String): PopupChooserBuilder<T> {
        settings.title = title
        // The result of super is ignored and this builder is returned, so chained calls keep
        // reaching these overrides.
        super.setTitle(title)
        return this
    }

    /**
     * Called when an item is chosen.
     */
    override fun setItemChosenCallback(onChosen: Consumer<in T>): IPopupChooserBuilder<T> {
        contentProvider.itemChosenCallBack = onChosen
        return super.setItemChosenCallback(onChosen)
    }

    /**
     * Called when several items are chosen.
     */
    override fun setItemsChosenCallback(onChosen: Consumer<in Set<out T?>>): IPopupChooserBuilder<T> {
        // Records the multi-selection callback, whose set may contain null items per its type.
        contentProvider.itemsChosenCallBack = onChosen
        return super.setItemsChosenCallback(onChosen)
    }

    /**
     * Called when an item is chosen.
     */
    override fun setItemChosenCallback(onChosen: Runnable): PopupChooserBuilder<T> {
        contentProvider.itemChosenRunnable = onChosen
        return super.setItemChosenCallback(onChosen)
    }

    /**
     * Footer component of the popup.
     */
    override fun setSouthComponent(cmp: JComponent): PopupChooserBuilder<T> {
        settings.footer = cmp
        return super.setSouthComponent(cmp)
    }

    /**
     * Enable pin button for the popup.
     */
    override fun setCouldPin(callback: Processor<in JBPopup>?): PopupChooserBuilder<T> {
        settings.pinCallback = callback
        return super.setCouldPin(callback)
    }

    /**
     * Whether the popup requests focus.
     */
    override fun setRequestFocus(requestFocus: Boolean): PopupChooserBuilder<T> {
        settings.requestFocus = requestFocus
        return super.setRequestFocus(requestFocus)
    }

    /**
     * Enable resizing
     */
    override fun setResizable(forceResizable: Boolean): PopupChooserBuilder<T> {
        settings.resizable = forceResizable
        return super.setResizable(forceResizable)
    }

    /**
     * Enable moving.
     */
    override fun setMovable(forceMovable: Boolean): PopupChooserBuilder<T> {
        settings.movable = forceMovable
        return super.setMovable(forceMovable)
    }

    /**
     * Set key of saved properties.
     */
    override fun setDimensionServiceKey(key: String?): PopupChooserBuilder<T> {
        settings.dimensionServiceKey = key
        return super.setDimensionServiceKey(key)
    }

    /**
     * Recorded beside dimensionServiceKey from setDimensionServiceKey; it is a plain flag and does
     * not check that a key was set.
     */
    override fun setUseDimensionServiceForXYLocation(use: Boolean): PopupChooserBuilder<T> {
        settings.useKeyForXYLocation = use
        return super.setUseDimensionServiceForXYLocation(use)
    }

    override fun setCommandButton(commandButton: ActiveComponent): PopupChooserBuilder<T> {
        settings.rightToolbarComponent = commandButton
        return super.setCommandButton(commandButton)
    }

    /**
     * Modal context.
     */
    override fun setModalContext(modalContext: Boolean): PopupChooserBuilder<T> {
        settings.modal = modalContext
        return super.setModalContext(modalContext)
    }

    /**
     * Minimum size of the popup.
     */
    override fun setMinSize(minSize: Dimension?): PopupChooserBuilder<T> {
        settings.minimumSize = minSize
        return super.setMinSize(minSize)
    }

    override fun registerKeyboardAction(keyStroke: KeyStroke?, actionListener: ActionListener?): PopupChooserBuilder<T> {
        return super.registerKeyboardAction(keyStroke, actionListener)
    }

    /**
     * Whether the cancel key closes the popup.
     */
    override fun setCancelKeyEnabled(enabled: Boolean): PopupChooserBuilder<T> {
        settings.cancelKeyEnabled = enabled
        return super.setCancelKeyEnabled(enabled)
    }

    override fun setCancelCallback(callback: Computable<Boolean>?): PopupChooserBuilder<T> {
        // A null callback is stored as null, replacing any earlier one.
        settings.cancelCallback = callback
        return super.setCancelCallback(callback)
    }

    override fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): PopupChooserBuilder<T> {
        settings.cancelOnClickOutside = cancelOnClickOutside
        return super.setCancelOnClickOutside(cancelOnClickOutside)
    }

    override fun setSettingButton(settingsButton: Component?): PopupChooserBuilder<T> {
        settings.leftToolbarComponent = settingsButton
        return super.setSettingButton(settingsButton)
    }

    /**
     * Add lifecycle listener.
     */
    override fun addListener(listener: JBPopupListener?): PopupChooserBuilder<T> {
        // Listeners accumulate in call order; a null listener or the same listener passed twice is
        // added as given, each call adding one entry.
        settings.popupListeners.add(listener)
        return super.addListener(listener)
    }

    /**
     * Passes the namer on to the content provider as well, wrapped to the item type.
     */
    override fun setFilteringEnabled(namer: Function<Any?, String>?): PopupChooserBuilder<T> {
        // The base API takes a namer over Any?, so it is wrapped in a Function over T that
        // forwards each item to namer.fun; a null namer clears the provider's namer instead of
        // wrapping.
        contentProvider.setNamerForFiltering(if (namer != null) Function<T, String> { namer.`fun`(it) } else null)
        return super.setFilteringEnabled(namer)
    }

    /**
     * Namer for filtering.
     */
    override fun setNamerForFiltering(namer: Function<in T, String>?): PopupChooserBuilder<T> {
        // The typed namer needs no wrapping and is given to the provider as is; a later call to
        // either namer setter overwrites the earlier one on the provider.
        contentProvider.setNamerForFiltering(namer)
        return super.setNamerForFiltering(namer)
    }

    override fun setFilterAlwaysVisible(state: Boolean): PopupChooserBuilder<T> {
        contentProvider.filterAlwaysVisible = state
        return super.setFilterAlwaysVisible(state)
    }

    override fun setAutoSelectIfEmpty(autoSelect: Boolean): PopupChooserBuilder<T> {
        contentProvider.autoSelectIfEmpty = autoSelect
        return super.setAutoSelectIfEmpty(autoSelect)
    }

    override fun setSelectionMode(selection: Int): IPopupChooserBuilder<T> {
        // Selection mode goes only to super and is not recorded in the provider.
        return super.setSelectionMode(selection)
    }

    override fun setSelectedValue(preselection: T?, shouldScroll: Boolean): IPopupChooserBuilder<T> {
        // Only the scroll flag is recorded; the preselected value itself reaches just the base
        // builder.
        contentProvider.shouldScrollToPreselectedValue = shouldScroll
        return super.setSelectedValue(preselection, shouldScroll)
    }

    /**
     * Callback on selection.
     */
    override fun setItemSelectedCallback(c: Consumer<in T>?): IPopupChooserBuilder<T> {
        contentProvider.itemSelectedCallback = c
        return super.setItemSelectedCallback(c)
    }

    /**
     * Set font of the list.
     */
    override fun setFont(f: Font?): IPopupChooserBuilder<T> {
        contentProvider.font = f
        return super.setFont(f)
    }

    override fun setRenderer(renderer: ListCellRenderer<in T>?): IPopupChooserBuilder<T> {
        // The renderer is passed only to the base builder and not stored on the provider.
        return super.setRenderer(renderer)
    }

    override fun createPopup(): JBPopup {
        // The helper decides whether the regular component popup may be created
        val beAbstractPopup = BackendFeelLuckyUiHelper.getInstance(settings.session).allowComponentPopup {
            // The base creation runs inside the helper's allowComponentPopup block, and its
            // outcome comes back as whatever that call returns.
            super.createPopup()
        }

        // When the base path already produced a backend popup it is reused, and the provider is
        // attached afterwards so it carries the list state recorded by the overrides above.
        if (beAbstractPopup is BackendBeAbstractPopup) {
            beAbstractPopup.popupContentProvider = contentProvider
            return beAbstractPopup
        }

        // Otherwise the value from the helper is dropped and a fresh popup is built from the
        // recorded settings and provider alone.
        return BackendBeAbstractPopup(settings, contentProvider)
    }

    override fun getItemsNamer(): Function<in T?, String?>? = super.getItemsNamer()


    /**
     * Returns a new JBScrollPane on every call instead of the base builder's pane.
     */
    override fun getScrollPane(): JScrollPane = JBScrollPane()

    override fun getBackgroundUpdater(): GenericListComponentUpdater<T>? = super.getBackgroundUpdater()

    /**
     * This and the neighbouring one-line overrides only delegate; their values are copied into
     * neither settings nor the provider.
     */
    override fun withHintUpdateSupply(): IPopupChooserBuilder<T> = super.withHintUpdateSupply()

    override fun addAdditionalChooseKeystroke(keyStroke: KeyStroke?): PopupChooserBuilder<T> = super.addAdditionalChooseKeystroke(keyStroke)

    override fun setContentSplitter(splitter: JBSplitter): PopupChooserBuilder<T> = super.setContentSplitter(splitter)

    override fun setAdText(ad: String?): PopupChooserBuilder<T> = super.setAdText(ad)

    override fun setAccessibleName(title: String?): IPopupChooserBuilder<T> = super.setAccessibleName(title)

    override fun getVisibleRowCount(): Int = super.getVisibleRowCount()

    override fun setVisibleRowCount(visibleRowCount: Int): IPopupChooserBuilder<T> = super.setVisibleRowCount(visibleRowCount)

    override fun setCloseOnEnter(closeOnEnter: Boolean): PopupChooserBuilder<T> {
        // Recorded on the provider, which decides whether Enter closes the popup on the backend
        // side.
        contentProvider.closeOnEnter = closeOnEnter
        return super.setCloseOnEnter(closeOnEnter)
    }

    override fun setFocusOwners(focusOwners: Array<out Component?>): PopupChooserBuilder<T> = super.setFocusOwners(focusOwners)

    override fun setAdText(ad: String?, alignment: Int): PopupChooserBuilder<T> {
        settings.adText = ad
        return super.setAdText(ad, alignment)
    }

    override fun getChooserComponent(): JComponent = super.getChooserComponent()

    /**
     * The east component goes only to super, unlike the south component, which is stored as the
     * footer.
     */
    override fun setEastComponent(cmp: JComponent): PopupChooserBuilder<T> = super.setEastComponent(cmp)

    override fun setAlpha(alpha: Float): PopupChooserBuilder<T> = super.setAlpha(alpha)

    override fun setMayBeParent(mayBeParent: Boolean): PopupChooserBuilder<T> = super.setMayBeParent(mayBeParent)

    override fun getPreferableFocusComponent(): JComponent = super.getPreferableFocusComponent()

    /**
     * Protected layout hook that keeps the base placement of the center component unchanged.
     */
    protected override fun addCenterComponentToContentPane(contentPane: JPanel?, centerComponent: JComponent?): Unit = super.addCenterComponentToContentPane(contentPane, centerComponent)

    override fun setAutoselectOnMouseMove(doAutoSelect: Boolean): PopupChooserBuilder<T> {
        // Recorded as autoselectOnMove on the provider; isAutoselectOnMouseMove below still reads
        // the base builder's value.
        contentProvider.autoselectOnMove = doAutoSelect
        return super.setAutoselectOnMouseMove(doAutoSelect)
    }

    override fun isAutoselectOnMouseMove(): Boolean = super.isAutoselectOnMouseMove()

    override fun setCancelOnWindowDeactivation(cancelOnWindowDeactivation: Boolean): PopupChooserBuilder<T> {
        // Stored with the other cancellation rules (cancel key, cancel callback, click outside) in
        // settings.
        settings.cancelOnWindowDeactivation = cancelOnWindowDeactivation
        return super.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
    }

    override fun setCancelOnOtherWindowOpen(cancelOnWindow: Boolean): IPopupChooserBuilder<T> {
        // Kept in settings beside cancelOnWindowDeactivation; both flags are set independently.
        settings.cancelOnOtherWindowOpen = cancelOnWindow
        return super.setCancelOnOtherWindowOpen(cancelOnWindow)
    }

    /**
     * Auto-pack on filtering reaches only super and its getter below reads it back from there.
     */
    override fun setAutoPackHeightOnFiltering(autoPack: Boolean): IPopupChooserBuilder<T> = super.setAutoPackHeightOnFiltering(autoPack)

    override fun isAutoPackHeightOnFiltering(): Boolean = super.isAutoPackHeightOnFiltering()
}
