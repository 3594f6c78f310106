/*
 * Shows one list entry per native server, driven by native server events. The constructor
 * registers a listener that routes each event to the entry for its server id, creating and
 * appending that entry the first time the id appears. The entry then handles the message, and the
 * cell renderer draws its title, process state, gRPC channel state and address.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.server

import com.intellij.ml.diagnostics.ui.components.SideTabs
import com.intellij.ml.inline.completion.impl.diagnostic.addNativeServerEventsListener
import com.intellij.ml.inline.completion.impl.id.NativeServerId
import com.intellij.openapi.Disposable
import com.intellij.ui.components.JBList
import com.intellij.ui.components.JBScrollPane
import com.intellij.ui.dsl.builder.panel
import javax.swing.DefaultListModel
import javax.swing.JComponent
import javax.swing.ListCellRenderer

class NativeServerWindow : Disposable.Default {
    private val listModel = DefaultListModel<NativeServerDiagnostic>()
    private val list =
        JBList(listModel).also {
            // Builds a fresh panel on every cell render, grouping the entry's three state
            // components under its title.
            it.cellRenderer =
                ListCellRenderer { _, nativeServerState, _, _, _ ->
                    panel {
                        group(nativeServerState.title) {
                            row { cell(nativeServerState.processState) }
                            row { cell(nativeServerState.grpcChannelState) }
                            row { cell(nativeServerState.address) }
                        }
                    }
                }
        }

    private val mainPane =
        JBScrollPane(
            panel {
                row {
                    cell(list)
                }
            },
        ).also { it.border = SideTabs.PANEL_PADDING }

    val component: JComponent = mainPane

    init {
        // Passes this window as the Disposable owner of the listener registration.
        addNativeServerEventsListener(this) { event ->
            getOrCreate(event.serverId).onMessage(event)
        }
    }

    private fun getOrCreate(serverId: NativeServerId): NativeServerDiagnostic {
        // Scans the whole model. singleOrNull yields null when no entry, or more than one entry,
        // has this id.
        val server = listModel.elements().asSequence().singleOrNull { it.nativeServerId == serverId }
        return if (server != null) {
            server
        } else {
            NativeServerDiagnostic(serverId).also { listModel.addElement(it) }
        }
    }
}
