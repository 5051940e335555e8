/*
 * Reads the first tutorial flag emitted from photoCache's data and returns it.
 */
package obdetro

import app.settings.ShowTutoFlow
import kotlinx.coroutines.flow.first

/** @suppress */
internal suspend fun showTutorial(viewModel: EvveViaViewModel): Boolean? {
  return ShowTutoFlow(viewModel.photoCache.data).first()
}
