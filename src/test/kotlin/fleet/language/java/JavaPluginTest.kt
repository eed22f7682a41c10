/*
 * Runs the Java plug-in on a freshly started host and checks three things: attaching by host and
 * port, attaching to listed process ids along with the session work that follows, and the aspect
 * given for each Java node type. Each test runs through host, which cancels the plug-in scope
 * after the body. Effects that the plug-in makes asynchronously are checked only after idle.
 */
package fleet.language.java

import andel.text.TextRange
import com.jetbrains.rhizomedb.entity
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
import fleet.frontend.debug.DebugSessionChannelEntity
import fleet.frontend.debug.attachHandler
import fleet.frontend.debug.attachItem
import fleet.frontend.debug.debugViewsOpened
import fleet.frontend.lang.BaseStringValueNodeAspect
import fleet.frontend.lang.BlockImportFoldings
import fleet.frontend.lang.NodeIndentGuideAspect
import fleet.frontend.lang.PresentableNodeAspect
import fleet.frontend.lang.ValueNodeAspect
import fleet.frontend.lang.aspect
import fleet.frontend.notifications.errorNotifications
import fleet.java.common.JvmAttachedEntity
import fleet.java.protocol.JvmDebugAddress
import fleet.java.protocol.jvmDebuggerId
import fleet.kernel.change
import fleet.kernel.idle
import fleet.kernel.plugins.ContributionScope
import fleet.protocol.debug.DebugBackendApi
import fleet.protocol.debug.DebugSessionCommand
import fleet.startHost
import fleet.util.logging.KLogger
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

class JavaPluginTest {
  private fun host(test: suspend (ContributionScope) -> Unit) = runBlocking {
    val plugin = startHost()
    test(plugin)
    plugin.pluginScope.cancel()
  }

  /**
   * Every built node spans offsets 10 to 20 whatever its text, and the TEXT_BLOCK range check
   * depends on that.
   */
  private fun node(type: String, text: String = "", vararg children: SyntaxNode) = SyntaxNode(type, 10, 20, text, children.toList())

  /**
   * Availability needs the root status Ready and the starting root tag, yet attach itself still
   * runs while the item is unavailable.
   */
  @Test
  fun attachByHostAndPort() = host { plugin ->
    val jvm = plugin.attachItem("JVM")
    val root = SharedProjectRootEntity.all().single()
    val status = SharedProjectRootStatusEntity.all().single()
    assertTrue(jvm.isAvailable())
    change { set(status, SharedProjectRootStatusEntity.statusAttr, RootStatus.Loading) }
    assertFalse(jvm.isAvailable())
    // Ready alone is not enough: with the root tag changed, the item stays unavailable.
    change {
      set(status, SharedProjectRootStatusEntity.statusAttr, RootStatus.Ready)
      set(root, SharedProjectRootEntity.tagAttr, RootTag("other"))
    }
    assertFalse(jvm.isAvailable())

    // With no DebugBackendApi entity, the attach must end in one error notification and create no
    // session.
    change { delete(DebugBackendApi.all().single()) }
    jvm.attach("localhost", 5005)
    idle()
    assertEquals(listOf("Backend wasn't found"), errorNotifications)
    change { new(DebugBackendApi) {} }
    jvm.attach("localhost", 5006)
    idle()
    // The list still has one entry, so the attach made with a backend present added no error.
    assertEquals(listOf("Backend wasn't found"), errorNotifications)
    val dialog = AttacheToDialogDataEntity.all().single()
    assertEquals(JvmDebugAddress(null, "localhost", 5006), dialog.address)
    assertEquals("${dialog.address}", DebugSessionEntity.all().single().debugSessionId)
  }

  @Test
  fun attachToListedProcessAndDebugSessionWorker() = host { plugin ->
    for (pid in 1..4) plugin.attachHandler(jvmDebuggerId).attach(pid, "localhost", 5005)
    // The four sessions are destructured in attach order and named by the role each gets below;
    // the next line confirms that the last came from pid 4.
    val (failed, manual, auto, unmarked) = DebugSessionEntity.all()
    assertEquals("${JvmDebugAddress(4, "localhost", 5005)}", unmarked.debugSessionId)
    val views = debugViewsOpened
    // auto's attached record is marked auto-attach and unmarked loses its record, so manual, auto
    // and unmarked differ only in their attached record.
    change {
      set(entity(JvmAttachedEntity.sessionAttr, auto)!!, JvmAttachedEntity.autoAttachAttr, true)
      delete(entity(JvmAttachedEntity.sessionAttr, unmarked)!!)
    }
    idle()
    // No channel exists while no sync state has been changed yet.
    assertTrue(DebugSessionChannelEntity.all().isEmpty())

    // failed gets FetchFailed with reason refused and the rest get Fetched; after that, failed's
    // attached record must be gone and exactly one more debug view must be open.
    change {
      set(failed, DebugSessionEntity.childrenSyncStateAttr, ChildrenSyncState.FetchFailed("refused"))
      for (session in listOf(manual, auto, unmarked)) set(session, DebugSessionEntity.childrenSyncStateAttr, ChildrenSyncState.Fetched)
    }
    idle()
    assertTrue("Cannot attach debugger: refused" in KLogger.warnings)
    assertNull(entity(JvmAttachedEntity.sessionAttr, failed))
    assertEquals(views + 1, debugViewsOpened)
    val pause = object : DebugSessionCommand {}
    entity(DebugSessionChannelEntity.sessionEntityAttr, manual)!!.channel.send(pause)
    // Marking manual's process terminal is expected to add Stop after the pause that was already
    // sent.
    change { manual.parent.status = DebugProcessStatus(terminal = true) }
    idle()
    val taken = DebugWorkspaceApi.all().single().api.taken
    assertNull(taken[failed.debugSessionId])
    assertEquals(listOf(pause, DebugSessionCommand.Stop), taken.getValue(manual.debugSessionId).toList())
  }

  @Test
  fun languageAspects() = host { plugin ->
    assertEquals(BaseStringValueNodeAspect, plugin.aspect(node("STRING_LITERAL")))
    // The TEXT_BLOCK aspect trims three characters from each end of a 10..20 node, giving 13..17.
    assertEquals(TextRange(13, 17), plugin.aspect<ValueNodeAspect>(node("TEXT_BLOCK")).valueTextRange(node("")))
    assertEquals(listOf(LBrace, RBrace, LParen, RParen, LBracket), listOf("LBRACE", "RBRACE", "LPARENTH", "RPARENTH", "LBRACKET").map { plugin.aspect<Any>(node(it)) })
    for (type in listOf("BLOCK", "CLASS_BODY", "INTERFACE_BODY", "ENUM_BODY", "RECORD_BODY", "ANNOTATION_BODY", "SWITCH_BLOCK", "ARRAY_INITIALIZER")) {
      assertEquals(NodeIndentGuideAspect.Regular, plugin.aspect(node(type)))
    }
    val name = node("IDENTIFIER", "run")
    // name is the IDENTIFIER child of all three nodes; only METHOD also has a PARAMETER_LIST
    // child.
    val presented = listOf(node("METHOD", "", name, node("PARAMETER_LIST", "(int n)")), node("CLASS", "", name), node("FIELD", "", name))
    assertEquals(listOf("run(int n)", "run", "run"), presented.map { plugin.aspect<PresentableNodeAspect>(it).presentableText(it) })
    assertTrue(plugin.aspect<Any>(node("PARAMETER_LIST")) is JavaParensList && plugin.aspect<Any>(node("ARGUMENT_LIST")) is JavaParensList)
    assertTrue(plugin.aspect<Any>(node("IMPORT_LIST")) is BlockImportFoldings)
  }
}
