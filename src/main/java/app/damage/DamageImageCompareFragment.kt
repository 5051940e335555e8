/*
 * Shows a damage's current image beside its image from the previous scan, each with a hotspot, and
 * adds a type label and two date chips coloured from the SDK's image config. onCreate copies the
 * damage and scan arguments into lateinit fields and starts collecting view-model errors.
 * onViewCreated then reads those fields to style the views, add hotspots and start one or two
 * image loads. Each load's configurer attaches a listener that hides the single progress bar when
 * that load ends. In landscape the two images are laid out side by side; otherwise they are
 * stacked.
 */
package app.damage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageCompareBinding
import ai.selromex.tcheksdk.domain.Consumable
import ai.selromex.tcheksdk.domain.GenericSelromexError
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.createdAtFormatted
import ai.selromex.tcheksdk.domain.prevSelromexCreatedAtFormatted
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import base.TchekLogger
import image.loadWithPlaceHolder
import kotlinx.coroutines.flow.FlowCollector
import mapper.ParcelableSelromexDamage
import app.selromex.mapper.ParcelableSelromexScan
import app.selromex.mapper.toSelromexDamage
import app.selromex.mapper.toSelromexScan
import app.settings.getColorCompat
import app.settings.getStringByName

/**
 * Expects parcelable arguments under ARG_DAMAGE and ARG_SELROMEX, which are mapped to domain
 * objects in onCreate before any view is built.
 */
class DamageImageCompareFragment : BaseFragment<SelromexFragmentDamageImageCompareBinding, DamageViewModel>() {
    companion object {
        private const val ARG_DAMAGE = "damage"
        private const val ARG_SELROMEX = "selromex"
    }

    /**
     * Read only when filling the dates; if ARG_SELROMEX is absent, that read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selromex: SelromexScan
    /**
     * Set only from ARG_DAMAGE in onCreate. The log in onCreate and the filling in onViewCreated
     * both read it, so without that argument they throw UninitializedPropertyAccessException.
     */
    private lateinit var damage: SelromexDamage
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentDamageImageCompareBinding =
        SelromexFragmentDamageImageCompareBinding::inflate
    override val viewModel: DamageViewModel by viewModels()

    // Set to 2 once a damage argument has been read.
    private var sourceType: Int = 1
    /**
     * The !! throws NullPointerException when the SDK has no imageDamageBuilder. onViewCreated
     * calls this once for each background or colour it applies.
     */
    private fun getImageConfig() = SelromexSdk.shared.imageDamageBuilder!!
    /**
     * Only a non-null result of consume() reaches onSelromexError, so a null emission or a
     * consume() that yields null is skipped.
     */
    private inner class ErrorFlowCollector : FlowCollector<Consumable<GenericSelromexError>?> {
        override suspend fun emit(value: Consumable<GenericSelromexError>?) {
            value?.consume()?.let { onSelromexError(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments?.containsKey(ARG_DAMAGE) == true) {
            // containsKey was checked first, but the !! still throws if the value stored under the
            // key is null.
            val damageArgument: ParcelableSelromexDamage = arguments?.getParcelable(ARG_DAMAGE)!!
            this.damage = damageArgument.toSelromexDamage()
            sourceType = 2
        }

        if (arguments?.containsKey(ARG_SELROMEX) == true) {
            val selromexArgument: ParcelableSelromexScan = arguments?.getParcelable(ARG_SELROMEX)!!
            this.selromex = selromexArgument.toSelromexScan()
        }

        TchekLogger.d("DamageImageCompareFragment: onCreate: damage.id: ${damage.id}, \n" +
                "damage.bestRoi.image.url: ${damage.bestRoi.image.url}\n" +
                "damage.previous?.imageId: ${damage.previous?.imageId}\n" +
                "damage.previous?.cropImageUrl: ${damage.previous?.cropImageUrl}\n" +
                "damage.previous?.imageUrl: ${damage.previous?.imageUrl}" )

        // launchWhenStarted pauses collection while the lifecycle is below STARTED, so errors are
        // handled only while the fragment is started.
        lifecycleScope.launchWhenStarted { viewModel.selromexErrorFlow.collect(ErrorFlowCollector()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pixel offset from the focusMargin dimension, given to both hotspot views below.
        val rowMargin = view.context.resources.getDimensionPixelOffset(R.dimen.focusMargin)

        val ctx = requireContext()

        // Every image-config value here is a resource id, so each is resolved through the context,
        // either with setBackgroundResource or ContextCompat.getColor.
        viewBinding.root.setBackgroundResource(getImageConfig().damagesListBg)
        // The progress bar takes the SDK's accent colour rather than an image-config colour.
        viewBinding.progressBar.indeterminateTintList =
            ColorStateList.valueOf(
                getColorCompat(
                    SelromexSdk.shared.builder.accentColor,
                    ctx
                )
            )

        viewBinding.txtType.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(ctx, getImageConfig().damageType)
            )
        viewBinding.txtType.setTextColor(
            ContextCompat.getColor(
                ctx,
                getImageConfig().damageTypeText
            )
        )

        viewBinding.txtLabelNew.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(ctx, getImageConfig().damageNew)
            )
        viewBinding.txtLabelNew.setTextColor(
            ContextCompat.getColor(
                ctx,
                getImageConfig().damageNewText
            )
        )
        viewBinding.txtLabelOld.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(ctx, getImageConfig().damageOld)
            )
        viewBinding.txtLabelOld.setTextColor(
            ContextCompat.getColor(
                ctx,
                getImageConfig().damageOldText
            )
        )

        // The new and old date chips share one background colour and one text colour.
        listOf(viewBinding.txtDateNew, viewBinding.txtDateOld).forEach { txtDate ->
            txtDate.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(ctx, getImageConfig().damageDate)
                )
            txtDate.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    getImageConfig().damageDateText
                )
            )
        }

        viewBinding.hotSpotViewNew.apply {
            focusOnHotSpots = true
            focusMargin = rowMargin
        }

        viewBinding.hotSpotViewOld.apply {
            focusOnHotSpots = true
            focusMargin = rowMargin
        }

        viewBinding.backButton.setOnClickListener { navigateBack() }

        // Only source types 1 and 2 fill the views; any other leaves the type, dates, hotspots
        // and images unset.
        when (sourceType) {
            1, 2 -> {
                // The type label changes only when damage.type is non-null and getStringByName
                // returns a non-null string; otherwise it keeps its layout visibility and text.
                damage.type?.let { ctx.getStringByName(it) }?.let {
                    viewBinding.txtType.visibility = View.VISIBLE
                    viewBinding.txtType.text = it
                }
                viewBinding.txtDateNew.text = damage.createdAtFormatted()
                // With no previous scan date the chip gets "", and the check below then sets its
                // alpha to 0, which hides it but keeps its space in the layout.
                viewBinding.txtDateOld.text = selromex.prevSelromexCreatedAtFormatted() ?: ""
                if (viewBinding.txtDateOld.text.isEmpty()) {
                    viewBinding.txtDateOld.alpha = 0.0f
                }

                // Example: a bestRoi with width 0f and height 0f gives a circle of its radius; any
                // other size gives a rectangle.
                viewBinding.hotSpotViewNew.addManualHotSpot(damage.bestRoi.toHotSpotShape())

                // GONE drops the old image from the flow entirely when there is no previous
                // damage.
                viewBinding.hotSpotViewOld.visibility =
                    if (damage.previous != null) View.VISIBLE else View.GONE

                // Loads from the bestRoi image with loadFromNetwork false. The configurer asks for
                // size 4032 with a placeholder and hides the progress bar when this load succeeds
                // or fails.
                loadWithPlaceHolder(
                    view = viewBinding.hotSpotViewNew,
                    imageUrl = damage.bestRoi.image.url,
                    imageId = damage.bestRoi.image.id,
                    loadFromNetwork = false,
                    configureRequest = NewImageRequestConfigurer(viewBinding)
                )

                if (damage.previous != null) {
                    // Copied to a local after the null check so the following uses need no further
                    // checks.
                    val prev = damage.previous!!
                    viewBinding.hotSpotViewOld.addManualHotSpot(prev.toHotSpotShape())
                    // Only the old view's stroke is set to transparent; the new view keeps its own
                    // stroke colour.
                    viewBinding.hotSpotViewOld.strokeColor = Color.TRANSPARENT

                    loadWithPlaceHolder(
                        view = viewBinding.hotSpotViewOld,
                        imageUrl = prev.imageUrl,
                        imageId = prev.imageId,
                        loadFromNetwork = false,
                        configureRequest = OldImageRequestConfigurer(viewBinding)
                    )
                }
            }
        }

        // Read from the current configuration, so the orientation is chosen again each time the
        // view is created.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewBinding.flow.setOrientation(Flow.HORIZONTAL)
        } else {
            viewBinding.flow.setOrientation(Flow.VERTICAL)
        }
    }

    private fun navigateBack() {
        // Uses the host activity's back handling and does nothing when the fragment has no
        // activity.
        activity?.onBackPressed()
    }
}
