/*
 * Draws the fast-track damage pattern into an image view. A DamageViewModel taken from the hosting
 * activity's store streams damage lists. The damages that are not deleted are pushed into a
 * DamagePatternController, whose drawable is the image shown. Collection starts in onCreate but
 * runs only while the fragment is started, and by then onViewCreated has built the controller.
 */
package ai.selromex.tcheksdk.ui.fasttrack.damagecheck

import app.binding.FrameImageBinding as SelromexFragmentFastTrackDamageCheckPatternBinding
import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import app.damage2.DamageViewModel
import pattern.DamagePatternController
import app.damage.fastTrackStyle
import settings.SvgNameProvider

class FastTrackDamageCheckPatternFragment :
    BaseFragment<SelromexFragmentFastTrackDamageCheckPatternBinding, DamageViewModel>() {

    /**
     * requireActivity is evaluated at first access, so the view model must not be read before the
     * fragment is attached.
     */
    override val viewModel: DamageViewModel by createViewModelLazy(
        DamageViewModel::class,
        RequireActivityViewModelStore(this),
        RequireActivityViewModelFactory(this)
    )
    /**
     * The builder is read from the SDK on each access and throws if no fast-track builder is set.
     */
    private val builder: SelromexFastTrackBuilder get() = SelromexSdk.shared.fastTrackBuilder!!
    private var damagePatternController: DamagePatternController? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentFastTrackDamageCheckPatternBinding =
        SelromexFragmentFastTrackDamageCheckPatternBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launchWhenStarted {
            viewModel.damagesFlow.collect { damages ->
                damagePatternController?.let {
                    // Deleted damages are dropped before drawing, and an empty list is still
                    // passed on, so the pattern shows no marks.
                    it.setDamages(damages.filter { !it.isDeleted })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        damagePatternController = DamagePatternController(
            builder.fastTrackStyle(),
            requireContext(),
            SvgNameProvider.load(1)
        ).apply {
            // When the API token does not allow comparison, or there is no token, the compare part
            // of the pattern is hidden.
            patternDrawable.hideCompare = !canCompare()
        }
        viewBinding.image.setImageDrawable(damagePatternController?.patternDrawable)
    }

    private fun canCompare(): Boolean {
        // A missing token counts as no compare permission.
        return SelromexSdk.shared.apiToken?.canCompare ?: false
    }

    companion object {
        private const val TAG = "FastTrackDamageCheckPat"
    }
}
