// Stand-in for the host editor: a JVM's debug address.
package fleet.java.protocol

data class JvmDebugAddress(val pid: Int?, val host: String, val port: Int)

const val jvmDebuggerId = "jvm"
