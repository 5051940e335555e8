/*
 * Two entry points, load and loadImage, apply the same memory cache rules: the given key becomes
 * the memory cache key, and loadFromNetwork makes the memory cache write-only. load goes through
 * loadWithPlaceHolder for URLs, while loadImage calls Coil's loadAny for any data type. The
 * ImageView.loadImage extension forwards to load.
 */
package image

import android.widget.ImageView
import app.base.components.DebugLog
import coil.loadAny
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Logs the images that fail to load; the view keeps what it showed.
 */
object ImageLoadCallback : ImageRequest.Listener {
    override fun onError(request: ImageRequest, throwable: Throwable) {
        DebugLog.w("Image not loaded: ${request.data}, $throwable")
    }
}

/**
 * Loads images into image views (a HotSpotView among them) through [loadWithPlaceHolder].
 */
object HotSpotImageLoader {

    fun load(
        view: ImageView,
        imageUrl: String,
        imageId: String,
        loadFromNetwork: Boolean,
        listener: ImageRequest.Listener? = null
    ) = loadWithPlaceHolder(view, imageUrl, imageId, loadFromNetwork) {
        // Runs inside loadWithPlaceHolder's builder after its cache settings, so only the listener
        // is added here.
        listener(listener)
    }

    /**
     * Loads [data] (a File, Uri or URL), cached in memory under [key].
     */
    fun loadImage(
        view: ImageView,
        data: Any,
        key: String,
        loadFromNetwork: Boolean,
        listener: ImageRequest.Listener? = null
    ) {
        view.loadAny(data) {
            memoryCacheKey(key)
            if (loadFromNetwork) memoryCachePolicy(CachePolicy.WRITE_ONLY)
            listener(listener)
        }
    }
}

/**
 * Loads the image [imageUrl] into this view, cached in memory under [imageId].
 */
fun ImageView.loadImage(
    imageUrl: String,
    imageId: String,
    loadFromNetwork: Boolean,
    listener: ImageRequest.Listener? = null
) = HotSpotImageLoader.load(this, imageUrl, imageId, loadFromNetwork, listener)
