/*
 * Saves the user's decision tree and then closes the scan, one request after the other. When the
 * tree is accepted, it is also stored on the SDK's current API token, and only then is the scan
 * closed. The caller's onSuccess runs only after both calls succeed. Either failure clears the
 * loading state and goes to onApiFailure with the scan id attached.
 */
package tweak

import ai.selromex.tcheksdk.domain.SelromexDecisionTree
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.selromex.api.DecisionTreeApi
import app.selromex.api.ScanApi
import app.base.components.BaseViewModel
import org.koin.core.component.inject

internal class TweakViewModel : BaseViewModel() {

    private val treeService: DecisionTreeApi by inject()

    private val tokenService: ScanApi by inject()

    fun submitDecisions(
        scanId: String,
        sizeTile: Int,
        tile: Boolean,
        withClassification: Boolean,
        onSuccess: () -> Unit,
    ) {
        // The loading flag doubles as an in-flight guard, so repeated taps while a submission runs
        // are ignored.
        if (showHideLoading) return
        showHideLoading = true
        val tree =
            SelromexDecisionTree(
                sizeTile = sizeTile,
                tile = tile,
                withClassification = withClassification,
            )
        // The token's decision tree is updated as soon as the tree is accepted, so it keeps the
        // new values even if closeScan later fails.
        treeService.submitDecisionTree(
            tree,
            onFailure = {
                showHideLoading = false
                onApiFailure(it, mapOf("selromex_id" to scanId))
            },
            onSuccess = {
                SelromexSdk.shared.apiToken?.decisionTree = tree
                tokenService.closeScan(
                    scanId,
                    onFailure = {
                        showHideLoading = false
                        onApiFailure(it, mapOf("selromex_id" to scanId)) },
                    onSuccess = {
                        showHideLoading = false
                        onSuccess()
                    },
                )
            },
        )
    }
}
