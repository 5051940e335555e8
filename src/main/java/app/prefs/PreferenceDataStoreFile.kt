package app.prefs

import android.content.Context
import java.io.File
import q1.a_2

/**
 * The file name is name plus ".preferences_pb", so "settings" gives "settings.preferences_pb".
 */
internal fun Context.dataStoreFile(name: String): File = a_2.a(this, "$name.preferences_pb")
