/*
 * Zero-argument callback, run after an upload succeeds, that resets that item's upload state in
 * the view model's shootState.
 */
package obdetro

internal class UploadSuccessAction(val viewModel: EvveViaViewModel, val item: EvveViaModel) : () -> Unit {

  override fun invoke() {
    // A finished upload returns the item to UploadIdle, which collectUploadProgress only logs.
    viewModel.shootState.setUpload(item, EvveViaModel.UploadState.UploadIdle)
  }
}
