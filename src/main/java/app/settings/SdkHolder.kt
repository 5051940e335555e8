package app.settings

import org.koin.core.KoinApplication

object SdkHolder {
    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var koinApplication: KoinApplication

    /**
     * The same Koin container under a second name; callers use [koinApplication].
     */
    var logger: KoinApplication
        get() = koinApplication
        set(value) {
            koinApplication = value
        }
}
