package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexDecisionTree
import ai.selromex.tcheksdk.domain.SelromexError

interface DecisionTreeApi {
    /**
     * Success carries no value. Failure carries a SelromexError.ApiCode.
     */
    fun submitDecisionTree(selromexDecisionTree: SelromexDecisionTree,
                           onFailure: (SelromexError.ApiCode) -> Unit,
                           onSuccess: () -> Unit)
}
