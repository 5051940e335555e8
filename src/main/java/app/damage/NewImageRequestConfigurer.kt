/*
 * Configures the Coil request for the newer damage image. It asks for size 4032, shows the
 * placeholder drawable while loading, and listens with NewImageLoadListener.
 */
package app.damage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageCompareBinding
import coil.request.ImageRequest

class NewImageRequestConfigurer(
    private val binding: SelromexFragmentDamageImageCompareBinding
) : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.size(4032)
        builder.placeholder(R.drawable.placeholder)
        // Each invoke creates a fresh listener bound to this configurer's binding.
        builder.listener(NewImageLoadListener(binding))
    }
}
