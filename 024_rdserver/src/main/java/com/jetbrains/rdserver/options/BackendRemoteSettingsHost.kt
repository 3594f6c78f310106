/*
 * Serves the IDE's settings pages from the backend to a remote client through a
 * RemoteSettingsModel that is keyed by the project id. bind runs the first refresh on the EDT and
 * then asks for another refresh whenever a plugin is loaded or unloaded. A refresh reuses the
 * existing session, replaces it, or marks it to be disposed and waits until the session reports
 * that it can be. For controller clients a new session exposes the backend configurables, and
 * their Swing components are created lazily, cached and sent to the client through direct-transfer
 * components. The session's apply and cancel signals commit or discard edits and dispose the
 * cached components. Log and bundle texts come from packed tables that the two private helpers at
 * the end unmask and decrypt on first use.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.awt.Component
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise

/**
 * Holds the settings state for one client session for as long as lifetime lives; with a null
 * project the session key has no project id.
 */
internal class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  private val session: ClientAppSession,
) {
  companion object {
    // per-character masks used when unpacking the encrypted string table
    private val stringChunkKey = intArrayOf(31, 16, 55, 118, 77, 13, 89)

    // substitution table used to derive the per-string decryption keys
    private val stringSubstitution = intArrayOf(
      198, 121, 73, 1, 79, 62, 6, 127, 228, 83,
      162, 36, 11, 254, 248, 237, 21, 154, 109, 143,
      57, 19, 243, 104, 119, 31, 147, 107, 59, 30,
      25, 232, 173, 8, 112, 100, 153, 205, 43, 169,
      53, 166, 48, 16, 152, 177, 110, 170, 212, 49,
      50, 172, 81, 229, 55, 101, 227, 32, 35, 175,
      150, 80, 94, 185, 250, 219, 106, 192, 203, 183,
      213, 176, 91, 115, 133, 111, 252, 186, 66, 60,
      204, 241, 134, 37, 137, 226, 164, 215, 220, 178,
      9, 157, 113, 123, 195, 201, 56, 210, 63, 117,
      233, 0, 69, 206, 18, 171, 246, 17, 87, 70,
      197, 182, 187, 38, 90, 196, 116, 118, 242, 114,
      184, 29, 156, 34, 20, 144, 7, 86, 221, 4,
      130, 167, 191, 142, 149, 61, 95, 190, 42, 174,
      108, 151, 40, 54, 202, 33, 138, 41, 76, 129,
      122, 223, 179, 44, 23, 99, 249, 88, 124, 158,
      72, 244, 217, 47, 236, 2, 216, 200, 247, 67,
      208, 10, 12, 168, 85, 214, 148, 28, 27, 120,
      239, 39, 96, 84, 135, 126, 238, 103, 209, 230,
      3, 78, 14, 75, 224, 77, 180, 92, 240, 155,
      159, 251, 231, 105, 24, 225, 146, 181, 255, 97,
      141, 188, 253, 218, 89, 140, 211, 71, 199, 128,
      58, 125, 74, 5, 13, 98, 163, 82, 245, 139,
      26, 222, 131, 102, 145, 194, 193, 51, 93, 22,
      15, 52, 64, 165, 132, 161, 46, 160, 136, 65,
      207, 68, 234, 235, 189, 45
    )

    /**
     * Slot numbers count across the joined list, so the order of the two unpacked tables must stay
     * as it is.
     */
    private val encryptedStrings: List<String> =
      unpackStrings("", 8, 45, stringChunkKey) + unpackStrings("", 11, 37, stringChunkKey)

    /**
     * Caches each decrypted text by slot index, so every slot that is used must fall in 0..29.
     */
    private val decryptedStrings = arrayOfNulls<String>(30)

    /**
     * Put on the root pane of a JDialog that hosts a transferred settings component, so code that
     * reads the pane can tell that the window belongs to this host.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> =
      Key.create(decryptString(-2088338310 - -7985, -2088338310 - -14959, 136865516159786L.toInt()))

    private val LOG: Logger = logger<BackendRemoteSettingsHost>()

    /**
     * Binds the shared decryptor to this companion's mask, substitution table, string list and
     * cache.
     */
    private fun decryptString(slotKey: Int, streamKey: Int, salt: Int): String =
      decryptString(slotKey, streamKey, salt, 0xffff989a.toInt(), stringSubstitution, encryptedStrings, decryptedStrings)
  }

  // encrypted strings used while creating a new settings session
  private object SessionStrings {
    /**
     * Has its own table, mask and two-slot cache, so its slot numbers are separate from the
     * companion's.
     */
    private val chunkKey = intArrayOf(78, 19, 54, 61, 66, 60, 57)

    private val substitution = intArrayOf(
      183, 98, 110, 53, 24, 251, 25, 190, 169, 252,
      96, 188, 1, 10, 80, 182, 73, 59, 107, 41,
      95, 161, 114, 226, 216, 57, 167, 142, 184, 89,
      29, 20, 240, 145, 105, 248, 219, 51, 54, 244,
      215, 124, 8, 131, 35, 135, 203, 39, 30, 92,
      84, 118, 201, 235, 233, 49, 186, 157, 164, 241,
      50, 122, 254, 6, 153, 143, 129, 232, 26, 242,
      32, 221, 207, 125, 121, 78, 150, 196, 34, 128,
      202, 43, 194, 9, 18, 132, 47, 200, 63, 14,
      74, 236, 191, 5, 206, 15, 152, 3, 60, 38,
      33, 220, 249, 72, 144, 126, 174, 103, 141, 46,
      56, 178, 199, 217, 208, 119, 102, 58, 243, 192,
      109, 234, 123, 68, 231, 171, 180, 66, 185, 45,
      245, 159, 7, 204, 120, 211, 67, 86, 76, 246,
      88, 146, 44, 181, 158, 162, 170, 205, 27, 137,
      197, 223, 179, 64, 55, 198, 4, 70, 37, 108,
      224, 136, 163, 97, 106, 75, 94, 154, 209, 111,
      36, 166, 91, 81, 151, 189, 83, 23, 17, 225,
      87, 177, 104, 212, 210, 79, 168, 239, 255, 48,
      69, 139, 176, 42, 134, 113, 93, 112, 62, 90,
      22, 77, 11, 140, 193, 160, 156, 222, 12, 227,
      61, 40, 238, 127, 228, 117, 85, 138, 71, 165,
      147, 99, 21, 250, 149, 52, 247, 253, 31, 0,
      82, 13, 172, 237, 214, 195, 230, 175, 213, 100,
      28, 229, 19, 116, 65, 187, 173, 155, 2, 115,
      101, 218, 16, 148, 133, 130
    )

    private val encrypted: List<String> = unpackStrings("", 29, 48, chunkKey)

    private val decrypted = arrayOfNulls<String>(2)

    fun decrypt(slotKey: Int, streamKey: Int, salt: Int): String =
      decryptString(slotKey, streamKey, salt, 0xffffa877.toInt(), substitution, encrypted, decrypted)
  }

  /**
   * Represents a key for the backend remote settings session.
   */
  internal val key = RemoteSettingsSessionKey(project?.rdProjectId)

  /**
   * Is true while a refresh coroutine is queued but has not started, so many calls in a row lead
   * to one refresh.
   */
  private val isRefreshRequested = AtomicBoolean(false)

  /**
   * Compares keys by reference, so a configurable that overrides equals still keeps its own
   * component; cleared by disposeComponents.
   */
  private val initializedConfigurables: MutableMap<Configurable, JComponent> = IdentityHashMap()

  internal fun getModel(): RemoteSettingsModel =
    session.protocol.remoteSettingsModel

  /**
   * Returns the cached component, or null when nothing is cached and createIfNeeded is false;
   * otherwise builds the component through ConfigurableCardPanel and caches it, so later calls
   * return the same instance.
   */
  internal fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? =
    initializedConfigurables[configurable] ?: run {
      if (!createIfNeeded) {
        return null
      }
      ConfigurableCardPanel.createConfigurableComponent(configurable).also {
        initializedConfigurables[configurable] = it
      }
    }

  /**
   * Frees the UI of every cached configurable and then empties the cache, so the next getComponent
   * builds a fresh component.
   */
  private fun disposeComponents() {
    initializedConfigurables.keys.forEach { it.disposeUIResources() }
    initializedConfigurables.clear()
  }

  /**
   * The first refresh must run on the EDT before the plugin listener is added; the message-bus
   * connection uses a disposable nested in lifetime, so it ends with the host.
   */
  fun bind(): Job {
    return lifetime.coroutineScope.launch {
      withContext(Dispatchers.EDT) {
        refreshRemoteSettingsModel()
      }

      ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable())
        .subscribe(
          DynamicPluginListener.TOPIC,
          object : DynamicPluginListener {
            override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {
              requestRefresh()
            }

            override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
              requestRefresh()
            }
          }
        )
    }
  }

  /**
   * Requests refresh of the remote settings model.
   * It will dispose the current session and create a new one.
   */
  fun requestRefresh() {
    // Only the caller that flips the flag from false to true launches a coroutine; other callers
    // return because a refresh is already queued.
    if (isRefreshRequested.compareAndSet(false, true)) {
      lifetime.coroutineScope.launch(Dispatchers.EDT) {
        // The flag is cleared before the refresh runs, so a request that comes in during the
        // refresh queues a new one instead of being lost.
        isRefreshRequested.set(false)
        refreshRemoteSettingsModel()
      }
    }
  }

  /**
   * Here session is the stored RemoteSettingsSession for key, not the client session. The order of
   * the checks matters: a missing session is created, a disposable one is replaced, one already
   * marked is left to its listener, and any other is marked and watched.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val session = getModel().remoteSettingsSessions[key]
    if (session == null) {
      LOG.trace(decryptString(-75234180 - -12247, 75234180 - 9052, 104243226455242L.toInt()))
      getModel().remoteSettingsSessions[key] = createNewSession()
      return
    }
    if (session.canBeDisposed.value) {
      LOG.trace(decryptString(-75234180 - -12248, -75234180 - -3490, 104243226455242L.toInt()))
      getModel().remoteSettingsSessions[key] = createNewSession()
      return
    }
    if (session.plannedToDispose.value) {
      LOG.trace(decryptString(-75234180 - -12250, 75234180 - 27668, 104243226455242L.toInt()))
      return
    }
    LOG.trace(decryptString(-75234180 - -12249, -75234180 - -12542, 104243226455242L.toInt()))
    session.plannedToDispose.set(true)
    // When the client reports canBeDisposed as true, requestRefresh runs again and now takes the
    // replace branch.
    session.canBeDisposed.advise(lifetime) { canBeDisposed ->
      LOG.trace(decryptString(-1563455997, -1563450247, 105206787348109L.toInt()) + canBeDisposed)
      if (canBeDisposed) {
        LOG.trace(decryptString(-1563455998, 1563450876, 105206787348109L.toInt()))
        requestRefresh()
      }
    }
  }

  /**
   * Builds the session off the EDT on Dispatchers.Default; until the local val is declared,
   * session still refers to the ClientAppSession.
   */
  private suspend fun createNewSession(): RemoteSettingsSession {
    return withContext(Dispatchers.Default) {
      if (!session.isController) {
        //only controllers get the configurables
        return@withContext RemoteSettingsSession(listOf(), listOf())
      }

      // The storage gives both the info lists sent to the client and the lookup by id used later
      // for each configurable model.
      val backendConfigurablesStorage = BackendConfigurablesStorage(project)
      val session = RemoteSettingsSession(
        backendConfigurablesStorage.configurablesInfos,
        backendConfigurablesStorage.groupInfos
      )
      // Gathers every configurable that may have changed: those opened by the client and those
      // that the Settings object reports through checkModifiedImpl. Apply reads it and both
      // signals clear it.
      val configurables = mutableSetOf<UnnamedConfigurable>()
      val group = object : ConfigurableGroup {
        override fun getDisplayName(): String = ""

        // Ids for which the storage returns no configurable are skipped, so the group can list
        // fewer entries than the infos.
        override fun getConfigurables(): Array<Configurable> =
          backendConfigurablesStorage.configurablesInfos
            .mapNotNull { backendConfigurablesStorage.getConfigurable(it.id) }
            .toTypedArray()
      }
      val groups = listOf(group)

      // A headless Settings: selecting resolves at once, search and revalidate do nothing,
      // component lookups go to this host's cache, and modification checks only record the
      // configurable.
      val mySettings = object : Settings(groups) {
        override fun selectImpl(configurable: Configurable?): Promise<in Any> = resolvedPromise()

        override fun setSearchText(search: String?) {
        }

        override fun revalidate() {
        }

        override fun getConfigurableWithInitializedUiComponentImpl(configurable: Configurable,
                                                                   initializeUiComponentIfNotYet: Boolean): JComponent? =
          this@BackendRemoteSettingsHost.getComponent(configurable, initializeUiComponentIfNotYet)

        override fun checkModifiedImpl(configurable: Configurable) {
          configurables.add(configurable)
        }
      }
      val dataContextPanel = JPanel()
      // The data provider is added only if lifetime is still alive and is removed when it ends; it
      // answers Settings.KEY with mySettings and null for any other id, so components using this
      // panel as data context find this Settings.
      lifetime.bracketIfAlive({
                                DataManager.registerDataProvider(dataContextPanel) { dataId ->
                                  if (Settings.KEY.`is`(dataId)) {
                                    mySettings
                                  }
                                  else {
                                    null
                                  }
                                }
                              }, {
                                DataManager.removeDataProvider(dataContextPanel)
                              })

      // Applies the recorded configurables that report changes, then forgets them and disposes the
      // components so the next session starts from a clean state.
      session.apply.advise(lifetime) {
        applyChangesIfNeed(configurables)
        configurables.clear()
        disposeComponents()
      }

      // Cancel throws away the recorded set and the components without applying anything.
      session.cancel.advise(lifetime) {
        configurables.clear()
        disposeComponents()
      }

      // Lazy, so the spotlights manager is built only when the first content component needs it.
      val spotlightsManager = lazy {
        BackendSpotlightsManager(
          project,
          groups,
          session,
          lifetime,
          lifetime.coroutineScope
        )
      }

      // Runs for each configurable model the client adds; an id the storage cannot resolve gets an
      // error label, otherwise the configurable is recorded as possibly changed and wired up.
      session.configurablesModels.view(lifetime) { configurableModelLifetime, configurableId, configurableModel ->
        backendConfigurablesStorage.getConfigurable(configurableId).let { configurable ->
          if (configurable == null) {
            showConfigurableNotFoundError(configurableId, configurableModel, configurableModelLifetime)
          }
          else {
            configurables.add(configurable)
            initConfigurableModel(configurableModel, configurable, configurableModelLifetime, spotlightsManager, dataContextPanel)
          }
        }
      }
      LOG.trace(SessionStrings.decrypt(432924210 - 8876, -432924210 - -8174, 43529060641777L.toInt()))
      session
    }
  }

  private fun initConfigurableModel(
    configurableModel: ConfigurableModel,
    configurable: Configurable,
    configurableModelLifetime: Lifetime,
    spotlightsManager: Lazy<BackendSpotlightsManager>,
    dataContextPanel: JComponent,
  ) {
    // The component and every configurable call below run under the local client id; the component
    // is made or fetched once and reused for each content view.
    val component = ClientId.withExplicitClientId(ClientId.localId) { getComponent(configurable, true) }

    // A ConfigurationException from apply is logged as a warning and shown in a dialog; it does
    // not stop the signal subscription.
    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) { configurable.apply() }
      }
      catch (exception: ConfigurationException) {
        LOG.warn(exception)
        showOnApplyExceptionMessage(exception, configurable)
      }
    }

    configurableModel.reset.advise(configurableModelLifetime) {
      ClientId.withExplicitClientId(ClientId.localId) { configurable.reset() }
    }

    // Answers the client's check request by writing the current isModified value back into the
    // model.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val isModified = ClientId.withExplicitClientId(ClientId.localId) { configurable.isModified }
      configurableModel.isModified.set(isModified)
    }

    // Each non-null content model gets its own lifetime, so a replaced model drops its transfer
    // component and spotlight painter.
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { lifetime, componentModel: ConfigurableComponent ->
      createComponent(componentModel, configurable, component, lifetime, spotlightsManager.value, dataContextPanel)
    }

    // The top component is wired only when the configurable provides one.
    configurable.asTopComponentProvider()?.also { topComponentProvider ->
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { lifetime, topComponentModel: TopComponentModel ->
        createComponent(topComponentModel, topComponentProvider, lifetime)
      }
    }
  }

  /**
   * Logs the missing id as an error and fills each non-null content model with a label holding the
   * same message.
   */
  private fun showConfigurableNotFoundError(configurableId: String, configurableModel: ConfigurableModel, lifetime: Lifetime) {
    val errorMessage = SplitBackendBundle.message(
      decryptString(-1801426080 - 28422, -1801470026, 128666136765640L.toInt()), configurableId)
    LOG.error(errorMessage)
    configurableModel.contentComponent.advise(lifetime) { componentModel ->
      componentModel?.also {
        componentModel.content.set(
          BeControlConfigurableComponentContent(label(errorMessage))
        )
      }
    }
  }

  private fun createComponent(
    contentHolder: ConfigurableComponent,
    configurable: Configurable,
    configurableComponent: JComponent?,
    lifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent,
  ) {
    // A configurable without a component sends empty content instead of a transfer component.
    if (configurableComponent == null) {
      contentHolder.content.set(EmptyConfigurableComponentContent())
    }
    else {
      // install spotlights
      spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)

      // bind content to the model
      val component = createDirectTransferComponent(
        lifetime,
        session,
        configurableComponent,
        dataContextProvider = dataContextPanel
      )

      // Marks the window only when the component already sits in a JDialog; components in other
      // windows are not marked.
      SwingUtilities.getWindowAncestor(configurableComponent)?.let { ancestor ->
        (ancestor as? JDialog)?.let { dialog ->
          dialog.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
        }
      }
      contentHolder.content.set(BeControlConfigurableComponentContent(component))
    }
  }

  /**
   * The controller model has to be set before getCenterComponent, so that calls the provider makes
   * at once (left component, progress) already reach the model.
   */
  private fun createComponent(
    topComponentModel: TopComponentModel,
    topComponentProvider: Configurable.TopComponentProvider,
    lifetime: Lifetime
  ) {
    val topComponentControllerModel = TopComponentControllerModel()
    topComponentModel.topComponentControllerModel.set(topComponentControllerModel)
    val topComponentController = object : Configurable.TopComponentController {
      override fun setLeftComponent(component: Component?) {
        // A null component clears the left slot; otherwise the component is wrapped for transfer
        // under the same lifetime.
        topComponentControllerModel.leftComponent.set(
          component?.let { createDirectTransferComponent(lifetime, session, it) }
        )
      }

      override fun showProgress(start: Boolean) {
        topComponentControllerModel.showProgress.set(start)
      }
    }
    val jComponent = topComponentProvider.getCenterComponent(topComponentController)

    topComponentModel.topComponent.set(
      createDirectTransferComponent(
        lifetime,
        session,
        jComponent,
      )
    )
  }

  /**
   * Checks if there are any configurables that need to be applied and applies them.
   *
   * @param probablyChangedConfigurables The set of UnnamedConfigurable instances that may have changed.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    // checkErrors counts isModified failures; errors counts apply failures that are not
    // ConfigurationException.
    var checkErrors = 0
    var errors = 0
    val configurablesNeedToApply: List<UnnamedConfigurable>
    val checkingTime = measureTimeMillis {
      // A configurable whose isModified throws is logged and treated as unchanged, so it is
      // skipped and not applied.
      configurablesNeedToApply = probablyChangedConfigurables
        .fold(mutableListOf<UnnamedConfigurable>()) { acc, configurable ->
          val needToApply = runCatching {
            ClientId.withExplicitClientId(ClientId.localId) {
              configurable.isModified
            }
          }.getOrElse {
            checkErrors++
            LOG.error(it)
            false
          }
          if (needToApply) {
            acc.add(configurable)
          }
          acc
        }
    }
    // Each apply runs alone, so one failure does not stop the rest; ConfigurationException goes to
    // the user and is not counted in errors.
    val applyTime = measureTimeMillis {
      configurablesNeedToApply.forEach { configurable ->
        runCatching {
          ClientId.withExplicitClientId(ClientId.localId) {
            configurable.apply()
          }
        }.onFailure { error ->
          when (error) {
            is ConfigurationException -> {
              LOG.warn(error)
              showOnApplyExceptionMessage(error, configurable)
            }
            else -> {
              errors++
              LOG.error(error)
            }
          }
        }
      }

    }
    val summary = decryptString(-960425671, 960407584, 69703984646569L.toInt()) + checkingTime +
                  decryptString(-960425672, -960401923, 69703984646569L.toInt()) + applyTime +
                  decryptString(-960425665, 960413611, 69703984646569L.toInt()) + probablyChangedConfigurables.size +
                  decryptString(-960425666, 960405290, 69703984646569L.toInt()) + configurablesNeedToApply.size +
                  decryptString(-960425667, 960427195, 69703984646569L.toInt()) + errors +
                  decryptString(-960425668, 960424772, 69703984646569L.toInt()) + errors
    // The summary is logged at trace only when both phases are fast; for example 150 ms of
    // checking or 1200 ms of applying logs it as a warning with a prefix.
    if (checkingTime <= 100 && applyTime <= 1000) {
      LOG.trace(summary)
    } else {
      LOG.warn(decryptString(-960425693, -960409507, 69703984646569L.toInt()) + summary)
    }
  }

  /**
   * A Configurable gets a heading with its display name and a project from
   * SettingsTreeView.prepareProject; any other kind gets a generic heading. Without a project the
   * dialog uses the first project session of the client, if there is one.
   */
  private fun showOnApplyExceptionMessage(error: ConfigurationException, configurable: UnnamedConfigurable) {
    val builder = HtmlBuilder()
    val project = if (configurable is Configurable) {
      builder.append(
        SplitBackendBundle.message(decryptString(-1332981900 - 24602, 1333016992, 17275691497425L.toInt()),
                                   configurable.displayName)
      ).br()
      SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      builder.append(SplitBackendBundle.message(
        decryptString(-1332981900 - 24604, 1332981900 + 29970, 17275691497425L.toInt()))).br()
      null
    }
    // The exception's HTML message goes under the heading, and the whole text is wrapped in an
    // html chunk so the dialog renders it as HTML.
    builder.append(error.messageHtml)
    Messages.showMessageDialog(
      project ?: session.projectSessions.firstOrNull()?.project,
      builder.wrapWith(HtmlChunk.html()).toString(),
      error.title,
      Messages.getErrorIcon())
  }
}

/**
 * Splits [data] into chunks, each preceded by its length character (the first chunk uses [firstLength]),
 * and unmasks every chunk with [mask] and the 7-entry [chunkKey].
 */
private fun unpackStrings(data: String, firstLength: Int, mask: Int, chunkKey: IntArray): List<String> {
  // Chunks are added in their order in data, which gives each string its slot index.
  val strings = ArrayList<String>()
  var length = firstLength
  // Starts at -1 so that the increment at the top of the loop lands on 0 for the first chunk,
  // which has no length character in front.
  var position = -1
  while (true) {
    position++
    val chars = data.substring(position, position + length).toCharArray()
    for (i in chars.indices) {
      // Each character is XORed with mask and the key entry at i mod 7, so the key repeats every
      // seven characters within a chunk.
      chars[i] = (chars[i].code xor (mask xor chunkKey[i % 7])).toChar()
    }
    strings.add(String(chars).intern())
    position += length
    // Stops once a chunk reaches the end of data; otherwise the character after the chunk gives
    // the length of the next one.
    if (position >= data.length) {
      return strings
    }
    length = data[position].code
  }
}

/**
 * Decrypts the string selected by [slotKey] and [salt] from [encrypted], caching the result in [cache].
 * Even and odd characters use two rolling keys derived from [streamKey], [salt] and [substitution].
 */
private fun decryptString(
  slotKey: Int,
  streamKey: Int,
  salt: Int,
  slotMask: Int,
  substitution: IntArray,
  encrypted: List<String>,
  cache: Array<String?>,
): String {
  // The slot is the low 16 bits of slotKey XOR salt XOR slotMask, and a cached result comes back
  // without decrypting again.
  val slot = (slotKey xor salt xor slotMask) and 0xffff
  cache[slot]?.let { return it }
  val chars = encrypted[slot].toCharArray()
  // The first encrypted character, through the substitution table, gives a shift that is taken
  // from both starting keys.
  val shift = substitution[chars[0].code and 0xff]
  val mixed = streamKey xor salt
  // The even key starts from the low byte of streamKey XOR salt and the odd key from the next
  // byte; for example a low byte of 10 with a shift of 30 gives -20, which wraps to 236.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) {
    evenKey += 256
  }
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) {
    oddKey += 256
  }
  // Even and odd positions each keep their own key; after each character its key is rotated right
  // by three bits within a byte and XORed with the decrypted character, so each output depends on
  // the ones before it.
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  // The result is interned and stored in its slot, so later calls with the same slot return the
  // same instance.
  return String(chars).intern().also { cache[slot] = it }
}
