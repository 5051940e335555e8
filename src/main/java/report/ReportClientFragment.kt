/*
 * Client page of the report. Its six text fields are filled from the scan's stored client info,
 * styled with the SDK's report colours, and written back through the view model when the page
 * pauses. Tapping the card opens a signature sheet as a child fragment. Its result comes back
 * through a fragment result listener registered in onCreate and is passed to updateSignature.
 * Report state is collected while the view is started. clientFields fixes the single order used to
 * prefill values, assign hints and apply colours.
 */
package report

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.SelromexReportClientInfo
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import app.binding.ScrollFormBinding
import app.extensions.inputText
import app.extensions.setCursorColor
import coil.imageLoader

/**
 * Client page of the report: the client fields, saved when the page is left, and the signatory's
 * signature, drawn in SignatureReportFragment and uploaded through the view model.
 */
internal class ReportClientFragment : BaseFragment<ScrollFormBinding, ReportViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ScrollFormBinding =
        ScrollFormBinding::inflate

    override val viewModel: ReportViewModel by activityViewModels()

    /**
     * Registered in onCreate with this fragment as lifecycle owner, so it survives view recreation
     * and results are delivered only while the fragment is started. A result without image_data is
     * ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The signature sheet is a child of this page and hands the drawing back as JPEG bytes.
        childFragmentManager.setFragmentResultListener("signature_request", this) { _, result ->
            result.getByteArray("image_data")?.let { bytes ->
                viewModel.updateSignature(requireContext().imageLoader, bytes)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val reportBuilder = SelromexSdk.sharedReportBuilder

        // zip pairs fields and values by position, so clientFields and this list must keep the
        // same order. With no report or client info, the fields are left untouched.
        viewModel.scan?.report?.clientInfo?.let { info ->
            clientFields().zip(
                listOf(info.lastName, info.firstName, info.mail, info.phone, info.personInCharge, info.notes)
            ).forEach { (field, value) -> field.editText?.setText(value) }
        }

        val reportTextColor = ContextCompat.getColor(context, reportBuilder.reportText)
        val accentColor = ContextCompat.getColor(context, SelromexSdk.shared.builder.accentColor)
        // The first matching state set wins: focused fields get the selected placeholder colour,
        // and all others (-state_focused) get the normal one.
        val hintColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
            intArrayOf(
                ContextCompat.getColor(context, reportBuilder.textFieldPlaceholderTextSelected),
                ContextCompat.getColor(context, reportBuilder.textFieldPlaceholderText)
            )
        )
        listOf(viewBinding.errorText, viewBinding.footerText).forEach { it.setTextColor(reportTextColor) }
        clientFields().zip(
            listOf(
                R.string.report_client_last_name, R.string.report_client_first_name, R.string.report_client_mail,
                R.string.report_client_phone, R.string.report_client_person_in_charge, R.string.report_client_notes
            )
        ).forEach { (field, hint) -> field.hint = getString(hint) }
        viewBinding.footerText.setText(R.string.report_client_signature)
        clientFields().forEach { field ->
            field.defaultHintTextColor = hintColors
            field.hintTextColor = hintColors
            field.editText?.setTextColor(ContextCompat.getColor(context, reportBuilder.textFieldText))
            field.editText?.setCursorColor(accentColor)
        }

        // card is nullable in the binding, and when it is absent the signature sheet cannot be
        // opened from this page.
        viewBinding.card?.setOnClickListener {
            // Shown through childFragmentManager so that its result reaches the listener set up in
            // onCreate.
            SignatureReportFragment().show(childFragmentManager, "SignatureReportFragment")
        }

        // Tied to the view lifecycle: collection pauses below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectReportState(this) }
    }

    override fun onPause() {
        super.onPause()
        // Once the view is destroyed there is no binding to read, so nothing is saved.
        val binding = mutableViewBinding ?: return
        // Layouts are read in clientFields order, so nameLayout through zipLayout map to lastName
        // through notes. Empty text becomes null so that a blank field matches an unset stored
        // value.
        val clientInfo = SelromexReportClientInfo(
            lastName = binding.nameLayout.inputText().ifEmpty { null },
            firstName = binding.emailLayout.inputText().ifEmpty { null },
            mail = binding.phoneLayout.inputText().ifEmpty { null },
            phone = binding.addressLayout.inputText().ifEmpty { null },
            personInCharge = binding.cityLayout.inputText().ifEmpty { null },
            notes = binding.zipLayout.inputText().ifEmpty { null },
        )
        // Saved only when a field changed.
        if (clientInfo != (viewModel.scan?.report?.clientInfo ?: SelromexReportClientInfo())) {
            viewModel.updateClientInfo(clientInfo)
        }
    }

    /**
     * The six fields in the order of SelromexReportClientInfo.
     */
    private fun clientFields() = with(viewBinding) {
        listOf(nameLayout, emailLayout, phoneLayout, addressLayout, cityLayout, zipLayout)
    }
}
