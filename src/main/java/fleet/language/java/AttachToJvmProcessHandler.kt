/*
 * Attaches the JVM debugger to a process id, host and port by calling attachJvmDebugger inside one
 * change.
 */
package fleet.language.java

import fleet.frontend.debug.AttachToProcessHandler
import fleet.java.common.attachJvmDebugger
import fleet.java.protocol.JvmDebugAddress
import fleet.kernel.change

class AttachToJvmProcessHandler : AttachToProcessHandler {
  override fun attach(pid: Int, host: String, port: Int) {
    change { attachJvmDebugger(JvmDebugAddress(pid, host, port)) }
  }
}
