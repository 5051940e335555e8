/*
 * Serializable cost settings record in which only id is required; className, tax and currency
 * default to null when absent.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiInitSdkResult_ApiToken_Company_CostSettings(
    val id: String,
    val className: String? = null,
    val tax: Float? = null,
    val currency: String? = null,
)
