/*
 * Gives recoverable failures one entry point: report passes the type's name, such as GOOGLE_ERROR,
 * and the message to DebugLog.e.
 */
package core

import app.base.components.DebugLog

/** Kinds of failure that ErrorReporter reports. */
enum class ErrorType {
    GOOGLE_ERROR
}

/**
 * Reports a failure that the caller recovers from: it is logged as an error under the type's name.
 */
object ErrorReporter {
    fun report(type: ErrorType, message: String) {
        DebugLog.e(type.name, message)
    }
}
