package app.damage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageCompareBinding
import g3.i

/**
 * Builds a fresh NewImageLoadListener for every request, and each one acts on this binding's
 * single progress bar.
 */
class NewImageRequestConfigurer(
    private val binding: SelromexFragmentDamageImageCompareBinding
) : (i.a_2) -> Unit {
    override fun invoke(builder: i.a_2) {
        builder.n(4032)
        builder.d(R.drawable.placeholder)
        builder.e(NewImageLoadListener(binding))
    }
}
