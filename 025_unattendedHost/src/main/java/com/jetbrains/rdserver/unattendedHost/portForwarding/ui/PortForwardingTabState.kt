/*
 * Holds the reactive state of a port-forwarding tab: separate lists of reverse, direct and exposed
 * ports, plus a combined list kept in step with them. Each port goes into its list according to
 * its runtime type. Any change to one of the three lists rebuilds the combined list. Removal by
 * index treats the three lists as one flat sequence in the combined list's order, so an index
 * taken from the combined list removes the same entry.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

data class PortForwardingTabState(
    var isSaving: Boolean = false,
    val hasPorts: Property<Boolean> = Property(false),
    val selectedPort: Property<ForwardedPortUiData?> = Property(null),
    val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val isRemote: Property<Boolean> = Property(false),
    val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
    var hasNoInputErrors: Property<Boolean> = Property(true),
) {
    /**
     * The order here (reverse, direct, exposed) must match the rebuild order, or flat indices
     * would point at different entries.
     */
    val allListsForForwardedPorts: List<ViewableList<ForwardedPortUiData>> =
        listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

    init {
        // Rebuild the combined list whenever any of the per-kind lists changes
        allListsForForwardedPorts.forEach { it.advise(Lifetime.eternal) { updateAllForwardedPortsList() } }
    }

    /**
     * Clears and refills instead of patching, so each single add or remove costs a full rebuild.
     */
    private fun updateAllForwardedPortsList() {
        allForwardedPorts.clear()
        allForwardedPorts.addAll(reverseForwardPorts)
        allForwardedPorts.addAll(directForwardPorts)
        allForwardedPorts.addAll(exposedPorts)
    }

    /**
     * Subtracts each list's size until the index fits. For example, with 2 reverse and 3 direct
     * ports, index 3 becomes index 1 in the direct list. Returns null when the index is past the
     * last list.
     */
    fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
        var curIndex = index
        allListsForForwardedPorts.forEach { list ->
            if (curIndex < list.size) {
                return list.removeAt(curIndex)
            }
            curIndex -= list.size
        }

        return null
    }

    fun addForwardedPort(portData: ForwardedPortUiData) {
        findTargetForwardedPortsList(portData).add(portData)
    }

    fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
        // Each port triggers its own rebuild of the combined list.
        portsData.forEach { addForwardedPort(it) }
    }

    fun removeForwardedPort(portData: ForwardedPortUiData) {
        findTargetForwardedPortsList(portData).remove(portData)
    }

    private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
        // Any other subtype throws, so a new port kind needs a branch here and its own list.
        return when (portUiData) {
            is ForwardedReversePortUiData -> reverseForwardPorts
            is ForwardedExposedPortUiData -> exposedPorts
            is ForwardedDirectPortUiData -> directForwardPorts
            else -> throw IllegalStateException("Unknown ForwardedPortUiData type: ${portUiData.javaClass.simpleName}")
        }
    }
}
