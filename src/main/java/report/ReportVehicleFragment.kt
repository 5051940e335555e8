/*
 * Vehicle page of the report. It inflates its form off the main thread, fills the form from the
 * scan's vehicle, and colours the fields from the SDK builders. On pause, it sends any edits back
 * through the signature repository. onCreateView returns an empty FrameLayout at once, and the
 * form appears only when onInflateFinished runs. The view model comes from the host activity's
 * store and factory, so any other activity-scoped request for ReportViewModel in that activity
 * receives the same instance.
 */
package report

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.base.components.BaseFragment
import app.binding.FormBinding
import app.extensions.inputText
import app.extensions.setCursorColor
import kotlinx.coroutines.launch

/**
 * Vehicle form page of the report. The binding is set only in onInflateFinished, which onCreateView
 * passes as this to the AsyncLayoutInflater inflate call; before that, mutableViewBinding is null.
 */
internal class ReportVehicleFragment :
    BaseFragment<FormBinding, ReportViewModel>(),
    AsyncLayoutInflater.OnInflateFinishedListener {

    /**
     * Holds the form once asynchronous inflation finishes. It is assigned in onCreateView before
     * inflation starts.
     */
    private lateinit var rootContainer: FrameLayout

    /**
     * The store and factory come from requireActivity. Resolving the view model before the
     * fragment is attached therefore throws IllegalStateException.
     */
    override val viewModel: ReportViewModel by createViewModelLazy(
        ReportViewModel::class,
        VehicleStoreProvider(this),
        VehicleFactoryProvider(this)
    )

    /**
     * Inflates the same layout as onCreateView, but synchronously.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FormBinding =
        VehicleBindingInflater

    override fun onInflateFinished(view: View, index: Int, group: ViewGroup?) {
        // Storing the binding here is what lets onPause go on; until then, onPause returns early.
        val binding = FormBinding.bind(view).also { mutableViewBinding = it }
        // -1 is MATCH_PARENT for both width and height, so the form fills the container.
        rootContainer.addView(view, FrameLayout.LayoutParams(-1, -1))

        // If the scan or its vehicle is null, the fields stay empty and an Unknown error is
        // reported. The field pairing is textInputLayout3 immat, textInputLayout brand,
        // textInputLayout4 model and textInputLayout2 color, and onPause reads the fields back in
        // the same pairing.
        viewModel.scan?.vehicle?.let { vehicle ->
            binding.textInputLayout3.editText?.setText(vehicle.immat)
            binding.textInputLayout.editText?.setText(vehicle.brand)
            binding.textInputLayout4.editText?.setText(vehicle.model)
            binding.textInputLayout2.editText?.setText(vehicle.color)
        } ?: onSelromexError(SelromexError.SelromexCode.Unknown)

        // Styling is skipped when context is null, which happens if the fragment is detached by
        // the time inflation finishes.
        context?.let { context ->
            val accentColor =
                ContextCompat.getColor(context, SelromexSdk.shared.builder.accentColor)
            // The accent colour comes from the general SDK builder and every other colour from the
            // report builder. Each value is a colour resource id, resolved to a colour here.
            val reportTextColor = ContextCompat.getColor(context, reportBuilder.reportText)
            val textFieldTextColor = ContextCompat.getColor(context, reportBuilder.textFieldText)
            val textFieldPlaceholderTextColor =
                ContextCompat.getColor(context, reportBuilder.textFieldPlaceholderText)
            val textFieldPlaceholderSelectedTextColor =
                ContextCompat.getColor(context, reportBuilder.textFieldPlaceholderTextSelected)
            val textFieldUnderlineColor =
                ContextCompat.getColor(context, reportBuilder.textFieldUnderline)
            val textFieldUnderlineSelectedColor =
                ContextCompat.getColor(context, reportBuilder.textFieldUnderlineSelected)
            listOf(binding.textView2, binding.textView).forEach { textView ->
                textView.setTextColor(reportTextColor)
            }
            listOf(
                binding.textInputLayout3, binding.textInputLayout, binding.textInputLayout4, binding.textInputLayout2
            ).forEach { textInputLayout ->
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ), intArrayOf(
                        textFieldPlaceholderSelectedTextColor, textFieldPlaceholderTextColor
                    )
                )
                // The first matching state wins. A focused field gets the selected placeholder
                // colour; any other field gets the normal one.
                textInputLayout.defaultHintTextColor = colorStateList
                textInputLayout.hintTextColor = colorStateList
                // The two states are mutually exclusive, so listing unfocused first does not
                // change which colour applies.
                textInputLayout.setBoxStrokeColorStateList(ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_focused)
                    ), intArrayOf(
                        textFieldUnderlineColor, textFieldUnderlineSelectedColor
                    )
                ))
                textInputLayout.editText?.setTextColor(textFieldTextColor)
                // The accent colour drives both the selection highlight and the cursor.
                textInputLayout.editText?.highlightColor = accentColor
                textInputLayout.editText?.setCursorColor(accentColor)
            }
        }
    }

    /**
     * Read on each access, so this throws if the SDK's report builder is null at that moment.
     */
    private val reportBuilder: SelromexReportBuilder
        get() = SelromexSdk.sharedReportBuilder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container must exist before inflating, because onInflateFinished adds the inflated
        // view into it.
        rootContainer = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        // The parent supplies layout params only and the view is not attached. That is why
        // onInflateFinished adds it, and the callback runs on the main thread.
        AsyncLayoutInflater(requireContext()).inflate(R.layout.selromex_fragment_report_vehicle, rootContainer, this)

        return rootContainer
    }

    override fun onPause() {
        super.onPause()
        // A null binding means inflation has not finished, so there are no fields to read and
        // nothing is saved.
        if (mutableViewBinding == null) return

        // lifecycleScope dispatches on the main thread, so reading the views inside the coroutine
        // stays on the UI thread.
        lifecycleScope.launch {
            val immat = viewBinding.textInputLayout3.inputText()
            val brand = viewBinding.textInputLayout.inputText()
            val model = viewBinding.textInputLayout4.inputText()
            val color = viewBinding.textInputLayout2.inputText()
            val currentVehicle = viewModel.scan?.vehicle

            if (currentVehicle != null) {
                // Edits are applied to the result of copy() and then compared with currentVehicle.
                val editedVehicle = currentVehicle.copy()

                // An empty field keeps the existing value, so this form cannot clear a field. For
                // example, an empty brand field with a stored brand "X" leaves "X".
                if (immat.isNotEmpty()) editedVehicle.immat = immat
                if (brand.isNotEmpty()) editedVehicle.brand = brand
                if (model.isNotEmpty()) editedVehicle.model = model
                if (color.isNotEmpty()) editedVehicle.color = color

                // The change check relies on the vehicle type's equals. When nothing differs, no
                // request is sent.
                if (editedVehicle != currentVehicle) {
                    val id = viewModel.selromexId
                    // Failures go to ApiFailureReporter and success goes to
                    // ReloadReportAfterUpdate, both built around this same view model.
                    viewModel.signatureRepository.registerVehicle(
                        id, editedVehicle,
                        ApiFailureReporter(viewModel),
                        ReloadReportAfterUpdate(viewModel)
                    )
                }
            }
        }
    }


    companion object {
        const val initialIndex = 0
    }

    /**
     * Supplies the activity's ViewModelStore, so the view model is kept at activity scope rather
     * than per fragment.
     */
    class VehicleStoreProvider(private val fragment: Fragment):
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Uses the activity's default factory, to match the activity-scoped store.
     */
    class VehicleFactoryProvider(private val fragment: Fragment):
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    object VehicleBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FormBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            viewBinding: Boolean
        ): FormBinding {
            val binding = inflater.inflate(R.layout.selromex_fragment_report_vehicle, container, false)
            // When the flag is true, the view is added to container, which must then be non-null
            // or !! throws.
            if (viewBinding) container!!.addView(binding)
            return FormBinding.bind(binding)
        }
    }
}
