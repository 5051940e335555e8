/*
 * Serializable company whose fields all default to null, so a payload missing any key still
 * decodes.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompany(
  val identifier: String? = null,
  val name: String? = null,
  val costSettingsList: List<ApiInitSdkResult_ApiToken_Company_CostSettings>? = null
)
