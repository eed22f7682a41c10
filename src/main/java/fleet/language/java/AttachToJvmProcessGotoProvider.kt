/*
 * Adds a JVM entry to the attach-to-process menu and starts a worker that connects debug sessions.
 * Choosing the entry saves the host and port in one dialog-data entity, then asks the JVM debugger
 * to attach, or shows an error when no backend API exists. The worker waits until each debug
 * session's children sync ends, registers a command channel entity for that session, and relays
 * its commands into a new channel for each run of the inner durable block until the parent's
 * status is terminal.
 */
package fleet.language.java

import com.jetbrains.rhizomedb.entities
import com.jetbrains.rhizomedb.entity
import fleet.api.isReadyForRequests
import fleet.common.debug.ChildrenSyncState
import fleet.common.debug.DebugSessionEntity
import fleet.common.debug.DebugWorkspaceApi
import fleet.common.fs.SharedProjectRootEntity
import fleet.common.fs.SharedProjectRootStatusEntity
import fleet.common.topology.all
import fleet.frontend.core.frontendDbStorageKey
import fleet.frontend.debug.AttachToProcessGotoItem
import fleet.frontend.debug.DebugSessionChannelEntity
import fleet.frontend.debug.attachToProcessAction
import fleet.frontend.debug.attachToProcessHandler
import fleet.frontend.debug.openDebugView
import fleet.frontend.notifications.createErrorNotification
import fleet.java.common.JvmAttachedEntity
import fleet.java.common.attachJvmDebugger
import fleet.java.protocol.JvmDebugAddress
import fleet.java.protocol.jvmDebuggerId
import fleet.kernel.Durable
import fleet.kernel.change
import fleet.kernel.launchOnEachEntity
import fleet.kernel.saga
import fleet.kernel.shared
import fleet.kernel.waitFor
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.findPluginScope
import fleet.kernel.plugins.worker
import fleet.protocol.debug.DebugBackendApi
import fleet.protocol.debug.DebugSessionCommand
import fleet.rpc.client.durable
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

private val logger: KLogger by lazy { KLoggers.logger { } }

private fun attach(host: String, port: Int) {
  val networkAddress = JvmDebugAddress(null, host, port)
  val pluginScope = findPluginScope(JavaPlugin)
  pluginScope.saga {
    change {
      // Reuses the first existing dialog-data entity, so repeated attaches overwrite the stored
      // address instead of adding entities.
      val dialogData = AttacheToDialogDataEntity.all().firstOrNull()
      if (dialogData != null) {
        set(dialogData, AttacheToDialogDataEntity.addressAttr, networkAddress)
        dialogData
      }
      else {
        new(AttacheToDialogDataEntity) {
          it[AttacheToDialogDataEntity.addressAttr] = networkAddress
          it[Durable.storageKeyAttr] = frontendDbStorageKey
        }
      }
    }
  }
  // The backend check runs at call time, but the attach and the notification both run
  // asynchronously, so this function returns before either finishes.
  if (DebugBackendApi.all().any()) {
    pluginScope.changeAsync {
      attachJvmDebugger(networkAddress)
    }
  }
  else {
    pluginScope.changeAsync {
      createErrorNotification("Backend wasn't found")
    }
  }
}

fun ContributionScope.registerActions() {
  attachToProcessAction {
    AttachToProcessGotoItem.Action("JVM",
                                   {
                                     // The action is offered only while some shared project root
                                     // tagged "intellij" has a status that is ready for requests.
                                     SharedProjectRootEntity.all().any { root ->
                                       root.tag.label == "intellij" && entities(SharedProjectRootStatusEntity.rootAttr, root).any { rootStatus -> rootStatus.status.isReadyForRequests }
                                     }
                                   }) { host, port ->
      attach(host, port)
    }
  }
  attachToProcessHandler(jvmDebuggerId, AttachToJvmProcessHandler())
  worker(::attachDebuggerWorker)
}

private suspend fun attachDebuggerWorker() {
  launchOnEachEntity(DebugSessionEntity) { session ->
    durable {
      // Any state other than a failed or finished fetch keeps this waiting.
      waitFor { session.childrenSyncState is ChildrenSyncState.FetchFailed || session.childrenSyncState == ChildrenSyncState.Fetched }
      val sessionState = session.childrenSyncState
      // On failure, any JVM-attached record for the session is deleted from shared state, and the
      // check below then ends the block.
      if (sessionState is ChildrenSyncState.FetchFailed) {
        logger.warn { "Cannot attach debugger: ${sessionState.error}" }
        entity(JvmAttachedEntity.sessionAttr, session)?.let { jvmAttach ->
          change { shared { delete(jvmAttach) } }
        }
      }
      if (sessionState !is ChildrenSyncState.Fetched) return@durable

      val attachedEntity = entity(JvmAttachedEntity.sessionAttr, session)
      // This comparison is null-safe, so the view opens only when a record exists with autoAttach
      // false.
      if (attachedEntity?.autoAttach == false) {
        openDebugView()
      }
      // Created once per session and published in an entity so that other code can send commands
      // before any connection reads them.
      val sessionCommand = Channel<DebugSessionCommand>(capacity = 1024)
      change {
        new(DebugSessionChannelEntity) {
          it[DebugSessionChannelEntity.channelAttr] = sessionCommand
          it[DebugSessionChannelEntity.sessionEntityAttr] = session
        }
      }
      durable {
        val newChannel = Channel<DebugSessionCommand>(capacity = 1024)
        coroutineScope {
          // forward commands into a fresh channel per connection attempt
          launch {
            sessionCommand.receiveAsFlow().collect {
              newChannel.send(it)
            }
          }
          launch {
            waitFor { session.parent.status.terminal }
            // trySend does not suspend, and it drops Stop if the channel is full.
            newChannel.trySend(DebugSessionCommand.Stop)
          }

          // single() throws unless exactly one workspace API entity exists.
          val api = DebugWorkspaceApi.all().single().api
          api.connectToSession(session.debugSessionId, newChannel)
        }
      }
    }
  }
}
