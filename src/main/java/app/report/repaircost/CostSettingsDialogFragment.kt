/*
 * Builds a list dialog whose labels and click lookup share one list of cost settings, so the
 * clicked index maps straight back to a setting. The setting's id then reaches the listener
 * through the Fragment Result API.
 */
package app.report.repaircost

import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import report.sharedReportBuilder

/**
 * Lists the company's cost settings by class name. Picking one sets the result
 * KEY_COST_SETTINGS_REQUEST with its id under KEY_COST_SETTINGS_ID and closes the dialog.
 */
class CostSettingsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Read once: the labels and the click handler both use this same list, which keeps their
        // positions aligned.
        val listCostSettings = SelromexSdk.shared.listCostSettings
        val textColor = ContextCompat.getColor(context, SelromexSdk.sharedReportBuilder.repairCostSettingsText)

        val adapter = object : ArrayAdapter<String>(
            context,
            android.R.layout.simple_list_item_1,
            listCostSettings.map { it.className }
        ) {
            // The colour is set on every getView call, since recycled rows also come back from
            // super. simple_list_item_1 rows are TextViews, which makes the cast hold.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                super.getView(position, convertView, parent).also { (it as TextView).setTextColor(textColor) }
        }

        return MaterialAlertDialogBuilder(context)
            .setAdapter(adapter) { _, which -> onCostSettingsPicked(listCostSettings[which]) }
            .create()
    }

    private fun onCostSettingsPicked(costSettings: SelromexCostSettings) {
        // The listener must register for KEY_COST_SETTINGS_REQUEST on the fragment manager that
        // shows this dialog, and read the id under KEY_COST_SETTINGS_ID.
        setFragmentResult(KEY_COST_SETTINGS_REQUEST, bundleOf(KEY_COST_SETTINGS_ID to costSettings.id))
    }

    companion object {
        const val KEY_COST_SETTINGS_REQUEST = "KEY_COST_SETTINGS_REQUEST"
        const val KEY_COST_SETTINGS_ID = "KEY_COST_SETTINGS_ID"
    }
}
