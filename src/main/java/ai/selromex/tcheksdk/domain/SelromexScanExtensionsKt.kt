/*
 * Formats scan creation dates as day, short month and year in GMT, for both SelromexScan and
 * SelromexOldScan, through one shared formatter built lazily on first use.
 */
@file:JvmName("SelromexScanExtensionsKt")

package ai.selromex.tcheksdk.domain

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// Creation dates are displayed in GMT
private val simpleDateFormatSelromexCreatedAt by lazy {
    // The default locale is read once, when the formatter is first built.
    val simpleDateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
    simpleDateFormat
}

fun SelromexScan.prevSelromexCreatedAtFormatted(): String? {
    // Yields null when no previous date exists.
    return previousSelromexCreatedAt?.let { simpleDateFormatSelromexCreatedAt.format(it) }
}
fun SelromexScan.selromexCreatedAtFormatted(): String {
    return simpleDateFormatSelromexCreatedAt.format(selromexCreatedAt)
}
fun SelromexOldScan.selromexCreatedAtFormatted(): String {
    return simpleDateFormatSelromexCreatedAt.format(selromexCreatedAt)
}
