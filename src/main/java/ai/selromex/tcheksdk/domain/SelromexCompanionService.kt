/*
 * Pairs a companion service's name with its url string.
 */
package ai.selromex.tcheksdk.domain

data class SelromexCompanionService (
    val name: String,
    val url: String
)
