package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A CorruptionHandler that immediately rethrows the CorruptionException.
 */
class NoOpCorruptionHandler<T> : CorruptionHandler<T> {

    /**
     * Same as RethrowingCorruptionHandler: corrupt data fails the read and is never replaced.
     */
    override suspend fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }

}
