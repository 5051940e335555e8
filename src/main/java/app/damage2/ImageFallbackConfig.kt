package app.damage2

/**
 * Stateless, so the single shared instance serves every best-ROI image load.
 */
class ImageFallbackConfig : (g3.i.a_2) -> Unit {
    companion object {
        val instance = ImageFallbackConfig()
    }

    override fun invoke(builder: g3.i.a_2) {
        builder.n(4032)
    }
}
