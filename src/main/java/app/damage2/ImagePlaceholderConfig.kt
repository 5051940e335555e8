/*
 * A Coil request option that sets the request size to 4032. FastTrackItem uses it for images of
 * previous damages.
 */
package app.damage2

import coil.request.ImageRequest

class ImagePlaceholderConfig : (ImageRequest.Builder) -> Unit {
    companion object {
        val instance = ImagePlaceholderConfig()
    }

    override fun invoke(builder: ImageRequest.Builder) {
        builder.size(4032)
    }
}
