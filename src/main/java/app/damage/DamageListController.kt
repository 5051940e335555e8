/*
 * Shows damages in a RecyclerView under one sticky header per location side and passes taps on
 * damage rows to onItemClick. showDamages rebuilds the whole list and sorts the sections with
 * SectionComparator. updateDamage later swaps one damage in place, editing its header's damage
 * list and redrawing both the header and the row. The adapter is created and attached at
 * construction, so either method can be called at once.
 */
package app.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocationSide
import ai.selromex.tcheksdk.domain.locationEnum
import ai.selromex.tcheksdk.domain.locationSide
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.settings.getStringResourceId
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

internal class DamageListController(
    recyclerView: RecyclerView,
    private val builder: DamageColors,
    onItemClick: (SelromexDamage) -> Unit
) {

    private val context: Context = recyclerView.context

    /**
     * Created empty and attached to the RecyclerView here; the offsets of 16 space both the rows
     * and the sections.
     */
    private val adapter = FlexibleAdapter<DamageListItem>(emptyList()).apply flexibleAdapter@{
        recyclerView.apply {
            addItemDecoration(
                FlexibleItemDecoration(context)
                    .withOffset(16)
                    .withSectionGapOffset(16))
            adapter = this@flexibleAdapter
        }
        setStickyHeaders(true)
        setDisplayHeadersAtStartUp(true)
        // Returns true only when a damage row was tapped and handed to onItemClick; header rows
        // and any other item give false.
        addListener(
            FlexibleAdapter.OnItemClickListener { _, position ->
                val itemClick = run f@{
                    // Skip DamageListItemHeader items
                    if (getItemViewType(position) == DamageListItemHeader.headerLayoutRes) {
                        return@f false
                    }
                    val damageItem = getItem(position)
                    if (damageItem !is DamageListItem) {
                        return@f false
                    }
                    onItemClick(damageItem.damage)
                    return@f true
                }
                itemClick
            }
        )
    }

    /**
     * Updates the list item matching the provided damage
     */
    internal fun updateDamage(damage: SelromexDamage) {
        // Find the header
        val locationSide = damage.locationSide ?: SelromexDamageLocationSide.OTHER
        // Headers are matched by identity of location side, and a damage with no side counts as
        // OTHER. With no match, a detached OTHER header is made that the adapter never holds, so
        // its notify is skipped and only the row is updated.
        val header = adapter.headerItems.firstOrNull {
            (it as? DamageListItemHeader)?.locationSide === locationSide
        } as? DamageListItemHeader ?: DamageListItemHeader(
            builder = builder,
            locationSide = SelromexDamageLocationSide.OTHER,
            damages = emptyList(),
            canCompare = SelromexSdk.shared.apiToken?.canCompare ?: false
        )

        // Replace the damage
        val damages = run {
            // The header's list is copied and then replaced, not edited in place; if no damage has
            // this id, the list stays as it was.
            val copy = header.damages.toMutableList()
            val index = copy.indexOfFirst { it.id == damage.id }
            if (index != -1) {
                copy[index] = damage
            }
            copy
        }
        damages.let {
            header.damages = it
        }

        // Update the header
        header.locationSide = locationSide
        // getGlobalPositionOf gives -1 for the detached fallback header, so no change is notified
        // for it.
        Unit.let {
            val position = adapter.getGlobalPositionOf(header)
            if (position != -1) adapter.notifyItemChanged(position)
        }

        // Update the list item
        val damageItem = DamageListItem(
            builder = builder,
            damage = damage,
            typeResId = context.getStringResourceId(damage.type),
            partResId = context.getStringResourceId(damage.locationEnum?.name?.lowercase()),
            header = header
        )
        // Equality uses only the damage id, so this new item matches the row already shown for the
        // damage and brings fresh text ids and data.
        adapter.updateItem(damageItem)
    }

    /**
     * Replaces the list content with the given [damages], grouped by location side
     */
    internal fun showDamages(context: Context, damages: List<SelromexDamage>, repairIsAssigned: Boolean) {
        adapter.clear()
        // groupBy keeps first-seen order. For example, damages on sides A, none, A give section A
        // with two rows, then OTHER with one; the comparator then reorders the sections.
        val items = damages.groupBy { it.locationSide ?: SelromexDamageLocationSide.OTHER }.map { (locationSide, damages) ->
            val header = DamageListItemHeader(
                builder = builder,
                locationSide = locationSide,
                damages = damages,
                canCompare = SelromexSdk.shared.apiToken?.canCompare ?: false
            )
            DamageSection(locationSide, damages.map {
                DamageListItem(
                    builder,
                    damage = it,
                    typeResId = context.getStringResourceId(it.type),
                    partResId = context.getStringResourceId(it.locationEnum?.name?.lowercase()),
                    header = header
                )
            })
        }.toMutableList()
        if (items.size > 1) {
            items.sortWith(SectionComparator(repairIsAssigned))
        }
        // Only damage rows are passed in; each row carries its header, and headers are displayed
        // from start-up.
        adapter.updateDataSet(items.map { it.items }.flatten())
    }

    internal class SectionComparator(
        private val repairIsAssigned: Boolean
    ): Comparator<DamageSection> {
        /**
         * Sections are ordered by the key that locationSide.sort gives for repairIsAssigned; with
         * a single section, no sort is done.
         */
        override fun compare(o1: DamageSection, o2: DamageSection): Int {
            return compareValues(o1.locationSide.sort(repairIsAssigned), o2.locationSide.sort(repairIsAssigned))
        }
    }
}
