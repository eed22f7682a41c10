// Stand-in for the host editor's logging: keeps each warning.
package fleet.util.logging

object KLogger {
  val warnings = mutableListOf<String>()

  fun warn(message: () -> Any?) {
    warnings += "${message()}"
  }
}

object KLoggers {
  fun logger(owner: () -> Unit) = KLogger
}
