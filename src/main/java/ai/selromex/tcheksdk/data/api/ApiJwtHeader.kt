/*
 * Serializable JWT header that holds the signing algorithm and token type.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiJwtHeader(
    val alg: String,
    val typ: String,
) {
    companion object {

        /**
         * Shared header naming HS256, which is HMAC with SHA-256, and the standard JWT type.
         */
        val Default: ApiJwtHeader = ApiJwtHeader(
            alg = "HS256",
            typ = "JWT"
        )
    }
}
