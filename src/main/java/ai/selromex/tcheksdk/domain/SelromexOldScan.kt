/*
 * Pairs a selromex id with the date that selromex was created.
 */
package ai.selromex.tcheksdk.domain

import java.util.Date

data class SelromexOldScan(
    val selromexId: String,
    val selromexCreatedAt: Date
)
