/*
 * Draws the vehicle damage pattern with a caption counting the damages. On view creation it builds
 * a DamagePatternController from the SDK report style and an SVG provider, styles the controller's
 * drawable stroke and places that drawable in the image view. While the view is started, each
 * damagesFlow emission recounts non-deleted damages for the caption and passes the emitted value
 * to the controller.
 */
package report

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import app.binding.LinearImageTextBinding
import app.damage.reportStyle
import pattern.DamagePatternController
import settings.SvgNameProvider

class ReportDamagesPatternFragment : BaseFragment<LinearImageTextBinding, ReportViewModel>() {

    override val viewModel: ReportViewModel by activityViewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LinearImageTextBinding =
        LinearImageTextBinding::inflate

    private var patternAdapter: DamagePatternController? = null

    /**
     * Read from the SDK on every access, not cached in the fragment.
     */
    val reportBuilder get() = SelromexSdk.sharedReportBuilder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        val reportStyle = reportBuilder.reportStyle()

        // The drawable configured here is the same instance shown by the image view below, so
        // later setDamages calls redraw it there.
        patternAdapter = DamagePatternController(reportStyle, context, SvgNameProvider.load(1)).apply {
            patternDrawable.strokePaint.color =
                ContextCompat.getColor(context, reportBuilder.vehiclePatternStroke)
            patternDrawable.strokePaint.strokeWidth = 4f
            // Old (compared) damages are hidden unless the current token allows comparison
            patternDrawable.hideCompare = !(SelromexSdk.shared.apiToken?.canCompare ?: false)
        }

        val textView = viewBinding.text
        textView.setTextColor(ContextCompat.getColor(context, reportBuilder.reportText))
        viewBinding.image.setImageDrawable(patternAdapter!!.patternDrawable)

        // Collection pauses while the view is below STARTED, so the text and pattern only
        // update while visible; a recreated view has one collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.damagesFlow.collect {
                // The count comes from viewModel.damages, not the emitted value, and skips deleted
                // damages: three damages with one deleted show the plural text with 2.
                val size = viewModel.damages.count { it.isDeleted.not() }
                val countText = viewBinding.text
                // Zero and one use fixed strings; any larger count goes into the formatted string.
                when (size) {
                    0 -> countText.setText(R.string.report_no_damages)
                    1 -> countText.setText(R.string.report_one_damage)
                    else -> countText.text = getString(R.string.report_damages_count, size)
                }
                patternAdapter?.setDamages(it)
            }
        }
    }
}
