package ai.selromex.tcheksdk.data.api

import xb.c_2

internal object JsonConfigurer : (c_2) -> Unit {
    /**
     * Sets two flags on the given c_2 builder and returns nothing.
     */
    override fun invoke(builder: c_2) {
        builder.d(false)
        builder.e(true)
    }
}
