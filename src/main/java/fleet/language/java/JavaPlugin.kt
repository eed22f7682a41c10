package fleet.language.java

import fleet.frontend.lang.registerAspect
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin

object JavaPlugin : Plugin {
  override fun ContributionScope.load() {
    mapOf<String, () -> Any>(
      "STRING_LITERAL" to JavaPluginLoad3Function3,
      "TEXT_BLOCK" to JavaPluginLoad3Function4,
      "LBRACE" to JavaPluginLoad3Function5,
      "RBRACE" to JavaPluginLoad3Function6,
      "LPARENTH" to JavaPluginLoad3Function7,
      "RPARENTH" to JavaPluginLoad3Function8,
      "LBRACKET" to JavaPluginLoad3Function9,
      "BLOCK" to JavaPluginLoad3Function27,
      "CLASS_BODY" to JavaPluginLoad3Function28,
      "INTERFACE_BODY" to JavaPluginLoad3Function29,
      "ENUM_BODY" to JavaPluginLoad3Function30,
      "RECORD_BODY" to JavaPluginLoad3Function31,
      "ANNOTATION_BODY" to JavaPluginLoad3Function32,
      "SWITCH_BLOCK" to JavaPluginLoad3Function33,
      "ARRAY_INITIALIZER" to JavaPluginLoad3Function34,
      "METHOD" to JavaPluginLoad3Function35,
      "CLASS" to JavaPluginLoad3Function36,
      "FIELD" to JavaPluginLoad3Function37,
      "PARAMETER_LIST" to JavaPluginLoad3Function38,
      "ARGUMENT_LIST" to JavaPluginLoad3Function39,
      "IMPORT_LIST" to JavaPluginLoad3Function40,
    ).forEach { (nodeType, factory) -> registerAspect(nodeType, factory) }
    registerActions()
  }
}
