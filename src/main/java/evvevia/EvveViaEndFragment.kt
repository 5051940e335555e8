/*
 * Shows the full-screen end step of a shoot, where the user submits the captured photos and waits
 * for upload and detection. The binding is built by hand from the inflated layout, and the colours
 * come from the SDK's evveVia builder. Before any submit, onViewCreated copies the session id, key
 * and shoot state from the activity-scoped EvveViaViewModel into the activity-scoped
 * EvveViaPresenter. Two coroutines started in init react to the presenter's error and loading
 * flows, and the presenter reports progress back through the DamagesPresenter delegate installed
 * here. The next button submits and the toolbar navigation asks whether to quit; both paths can
 * finish the hosting activity.
 */
package evvevia

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentEvveViaEndBinding
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.FullScreenBottomSheetDialogFragment
import app.settings.getColorCompat
import app.settings.showError
import com.google.android.material.appbar.MaterialToolbar
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import obdetro.EvveViaViewModel

class EvveViaEndFragment : FullScreenBottomSheetDialogFragment<SelromexFragmentEvveViaEndBinding, EvveViaPresenter>() {
    /**
     * Both view models are scoped to the activity, so the presenter and the SDK state outlive this
     * fragment and are shared with the activity's other fragments.
     */
    private val evveViaViewModel: EvveViaPresenter by activityViewModels()
    private val sdkViewModel: EvveViaViewModel by activityViewModels()
    /**
     * Moves delegate callbacks and the success action's view change onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Inflates without attaching and adds the view to the container only when asked; container
     * must then be non-null, or !! throws.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentEvveViaEndBinding = { inflater, container, attach ->
        val inflatedView = inflater.inflate(R.layout.selromex_fragment_shoot_inspect_end, container, false)
        if (attach) {
            container!!.addView(inflatedView)
        }
        // The first view that cannot be found fails with its resource name
        fun <T : View> findRequired(id: Int): T = inflatedView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
        val titleText = findRequired<TextView>(R.id.titleText)
        val nextButton = findRequired<MaterialButton>(R.id.nextButton)
        val progressBar = findRequired<ProgressBar>(R.id.progressBar)
        val statusText = findRequired<TextView>(R.id.statusText)
        val root = inflatedView as ConstraintLayout
        val subtitleText = findRequired<TextView>(R.id.subtitleText)
        val navBar = findRequired<MaterialToolbar>(R.id.toolbar)
        SelromexFragmentEvveViaEndBinding(
            root,
            titleText,
            nextButton,
            progressBar,
            statusText,
            root,
            subtitleText,
            navBar,
        )
    }

    init {
        // launchWhenStarted holds collection until the fragment is started, so binding exists when
        // an error or loading value arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.selromexErrorFlow.collect {
                val error = it?.consume()
                if (error != null) {
                    // Missing uploads go into the status text so the screen stays usable for
                    // another submit; any other error goes to the generic error display.
                    if (error == SelromexError.SelromexCode.AllPhotoNotUploaded) {
                        binding.statusText.setText(R.string.end_status_not_all_uploaded)
                    } else {
                        context?.showError(error)
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.showHideLoadingFlow.collect { showHide ->
                binding.contentLayout.let { constraintLayout ->
                    TransitionManager.beginDelayedTransition(constraintLayout)
                    // Cloning the current constraints and changing only visibility lets
                    // beginDelayedTransition animate the swap between spinner and button.
                    ConstraintSet().apply {
                        clone(constraintLayout)
                        if (showHide) {
                            setVisibility(binding.progressBar.id, View.VISIBLE)
                            setVisibility(binding.nextButton.id, View.GONE)
                        } else {
                            // The spinner becomes INVISIBLE rather than GONE, so it keeps its
                            // space in the layout while the button shows.
                            setVisibility(binding.progressBar.id, View.INVISIBLE)
                            setVisibility(binding.nextButton.id, View.VISIBLE)
                        }
                    }.applyTo(binding.contentLayout)
                }
            }
        }
    }

    /**
     * The sheet cannot be swiped away or dragged; leaving goes through the quit dialog or a
     * finished submit.
     */
    override var hideable: Boolean = false
    override var draggable: Boolean = false
    override val viewModel: EvveViaPresenter get() = evveViaViewModel
    /**
     * Read from the SDK singleton on every access; !! throws if the evveVia builder was never set.
     */
    private val evveViaBuilder get() = SelromexSdk.shared.evveViaBuilder!!

    /**
     * Positive action of the quit dialog: if the fragment is detached it reports Unknown through
     * finishWithError, otherwise it just finishes the activity.
     */
    private fun dialogDismiss(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        if (isDetached) {
            finishWithError(SelromexError.SelromexCode.Unknown)
        } else {
            activity?.finish()
        }
    }

    private fun errorDialog() {
        requireContext()?.let {
            MaterialAlertDialogBuilder(it).apply {
                setTitle(R.string.quit_dialog_title)
                setMessage(R.string.quit_dialog_message)
                setPositiveButton(R.string.quit_dialog_confirm) { d, w ->
                    dialogDismiss(d, w)
                }
                // Cancel only closes the dialog and keeps the end screen open.
                setNegativeButton(R.string.quit_dialog_cancel) { d, w ->
                    d.dismiss()
                }
                show()
            }
        }
    }

    /**
     * Shows the error and finishes the hosting activity, if any.
     */
    private fun finishWithError(selromexCode: SelromexError.SelromexCode) {
        showError(selromexCode)
        activity?.finish()
    }

    private fun onNextClick() {
        errorDialog()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Must be set before submit, which picks its path from selromexId and inspection.
        viewModel.selromexId = sdkViewModel.sessionId
        viewModel.detectionId = sdkViewModel.sessionKey
        // With an existing session id there is no shoot to upload, only the detection to start.
        viewModel.inspection = sdkViewModel.shootState.takeIf { sdkViewModel.sessionId == null }
        // Photos live under filesDir/shoot_inspect/0; mkdirs makes sure the directory exists, and
        // SelromexIdHandler empties it once a scan id arrives.
        val evveViaDir = File(
            requireContext().filesDir,
            "shoot_inspect/0",
        ).apply {
            mkdirs()
        }
        viewModel.photosBaseDirectory = evveViaDir

        dialog?.let { d ->
            d.window?.apply {
                // No dimming behind the sheet, and back presses or outside touches do not cancel
                // it.
                setDimAmount(0f)
            }
            d.setCancelable(false)
        }

        with(binding) {
            contentLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), evveViaBuilder.endBg)
            )

            toolbar.setBackgroundColor(
                ContextCompat.getColor(requireContext(), evveViaBuilder.endNavBarBg)
            )

            toolbar.navigationIcon?.setTint(
                ContextCompat.getColor(requireContext(), evveViaBuilder.endNavBarText),
            )

            // The spinner uses the general accent colour rather than an evveVia end colour.
            progressBar.indeterminateTintList = ColorStateList.valueOf(
                SelromexSdk.shared.builder.accentColor.getColorCompat(requireContext())
            )

            subtitleText.setTextColor(
                ContextCompat.getColor(requireContext(), evveViaBuilder.endText)
            )

            titleText.setTextColor(
                ContextCompat.getColor(requireContext(), evveViaBuilder.endText)
            )

            statusText.setTextColor(
                ContextCompat.getColor(requireContext(), evveViaBuilder.endText)
            )

            nextButton.apply {
                val color = ContextCompat.getColor(requireContext(), evveViaBuilder.btnEndNextText)
                setTextColor(color)
                // Tinting compound drawables with the text colour keeps any icon on the button
                // matching its label.
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), evveViaBuilder.btnEndNext)
                )
            }

            toolbar.setNavigationOnClickListener {
                onNextClick()
            }

            nextButton.setOnClickListener {
                onSubmitClick(this@with)
            }

            // The presenter calls these while uploading and detecting; each update is posted to
            // the main handler so the views are touched on the main thread whichever thread calls
            // them.
            viewModel.delegate = object : DamagesPresenter {
                override fun onReset() {
                    mainHandler.post {
                        binding.statusText.setText(R.string.end_status_detection)
                    }
                }

                override fun onProgress(position: Int, total: Int) {
                    mainHandler.post {
                        binding.statusText.text = getString(R.string.end_status_progress, position, total)
                    }
                }
            }
        }
    }

    private fun onSubmitClick(endBinding: SelromexFragmentEvveViaEndBinding) {
        // Runs once the scan is closed: makes the button transparent, then finishes the activity,
        // or reports Unknown if the fragment is detached.
        val onSuccess: (String) -> Unit = {
            mainHandler.post {
                endBinding.nextButton.alpha = 0f
            }
            if (isDetached) {
                finishWithError(SelromexError.SelromexCode.Unknown)
            } else {
                activity?.finish()
            }
        }

        viewModel.submit(
            onSuccess,
        )
    }
}
