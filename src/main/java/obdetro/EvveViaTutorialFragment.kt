/*
 * Shows a two-page tutorial in a full-screen bottom sheet and hands control to the capture screen
 * when the user finishes it. The pager page is saved across recreation and restored after the
 * adapter and indicator are attached. The action on the second page hides the sheet, launches
 * tutorialDone on the shared view model and switches its screen to Capture. Back steps to the
 * previous page, or finishes the hosting activity from the first page.
 */
package obdetro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.base.components.BackPressedBottomSheetDialog
import app.base.components.FullScreenBottomSheetDialogFragment
import app.binding.ViewPagerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.coroutines.launch

public class EvveViaTutorialFragment : FullScreenBottomSheetDialogFragment<ViewPagerBinding, EvveViaViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewPagerBinding =
        ViewPagerBinding::inflate

    /**
     * The view model is scoped to the activity, so the screen change made here reaches the same
     * instance the activity holds.
     */
    private val evveViaViewModel: EvveViaViewModel by activityViewModels()

    override val viewModel: EvveViaViewModel get() = evveViaViewModel

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CURRENT_ITEM_KEY, binding.viewPager.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to page 0 on a first launch, when there is no saved bundle.
        val currentItem = savedInstanceState?.getInt(CURRENT_ITEM_KEY, 0) ?: 0
        binding.viewPager.adapter = FlexibleAdapter(
            listOf(
                EvveViaTutorialItem(
                    page = 0,
                    orientation = resources.configuration.orientation,
                    onActionClick = {}
                ),
                EvveViaTutorialItem(
                    page = 1,
                    orientation = resources.configuration.orientation,
                    onActionClick = {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                        with(evveViaViewModel) {
                            // This runs in the view model's scope, so it is not tied to this
                            // fragment's view. updateCurrentScreen below runs right away without
                            // waiting for it.
                            viewModelScope.launch { tutorialDone(this@with) }
                            updateCurrentScreen(EvveViaViewModel.Screen.Capture)
                        }
                    }
                )
            )
        )
        // Throws if the builder has not been set on SelromexSdk.shared.
        binding.dotsIndicator.dotsColor =
            ContextCompat.getColor(
                requireContext(),
                SelromexSdk.shared.evveViaBuilder!!.tutoPageIndicatorDot
            )
        binding.dotsIndicator.selectedDotColor =
            ContextCompat.getColor(
                requireContext(),
                SelromexSdk.shared.evveViaBuilder!!.tutoPageIndicatorDotSelected
            )
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        // The page is set after the adapter and indicator are attached, so a restored index such
        // as 1 points at an existing page.
        binding.viewPager.setCurrentItem(currentItem)
        // No dimming behind the sheet.
        dialog?.window?.setDimAmount(0f)
        dialog?.setCancelable(false) // Avoids being dismissible with a tap outside.
        // Not draggable, so the sheet cannot be swiped away either. Applied when the sheet shows.
        draggable = false
    }

    /**
     * Uses a dialog that routes back presses to onBackPressed below.
     */
    override fun createDialog(): Dialog = BackPressedBottomSheetDialog(
        context = requireContext(),
        theme = getTheme(),
        onBackPressedBlock = ::onBackPressed
    )

    private fun onBackPressed() {
        // For example, back on page 1 returns to page 0, and back on page 0 closes the activity,
        // since the sheet itself cannot be cancelled or dragged away.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem--
        } else {
            requireActivity().finish()
        }
    }

    companion object {
        private const val CURRENT_ITEM_KEY = "current_page"
    }
}
