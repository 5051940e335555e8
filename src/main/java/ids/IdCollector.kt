/*
 * Defines how device identifiers are collected and handed back through a callback as one map,
 * along with the string key that map uses for each identifier.
 */
package ids

import android.app.Application

/**
 * Collects identifiers of the device and hands them, by key, to completion.
 */
interface IdCollector {
    fun collectIds(applicationContext: Application, completion: (Map<String, String>) -> Unit)
}

/** Key of the advertising identifier. */
object AdvertisingIdKey {
    const val key = "advertising_id"
}

/** Key of the Android identifier (Settings.Secure.ANDROID_ID). */
object AndroidIdKey {
    const val key = "android_id"
}

/** Key of the limit-ad-tracking flag. */
object LimitAdTrackingKey {
    const val key = "limit_ad_tracking"
}
