package ai.selromex.tcheksdk.domain

/**
 * Pairs a token with its expired flag, the granted accesses and an optional selromexId.
 */
data class SelromexSSO(
        val token: String,
        val expired: Boolean,
        val selromexSSOAccess: List<SelromexSSOAccess>,
        val selromexId: String?
)
