/*
 * Report page that lists the volatile elements (radio, keys, antenna, spare wheel) as rows of a
 * FlexibleAdapter in a recycler. Each ReportItemType entry supplies a label string and a drawable,
 * and onViewCreated turns every entry into a VolatileElementItem and hands the list to the
 * adapter. The ReportViewModel is shared with the host activity but is not read here.
 */
package report

import ai.selromex.tcheksdk.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import app.base.components.BaseFragment
import app.binding.LinearListBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ReportVolatileFragment : BaseFragment<LinearListBinding, ReportViewModel>() {
    companion object {

    }

    /**
     * Declaration order is the row order: values() returns Radio, Keys, Antenna, SpareWheel, in
     * that order.
     */
    enum class ReportItemType(@StringRes val labelRes: Int, @DrawableRes val descriptionRes: Int) {
        Radio(R.string.report_element_radio, R.drawable.ic_radio),
        Keys(R.string.report_element_keys, R.drawable.ic_key),
        Antenna(R.string.report_element_antenna, R.drawable.ic_antenna),
        SpareWheel(R.string.report_element_spare_wheel, R.drawable.ic_spare_wheel);

        /**
         * Every entry has the same value, so every row is passed as visible.
         */
        val visible: Boolean = true
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LinearListBinding = ReportBindingInflater

    /**
     * Scoped to the host activity, so fragments in that activity share one ReportViewModel.
     */
    override val viewModel: ReportViewModel by activityViewModels()

    /**
     * Starts empty; rows are supplied in onViewCreated once the recycler exists.
     */
    val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(emptyList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is a fragment field, so a recreated view reuses the same adapter and
        // receives a fresh data set.
        viewBinding.recycler.adapter = adapter


        // One item per enum entry, so four rows. They are rebuilt each time the view is created.
        adapter.updateDataSet(ReportItemType.values().map { VolatileElementItem(it.labelRes, it.descriptionRes, it.visible) })
    }
}
