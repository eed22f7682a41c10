/*
 * When loaded, registers one factory for each of twenty-one Java syntax node types, keyed by the
 * type name, and then registers the plug-in's actions. Some factories hand back a shared object,
 * while others build a new instance on each call.
 */
package fleet.language.java

import fleet.frontend.lang.registerAspect
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin

object JavaPlugin : Plugin {
  override fun ContributionScope.load() {
    // mapOf keeps only the last value for a repeated key, so listing a node type twice would
    // silently drop the earlier factory.
    mapOf<String, () -> Any>(
      "STRING_LITERAL" to StringLiteralValueFactory,
      "TEXT_BLOCK" to TextBlockValueFactory,
      "LBRACE" to LBraceFactory,
      "RBRACE" to RBraceFactory,
      "LPARENTH" to LParenFactory,
      "RPARENTH" to RParenFactory,
      "LBRACKET" to LBracketFactory,
      "BLOCK" to BlockIndentGuideFactory,
      "CLASS_BODY" to ClassBodyIndentGuideFactory,
      "INTERFACE_BODY" to InterfaceBodyIndentGuideFactory,
      "ENUM_BODY" to EnumBodyIndentGuideFactory,
      "RECORD_BODY" to RecordBodyIndentGuideFactory,
      "ANNOTATION_BODY" to AnnotationBodyIndentGuideFactory,
      "SWITCH_BLOCK" to SwitchBlockIndentGuideFactory,
      "ARRAY_INITIALIZER" to ArrayInitializerIndentGuideFactory,
      "METHOD" to JavaMethodFactory,
      "CLASS" to JavaClassFactory,
      "FIELD" to JavaFieldFactory,
      "PARAMETER_LIST" to ParameterListParensFactory,
      "ARGUMENT_LIST" to ArgumentListParensFactory,
      "IMPORT_LIST" to ImportListFoldingFactory,
    ).forEach { (nodeType, factory) -> registerAspect(nodeType, factory) }
    registerActions()
  }
}
