/*
 * Shows a report's creation date and first-picture date, formatted in GMT. The view model is
 * shared with the activity. On view creation it colors six text views from the SDK report builder.
 * It then collects the report flow for the view's lifetime and rewrites both date texts on each
 * emission.
 */
package report

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import binding.ReportDateBinding
import app.settings.getColorCompat
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.launch

internal class ReportDateFragment : BaseFragment<ReportDateBinding, ReportViewModel>() {
    override val bindingInflater:
            (LayoutInflater, ViewGroup?, Boolean) -> ReportDateBinding = ReportDateBinding::inflate

    override val viewModel: ReportViewModel by activityViewModels()

    /**
     * Formats report dates in GMT, using the first locale of the current configuration.
     */
    private val dateFormat by lazy {
        val pattern = "d MMM yyyy HH:mm:ss"
        // The locale is read once, on first use, so later configuration changes don't alter this
        // instance's format.
        val locale = resources.configuration.locales[0]
        SimpleDateFormat(pattern, locale).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            val context = requireContext()

            // The report builder is asserted non-null; a null builder throws here before any text
            // is colored.
            val textColor = getColorCompat(SelromexSdk.shared.reportBuilder!!.reportText, context)

            listOf(g, b, f, e, d, c).forEach { textView ->
                textView.setTextColor(textColor)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission updates the date texts, so they follow later report changes. Tied to
            // the view, so a recreated view has one collector.
            viewModel.reportFlow.collect { report ->

                val timeCreated = report?.date

                // A null report or null date leaves the previous text in place rather than
                // clearing it.
                if (timeCreated != null) {
                    viewBinding.e.text = dateFormat.format(timeCreated)
                }

                val timeLastUpdated = report?.dateFirstPicture

                if (timeLastUpdated != null) {
                    viewBinding.c.text = dateFormat.format(timeLastUpdated)
                }
            }
        }
    }
}
