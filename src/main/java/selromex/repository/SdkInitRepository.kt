/*
 * Loads session data when the SDK starts by calling apiManager.initSdk and converting its result
 * into domain objects: the API token with its permission flags and optional decision tree, the
 * company, its cost settings, and the paired devices sorted by serial number. All four are passed
 * to onSuccess together in one call. A result that lacks the token or its company becomes a
 * TokenInvalid failure instead, and missing optional fields get fixed defaults.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.data.api.toDomainModel
import ai.selromex.tcheksdk.domain.SelromexApiToken
import ai.selromex.tcheksdk.domain.SelromexCompany
import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexDecisionTree
import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import app.selromex.api.SessionApi

class SdkInitRepository(private val apiManager: ApiManager) : SessionApi {

    override fun loadSession(
        onFailure: (error: ApiCode) -> Unit,
        onSuccess: (
            selromexApiToken: SelromexApiToken,
            selromexCompany: SelromexCompany,
            costSettingsList: List<SelromexCostSettings>,
            pairedDevices: List<SelromexDevice>,
        ) -> Unit
    ) {
        apiManager.initSdk(
            onFailure = {
                onFailure(it)
            },
            onSuccess = { initResult ->
                val apiToken = initResult.apiToken
                val company = apiToken?.companyPtr

                if (apiToken == null || company == null) {
                    // company is read from apiToken by safe call, so a null token also leaves
                    // company null; either case ends here.
                    onFailure(ApiCode.TokenInvalid)
                } else {
                    // The tree is kept only when both tile and sizeTile are present; a tree
                    // missing either one becomes null, and a missing withClassification counts as
                    // false.
                    val selromexDecisionTree = apiToken.decisonTree?.let { decisionTreeNetwork ->
                        val tile = decisionTreeNetwork.tile
                        val sizeTile = decisionTreeNetwork.sizeTile
                        if (tile == null || sizeTile == null) {
                            null
                        } else {
                            SelromexDecisionTree(
                                sizeTile = sizeTile.toInt(),
                                tile = tile,
                                withClassification = decisionTreeNetwork.withClassification ?: false
                            )
                        }
                    }

                    // Missing flags deny cost calculation and comparison but allow mobile, since
                    // canMobile defaults to true.
                    val selromexApiToken = SelromexApiToken(
                        id = apiToken.id,
                        canCostCalculation = apiToken.canCostCalculation ?: false,
                        canCompare = apiToken.canCompare ?: false,
                        canMobile = apiToken.canMobile ?: true,
                        decisionTree = selromexDecisionTree
                    )

                    val selromexCompany = SelromexCompany(
                        identifier = company.identifier ?: "",
                        name = company.name ?: ""
                    )

                    val costSettings = company.costSettingsList


                    val selromexCostSettingsList: MutableList<SelromexCostSettings> = mutableListOf()
                    // A null list yields an empty one; an entry with only an id gets className
                    // "default", tax 20f and the euro sign as currency.
                    costSettings?.forEach { apiCostSettings ->
                        selromexCostSettingsList.add(
                            SelromexCostSettings(
                                id = apiCostSettings.id,
                                className = apiCostSettings.className ?: "default",
                                tax = apiCostSettings.tax ?: 20f,
                                currency = apiCostSettings.currency ?: "\u20ac"
                            )
                        )
                    }

                    val devicesList = initResult.devicesList

                    val selromexDeviceList: MutableList<SelromexDevice> = mutableListOf()
                    devicesList?.forEach { networkDevice ->
                        selromexDeviceList.add(networkDevice.toDomainModel())
                    }

                    // A list of zero or one device is already ordered; sortWith is stable, so
                    // devices with equal serials keep the server's order.
                    if(selromexDeviceList.size > 1) {
                        selromexDeviceList.sortWith(DeviceSerialComparator())
                    }

                    onSuccess(selromexApiToken, selromexCompany, selromexCostSettingsList, selromexDeviceList)
                }
            }
        )
    }

}
