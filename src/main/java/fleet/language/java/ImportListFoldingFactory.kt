/*
 * Supplies the result of BlockImportFoldings(), evaluated on each invoke, as a FoldableNodeAspect.
 */
package fleet.language.java

import fleet.frontend.lang.BlockImportFoldings
import fleet.frontend.lang.FoldableNodeAspect

object ImportListFoldingFactory : () -> FoldableNodeAspect {
  override fun invoke(): FoldableNodeAspect = BlockImportFoldings()
}
