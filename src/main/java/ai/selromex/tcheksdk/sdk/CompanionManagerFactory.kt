package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.business.companion.InternalCompanionManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CompanionManagerFactory(val sdk: SelromexSdk) : Lambda<InternalCompanionManager?>(2), (Scope, ParametersHolder) -> InternalCompanionManager? {

    override fun invoke(p1: Scope, p2: ParametersHolder): InternalCompanionManager? {
        val singleInstanceFactory = p1
        val parametersHolder = p2

        // Returns whatever sdk.currentCompanionManager holds when invoked, possibly differing
        // between calls.
        return sdk.currentCompanionManager
    }
}
