/*
 * Configures the Coil request for the previous damage image the same way as the new image. It uses
 * OldImageLoadListener, which hides the same progress bar.
 */
package app.damage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageCompareBinding
import coil.request.ImageRequest

class OldImageRequestConfigurer(
    private val binding: SelromexFragmentDamageImageCompareBinding
) : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.size(4032)
        builder.placeholder(R.drawable.placeholder)
        builder.listener(OldImageLoadListener(binding))
    }
}
