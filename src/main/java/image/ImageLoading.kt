/*
 * Gives URL image loads a single place that sets the memory cache key and policy, which
 * HotSpotImageLoader.load shares.
 */
package image

import android.widget.ImageView
import coil.load
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Loads the image [imageUrl] into [view], cached in memory under [imageId]. With
 * [loadFromNetwork] the memory cache is not read, so the image is fetched again. [configureRequest]
 * adds the caller's settings (size, placeholder, listener...).
 */
fun loadWithPlaceHolder(
    view: ImageView,
    imageUrl: String,
    imageId: String,
    loadFromNetwork: Boolean,
    configureRequest: ImageRequest.Builder.() -> Unit = {}
) {
    view.load(imageUrl) {
        memoryCacheKey(imageId)
        if (loadFromNetwork) memoryCachePolicy(CachePolicy.WRITE_ONLY)
        // Runs last, so a caller block that sets its own cache key or policy overrides the two
        // settings above.
        configureRequest()
    }
}
