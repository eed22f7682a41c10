// Stand-in for the host editor: its storage key.
package fleet.frontend.core

const val frontendDbStorageKey = "frontend"
