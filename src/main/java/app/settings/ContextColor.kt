package app.settings

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * ContextCompat resolves the colour on every supported API level.
 */
fun getColorCompat(@ColorRes colorRes: Int, context: Context) =
    ContextCompat.getColor(context, colorRes)

/**
 * The colour of this colour resource id, as getColorCompat(colorRes, context).
 */
@JvmName("getColorCompatOf")
fun @receiver:ColorRes Int.getColorCompat(context: Context) = getColorCompat(this, context)
