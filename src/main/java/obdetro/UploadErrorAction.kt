/*
 * When invoked, sets its item's upload state to Error, with a message that names the item.
 */
package obdetro

internal class UploadErrorAction(val viewModel: EvveViaViewModel, val item: EvveViaModel) : () -> Unit {
  override fun invoke() {
    viewModel.shootState.setUpload(item, EvveViaModel.UploadState.Error(null, "Error upload $item"))
  }
}
