/*
 * Context helpers that look up string resources by name, read the current locale and a feature
 * flag, and show short toasts for a string resource or for an error's message.
 */
package app.settings

import ai.selromex.tcheksdk.domain.GenericSelromexError
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.base.components.DebugLog
import app.ids.BoolIds
import app.ids.StringIds
import java.util.Locale

/**
 * Falls back to StringIds.resourceNotFound, and logs, when name is null or no string of that name
 * exists in this package; getIdentifier returns 0 on a miss.
 */
fun Context.getStringResourceId(name: String?): Int {
    return (if (name == null) 0 else resources.getIdentifier(name, "string", packageName)).takeIf { it != 0 }
        ?: StringIds.resourceNotFound.also {
            DebugLog.log("Resource not found: R.string.$name")
        }
}

fun Context.getLocale(): Locale {
    return resources.configuration.locales[0]
}

fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showError(error: GenericSelromexError) {
    Toast.makeText(this, error.errorMsgResId, Toast.LENGTH_SHORT).show()
}

fun Context.getStringByName(name: String?): String? {
    return this.getStringResourceId(name)
        .takeIf { it != 0 }
        ?.let(this::getString)
        ?: run {
            DebugLog.log("Resource not found: R.string.$name")
            null
        }
}

fun Context.isFeatureEnabled(): Boolean = resources.getBoolean(BoolIds.featureEnabled)
