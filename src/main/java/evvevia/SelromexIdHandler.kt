/*
 * Stores a new scan id on the presenter, deletes the files listed in the photos directory, then
 * calls onSuccess.
 */
package evvevia

class SelromexIdHandler(
    private val viewModel: EvveViaPresenter,
    private val onSuccess: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(newSelromexId: String) {
        viewModel.selromexId = newSelromexId
        viewModel.photosBaseDirectory.listFiles()?.forEach { file ->
            file.delete()
        }
        onSuccess(newSelromexId)
    }
}
