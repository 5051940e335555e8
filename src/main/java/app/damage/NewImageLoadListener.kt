/*
 * Hides the shared progress bar when the new-image load ends. Starts and cancellations are
 * ignored, so a cancelled load leaves the bar as it was.
 */
package app.damage

import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageCompareBinding
import android.view.View
import coil.request.ImageRequest
import coil.request.ImageResult

/**
 * The end of the load, success or error, hides the shared progress bar.
 */
class NewImageLoadListener(
    private val binding: SelromexFragmentDamageImageCompareBinding
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) { }

    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, throwable: Throwable) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onCancel(request: ImageRequest) { }
}
