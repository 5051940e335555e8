/*
 * Pairs cut states with lowercase codes; serialization writes NotCut, not "not cut".
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
enum class ApiQualityImageResult_Data_Cut(val code: String) {
    NotCut("not cut"),
    Cut("cut"),
    Border("border"),
}
