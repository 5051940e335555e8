/*
 * Serializable key/value pair; the value is a JsonPrimitive, so it holds a string, number, boolean
 * or null.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class ApiUpdate_Save(
    val key: String,
    val value: JsonPrimitive,
)
