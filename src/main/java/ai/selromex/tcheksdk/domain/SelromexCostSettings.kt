/*
 * Cost settings record holding an id, a class name, a tax value and a currency.
 */
package ai.selromex.tcheksdk.domain

data class SelromexCostSettings(
    val id: String,
    val className: String,
    val tax: Float,
    val currency: String
)
