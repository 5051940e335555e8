/*
 * Writes showTuto as false into photoCache, so later reads of the flag return false.
 */
package obdetro

import app.settings.SetShowTutoAction
import androidx.datastore.preferences.core.edit

/** @suppress */
internal suspend fun tutorialDone(viewModel: EvveViaViewModel) {
  viewModel
    .photoCache
    .edit { SetShowTutoAction(showTuto = false)(it) }
}
