/*
 * Every call ends in a single android.util.Log call. The companion's one-argument forms supply
 * TAG, and named variants such as info, log, debug and mainLog only forward to i or d. error
 * builds one line from prefix, message, error and extra keys.
 */
package app.base.components

import android.util.Log

/**
 * The SDK's one logger, written on android.util.Log. The other logger names of the code
 * (DebugLogger, AppLogger, Tagger, logging.Logger, base.Logger, base.TchekLogger) are aliases of it.
 * Each call takes the message alone (logged under TAG) or a tag and the message.
 * An instance (as held by BaseViewModel) logs errors with their extra keys under its own tag.
 */
class DebugLog(private val tag: String?, private val prefix: String?) {

    fun error(message: String, error: Any? = null, extraKeys: Map<String, Any> = emptyMap()) {
        // A null prefix is dropped: prefix "Upload" and message "failed" give "Upload: failed",
        // while a null prefix gives just "failed".
        val text = listOfNotNull(prefix, message).joinToString(": ")
        // Extra keys are appended only when present, as in ", extra: {step=2}"; the error part is
        // always written, as "null" when no error is given.
        val extra = if (extraKeys.isEmpty()) "" else ", extra: $extraKeys"
        Log.e(tag ?: TAG, "$text, error: $error$extra")
    }

    companion object {
        const val TAG = "SelromexSdk"

        /**
         * Lets DebugLog("text") log at debug level; this one-argument call does not clash with the
         * two-argument constructor.
         */
        operator fun invoke(message: String) = d(message)

        fun v(message: String) = v(TAG, message)
        fun v(tag: String, message: String) { Log.v(tag, message) }

        fun d(message: String) = d(TAG, message)
        fun d(tag: String, message: String) { Log.d(tag, message) }

        fun i(message: String) = i(TAG, message)
        fun i(tag: String, message: String) { Log.i(tag, message) }

        fun w(message: String) = w(TAG, message)
        fun w(tag: String, message: String) { Log.w(tag, message) }

        fun e(message: String) = e(TAG, message)
        fun e(tag: String, message: String) { Log.e(tag, message) }

        fun info(message: String) = i(message)
        fun info(tag: String, message: String) = i(tag, message)

        fun log(message: String) = d(message)
        fun log(tag: String, message: String) = d(tag, message)

        fun debug(message: String) = d(message)
        fun debug(tag: String, message: String) = d(tag, message)

        fun mainLog(message: String) = i(message)
        fun mainLog(tag: String, message: String) = i(tag, message)

        fun logTagger(message: String) = d(message)
        fun tcheklog(message: String) = d(message)
    }
}

typealias DebugLogger = DebugLog
typealias AppLogger = DebugLog
typealias Tagger = DebugLog
