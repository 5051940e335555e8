/*
 * Title-cases the first character in the default locale when it is lowercase; other strings,
 * including empty ones, come back unchanged.
 */
package app.settings

import java.util.Locale

internal fun String.capitalize(): String {
    return if (isNotEmpty()) {
        StringBuilder().apply {
            val c = this@capitalize[0]
            if (Character.isLowerCase(c)) {
                append(c.titlecase(Locale.getDefault()))
            } else {
                append(c)
            }
            append(this@capitalize.substring(1))
        }.toString()
    } else {
        this
    }
}
