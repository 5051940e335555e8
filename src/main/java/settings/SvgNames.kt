/*
 * Fixed table of seven drawing names looked up by position.
 */
package settings

/**
 * Names of the vehicle drawings (src/main/res/raw, loaded by SvgDrawable.loader), by index:
 * 1 is the whole-vehicle pattern, 2 to 6 the front, left, right, back and top sides.
 */
object SvgNames {
    private val names = listOf(
        "svg_names_0",
        "svg_names_1",
        "svg_names_2",
        "svg_names_3",
        "svg_names_4",
        "svg_names_5",
        "svg_names_6",
    )

    /**
     * Valid indices are 0 to 6, and any other index throws IndexOutOfBoundsException.
     */
    operator fun get(index: Int): String = names[index]
}
