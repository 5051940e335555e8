/*
 * One no-argument callback; what follows a successful tweak is left to the implementer.
 */
package tweak

/**
 * Told by TweakFragment once the new tiling options are saved and the scan is closed. The parent
 * fragment or the activity that hosts the sheet implements it.
 */
interface TweakViewDelegate {
    fun onTweakSuccess()
}
