package app.damage

import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageCompareBinding
import android.view.View
import g3.i
import g3.j

/**
 * Same as NewImageLoadListener; because both hide the one progress bar, a failure on either image
 * hides it.
 */
class OldImageLoadListener(
    private val binding: SelromexFragmentDamageImageCompareBinding
) : i.b_2 {
    override fun a(request: i) { }

    override fun b(request: i, metadata: j.a_2) { }

    override fun c(request: i, throwable: Throwable) {
        binding.progressBar.visibility = View.GONE
    }

    override fun d(request: i) { }
}
