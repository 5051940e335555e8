package ai.selromex.tcheksdk.sdk

class SelromexIdCallback(val callback: (String?) -> Unit, val sdk: SelromexSdk) : () -> Any {
    override fun invoke(): Any {
        // Throws NullPointerException when selromexSSO is null, so callback never runs then.
        val selromexId = sdk.selromexSSO!!.selromexId
        callback.invoke(selromexId)
        return Unit
    }
}
