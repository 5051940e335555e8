package app.damage

import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageCompareBinding
import android.view.View
import g3.i
import g3.j

/**
 * Of the four callbacks, only c, which receives a Throwable, changes anything: it hides the shared
 * progress bar.
 */
class NewImageLoadListener(
    private val binding: SelromexFragmentDamageImageCompareBinding
) : i.b_2 {
    override fun a(request: i) { }

    override fun b(request: i, metadata: j.a_2) { }

    override fun c(request: i, throwable: Throwable) {
        binding.progressBar.visibility = View.GONE
    }

    override fun d(request: i) { }
}
