package ai.selromex.tcheksdk.sdk

import kotlin.jvm.internal.Lambda

class CompanionManagerFactory(val sdk: SelromexSdk) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val singleInstanceFactory = p1 as hd.a_2
        val parametersHolder = p2 as ed.a_2

        // Returns whatever sdk.currentCompanionManager holds when invoked, possibly differing
        // between calls.
        return sdk.currentCompanionManager
    }
}
