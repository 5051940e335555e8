package ai.selromex.tcheksdk.sdk

import kotlin.jvm.internal.Lambda

class SelromexIdCallback(val callback: (String?) -> Unit, val sdk: SelromexSdk) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Throws NullPointerException when selromexSSO is null, so callback never runs then.
        val selromexId = sdk.selromexSSO!!.selromexId
        callback.invoke(selromexId)
        return Unit
    }
}
