// Stand-in for the host editor: a project root's status.
package fleet.api

enum class RootStatus { Loading, Ready }

val RootStatus.isReadyForRequests: Boolean get() = this == RootStatus.Ready
