package fleet.language.java

import andel.text.TextRange
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.lang.ValueNodeAspect

class TextBlockValueAspect internal constructor() : ValueNodeAspect() {
  // The value excludes three characters at each end of the node.
  override fun valueTextRange(node: SyntaxNode): TextRange {
    // Example: offsets 10..20 give 13..17; nodes under six characters give start past end.
    return TextRange(node.startOffset + 3, node.endOffset - 3)
  }
}
