package app.damage2

/**
 * Stateless, so the single shared instance serves every previous-damage image load.
 */
class ImagePlaceholderConfig : (g3.i.a_2) -> Unit {
    companion object {
        val instance = ImagePlaceholderConfig()
    }

    override fun invoke(builder: g3.i.a_2) {
        builder.n(4032)
    }
}
