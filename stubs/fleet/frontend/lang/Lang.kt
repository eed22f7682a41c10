// Stand-in for the host editor: language aspects and their registry by node type.
package fleet.frontend.lang

import andel.text.TextRange
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.kernel.plugins.ContributionScope

abstract class ValueNodeAspect {
  abstract fun valueTextRange(node: SyntaxNode): TextRange
}

object BaseStringValueNodeAspect : ValueNodeAspect() {
  override fun valueTextRange(node: SyntaxNode): TextRange = TextRange(node.startOffset + 1, node.endOffset - 1)
}

abstract class BraceNodeAspect(val brace: Char, val pair: Char, val isOpening: Boolean)

enum class NodeIndentGuideAspect { Regular }

interface PresentableNodeAspect {
  fun presentableText(node: SyntaxNode): String
}

abstract class BaseBraceBlock(val open: BraceNodeAspect, val close: BraceNodeAspect)

interface FoldableNodeAspect

class BlockImportFoldings : FoldableNodeAspect

fun ContributionScope.registerAspect(nodeType: String, factory: () -> Any) {
  contributions[SyntaxNode::class to nodeType] = factory
}

inline fun <reified A> ContributionScope.aspect(node: SyntaxNode): A = (contributions[SyntaxNode::class to node.type] as () -> Any)() as A
