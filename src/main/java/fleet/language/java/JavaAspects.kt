/*
 * Defines brace aspects that pair a character with its partner and an opening flag, a parenthesis
 * block built from LParen and RParen, and structure-view texts taken from a node's named children.
 */
package fleet.language.java

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.lang.BaseBraceBlock
import fleet.frontend.lang.BraceNodeAspect
import fleet.frontend.lang.PresentableNodeAspect

object LBrace : BraceNodeAspect('{', '}', true)

object RBrace : BraceNodeAspect('}', '{', false)

object LParen : BraceNodeAspect('(', ')', true)

object RParen : BraceNodeAspect(')', '(', false)

object LBracket : BraceNodeAspect('[', ']', true)

class JavaParensList : BaseBraceBlock(LParen, RParen)

/**
 * first throws NoSuchElementException when no child has the type, so each presented node needs
 * those children.
 */
private fun SyntaxNode.childText(type: String): String = children.first { it.type == type }.text

object JavaMethod : PresentableNodeAspect {
  override fun presentableText(node: SyntaxNode): String = node.childText("IDENTIFIER") + node.childText("PARAMETER_LIST")
}

object JavaClass : PresentableNodeAspect {
  override fun presentableText(node: SyntaxNode): String = node.childText("IDENTIFIER")
}

object JavaField : PresentableNodeAspect by JavaClass
