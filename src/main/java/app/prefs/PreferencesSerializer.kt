/*
 * Parses a stored preference map from a stream and turns protobuf parse failures into the
 * DataStore corruption error, so a corruption handler can react to them.
 */
package app.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

internal class PreferencesSerializer {

    companion object {
        @Throws(CorruptionException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException(
                    "Unable to parse preferences proto.",
                    exception
                )
            }
        }
    }
}
