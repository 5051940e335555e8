/*
 * Holds color resource ids and an optional user id, which a lambda can set when the builder is
 * constructed.
 */
package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.R
import androidx.annotation.ColorRes

class SelromexBuilder internal constructor(private val userId: String? = null, ui: SelromexBuilder.()-> Unit) {
    @ColorRes
    var accentColor = R.color.selromex_sdk_orange

    @ColorRes
    var alertButtonText = R.color.selromex_white

    @ColorRes
    var statusBarColor = R.color.selromex_black

    internal fun getUserId(): String? {
        return userId
    }

    /**
     * Runs after the defaults above are assigned, so ui can override them.
     */
    init {
        // Applies the caller's configuration.
        ui()
    }

}
