package obdetro

import app.settings.SetShowTutoAction
import datastore.update

/** @suppress */
suspend fun tutorialDone(viewModel: EvveViaViewModel) {
  // Stores false in the same photoCache store that showTutorial reads.
  viewModel
    .photoCache
    .update(SetShowTutoAction(newValue = false))
}
