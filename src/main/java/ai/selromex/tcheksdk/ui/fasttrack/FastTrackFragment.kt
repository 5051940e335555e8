/*
 * Drives the fast-track review screen, where the user goes through automatically detected damages
 * one card at a time and keeps or deletes each one. A shared DamageViewModel supplies the damages
 * through flows; the fragment maps them into FastTrackItem cards for the main stack, and, when the
 * scan can compare, a second stack shows the previous inspection's cards. The validate and delete
 * buttons swipe the top card right or left; the swipe listener records the decision in the view
 * model and advances selectedIndex. The view model then calls back through the DamageView delegate
 * to move the stacks, update the labels, or navigate away once the last card is done.
 */
package ai.selromex.tcheksdk.ui.fasttrack

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentFastTrackBinding
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import ai.selromex.tcheksdk.domain.SelromexDamageType
import ai.selromex.tcheksdk.domain.createdAtFormatted
import ai.selromex.tcheksdk.domain.locationEnum
import ai.selromex.tcheksdk.domain.prevSelromexCreatedAtFormatted
import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.damage.DamageImageCompareActivity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.components.BaseFragment
import app.damage2.CardStackController
import app.damage2.DamageView
import app.damage2.DamageViewModel
import app.damage2.FastTrackItem
import app.settings.getColorCompat
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

class FastTrackFragment : BaseFragment<SelromexFragmentFastTrackBinding, DamageViewModel>() {
    companion object {
        private const val TAG = "FastTrackFragment"
    }
    /**
     * Read from the SDK singleton on every access; the !! throws if the fast-track builder has not
     * been set before the view is themed.
     */
    private val builder: SelromexFastTrackBuilder get() = SelromexSdk.shared.fastTrackBuilder!!
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentFastTrackBinding =
        FastTrackBindingInflater
    /**
     * Scoped to the activity, so other fragments of the same activity share this view model and
     * its selectedIndex and damage lists.
     */
    override val viewModel by activityViewModels<DamageViewModel>()
    val fastTrackDamageAdapter =
        FlexibleAdapter<FastTrackItem>(emptyList())
    /**
     * Assigned in onViewCreated before the delegate is registered, so the delegate callbacks and
     * swipe helpers find it initialised.
     */
    private lateinit var cardStackLayoutManager : CardStackLayoutManager
    /**
     * Delegate callbacks post their UI work through this main-looper handler, so they can be
     * called from any thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val fastTrackViewModelDelegate = object : DamageView {
        override fun onReviewFinished() {
            handler.post {
                findNavController().navigate(R.id.action_fastTrackFragment_to_submittedFragment)
            }
        }

        // Clearing the controller lets the next old-damages emission build a fresh one, since
        // creation only happens while it is null.
        override fun onReset() {
            handler.post {
                fastTrackDamageAdapter.clear()
                fastTrackCompareController?.adapter?.clear()
                fastTrackCompareController = null
                viewBinding.cardStackOld.visibility = View.GONE
            }
        }

        // Scrolls only when the top card differs from index. After a swipe the stack has already
        // advanced, so no scroll is needed; after an external selection or a reset, it jumps. With
        // index 0 and total 5, the counter reads "1/5" and the title uses damage number 1.
        override fun onDamageSelected(index: Int, total: Int, damage: SelromexDamage) {
            handler.post {
                if (cardStackLayoutManager.topPosition != index) {
                    cardStackLayoutManager.scrollToPosition(index)
                    val fastTrackCompareController = fastTrackCompareController
                    if (fastTrackCompareController != null && fastTrackCompareController.layoutManager.topPosition != index) {
                        fastTrackCompareController.layoutManager.scrollToPosition(index)
                    }
                }
                viewBinding.textCounter.text = "${index+1}/$total"
                viewBinding.textTitle.text = getString(R.string.fast_track_damage_number, index+1)
                // The location label is shown only when a context exists, the damage has a
                // location, and that location resolves to a non-zero string resource. Every other
                // case hides it with alpha 0 and empty text, so the view keeps its place in the
                // layout.
                context?.let { ct ->
                    damage.locationEnum?.let {location ->
                        if (location.getNameResId(ct) != 0) {
                            viewBinding.textLocation.alpha = 1f
                            viewBinding.textLocation.setText(location.getNameResId(ct))
                        } else {
                            viewBinding.textLocation.alpha = 0f
                            viewBinding.textLocation.text = ""
                        }
                    } ?: kotlin.run {
                        viewBinding.textLocation.alpha = 0f
                        viewBinding.textLocation.text = ""
                    }
                } ?: kotlin.run {
                    viewBinding.textLocation.alpha = 0f
                    viewBinding.textLocation.text = ""
                }
            }
        }
    }
    /**
     * The swipe helpers install one of these on each layout manager before calling swipe(),
     * because a programmatic swipe takes its direction from the manager's current setting.
     */
    private val swipeRightAnimationSetting = SwipeAnimationSetting.Builder()
        .setDirection(Direction.Right)
        .setDuration(Duration.Normal.duration)
        .setInterpolator(AccelerateInterpolator())
        .build()
    private val swipeLeftAnimationSetting = SwipeAnimationSetting.Builder()
        .setDirection(Direction.Left)
        .setDuration(Duration.Normal.duration)
        .setInterpolator(AccelerateInterpolator())
        .build()

    /**
     * Null until an old-damages emission arrives for a scan that can compare; onReset clears
     * it.
     */
    var fastTrackCompareController: CardStackController? = null

    /**
     * Holds the collectors started in onAttach so that onDetach can cancel them.
     */
    private var collectingDamagesJob: MutableList<Job> = mutableListOf()

    /**
     * Lays out the Flow's items side by side in landscape and stacked in portrait. It is called
     * once, at the end of onViewCreated.
     */
    private fun applyConstraint() {
        val binding = viewBinding
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.flow.setOrientation(Flow.HORIZONTAL)
        } else {
            binding.flow.setOrientation(Flow.VERTICAL)
        }
    }

    /**
     * Does nothing when there is no scan or the scan cannot compare; otherwise it opens the image
     * comparison for this damage.
     */
    private fun onClickMaximize(damage: SelromexDamage) {
        (viewModel.scan ?: return).takeIf { it.canCompare }?.let {
            startActivity(
                DamageImageCompareActivity.createIntent(requireContext(), it, damage)
            )
        }
    }

    /**
     * Swipes the compare stack, when it exists, in the same direction, so its top card stays lined
     * up with the main stack's.
     */
    private fun swipeLeft(view: CardStackView) {
        cardStackLayoutManager.setSwipeAnimationSetting(swipeLeftAnimationSetting)
        view.swipe()
        fastTrackCompareController?.let {
            it.layoutManager.setSwipeAnimationSetting(swipeLeftAnimationSetting)
            it.cardStackView.swipe()
        }
    }

    private fun swipeRight(view: CardStackView) {
        cardStackLayoutManager.setSwipeAnimationSetting(swipeRightAnimationSetting)
        view.swipe()
        fastTrackCompareController?.let {
            it.layoutManager.setSwipeAnimationSetting(swipeRightAnimationSetting)
            it.cardStackView.swipe()
        }
    }

    /**
     * A null severity or type becomes "", and enumValueOf throws for "" as for any unknown code.
     * Each failure is caught and yields a null label, so a damage with an unrecognised code still
     * gets a card.
     */
    fun SelromexDamage.toFastTrackItem(context: Context): FastTrackItem {
        // Severity enum constants are the upper-case severity codes
        val severityEnum = try {
            enumValueOf<SelromexDamageSeverity>(this.severity?.uppercase(Locale.ROOT) ?: "")
        } catch (e: IllegalArgumentException) {
            null
        }
        val typeEnum = try {
            enumValueOf<SelromexDamageType>(this.type?.uppercase(Locale.ROOT) ?: "")
        } catch (e: IllegalArgumentException) {
            null
        }
        // The previous-damage slot is always null for new cards. The compare flag follows the
        // current scan, and tapping the card opens the comparison for this damage.
        return FastTrackItem(
            severityEnum?.nameResId,
            typeEnum?.getNameResId(context),
            this.createdAtFormatted(),
            this.bestRoi,
            null,
            isNew = isNew,
            compare = viewModel.scan?.canCompare == true
        ) { this@FastTrackFragment.onClickMaximize(this) }
    }

    /**
     * The collectors run on the fragment's lifecycleScope rather than the view's, from attach
     * until onDetach cancels them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        collectingDamagesJob.add(lifecycleScope.launch {
            // Each emission replaces the whole data set with freshly mapped items.
            viewModel.damagesAutoFlow.collect {
                fastTrackDamageAdapter.updateDataSet(it.map { it.toFastTrackItem(context) })
            }
        })
        // launchWhenStarted suspends this collector while the fragment is not started, and it uses
        // viewBinding, which exists only after the view is created.
        collectingDamagesJob.add(lifecycleScope.launchWhenStarted {
            viewModel.damagesAutoOldFlow.collect {
                // Emissions that arrive while there is no scan are ignored.
                val scan = viewModel.scan ?: return@collect
                // The controller is created lazily, once, on the first emission for a comparable
                // scan, and it makes the old stack visible. Later emissions reuse it until
                // onReset.
                if (scan.canCompare == true && fastTrackCompareController == null) {
                    viewBinding.cardStackOld.visibility = View.VISIBLE
                    fastTrackCompareController = CardStackController(
                        requireContext(),
                        viewBinding.cardStackOld
                    )
                }
                // Compare cards carry no type label and are never marked new. They use the previous
                // selromex's date, or an empty string when it has none.
                fastTrackCompareController?.adapter?.updateDataSet(
                    it.map { damage ->
                        val severityEnum = try {
                            enumValueOf<SelromexDamageSeverity>(damage.severity?.uppercase(Locale.ROOT) ?: "")
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        // The final null leaves compare cards without a tap action, unlike new
                        // cards, which open the comparison.
                        FastTrackItem(
                            severityEnum?.nameResId,
                            null,
                            scan.prevSelromexCreatedAtFormatted() ?: "",
                            damage.bestRoi,
                            damage.previous,
                            false,
                            true,
                            null
                        )
                    }
                )
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The progress bar is visible while the flow emits true and gone on false; updates pause
        // while the fragment is not started.
        lifecycleScope.launchWhenStarted {
            viewModel.showHideLoadingFlow.collect {
                viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The list is cleared after cancelling, so a later attach starts from an empty list and
        // does not cancel jobs twice.
        collectingDamagesJob.forEach { it.cancel() }
        collectingDamagesJob.clear()
    }

    override fun onStart() {
        super.onStart()
        // Every start reloads damages. With the SHOULD_RESTART extra, the screen is reset first
        // and loadStartTime is cleared, and the extra is then removed so later starts only reload.
        requireActivity().intent.also { intent ->
            if (intent.getBooleanExtra("SHOULD_RESTART", false)) {
                with(viewModel) {
                    // Reset before reloading
                    delegate.onReset()
                    loadStartTime = null
                    loadDamages()
                    intent.removeExtra("SHOULD_RESTART")
                    // Assigning the modified intent back keeps the removed flag in the activity's
                    // intent.
                    requireActivity().intent = intent
                }
            } else {
                viewModel.loadDamages()
            }
        }
    }

    /**
     * Themes the views from the fast-track builder's colours, wires the buttons to programmatic
     * swipes, configures the card stack, and registers the delegate last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        viewBinding.apply {
            root.setBackgroundColor(
                getColorCompat(builder.fastTrackBg, context)
            )
            toolbar.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, builder.navBarBg)
            )
            toolbar.navigationIcon?.mutate()?.setTint(ContextCompat.getColor(context, builder.navBarText))
            toolbar.setTitleTextColor(ContextCompat.getColor(context, builder.navBarText))
            progressBar.indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    SelromexSdk.shared.builder.accentColor
                )
            )
            textTitle.setTextColor(ContextCompat.getColor(context, builder.fastTrackText))
            textCounter.setTextColor(ContextCompat.getColor(context, builder.fastTrackText))
            textLocation.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, builder.damageLocation)
            )
            textLocation.setTextColor( ContextCompat.getColor(context, builder.damageLocationText))
            textLocation.alpha = 0f
            buttonDelete.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.fast_track_delete_background)
            )
            buttonDelete.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.fast_track_delete_icon)
            )
            buttonValidate.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.fast_track_validate_background)
            )
            buttonValidate.imageTintList = ColorStateList.valueOf(Color.WHITE)
            // The toolbar's back arrow uses the activity's back handling rather than navigating
            // directly.
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            buttonValidate.setOnClickListener {
                swipeRight(cardStackNew)
            }
            buttonDelete.setOnClickListener {
                swipeLeft(cardStackNew)
            }
        }
        cardStackLayoutManager = CardStackLayoutManager(
            requireContext(),
            object : CardStackListener {
                override fun onCardDragging(direction: Direction, ratio: Float) {
                }

                override fun onCardRewound() {
                }

                override fun onCardCanceled() {
                }

                override fun onCardAppeared(view: View, position: Int) {
                }

                // Runs after every finished swipe, whether it came from a button or the stack.
                override fun onCardSwiped(direction: Direction) {
                    viewModel.run {
                        // A swipe to the right keeps the damage, any other direction deletes it
                        damagesAuto[selectedIndex].isDeleted =
                            direction != Direction.Right
                        // The same damage is matched by id in the full damages list. indexOfFirst
                        // returns -1 when it is absent, and that case is skipped.
                        damages.indexOfFirst {
                            it.id == damagesAuto[selectedIndex].id
                        }.takeIf { it >= 0 }?.let {
                            damages[it].isDeleted = direction != Direction.Right
                        }
                        // Moving past the last damage triggers onReviewFinished, which navigates to
                        // the submitted screen; otherwise the next damage is announced.
                        selectedIndex++
                        if (selectedIndex >= damagesAuto.size) {
                            delegate.onReviewFinished()
                        } else {
                            notifySelected()
                        }
                    }
                }

                override fun onCardDisappeared(view: View, position: Int) {
                }

            })
        // Shows one card at a time, swipeable only horizontally. SwipeableMethod.Automatic
        // together with disabled scrolling leaves the buttons' swipe() calls as the only way
        // through the stack.
        cardStackLayoutManager.setStackFrom(StackFrom.None)
        cardStackLayoutManager.setVisibleCount(1)
        cardStackLayoutManager.setDirections(Direction.HORIZONTAL)
        cardStackLayoutManager.apply {
            setOverlayInterpolator(AccelerateInterpolator())
            setSwipeableMethod(SwipeableMethod.Automatic)
            setCanScrollHorizontal(false)
            setCanScrollVertical(false)
        }

        // Lets the FlexibleAdapter query positions through the card stack's top position instead
        // of a standard RecyclerView layout manager.
        fastTrackDamageAdapter.setFlexibleLayoutManager(
            CardStackPositions(cardStackLayoutManager)
        )
        viewBinding.cardStackNew.setLayoutManager(cardStackLayoutManager)
        viewBinding.cardStackNew.setAdapter(fastTrackDamageAdapter)
        // Registered after the layout manager and adapter are set up, because the delegate
        // callbacks scroll that manager.
        viewModel.delegate = fastTrackViewModelDelegate
        applyConstraint()
    }

    /**
     * Only one card is visible at a time, so every first and last visible position query answers
     * with the stack's current top position.
     */
    class CardStackPositions(val cardStackLayoutManager: CardStackLayoutManager): IFlexibleLayoutManager {
        override fun getOrientation() = RecyclerView.HORIZONTAL
        override fun getSpanCount() = 1
        override fun findFirstCompletelyVisibleItemPosition() = cardStackLayoutManager.topPosition
        override fun findFirstVisibleItemPosition() = cardStackLayoutManager.topPosition
        override fun findLastCompletelyVisibleItemPosition() = cardStackLayoutManager.topPosition
        override fun findLastVisibleItemPosition() = cardStackLayoutManager.topPosition
    }
}
