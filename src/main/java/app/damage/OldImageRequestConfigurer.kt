package app.damage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageCompareBinding
import g3.i

/**
 * Identical to NewImageRequestConfigurer apart from attaching an OldImageLoadListener.
 */
class OldImageRequestConfigurer(
    private val binding: SelromexFragmentDamageImageCompareBinding
) : (i.a_2) -> Unit {
    override fun invoke(builder: i.a_2) {
        builder.n(4032)
        builder.d(R.drawable.placeholder)
        builder.e(OldImageLoadListener(binding))
    }
}
