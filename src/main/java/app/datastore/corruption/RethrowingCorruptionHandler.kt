package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A CorruptionHandler that immediately rethrows the CorruptionException.
 */
class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Throwing makes the DataStore read fail; no replacement value is written.
     */
    public override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
