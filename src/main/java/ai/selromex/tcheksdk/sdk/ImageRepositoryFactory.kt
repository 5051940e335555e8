package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.ImageRepository

object ImageRepositoryFactory : (Scope, ParametersHolder) -> ImageRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageRepository {
        // Returns a new ImageRepository per call, over the ApiManager from scope.get.
        return ImageRepository(
            scope.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
