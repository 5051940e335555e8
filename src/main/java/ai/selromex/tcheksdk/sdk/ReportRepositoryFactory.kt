package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.ReportRepository

object ReportRepositoryFactory : (Scope, ParametersHolder) -> ReportRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportRepository {
        // A new ReportRepository is built on each call, over the ApiManager that scope.get
        // resolves.
        return ReportRepository(
            scope.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
