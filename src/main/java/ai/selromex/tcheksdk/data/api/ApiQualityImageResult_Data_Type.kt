/*
 * Lists four image categories, each paired with a lowercase string code.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
enum class ApiQualityImageResult_Data_Type(val code: String) {
  Distant("distant"),
  Close("close"),
  Interior("interior"),
  NotACar("not_a_car");

  companion object {
    /**
     * Scans the entries in order and returns null if no code matches; matching is case-sensitive,
     * so "close" finds Close but "Close" gives null.
     */
    fun fromCode(code: String) = values().firstOrNull { it.code == code }
  }
}
