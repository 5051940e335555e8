/*
 * A serializable data class with one required username string, which also decides equality.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiUser(
  val username: String,
)
