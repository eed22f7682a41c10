// Stand-in for the host editor's start: sets up a project, loads the plug-in and uses it.
package fleet

import com.jetbrains.rhizomedb.Db
import fleet.api.RootStatus
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.common.debug.ChildrenSyncState
import fleet.common.debug.DebugProcessStatus
import fleet.common.debug.DebugSessionEntity
import fleet.common.debug.DebugWorkspaceApi
import fleet.common.fs.RootTag
import fleet.common.fs.SharedProjectRootEntity
import fleet.common.fs.SharedProjectRootStatusEntity
import fleet.common.topology.all
import fleet.frontend.debug.attachItem
import fleet.frontend.lang.PresentableNodeAspect
import fleet.frontend.lang.aspect
import fleet.kernel.change
import fleet.kernel.idle
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.loadPlugin
import fleet.language.java.JavaPlugin
import fleet.protocol.debug.DebugBackendApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

fun CoroutineScope.startHost(): ContributionScope {
  Db.entities.clear()
  change {
    new(SharedProjectRootStatusEntity) {
      it[SharedProjectRootStatusEntity.rootAttr] = new(SharedProjectRootEntity) { root -> root[SharedProjectRootEntity.tagAttr] = RootTag("intellij") }
      it[SharedProjectRootStatusEntity.statusAttr] = RootStatus.Ready
    }
    new(DebugBackendApi) {}
    new(DebugWorkspaceApi) {}
  }
  return loadPlugin(JavaPlugin)
}

fun main(args: Array<String>) = runBlocking {
  val plugin = startHost()
  plugin.attachItem("JVM").takeIf { it.isAvailable() }!!.attach(args[0], args[1].toInt())
  idle()
  val session = DebugSessionEntity.all().single()
  change { set(session, DebugSessionEntity.childrenSyncStateAttr, ChildrenSyncState.Fetched) }
  idle()
  change { session.parent.status = DebugProcessStatus(terminal = true) }
  idle()
  println("workspace took ${DebugWorkspaceApi.all().single().api.taken}")
  val method = SyntaxNode("METHOD", 0, 18, "void run(int n) {}", listOf(SyntaxNode("IDENTIFIER", 5, 8, "run"), SyntaxNode("PARAMETER_LIST", 8, 15, "(int n)")))
  println("structure view: ${plugin.aspect<PresentableNodeAspect>(method).presentableText(method)}")
  plugin.pluginScope.cancel()
}
