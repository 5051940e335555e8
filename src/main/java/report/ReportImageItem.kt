package report

import ai.selromex.tcheksdk.R
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import app.extensions.ImageLoadCallback
import app.extensions.loadImage
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * Identity is imageId alone. thumbnailUrl is ignored by equals and hashCode, so items with the
 * same id and different URLs compare equal.
 */
class ReportImageItem(val imageId: String, val thumbnailUrl: String) :
    eu.davidea.flexibleadapter.items.a_2<ReportImageItem.ImageItemViewHolder>() {

    class ImageItemViewHolder(
        val viewBinding: CardImageBinding,
        adapter: FlexibleAdapter<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ) :
        eu.davidea.viewholders.b_2(viewBinding.root, adapter)

    override fun getLayoutRes(): Int = R.layout.card_image

    override fun equals(other: Any?): Boolean {
        val item = other as? ReportImageItem ?: return false
        return imageId == item.imageId
    }

    override fun hashCode(): Int = imageId.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>
    ): ImageItemViewHolder {
        // All three views must exist even though only image goes into the binding. If any is
        // missing, the exception names the first absent one, checked in the order image,
        // cache_badge, server_badge.
        val image = o2.b_2.a(view, R.id.image) as ImageView?
        val cacheBadge = o2.b_2.a(view, R.id.cache_badge) as ImageView?
        val serverBadge = o2.b_2.a(view, R.id.server_badge) as View?
        if (image == null || cacheBadge == null || serverBadge == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(if (image == null) R.id.image else if (cacheBadge == null) R.id.cache_badge else R.id.server_badge)}")
        }
        val binding = CardImageBinding(view as CardView, image)
        return ImageItemViewHolder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<eu.davidea.flexibleadapter.items.f<RecyclerView.ViewHolder>>?,
        holder: ImageItemViewHolder,
        position: Int, payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so every bind reloads the thumbnail, keyed by imageId.
        holder.viewBinding.image.loadImage(thumbnailUrl, imageId, true, ImageLoadCallback)
    }
}
