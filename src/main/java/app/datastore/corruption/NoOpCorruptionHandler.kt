package app.datastore.corruption

import androidx.datastore.core.CorruptionException

/**
 * A CorruptionHandler that immediately rethrows the CorruptionException.
 */
// CorruptionHandler is internal to androidx.datastore, so this class cannot declare it as its type.
class NoOpCorruptionHandler<T> {

    /**
     * Same as RethrowingCorruptionHandler: corrupt data fails the read and is never replaced.
     */
    suspend fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }

}
