// Stand-in for the host editor: a text range.
package andel.text

data class TextRange(val start: Int, val end: Int)
