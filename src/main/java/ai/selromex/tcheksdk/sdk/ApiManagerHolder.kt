package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda

class ApiManagerHolder(val apiManager: ApiManager) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as hd.a_2
        val parameters = p2 as ed.a_2
        // Every call returns the same ApiManager given to the constructor; arguments are ignored.
        return apiManager
    }
}
