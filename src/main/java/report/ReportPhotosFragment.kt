/*
 * Shows the current scan's images as a grid of thumbnails and opens an image dialog when one is
 * tapped. The view model is shared at activity scope. Its scanFlow is collected from onCreate
 * through PhotosCollector, which rebuilds the adapter's items. The adapter belongs to the fragment
 * rather than its view. onViewCreated attaches that adapter to the recycler with a grid layout and
 * spacing, and tints two labels with the SDK report colour. A tap looks up the image by adapter
 * position in the scan's image list.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.components.BaseFragment
import app.binding.ReportPhotosBinding
import app.damage.DamageImageFragment
import app.settings.getColorCompat
import app.settings.isFeatureEnabled
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.coroutines.flow.FlowCollector

class ReportPhotosFragment : BaseFragment<ReportPhotosBinding, ReportViewModel>() {

    companion object {

    }

    /**
     * Scoped to the host activity, so sibling fragments get the same ReportViewModel instance.
     */
    private val viewModelLazy: Lazy<ReportViewModel> = activityViewModels()

    override val viewModel: ReportViewModel
        get() = viewModelLazy.value

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ReportPhotosBinding =
        ReportPhotosBinding::inflate

    /**
     * Held by the fragment, so collected items outlive view recreation; sticky headers are
     * switched on when it is created.
     */
    private val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(
        emptyList()
    ).also {
        it.setStickyHeaders(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.addListener(itemClickListener)
        // launchWhenStarted suspends collection while the fragment is below STARTED; the collector
        // writes into the adapter field, not into the view.
        lifecycleScope.launchWhenStarted { viewModel.scanFlow.collect(PhotosCollector(this@ReportPhotosFragment)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Decoration for margins
        val spacesItemDecoration = requireContext()
            .let { c -> FlexibleItemDecoration(c) }
            .withOffset(16)

        // The adapter
        viewBinding.apply {

            recycler.adapter = this@ReportPhotosFragment.adapter

            // Two columns when isFeatureEnabled() is true for this context, otherwise three.
            recycler.layoutManager = GridLayoutManager(
                requireContext(),
                if (requireContext().isFeatureEnabled()) 2 else 3
            )

            recycler.addItemDecoration(spacesItemDecoration)

            listOf(labelB, labelA)
                .forEach {
                    // Requires SelromexSdk.shared.reportBuilder to be set by the time the view is
                    // created; the !! throws otherwise.
                    it.setTextColor(
                        getColorCompat(
                            SelromexSdk.shared.reportBuilder!!
                                .reportText, requireContext()
                        )
                    )
                }
        }
    }

    /**
     * Returning true marks the click as handled. A position with no matching image in the scan is
     * consumed without action, and a row that is not a ReportImageItem returns false.
     */
    private val itemClickListener =
        FlexibleAdapter.OnItemClickListener { _, position: Int ->

            val image = viewModel.scan?.imagesEvveVia?.get(position)?:return@OnItemClickListener true

            // The same position indexes both the adapter and imagesEvveVia, relying on rows being
            // in the order PhotosCollector builds them.
            val item = this@ReportPhotosFragment.adapter.getItem(position)
            if(item !is ReportImageItem) return@OnItemClickListener false

            viewModel.scan?.let { scan ->
                DamageImageFragment.newImageInstance(scan, image)
                    .show(childFragmentManager, "ReportImageFragment")
            }

            true
        }

    /**
     * Collects scans to update the photos grid
     */
    class PhotosCollector(private val fragment: ReportPhotosFragment): FlowCollector<SelromexScan?> {

        override suspend fun emit(value: SelromexScan?) {
            // A null scan or null image list gives a null item list, which is handed to
            // updateDataSet as is.
            val items = value
                ?.imagesEvveVia
                ?.map { ReportImageItem(imageId = it.id, thumbnailUrl = it.thumbnailUrl) }
            fragment.adapter.updateDataSet(items)
        }
    }
}
