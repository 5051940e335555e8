/*
 * Adapter item that shows one image thumbnail in a card inside a FlexibleAdapter list.
 * createViewHolder checks that the card layout has its child views and wraps the card and image in
 * a binding. bindViewHolder then loads the thumbnail URL into that binding's image view. Items
 * compare equal by imageId alone.
 */
package report

import ai.selromex.tcheksdk.R
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import image.ImageLoadCallback
import image.loadImage
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ReportImageItem(val imageId: String, val thumbnailUrl: String) :
    AbstractFlexibleItem<ReportImageItem.ImageItemViewHolder>() {

    /**
     * Keeps the card binding so that bindViewHolder can reach the image view without looking it up
     * again.
     */
    class ImageItemViewHolder(
        val viewBinding: CardImageBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) :
        FlexibleViewHolder(viewBinding.root, adapter)

    override fun getLayoutRes(): Int = R.layout.card_image

    /**
     * equals and hashCode both use only imageId. Two items with the same id but different
     * thumbnail URLs therefore count as the same item.
     */
    override fun equals(other: Any?): Boolean {
        val item = other as? ReportImageItem ?: return false
        return imageId == item.imageId
    }

    override fun hashCode(): Int = imageId.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ImageItemViewHolder {
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
        val cacheBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.cache_badge)
        val serverBadge = ViewBindings.findChildViewById<View>(view, R.id.server_badge)
        // All three views must be present. The message names the first missing one, checked in the
        // order image, cache badge, server badge.
        if (image == null || cacheBadge == null || serverBadge == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(if (image == null) R.id.image else if (cacheBadge == null) R.id.cache_badge else R.id.server_badge)}")
        }
        // Only the image view goes into the binding. The root is cast to CardView, so a layout
        // whose root is any other type throws ClassCastException.
        val binding = CardImageBinding(view as CardView, image)
        return ImageItemViewHolder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ImageItemViewHolder,
        position: Int, payloads: MutableList<Any>?
    ) {
        // The image id is passed along with the URL, together with true and the shared
        // ImageLoadCallback object.
        holder.viewBinding.imageView.loadImage(thumbnailUrl, imageId, true, ImageLoadCallback)
    }
}
