/*
 * Formats a start timestamp and an optional end timestamp as locale short dates, then fills them
 * into one of two format templates.
 */
package report

import java.text.DateFormat
import java.util.Date
import java.util.Locale

internal class PeriodFormatter(
    private val startOnlyTemplate: String,
    private val startToEndTemplate: String,
    private val locale: Locale,
) {

    private val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale)

    fun formatDateRange(start: Long, end: Long?): String {
        val startDate = dateFormat.format(Date(start))
        // A null end selects the start-only template, which gets one argument; otherwise the range
        // template gets start, then end.
        return if (end != null) {
            val endDate = dateFormat.format(Date(end))
            String.format(locale, startToEndTemplate, startDate, endDate)
        } else {
            String.format(locale, startOnlyTemplate, startDate)
        }
    }
}
