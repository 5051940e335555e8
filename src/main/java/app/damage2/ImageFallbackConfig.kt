/*
 * A shared Coil request option that sets the size of every image request it configures to 4032.
 */
package app.damage2

import coil.request.ImageRequest

class ImageFallbackConfig : (ImageRequest.Builder) -> Unit {
    companion object {
        val instance = ImageFallbackConfig()
    }

    override fun invoke(builder: ImageRequest.Builder) {
        builder.size(4032)
    }
}
