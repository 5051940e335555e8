/*
 * Decoded token of the SDK-init response, where only id is required and the other fields default
 * to null.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiInitSdkResult_ApiToken(
    val id: String,
    val canCostCalculation: Boolean? = null,
    val canCompare: Boolean? = null,
    val canMobile: Boolean? = null,
    val companyPtr: ApiCompany? = null,
    val decisonTree: ApiDecisionTree? = null
)
