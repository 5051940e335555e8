/*
 * ViewPager2 adapter that turns an ordered list of report sections into one page fragment per
 * entry. The page count is the list size. For each position, createFragment builds a new fragment
 * of the type chosen for that section.
 */
package report

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.report.damage.ReportNewDamagesFragment
import app.report.repaircost.ReportRepairCostFragment

class ReportSectionsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val reportSections: List<ReportSection>
) :
    FragmentStateAdapter(
        fragmentManager,
        lifecycle
    ) {
    /**
     * The list is fixed when the adapter is built. If a section appears twice, each position still
     * gets its own page and its own fragment instance.
     */
    override fun getItemCount(): Int {
        return reportSections.size
    }

    /**
     * The when has no else, so it must cover every ReportSection value. A new value fails to
     * compile until it is mapped here. General and About both open ReportDateFragment.
     */
    override fun createFragment(position: Int): Fragment {
        // position must be inside reportSections. For example, with 5 sections, position 5 throws
        // IndexOutOfBoundsException.
        val section = reportSections[position]
        return when (section) {
            ReportSection.ExtraDamagesList -> ReportExtraDamagesListFragment()
            ReportSection.PhotosInteriors -> ReportPhotosInteriorsFragment()
            ReportSection.Photos -> ReportPhotosFragment()
            ReportSection.DamagesPattern -> ReportDamagesPatternFragment()
            ReportSection.PhotosAdditionals -> ReportPhotosAdditionalsFragment()
            ReportSection.NewDamages -> ReportNewDamagesFragment()
            ReportSection.ThirdParty -> ReportThirdPartyFragment()
            ReportSection.DamagesList -> ReportDamagesListFragment()
            ReportSection.Identification -> ReportVehicleFragment()
            ReportSection.Client -> ReportClientFragment()
            ReportSection.RepairCost -> ReportRepairCostFragment()
            ReportSection.General -> ReportDateFragment()
            ReportSection.About -> ReportDateFragment()
            ReportSection.Volatile -> ReportVolatileFragment()
        }
    }
}
