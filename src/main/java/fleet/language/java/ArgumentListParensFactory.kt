/*
 * Supplies the result of JavaParensList(), evaluated anew on each invoke, as a BaseBraceBlock.
 */
package fleet.language.java

import fleet.frontend.lang.BaseBraceBlock

object ArgumentListParensFactory : () -> BaseBraceBlock {
  override fun invoke(): BaseBraceBlock = JavaParensList()
}
