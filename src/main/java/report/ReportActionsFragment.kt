/*
 * Shows a bottom sheet with two text actions and reports the chosen one to a host that implements
 * ReportCallback, dismissing the sheet after either click. The host is looked up in onStart and
 * cleared in onStop, so clicks reach it only while the sheet is started. The second action is
 * shown only when the shared scan is linked to a third-party result. When the SDK exposes a
 * reportBuilder, its colors replace the layout's own colors. The nested inflater builds the
 * binding by looking up both actions by ID.
 */
package report

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import app.base.components.BaseBottomSheet
import app.ids.LayoutRes
import app.ids.ViewIds
import app.settings.getColorCompat
import app.binding.LinearTwoTextBinding as ReportActionsBinding

class ReportActionsFragment : BaseBottomSheet<ReportActionsBinding, ReportViewModel>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ReportActionsBinding =
        ReportActionsInflater
    override val viewModel: ReportViewModel by activityViewModels()

    /**
     * Null whenever the sheet is stopped or no host implements ReportCallback, and a click then
     * only dismisses.
     */
    private var listener: ReportCallback? = null

    private fun onPrimaryClick(view: View) {
        listener?.onSuccess()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        listener?.onError()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The parent fragment is checked before the activity, so a parent that implements
        // ReportCallback wins over the activity.
        listener = (parentFragment as? ReportCallback) ?: (activity as? ReportCallback)
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that the sheet keeps no reference to its host once it stops.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing scan counts as not linked, so the second action is hidden.
        val linkedToThirdPartyReport = viewModel.scan?.linkedToThirdPartyResult ?: false

        viewBinding?.apply {
            firstText.setOnClickListener(::onPrimaryClick)
            if (linkedToThirdPartyReport) {
                secondText.setOnClickListener(::onSecondaryClick)
            } else {
                // The hidden action gets no click listener, so onSecondaryClick can only run for
                // linked scans.
                secondText.visibility = View.GONE
            }

            val reportBuilder = SelromexSdk.shared.reportBuilder
            // Without a reportBuilder the layout's own colors are kept.
            if (reportBuilder != null) {
                val context = requireContext()
                root.setBackgroundColor(getColorCompat(reportBuilder.bg, context))
                arrayOf(
                    firstText,
                    secondText
                ).forEach {
                    // Both actions take the same text color even when the second one is hidden.
                    it.setTextColor(
                        ContextCompat.getColor(
                            context,
                            reportBuilder.reportText
                        )
                    )
                    // The compound drawables are tinted with the text color so the icons match the
                    // labels.
                    TextViewCompat.setCompoundDrawableTintList(
                        it,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                reportBuilder.reportText
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Supplied as bindingInflater. It inflates the actions layout and builds the binding from the
     * two actions found by ID.
     */
    object ReportActionsInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> ReportActionsBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReportActionsBinding {
            // The view is never attached by inflate itself. When attachToParent is true it is added
            // below, so parent must then be non-null.
            val root = inflater.inflate(LayoutRes.fragmentReportActions, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }

            val firstText = root.findViewById<AppCompatTextView?>(ViewIds.firstAction)
            val secondText = root.findViewById<AppCompatTextView?>(ViewIds.secondAction)
            // The message names only one missing view, checking firstAction first, so firstAction
            // is reported when both are absent.
            if (firstText == null || secondText == null) {
                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName((if (firstText == null) ViewIds.firstAction else ViewIds.secondAction))}")
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return ReportActionsBinding(root as LinearLayout, firstText, secondText)
        }
    }

    companion object {}
}
