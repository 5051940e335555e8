/*
 * Gathers device identifiers on a background executor and passes them to a callback as a string
 * map. collectIds queues one Runnable on the injected Executor. That Runnable reads the
 * advertising ID through Play services, reads ANDROID_ID from secure settings, and derives the
 * limit-ad-tracking flag from the advertising result. The map goes through
 * MapUtils.filterNotNullValues before completion runs. The callback therefore runs on the
 * executor's thread, not the caller's.
 */
package app.identifiers

import android.app.Application
import android.provider.Settings
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.util.concurrent.TimeoutException
import util.MapUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Executor
import core.ErrorReporter
import core.ErrorType
import ids.AdvertisingIdKey
import ids.AndroidIdKey
import ids.IdCollector
import ids.LimitAdTrackingKey

/**
 * An Identifier provider that provides advertising identifiers.
 *
 */
class AdIdentifierProvider(
    private val dispatcher: Executor
) : IdCollector {

    override fun collectIds(
        applicationContext: Application,
        completion: (Map<String, String>) -> Unit
    ) {
        // getAdvertisingIdInfo is a blocking call that must stay off the main thread, so all the
        // work runs inside the executor.
        dispatcher.execute(Runnable {
            // This is read once, before the map, because both the ID entry and the flag entry
            // depend on the same result.
            val advertisingId = fetchAdvertisingId(applicationContext)
            val ids = mapOf(
                AdvertisingIdKey.key to advertisingId,
                AndroidIdKey.key to fetchAndroidId(applicationContext),
                // The advertising ID is withheld when limit ad tracking is on, or cannot be read.
                LimitAdTrackingKey.key to (advertisingId == null).toString()
            )

            completion.invoke(MapUtils.filterNotNullValues(ids))
        })
    }

    private fun fetchAndroidId(context: Application): String? {
        // Settings.Secure.getString returns null when the setting is absent, so this entry can be
        // null as well.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Return advertising identifier if possible, or null
     */
    private fun fetchAdvertisingId(application: Application): String? {
        try {
            val info: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(
                application
            )
            // With limit ad tracking enabled, control falls through to the final null without
            // reporting an error.
            if (!info.isLimitAdTrackingEnabled) {
                return info.id
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Each catch reports ErrorType.GOOGLE_ERROR with the exception's localized message in
            // place of %s, and then falls through to return null.
            ErrorReporter.report(
                ErrorType.GOOGLE_ERROR,
                "GooglePlayServices is not installed. Couldn't get advertising identifier. Message: %s".format(
                    e.localizedMessage
                )
            )
        } catch (e: GooglePlayServicesRepairableException) {
            ErrorReporter.report(
                ErrorType.GOOGLE_ERROR,
                "GooglePlayServicesRepairableException when getting advertising identifier. Message: %s".format(
                    e.localizedMessage
                )
            )
        } catch (e: java.util.concurrent.TimeoutException) {
            ErrorReporter.report(
                ErrorType.GOOGLE_ERROR,
                "TimeoutException when getting advertising identifier. Message: %s".format(
                    e.localizedMessage
                )
            )
        } catch (e: IOException) {
            ErrorReporter.report(
                ErrorType.GOOGLE_ERROR,
                "IOException when getting advertising identifier. Message: %s".format(
                    e.localizedMessage
                )
            )
        }
        // This line is reached after a limit-ad-tracking opt-out or any of the four caught
        // exceptions, and both cases yield a "true" flag.
        return null
    }
}
