package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.ReportRepository

object ReportRepositoryFactory : Lambda<ReportRepository>(2), (Scope, ParametersHolder) -> ReportRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportRepository {
        val single = p1
        val params = p2
        // A new ReportRepository is built on each call, over the ApiManager that single.get
        // resolves.
        return ReportRepository(
            single.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
