package app.settings

object SdkHolder {
    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var logger: xc.b_2
}
