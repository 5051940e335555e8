/*
 * Carries client contact and note fields, all nullable and defaulting to null.
 */
package ai.selromex.tcheksdk.domain

data class SelromexReportClientInfo (
    val lastName: String? = null,
    val firstName: String? = null,
    val mail: String? = null,
    val phone: String? = null,
    val personInCharge: String? = null,
    val notes: String? = null
)
