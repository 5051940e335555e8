/*
 * Rewrites an EditText after each edit so its text reads as a decimal number with one point and a
 * limited number of fraction digits.
 */
package app.settings

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Keeps a single decimal point followed by at most maxDecimals digits
class DecimalInputWatcher(
    private val editText: EditText,
    private val maxDecimals: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        var result: String
        val s = editText.text.toString()
        if (s.isNotEmpty()) {
            if (s[0] == '.') {
                // A leading point gets a zero in front, so ".5" becomes "0.5".
                result = "0$s"
            } else {
                result = s
            }
            val length = result.length
            var dotCount = 0
            for (index in 0 until result.length) {
                if (".".contains(result[index])) {
                    dotCount++
                }
            }
            // Drops only the last character, so typing a second point at the end, as in "1.2.",
            // gives back "1.2".
            if (dotCount > 1) {
                result = result.dropLast(1)
            } else {
                var truncated = ""
                var seenDot = false
                var decimals = 0
                // Keeps the dot and at most maxDecimals digits after it; with 2, "3.14159" becomes
                // "3.14".
                for (index in 0 until length) {
                    val ch = result[index]
                    if (ch == '.' || seenDot) {
                        if (ch == '.') {
                            seenDot = true
                        } else if (++decimals > maxDecimals) {
                            break
                        }
                    }
                    truncated = "$truncated$ch"
                }
                result = truncated
            }
            // Writes back only when something changed. setText runs this watcher again, which then
            // finds the text unchanged and stops. The cursor is then moved to the end.
            if (result != s) {
                editText.setText(result)
                val text = editText.text
                editText.setSelection(text.length)
            }
        }
    }
}
