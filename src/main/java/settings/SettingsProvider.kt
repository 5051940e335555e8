package settings

/**
 * The drawing name of a pattern index, read from SvgNames.
 */
object SettingsProvider {
    fun load(index: Int): String = SvgNames[index]
}
