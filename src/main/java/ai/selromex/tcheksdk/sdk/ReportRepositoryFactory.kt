package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import selromex.repository.ReportRepository

object ReportRepositoryFactory : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val single = p1 as hd.a_2
        val params = p2 as ed.a_2
        // A new ReportRepository is built on each call, over the ApiManager that single.c
        // resolves.
        return ReportRepository(
            single.c(ApiManager::class, null, null) as ApiManager
        )
    }
}
