// Stand-in for the host editor's plug-in loader: loads a plug-in, keeps what it registers.
package fleet.kernel.plugins

import fleet.kernel.ChangeScope
import fleet.kernel.change
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

interface Plugin {
  fun ContributionScope.load()
}

class PluginScope(scope: CoroutineScope) : CoroutineScope by scope {
  fun changeAsync(block: ChangeScope.() -> Unit) = launch { change(block) }
}

class ContributionScope(val pluginScope: PluginScope) {
  val contributions = HashMap<Any, Any>()
}

private val pluginScopes = HashMap<Plugin, PluginScope>()

fun findPluginScope(plugin: Plugin) = pluginScopes.getValue(plugin)

fun ContributionScope.worker(body: suspend () -> Unit) {
  pluginScope.launch { body() }
}

fun CoroutineScope.loadPlugin(plugin: Plugin): ContributionScope {
  val scope = PluginScope(this + Job(coroutineContext[Job]))
  pluginScopes[plugin] = scope
  return ContributionScope(scope).apply { with(plugin) { load() } }
}
