package app.datastore.corruption

import androidx.datastore.core.CorruptionException

/**
 * A CorruptionHandler that immediately rethrows the CorruptionException.
 */
// CorruptionHandler is internal to androidx.datastore, so this class cannot declare it as its type.
class RethrowingCorruptionHandler<T> {
    /**
     * Throwing makes the DataStore read fail; no replacement value is written.
     */
    public suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
