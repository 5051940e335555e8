package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import selromex.repository.DeviceRepository

object DeviceRepositoryFactory : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val single = p1 as hd.a_2
        val params = p2 as ed.a_2
        // Each invocation constructs a separate DeviceRepository using the ApiManager fetched via
        // single.c.
        return DeviceRepository(
            single.c(ApiManager::class, null, null) as ApiManager
        )
    }
}
