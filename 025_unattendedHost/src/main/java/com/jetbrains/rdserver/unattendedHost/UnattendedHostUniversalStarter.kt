/*
 * Launches the IDE as an unattended host: shared unattended setup runs first, then the first
 * argument and host-specific options are removed and the rest is handed to another application
 * starter. Both premain and start clean the arguments again and look up the delegate from the
 * first remaining argument, falling back to the normal IDE starter. Delegates that are not
 * coroutine-based starters are run through main on a dispatcher chosen from their required
 * modality. External command lines are cleaned the same way before they are processed.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.config.PortSpec
import com.jetbrains.rdserver.config.RemoteControlDefaults
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets up the unattended host, then delegates to the starter named by the first cleaned argument,
 * or to [IdeStarter] if there is none.
 */
open class UnattendedHostUniversalStarter : ModernApplicationStarter() {

  /**
   * Port passed to the unattended setup in start; subclasses may override it.
   */
  open val defaultPort: PortSpec = RemoteControlDefaults.DEFAULT_PORT

  /**
   * Drops the first argument and strips all unattended host specific arguments.
   */
  private fun getCleanedArguments(args: List<String>): List<String> = UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

  /**
   * Looks up a starter by the first cleaned argument's name; an empty list or an unknown name both
   * produce a new IdeStarter.
   */
  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    return args.getOrNull(0)
             ?.let(ApplicationStarter::findStarter)
           ?: IdeStarter()
  }

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    getCleanedArguments(args).let { cleanedArgs ->
      getDelegateStarter(cleanedArgs).premain(cleanedArgs)
    }
  }

  /** Called with the already cleaned [args] before delegating. */
  open suspend fun beforeDelegatingInStart(args: List<String>) = Unit

  override suspend fun start(args: List<String>) {
    // Setup receives the arguments minus the first element, before host-specific arguments are
    // stripped.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))
    getCleanedArguments(args)
      .also { cleanedArgs ->
        beforeDelegatingInStart(cleanedArgs)
        getDelegateStarter(cleanedArgs).let { delegate ->
          if (delegate is ModernApplicationStarter)
            delegate.start(cleanedArgs)
          else {
            // NOT_IN_EDT keeps the caller's context, ANY_MODALITY runs on the EDT with any
            // modality, and every other value runs on the plain EDT dispatcher.
            val context = when (delegate.requiredModality) {
              ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
              ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
              else -> Dispatchers.EDT
            }
            withContext(context) {
              delegate.main(cleanedArgs)
            }
          }
        }
      }
  }

  override val isHeadless: Boolean = false

  override fun canProcessExternalCommandLine(): Boolean = true
  /**
   * Suspends until the processor's deferred result completes, then returns it.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    return CommandLineProcessor.processExternalCommandLine(
      getCleanedArguments(args),
      currentDirectory
    ).await()
  }
}
