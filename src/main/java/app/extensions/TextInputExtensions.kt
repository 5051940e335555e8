/*
 * Two extension functions for text fields: one reads the typed text, and the other tints the
 * cursor.
 */
package app.extensions

import android.os.Build
import android.widget.EditText
import androidx.annotation.ColorInt
import com.google.android.material.textfield.TextInputLayout

/**
 * The text typed in the field, "" when the layout has no EditText.
 */
fun TextInputLayout.inputText(): String = editText?.text?.toString() ?: ""

/**
 * Tints the text cursor with [color]; the cursor drawable can be reached from API 29 on.
 */
fun EditText.setCursorColor(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // mutate keeps the tint from reaching other views that share the drawable. Below API 29
        // nothing happens.
        textCursorDrawable?.mutate()?.setTint(color)
    }
}
