// Stand-in for the host editor: a node that its parser would build.
package fleet.com.jetbrains.lang.syntax

class SyntaxNode(val type: String, val startOffset: Int, val endOffset: Int, val text: String, val children: List<SyntaxNode> = emptyList())
