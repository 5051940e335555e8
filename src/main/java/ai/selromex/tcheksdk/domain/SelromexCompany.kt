/*
 * Company record that pairs an identifier with a name.
 */
package ai.selromex.tcheksdk.domain

data class SelromexCompany(
    val identifier: String,
    val name: String,
)
