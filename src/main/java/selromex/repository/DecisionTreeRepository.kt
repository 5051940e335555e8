/*
 * Implements DecisionTreeApi by converting a domain decision tree into its API form and handing it
 * to ApiManager.updateDecisonTree. Small wrapper classes carry the caller's callbacks, so whatever
 * the manager reports reaches them unchanged.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiDecisionTree
import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.domain.SelromexDecisionTree
import ai.selromex.tcheksdk.domain.SelromexError
import app.selromex.api.DecisionTreeApi

class DecisionTreeRepository(private val apiManager: ApiManager) : DecisionTreeApi {
  override fun submitDecisionTree(
    selromexDecisionTree: SelromexDecisionTree,
    onFailure: (SelromexError.ApiCode) -> Unit,
    onSuccess: () -> Unit
  ) {
    // Copies only sizeTile, tile and withClassification; no other field of the domain tree is
    // sent.
    val decisionTree = ApiDecisionTree(
      selromexDecisionTree.sizeTile,
      selromexDecisionTree.tile,
      selromexDecisionTree.withClassification
    )
    // This method does not call onFailure or onSuccess itself; they run only through the two
    // forwarders, whenever the manager invokes them.
    apiManager.updateDecisonTree(
      decisionTree,
      DecisionTreeErrorForwarder(onFailure),
      DecisionTreeSuccessForwarder(onSuccess)
    )
  }
}
