/*
 * Holds the editable state behind one row of the port-forwarding table and builds that row's
 * controls. Reactive properties carry the port numbers, name, description, status icon and
 * tooltip. When a ForwardedPort is set or replaced, reset copies its values in and links name and
 * description edits back to it. asLineInTable turns the properties into controls in the requested
 * column order. Status changes, exposure and read-only mode then swap the local-port cell between
 * an editable box, a link and an error label. Subclasses supply the target/counterpart mapping,
 * read-only rule and reset hook; the companion holds validation helpers and lazily decoded string
 * tables.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates.validationError
import com.jetbrains.ide.model.uiautomation.ValidationStates.validationPassed
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState.NotAssigned
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.unattendedHost.controllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import org.jetbrains.annotations.Nls
import javax.swing.Icon

/**
 * Data required for rendering [ForwardedPort] in the control center table
 */
abstract class ForwardedPortUiData(val lifetime: Lifetime, forwardedPort: ForwardedPort? = null) {
    /**
     * The ForwardedPort this row shows; null until one is assigned. Replacing a non-null value
     * re-runs reset (see init), and every change re-renders the local-port cell through
     * createLocalPortWithUrl.
     */
    val forwardedPortProperty = Property(forwardedPort)

    /**
     * Holds both the current PortForwardingStatus and the icon shown in the status column;
     * updatePortStatus keeps the two in step.
     */
    val statusProperty = PortForwardingStatusProperty()

    /**
     * Text bound to the remote-port text box and read when building direct-forward links.
     */
    internal val remotePortValueProperty = Property("")

    /**
     * Text bound to the local-port text box in the Pending state; in exposed mode it holds the
     * exposed URL instead of a number.
     */
    @Nls
    internal val localPortValueProperty = Property("")

    val nameProperty: IProperty<String> = Property("")

    /**
     * Once this becomes true, createLocalPortWithUrl disables the row's port cells and name box.
     */
    val isReadOnlyProperty: IProperty<Boolean> = Property(false)
    abstract val isReadOnly: Boolean

    abstract val name: String

    abstract val targetPortPrefix: String

    /**
     * Subclasses map "target" and "counterpart" onto the local or remote value properties; reset
     * writes the port's target number into this one.
     */
    abstract val targetPortValueProperty: IProperty<String>

    abstract val counterpartPortPrefix: String

    /**
     * updateStateDependentData writes the port number the server socket was actually bound to into
     * this property.
     */
    abstract val counterpartPortValueProperty: IProperty<String>

    abstract fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

    abstract fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

    val descriptionProperty: IProperty<String> = Property("")

    val tooltipProperty = Property("")

    /**
     * Read-only view for callers, so only this class's validation callbacks can change the error
     * flag.
     */
    val hasError: IOptPropertyView<Boolean>
        get() = myHasError

    /**
     * Shared by the remote and local port text boxes: each validation result overwrites it, so it
     * reflects whichever box validated last.
     */
    private val myHasError: IOptProperty<Boolean> = OptProperty(false)

    /**
     * Parsed port numbers that subclasses report, or null when their text is not a usable port.
     */
    abstract val portToForwardOrNull: Int?

    abstract val preferedServerSocketPortNumberOrNull: Int?

    private val nameLifetimes = SequentialLifetimes(lifetime)

    /**
     * Each reset draws a new lifetime from these, which ends the previous subscription. An edit
     * then writes only to the current ForwardedPort and not to one it replaced.
     */
    private val descriptionLifetimes = SequentialLifetimes(lifetime)

    init {
        // prev is empty on the first notification and null when no port was set before, so reset
        // runs only when an existing port is replaced. Initial loading happens through the status
        // subscription in createLocalPortWithUrl instead.
        forwardedPortProperty.adviseWithPrev(lifetime) { prev, _ ->
            if (prev.asNullable != null) {
                reset()
            }
        }
    }

    /**
     * Hook called at the end of reset, after the shared properties have been refilled from the
     * given port.
     */
    abstract fun onReset(forwardedPort: ForwardedPort)

    fun reset() {
        // With no port attached there is nothing to copy, so reset does nothing.
        val forwardedPort = forwardedPortProperty.value ?: return
        updateTargetPortValueProperty(forwardedPort)
        updateNameProperty(forwardedPort)
        updateDescriptionProperty(forwardedPort)
        // Runs last so subclasses see target, name and description already updated.
        onReset(forwardedPort)
    }

    /**
     * Builds one control per column, in the iteration order of columns, reusing the same instances
     * if a column appears once. Every control is created and its subscriptions are registered on
     * lifetime before columns is checked, so a null set yields an empty row but still creates
     * those bindings.
     */
    fun asLineInTable(lifetime: Lifetime, columns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {
        val statusColumnIcon = icon(lifetime, statusProperty.icon)
        // The status icon's tooltip follows tooltipProperty for as long as lifetime lasts.
        tooltipProperty.flowInto(lifetime, statusColumnIcon.tooltip)
        val nameTextBox = textBox(nameProperty, lifetime)

        // Normalises the prefix to sentence case, e.g. "LOCAL" becomes "Local"; the counterpart
        // prefix below is only lowercased because it sits mid-row.
        val targetPortPrefix = this.targetPortPrefix.lowercase().replaceFirstChar { it.titlecaseChar() }
        val targetPortPrefixLabel = richText(
            targetPortPrefix.toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
        ).withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))

        val arrowLabel = richText("".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))

        val counterpartPortPrefix = this.counterpartPortPrefix.lowercase()
        val counterpartPortPrefixLabel = richText(
            counterpartPortPrefix.toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
        ).withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))

        // The remote text box must exist first because the local cell's grid disables or locks it
        // when the status or mode changes.
        val remotePortTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
        val localPortWithUrlGrid = createLocalPortWithUrl(lifetime, remotePortValueTextBox = remotePortTextBox, nameTextBox = nameTextBox)

        val targetPortControl = getTargetPortControl(localPortWithUrlGrid, remotePortTextBox)
        val counterpartControl = getCounterpartPortControl(localPortWithUrlGrid, remotePortTextBox)

        // The check comes after the controls are built, so the subscriptions made while building
        // them exist even when no row is returned.
        if (columns == null) return listOf()
        return columns.map { column ->
            when (column) {
                PortForwardingBackendControlCenterColumns.STATUS -> statusColumnIcon
                PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> targetPortPrefixLabel
                PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> targetPortControl
                PortForwardingBackendControlCenterColumns.ARROW_TEXT -> arrowLabel
                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> counterpartPortPrefixLabel
                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> counterpartControl
                PortForwardingBackendControlCenterColumns.NAME -> nameTextBox
            }
        }
    }

    /**
     * Maps a server-socket state onto the row's status. Only Assigned changes the counterpart
     * port: Assigned with port 5000 writes "5000" into the counterpart property and selects
     * Success. FailedToAssign carries its reason into an Error status, and NotAssigned becomes
     * Pending.
     */
    fun updateStateDependentData(newState: ServerSocketPortState) {
        val statusToSet: PortForwardingStatus = when (newState) {
            is ServerSocketPortState.Assigned -> {
                counterpartPortValueProperty.set(newState.port.toString())
                PortForwardingStatus.Success
            }
            is ServerSocketPortState.FailedToAssign -> {
                PortForwardingStatus.Error(newState.reason)
            }
            is NotAssigned -> {
                PortForwardingStatus.Pending
            }
        }
        // Setting the status triggers the status subscription in createLocalPortWithUrl, which
        // resets the row and rebuilds the local cell.
        statusProperty.status.set(statusToSet)
    }

    private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
        // Stored as text because the table edits ports through text boxes.
        targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
    }

    private fun updateNameProperty(forwardedPort: ForwardedPort) {
        // A missing presentation name shows as an empty box.
        nameProperty.set(forwardedPort.presentation.name ?: "")
        // From here on, every edit of the name box is written back into the port's presentation
        // until the next reset replaces this subscription.
        nameProperty.advise(nameLifetimes.next()) {
            forwardedPort.presentation.name = it
        }
    }

    private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
        // Same pattern as the name: copy the value in, then write edits back through a
        // subscription that lasts until the next reset.
        descriptionProperty.set(forwardedPort.presentation.description ?: "")
        descriptionProperty.advise(descriptionLifetimes.next()) {
            forwardedPort.presentation.description = it
        }
    }

    /**
     * Mirrors one port text into another only while it is a valid port. For example, "8080" is
     * copied unchanged if 8080 is within validPortsRange, while "abc" or an out-of-range number
     * clears the target to "".
     */
    protected fun advisePortValueUpdate(lifetime: Lifetime, sourcePortProperty: IProperty<String>, portToUpdateProperty: IProperty<String>) {
        sourcePortProperty.advise(lifetime) {
            val validPort = it.toIntOrNull()
                ?.takeIf { port -> isPortNumberValid(port) }
            portToUpdateProperty.set(if (validPort != null) it else "")
        }
    }

    /**
     * Returns the parsed port, or null when the text is not an integer or lies outside
     * validPortsRange; each branch writes a debug log line that includes the value being checked.
     */
    protected fun getValidPortNumberOrNull(portString: String): Int? {
        // Each decodeString call combines this key with its slot and seed arguments to pick and
        // unmask a string from the companion pool.
        val key = 128579659368453L.toInt()
        val validPort = portString.toIntOrNull()
        logger.debug { decodeString(1223407380 + (-29186).toChar().code, -1223407380 - 29128, key) + validPort }
        if (validPort == null) {
            logger.debug { decodeString(1223407380 + (-29183).toChar().code, -1223407380 + -(-26437).toChar().code, key) + portString }
            return null
        }
        val validPortCheck = isPortNumberValid(validPort)
        logger.debug {
            decodeString(1223407380 + (-29184).toChar().code, 1223407380 + 21941, key) + portString +
            decodeString(1223407380 + (-29181).toChar().code, 1223407380 + 21180, key) + validPortCheck
        }
        if (!validPortCheck) {
            return null
        }
        logger.debug { decodeString(1223407380 + (-29182).toChar().code, 1223407380 + 25208, key) + validPort }
        return validPort
    }

    /**
     * Per-client reversed ports open their URL through the controller session. Other ports get a
     * link built from the remote port number.
     */
    private fun createLocalUrlLink(lifetime: Lifetime, forwardedPort: ForwardedPort, localPortValue: String, remotePortValue: String): BeLink =
        if (forwardedPort.configuration.isPerClientReversedForwardedPort()) {
            createReversePortLocalUrlLink(lifetime, localPortValue)
        }
        else {
            createDirectPortLocalUrlLink(lifetime, localPortValue, remotePortValue)
        }

    private fun createDirectPortLocalUrlLink(lifetime: Lifetime, localPortValue: String, remotePortValue: String): BeLink =
        link(localPortValue, lifetime, decodeString(524280000 + 18220, -524280000 - 24687, 62775766313696L.toInt()) + remotePortValue)

    private fun createReversePortLocalUrlLink(lifetime: Lifetime, localPortValue: String): BeLink {
        // Clicking fires openUrlInBrowser on the port-forwarding model of the controller session's
        // protocol, passing a decoded prefix plus the local port value.
        return link(localPortValue, lifetime) {
            application.controllerSession.protocol.portForwardingModel
                .openUrlInBrowser.fire(
                    decodeString(-1332064410 + -(-22185).toChar().code, -1332064410 + -(-26891).toChar().code, 115765216406280L.toInt()) + localPortValue
                )
        }
    }

    private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox {
        // Taken through the open getter so subclasses can replace the rule.
        val remotePortTextBoxValidator = getRemotePortTextBoxValidator()
        return textBox(portProperty, lifetime)
            .withValidationRule(lifetime, remotePortTextBoxValidator)
            .also {
                // Any state other than validationPassed marks the row as having an error; a later
                // passing result clears it.
                it.validationResult.advise(lifetime) { result ->
                    myHasError.set(result.state != validationPassed)
                }
            }
    }

    /**
     * Returns an empty grid whose single element is swapped as state changes. All three
     * subscriptions use the row lifetime, so they stop when the row is discarded.
     */
    protected fun createLocalPortWithUrl(
        lifetime: Lifetime,
        remotePortValueTextBox: BeTextBox,
        nameTextBox: BeTextBox,
    ): BeGrid {
        // A status change first reloads values from the port through reset, then rebuilds the cell
        // for the new status.
        return horizontalGrid {  }.also { localPortWithUrlGrid ->
            statusProperty.status.advise(lifetime) { status ->
                reset()
                updatePortStatus(status, remotePortValueTextBox, localPortWithUrlGrid)
            }

            // Exposed ports show their URL and ignore the status; the cast relies on isExposedPort
            // holding only for UrlExposure configurations. Other ports, and a null port, are
            // redrawn for the current status.
            forwardedPortProperty.advise(lifetime) { forwardedPort ->
                if (forwardedPort != null && forwardedPort.configuration.isExposedPort()) {
                    updateRowAsExposed(
                        portConfiguration = forwardedPort.configuration as PortConfiguration.UrlExposure,
                        remotePortValueTextBox = remotePortValueTextBox,
                        localPortUrlGrid = localPortWithUrlGrid
                    )
                }
                else {
                    updatePortStatus(statusProperty.status.value, remotePortValueTextBox, localPortWithUrlGrid)
                }
            }

            // Only the switch to true is acted on; nothing here re-enables the controls if the
            // flag later turns false.
            isReadOnlyProperty.whenTrue(lifetime) { _ ->
                updateRowAsReadonly(remotePortValueTextBox, localPortWithUrlGrid, nameTextBox)
            }
        }
    }

    /**
     * Checks in two steps. Text that is not an integer fails with a bundle message. An integer
     * outside validPortsRange fails with a message given the number and the range. Everything else
     * passes, with no message.
     */
    protected fun validatePortString(portString: String): ValidationCheckResult {
        val key = 115158324625717L.toInt()
        val portNumber =
            portString.toIntOrNull() ?: return ValidationCheckResult(
                SplitBackendBundle.message(decodeString(1661443320 + 28485, -1661443320 + -(-7977).toChar().code, key)),
                states = validationError,
            )

        if (!isPortNumberValid(portNumber)) {
            return ValidationCheckResult(
                PlatformSplitBundle.message(
                    decodeString(1661443320 + 28484, -1661443320 - 29065, key),
                    portNumber,
                    PortForwardingConfiguration.validPortsRange.toString()
                ),
                states = validationError,
            )
        }

        return ValidationCheckResult(states = validationPassed)
    }

    /**
     * Open so subclasses can swap the local-port rule; updatePortStatus fetches it each time it
     * builds the Pending text box.
     */
    open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult = ::getLocalPortTextBoxValidatorResult

    open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult = ::getRemotePortTextBoxValidatorResult

    /**
     * Unlike the remote rule, a blank local port passes, so the local field may be left empty. A
     * filled-in value must pass validatePortString and must not already be forwarded on the
     * frontend side.
     */
    private fun getLocalPortTextBoxValidatorResult(portString: String): ValidationCheckResult {
        val key = 125764736867556L.toInt()
        if (portString.isBlank()) {
            return ValidationCheckResult(states = validationPassed)
        }
        val result = validatePortString(portString)
        if (result.states != validationPassed) return result

        // validatePortString has already accepted the text as an integer here, so this fallback
        // mirrors that parse.
        val portNumber = portString.toIntOrNull() ?: return ValidationCheckResult(
            SplitBackendBundle.message(decodeString(-495575670 - -(-2993).toChar().code, 495444600 + (-19475).toChar().code, key)),
            states = validationError,
        )
        if (isFrontendPortAlreadyForwarded(portNumber)) {
            return ValidationCheckResult(
                SplitBackendBundle.message(decodeString(-495575670 - -(-2992).toChar().code, -495444600 + -(-15946).toChar().code, key)),
                states = validationError
            )
        }
        return ValidationCheckResult(states = validationPassed)
    }

    /**
     * A blank remote port fails because validatePortString rejects text that is not a number. A
     * valid number must not already be forwarded on the backend side.
     */
    private fun getRemotePortTextBoxValidatorResult(portString: String): ValidationCheckResult {
        val key = 71022611263546L.toInt()
        val result = validatePortString(portString)
        if (result.states != validationPassed) return result

        // Safe because validatePortString has just confirmed the text parses as an integer.
        val portNumber = portString.toInt()
        if (isBackendPortAlreadyForwarded(portNumber)) {
            return ValidationCheckResult(
                SplitBackendBundle.message(decodeString(1032045180 - 1399, 1032045180 - 11958, key)),
                states = validationError,
            )
        }
        return ValidationCheckResult(states = validationPassed)
    }

    /**
     * Checks every port known to the controller session's per-client manager; any match from the
     * backend filter counts as already forwarded.
     */
    private fun isBackendPortAlreadyForwarded(port: Int): Boolean {
        return !ForwardedPortsFilter.filterBackendForwardedPorts(
            PerClientPortForwardingManager.getInstance(application.controllerSession).ports,
            port,
        ).isEmpty()
    }

    /**
     * Same lookup as isBackendPortAlreadyForwarded but through the frontend-side filter, used for
     * the local port.
     */
    private fun isFrontendPortAlreadyForwarded(port: Int): Boolean {
        return !ForwardedPortsFilter.filterFrontendForwardedPorts(
            PerClientPortForwardingManager.getInstance(application.controllerSession).ports,
            port,
        ).isEmpty()
    }

    /**
     * Redraws the local-port cell and status icon for a status. Icon and tooltip start as the
     * error pair, so a Success without an attached port still shows the error icon. Both values
     * are published only at the end, after the cell has been replaced.
     */
    private fun updatePortStatus(
        status: PortForwardingStatus,
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid,
    ) {
        var icon: Icon = AllIcons.General.BalloonError
        var tooltipText = errorTooltipMessage
        val forwardedPort = forwardedPortProperty.value
        val localPortValue = localPortValueProperty.value
        val remotePortValue = remotePortValueProperty.value
        when (status) {
            is PortForwardingStatus.Success -> {
                // A port that has been forwarded no longer allows its remote number to be edited.
                remotePortValueTextBox.enabled.set(false)
                if (forwardedPort != null) {
                    localPortWithUrlGrid.setElement(
                        createLocalUrlLink(lifetime, forwardedPort, localPortValue, remotePortValue)
                    )
                    // Presentation values win; the generic forwarded icon and tooltip are used
                    // only when they are null.
                    icon = forwardedPort.presentation.icon ?: forwardedIcon
                    tooltipText = forwardedPort.presentation.tooltip ?: forwardedStateTooltipMessage
                }
            }

            is PortForwardingStatus.Pending -> {
                icon = status.defaultIcon
                tooltipText = status.getMessage(forwardedPort)
                // Pending is the only state in which the local port can be typed, so a fresh
                // validated text box is built for it. Its results feed the same shared error flag
                // as the remote box.
                val localPortTextBoxValidator = getLocalPortTextBoxValidator()
                localPortWithUrlGrid.setElement(
                    textBox(localPortValueProperty, lifetime).withValidationRule(lifetime, localPortTextBoxValidator).also {
                        it.validationResult.advise(lifetime) { result ->
                            myHasError.set(result.state != validationPassed)
                        }
                    }
                )
            }
            is PortForwardingStatus.Error -> {
                icon = errorIcon
                tooltipText = errorTooltipMessage
                // The cell shows the generic error message rather than the reason carried by the
                // status.
                val localPortLabel = label(errorTooltipMessage)
                localPortWithUrlGrid.setElement(localPortLabel)
            }
        }
        tooltipProperty.set(tooltipText)
        statusProperty.icon.set(icon)
    }


    /**
     * Locks the row. The tooltip is replaced, the local cell becomes a link when a port is
     * attached, and the remote box, local cell and name box are disabled. The subclass read-only
     * rule is not consulted here; only the property's value matters.
     */
    private fun updateRowAsReadonly(
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid,
        nameTextBox: BeTextBox
    ) {
        tooltipProperty.set(readOnlyTooltipText)
        forwardedPortProperty.value?.let {
            localPortWithUrlGrid.setElement(
                createLocalUrlLink(lifetime, it, localPortValueProperty.value, remotePortValueProperty.value)
            )
        }

        remotePortValueTextBox.enabled.set(false)
        localPortWithUrlGrid.enabled.set(false)

        nameTextBox.enabled.set(false)
    }

    /**
     * For URL exposures the local value becomes the exposed URL, shown as a link both labelled and
     * pointing to that URL. Both port cells are then disabled.
     */
    private fun updateRowAsExposed(portConfiguration: PortConfiguration.UrlExposure, remotePortValueTextBox: BeTextBox, localPortUrlGrid: BeGrid) {
        localPortValueProperty.set(portConfiguration.exposedUrl)
        localPortUrlGrid.setElement(link(localPortValueProperty.value, lifetime, portConfiguration.exposedUrl))
        remotePortValueTextBox.enabled.set(false)
        localPortUrlGrid.enabled.set(false)
    }

    companion object {
        /**
         * Per-position masks used when unpacking the string pool: character i is xored with the
         * segment mask and entry i mod 7.
         */
        private val stringPoolMasks = intArrayOf(23, 83, 71, 17, 4, 57, 5)

        /**
         * 256-entry table indexed by the low byte of a pooled string's first character; the chosen
         * entry is subtracted from both running keys in decodeString.
         */
        private val stringKeyOffsets = intArrayOf(
            192, 74, 1, 249, 85, 212, 41, 23, 197, 12, 27, 111, 102, 16, 51, 201,
            70, 15, 58, 193, 214, 150, 123, 17, 184, 228, 175, 57, 68, 209, 64, 52,
            49, 98, 181, 237, 190, 116, 8, 157, 3, 176, 235, 97, 69, 105, 224, 115,
            108, 180, 48, 136, 95, 7, 2, 129, 120, 32, 113, 174, 55, 79, 148, 103,
            36, 6, 134, 221, 88, 43, 250, 124, 61, 226, 242, 14, 30, 244, 90, 22,
            158, 230, 168, 252, 71, 91, 142, 144, 47, 78, 225, 100, 92, 160, 232, 20,
            255, 34, 132, 208, 118, 39, 104, 156, 216, 204, 254, 162, 50, 206, 128, 77,
            187, 66, 53, 159, 177, 89, 133, 149, 248, 5, 83, 80, 18, 217, 207, 233,
            25, 234, 222, 164, 72, 153, 117, 198, 200, 194, 238, 243, 218, 109, 127, 33,
            143, 93, 171, 29, 121, 42, 135, 239, 11, 178, 56, 219, 63, 67, 45, 151,
            179, 37, 145, 126, 35, 99, 231, 138, 59, 182, 40, 31, 94, 240, 86, 236,
            139, 122, 76, 130, 202, 38, 227, 46, 75, 125, 169, 220, 167, 199, 163, 81,
            26, 96, 82, 9, 253, 106, 229, 65, 60, 13, 203, 44, 189, 188, 245, 191,
            155, 141, 183, 166, 87, 0, 101, 154, 251, 213, 10, 211, 107, 241, 131, 54,
            246, 185, 84, 140, 119, 223, 170, 173, 114, 21, 247, 165, 210, 172, 215, 146,
            73, 28, 196, 4, 19, 137, 24, 161, 147, 195, 112, 205, 186, 152, 110, 62
        )

        /**
         * Counterparts of stringPoolMasks and stringKeyOffsets for the separate three-entry
         * companion pool.
         */
        private val companionStringPoolMasks = intArrayOf(96, 104, 13, 32, 64, 53, 67)

        private val companionStringKeyOffsets = intArrayOf(
            232, 36, 51, 171, 209, 203, 93, 18, 13, 154, 19, 33, 120, 180, 155, 222,
            104, 202, 210, 132, 3, 58, 2, 133, 194, 92, 20, 195, 82, 177, 119, 214,
            138, 47, 57, 173, 45, 145, 111, 74, 152, 98, 221, 238, 253, 242, 30, 121,
            230, 137, 172, 114, 27, 217, 83, 87, 65, 69, 234, 17, 165, 126, 151, 125,
            218, 54, 148, 123, 255, 224, 241, 215, 160, 161, 240, 178, 117, 64, 84, 48,
            169, 179, 0, 79, 186, 8, 244, 168, 85, 5, 41, 42, 4, 182, 183, 129,
            149, 105, 216, 196, 233, 103, 86, 206, 73, 31, 175, 107, 134, 141, 191, 71,
            143, 109, 32, 100, 252, 135, 166, 23, 22, 229, 28, 245, 193, 95, 199, 96,
            40, 174, 16, 205, 164, 112, 248, 49, 239, 220, 80, 136, 60, 211, 9, 44,
            208, 110, 43, 1, 150, 212, 14, 153, 250, 181, 113, 204, 192, 37, 34, 115,
            167, 67, 10, 38, 89, 127, 76, 247, 131, 39, 7, 25, 146, 6, 170, 75,
            237, 91, 97, 184, 228, 53, 198, 225, 223, 139, 88, 46, 249, 227, 61, 99,
            101, 197, 185, 246, 102, 188, 207, 81, 15, 226, 187, 254, 122, 116, 157, 63,
            108, 200, 72, 24, 11, 62, 12, 35, 90, 77, 231, 52, 162, 26, 21, 190,
            128, 55, 176, 140, 70, 219, 163, 236, 201, 56, 106, 156, 213, 94, 118, 251,
            144, 189, 29, 142, 158, 243, 50, 235, 130, 159, 78, 68, 147, 59, 66, 124
        )

        private val stringPool: Array<String?>
        /**
         * Cache filled on first use of each slot; indexes computed in decodeString must fall in 0
         * to 39.
         */
        private val decodedStrings = arrayOfNulls<String>(40)

        init {
            // two packed segments of length-prefixed chunks: the first is masked with 125, the second with 82
            val pool = arrayOfNulls<String>(40)
            var count = 0
            var data = ""
            var chunkLength = 8
            var mask = 125
            var position = 0
            var secondSegment = false
            while (true) {
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (charIndex in chars.indices) {
                    chars[charIndex] = (chars[charIndex].code xor (mask xor stringPoolMasks[charIndex % 7])).toChar()
                }
                pool[count++] = String(chars).intern()
                position += chunkLength
                if (position < data.length) {
                    chunkLength = data[position].code
                    position++
                    continue
                }
                if (secondSegment) break
                data = ""
                chunkLength = 12
                mask = 82
                position = 0
                secondSegment = true
            }
            stringPool = pool
        }

        /**
         * Logger for the companion class, shared by all rows for the debug output of
         * getValidPortNumberOrNull.
         */
        private val logger = Logger.getInstance(Companion::class.java)
        private val errorIcon: Icon = AllIcons.General.BalloonError
        private val forwardedIcon: Icon = AllIcons.General.InspectionsOK

        private val companionStringPool: Array<String?>
        private val decodedCompanionStrings = arrayOfNulls<String>(3)

        init {
            // length-prefixed chunks masked with 10
            val pool = arrayOfNulls<String>(3)
            var count = 0
            val data = ""
            var chunkLength = 59
            var position = 0
            while (true) {
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (charIndex in chars.indices) {
                    chars[charIndex] = (chars[charIndex].code xor (10 xor companionStringPoolMasks[charIndex % 7])).toChar()
                }
                pool[count++] = String(chars).intern()
                position += chunkLength
                if (position >= data.length) break
                chunkLength = data[position].code
                position++
            }
            companionStringPool = pool
        }

        /**
         * Getters rather than stored values, so each access resolves the bundle message again; the
         * decoded key itself is cached after the first use.
         */
        private val errorTooltipMessage
            get() = SplitBackendBundle.message(
                decodeCompanionString(808701900 - 297, 808701900 - 17455, 76090449316226L.toInt())
            )

        private val forwardedStateTooltipMessage
            get() = SplitBackendBundle.message(
                decodeCompanionString(-1236645450 - -12974, -1236645450 - 18310, 77059066592068L.toInt())
            )

        private val readOnlyTooltipText
            get() = SplitBackendBundle.message(
                decodeCompanionString(-1732352190 - -7096, 1732352190 - 14335, 119810675344857L.toInt())
            )

        /**
         * Single range check used by all validators and advisePortValueUpdate.
         */
        private fun isPortNumberValid(port: Int): Boolean = port in PortForwardingConfiguration.validPortsRange

        /**
         * Slot, key and 0x4d1c are xored to find the pool index. The first call for an index
         * unmasks the pooled text and caches it. Two 8-bit running keys come from the low and
         * second bytes of seed xor key, each reduced by the offset for the text's first character
         * and wrapped into 0 to 255. Even and odd positions use separate keys.
         */
        private fun decodeString(slot: Int, seed: Int, key: Int): String {
            val index = (slot xor key xor 0x4d1c) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = stringPool[index]!!.toCharArray()
                val offset = stringKeyOffsets[chars[0].code and 0xff]
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) oddKey += 256
                for (charIndex in chars.indices) {
                    if (charIndex % 2 == 0) {
                        chars[charIndex] = (chars[charIndex].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and mixes in the just-decoded
                        // character, so each character's key depends on all earlier characters at
                        // the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[charIndex].code) and 0xff
                    }
                    else {
                        chars[charIndex] = (chars[charIndex].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[charIndex].code) and 0xff
                    }
                }
                // Interning and caching mean each slot is decoded at most once; later calls return
                // the stored instance.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }

        private fun decodeCompanionString(slot: Int, seed: Int, key: Int): String {
            // Mirrors decodeString for the three-entry companion pool, using 0x721 in place of
            // 0x4d1c and the companion offset table; results are cached per slot in the same way.
            val index = (slot xor key xor 0x721) and 0xffff
            if (decodedCompanionStrings[index] == null) {
                val chars = companionStringPool[index]!!.toCharArray()
                val offset = companionStringKeyOffsets[chars[0].code and 0xff]
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) oddKey += 256
                for (charIndex in chars.indices) {
                    if (charIndex % 2 == 0) {
                        chars[charIndex] = (chars[charIndex].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[charIndex].code) and 0xff
                    }
                    else {
                        chars[charIndex] = (chars[charIndex].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[charIndex].code) and 0xff
                    }
                }
                decodedCompanionStrings[index] = String(chars).intern()
            }
            return decodedCompanionStrings[index]!!
        }
    }
}
