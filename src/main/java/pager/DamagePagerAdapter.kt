/*
 * ViewPager2 adapter with a fixed pair of pages, which FragmentStateAdapter creates on demand.
 */
package pager

import ai.selromex.tcheksdk.ui.fasttrack.damagecheck.FastTrackDamageCheckListFragment
import ai.selromex.tcheksdk.ui.fasttrack.damagecheck.FastTrackDamageCheckPatternFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two pages of the fast-track damage check: the list of the damages, then the vehicle pattern
 * with the damaged parts.
 */
internal class DamagePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must agree with createFragment, which handles position 0 and treats every other position as
     * the pattern page.
     */
    override fun getItemCount(): Int = 2

    /**
     * Each call returns a new fragment, and FragmentStateAdapter keeps and restores their state.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> FastTrackDamageCheckListFragment()
        else -> FastTrackDamageCheckPatternFragment()
    }
}
