/*
 * Wraps a username in a data class, giving value-based equality and copy.
 */
package ai.selromex.tcheksdk.domain

data class SelromexUser(
    val username: String
)
