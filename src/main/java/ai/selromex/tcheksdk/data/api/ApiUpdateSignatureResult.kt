/*
 * Holds a single message string that kotlinx.serialization can encode and decode.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateSignatureResult(
    val message: String,
)
