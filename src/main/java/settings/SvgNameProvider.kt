/*
 * Forwards an index to SvgNames, so its range rules apply.
 */
package settings

/**
 * The drawing name of a pattern index, read from SvgNames.
 */
object SvgNameProvider {
    fun load(index: Int): String = SvgNames[index]
}
