package ai.selromex.tcheksdk.platform.serialization

import kotlinx.serialization.Serializable

/**
 * A surrogate class to apply the serialization of a Date as a string
 * iso is the date formatted as a string
 * __type marks the value as a Date
 */
@Serializable
data class DateAsStringSurrogate(val iso: String, val __type: String) {
    /**
     * Callers give only iso; __type is fixed to "Date".
     */
    constructor(iso: String) : this(iso, "Date")
}
