/*
 * Shows a full-screen bottom sheet for switching one repair cost between sum and manual mode and
 * typing a manual amount. The original cost comes in through the arguments and is copied into
 * editedRepairCost. The mode buttons and a text watcher then change only that copy, and each
 * change calls updateConfirmEnabled, which compares the copy with the original. On confirm, the
 * copy is posted as a fragment result under KEY_COST_EDIT_REQUEST only if it differs, and the
 * sheet is dismissed. A loading flow from the activity-scoped view model swaps the confirm button
 * for a progress bar.
 */
package app.report.repaircost

import ai.selromex.tcheksdk.domain.SelromexRepairCostType
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.base.components.FullScreenBottomSheetDialogFragment
import app.base.components.DebugLog
import app.binding.RepairCostEditBinding
import app.ids.DrawableRes
import app.settings.DecimalInputWatcher
import app.settings.getColorCompat
import app.selromex.mapper.ParcelableSelromexRepairCost
import app.extensions.setCursorColor
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import report.ReportViewModel
import report.sharedReportBuilder

class ReportRepairCostEditFragment :
    FullScreenBottomSheetDialogFragment<RepairCostEditBinding, ReportViewModel>() {

    /**
     * UI
     */

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RepairCostEditBinding =
        RepairCostEditBinding::inflate

    /**
     * Data
     */

    companion object {
        /**
         * Argument key read in onViewCreated; if the key is missing, the sheet dismisses itself at
         * once.
         */
        const val ARG_REPAIR_COST = "ARG_REPAIR_COST"

        /**
         * Request key passed to setFragmentResult; a listener must register under this same key to
         * receive the edited cost.
         */
        const val KEY_COST_EDIT_REQUEST = "KEY_COST_EDIT_REQUEST"
        /**
         * Bundle key under which the edited copy travels in the fragment result.
         */
        const val KEY_COST_EDIT_REPAIR_COST = "KEY_COST_EDIT_REPAIR_COST"
    }

    /**
     * activityViewModels shares the host activity's ReportViewModel, so loading state emitted by
     * other screens is seen here.
     */
    override val viewModel by activityViewModels<ReportViewModel>()

    /**
     * Set only in onViewCreated from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repairCost: ParcelableSelromexRepairCost
    /**
     * Separate instance that the UI changes; it stays null until the arguments are read, and the
     * safe calls on it then do nothing.
     */
    var editedRepairCost: ParcelableSelromexRepairCost? = null

    /**
     * A getter, so the shared builder is looked up again on every access.
     */
    private val reportBuilder get() = SelromexSdk.sharedReportBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenStarted collects only while the fragment is at least started, which is after
        // onViewCreated, so the binding exists when the collector touches it.
        lifecycleScope.launchWhenStarted {
            viewModel.showHideLoadingFlow.collect { isLoading ->
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.confirmButton.visibility = if (isLoading) View.GONE else View.VISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // extract arguments
        arguments?.let { bundle ->
            if (bundle.containsKey(ARG_REPAIR_COST)) {
                // The !! throws if the key is present but holds null.
                repairCost = bundle.getParcelable<ParcelableSelromexRepairCost>(ARG_REPAIR_COST)!!

                // copy the repair cost
                editedRepairCost = ParcelableSelromexRepairCost(
                    costType = repairCost.costType,
                    cost = repairCost.cost,
                    severity = repairCost.severity,
                    severityType = repairCost.severityType,
                    location = repairCost.location
                )

                DebugLog.log("SelromexFragmentReportRepairCostEditBinding: onViewCreated-repairCost: $repairCost")
            } else {
                // The return matters: the rest of the method reads repairCost, which would still
                // be uninitialized.
                dismiss()
                return
            }
        } ?: run {
            dismiss()
            return
        }

        val context = requireContext()

        val reportTextColor = getColorCompat(reportBuilder.reportText, context)

        val accentColor = ContextCompat.getColor(context, SelromexSdk.shared.builder.accentColor)
        val textFieldText = ContextCompat.getColor(context, reportBuilder.textFieldText)

        val textFieldPlaceholderText = ContextCompat.getColor(context, reportBuilder.textFieldPlaceholderText)
        val textFieldPlaceholderTextSelected = ContextCompat.getColor(
            context,
            reportBuilder.textFieldPlaceholderTextSelected
        )

        val textFieldUnderline = ContextCompat.getColor(context, reportBuilder.textFieldUnderline)
        val textFieldUnderlineSelected = ContextCompat.getColor(context, reportBuilder.textFieldUnderlineSelected)


        /*
         * UI
         */

        with(binding) {

            sumLabel.setTextColor(reportTextColor)
            manualLabel.setTextColor(reportTextColor)


            tilManual.apply {
                // Hidden at first; showManualMode below makes it visible when the cost is manual.
                visibility = View.GONE

                // A ColorStateList takes the first state set that matches, so the focused entry is
                // listed first and the negated entry catches every other state.
                val textFieldTextStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ),
                    intArrayOf(
                        textFieldPlaceholderTextSelected,
                        textFieldPlaceholderText
                    )
                )
                defaultHintTextColor = textFieldTextStateList
                hintTextColor = textFieldTextStateList

                val underlineStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_focused)
                    ),
                    intArrayOf(
                        textFieldUnderline,
                        textFieldUnderlineSelected
                    )
                )
                // boxStrokeColor receives one color, the one this list resolves for the focused
                // state, which is textFieldUnderlineSelected.
                boxStrokeColor = underlineStateList.getColorForState(intArrayOf(android.R.attr.state_focused), textFieldUnderlineSelected)

                editText?.apply {
                    setTextColor(textFieldText)
                    highlightColor = accentColor
                    setCursorColor(accentColor)
                }
            }

            progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, SelromexSdk.shared.builder.accentColor))


            // click listeners
            sumOption.setOnClickListener { onSumClicked(it) }
            manualOption.setOnClickListener { onManualClicked(it) }


            // costType is matched against lowercase enum names such as "sum" or "manual"; any
            // other value applies neither mode and leaves tilManual hidden.
            when (repairCost.costType) {
                SelromexRepairCostType.Sum.name.lowercase() -> {
                    showSumMode()
                }
                SelromexRepairCostType.Manual.name.lowercase() -> {
                    // set the cost value
                    binding.tilManual.editText?.apply {
                        val costStr = repairCost.cost.toString()
                        setText(costStr)
                    }

                    showManualMode()
                }
            }

            binding.tilManual.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    editedRepairCost?.let { editedRepairCost ->
                        val costStr = binding.tilManual.editText?.text.toString().replace(".", ",")
                        val formatter = NumberFormat.getInstance(Locale.FRANCE)
                        val number = try {formatter.parse(costStr)} catch (e: ParseException) {null}

                        editedRepairCost.cost = number?.toFloat() ?: 0f
                    }

                    updateConfirmEnabled()
                }
            })
            // TextView calls its watchers in the order they were added, so the cost watcher above
            // runs before this one on each edit.
            binding.tilManual.editText?.addTextChangedListener(DecimalInputWatcher(binding.tilManual.editText!!, 2))

            // confirm
            confirmButton.apply {
                isEnabled = false
                backgroundTintList = ColorStateList.valueOf(getColorCompat(reportBuilder.btnValidateRepairCostEdit, context))
                setTextColor(ContextCompat.getColor(context, reportBuilder.btnValidateRepairCostEditText))

                setOnClickListener { onConfirmClicked(it) }
            }
        }
    }

    private fun onSumClicked(view: View) {
        showSumMode()
    }

    private fun onManualClicked(view: View) {
        showManualMode()
    }


    private fun onConfirmClicked(view: View) {
        // If nothing changed, the sheet closes without posting a result, so the listener hears
        // nothing.
        if (editedRepairCost != repairCost) {
            DebugLog.log("SelromexFragmentReportRepairCostEditBinding: onViewCreated-confirmButton.setOnClickListener-newRepairCost: $editedRepairCost")
            setFragmentResult(KEY_COST_EDIT_REQUEST, bundleOf(KEY_COST_EDIT_REPAIR_COST to editedRepairCost))
        }

        // Runs in both cases, so confirming always closes the sheet.
        dismiss()
    }

    /**
     * Misc
     */
    private fun showSumMode() {
        binding.apply {
            sumIcon.setImageResource(DrawableRes.radioOn)

            manualIcon.setImageResource(DrawableRes.radioOff)
            tilManual.apply {
                visibility = View.GONE

                // Hides the keyboard and clears focus, so typing cannot continue into the hidden
                // field.
                val imm =  context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                imm.hideSoftInputFromWindow(windowToken, 0);
                clearFocus()
            }

            // Only costType changes here; a typed manual cost stays on the copy.
            editedRepairCost?.costType = SelromexRepairCostType.Sum.name.lowercase()
            updateConfirmEnabled()
        }
    }

    private fun showManualMode() {
        binding.apply {
            sumIcon.setImageResource(DrawableRes.radioOff)

            manualIcon.setImageResource(DrawableRes.radioOn)
            tilManual.apply {
                visibility = View.VISIBLE
            }

            editedRepairCost?.costType = SelromexRepairCostType.Manual.name.lowercase()
            updateConfirmEnabled()
        }
    }

    /**
     * Enabled only when the copy differs from the original under the class's equality; switching
     * back to the starting mode with the starting cost disables the button again. The 0.3 alpha
     * dims the disabled state.
     */
    private fun updateConfirmEnabled() {
        // nothing changed
        if (editedRepairCost == repairCost) {
            binding.confirmButton.apply {
                isEnabled = false
                alpha = 0.3f
            }
        } else {
            binding.confirmButton.apply {
                isEnabled = true
                alpha = 1f
            }
        }
    }
}
