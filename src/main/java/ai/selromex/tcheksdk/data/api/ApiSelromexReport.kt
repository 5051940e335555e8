/*
 * Holds report data for kotlinx serialization; both dates are converted by DateSerializer, only
 * date must be present, and every client, contact and note field may be null.
 */
package ai.selromex.tcheksdk.data.api

import java.util.Date
import kotlinx.serialization.Serializable
import serializers.DateSerializer

@Serializable
data class ApiSelromexReport(
    @Serializable(with = DateSerializer::class)
    val date: Date,
    @Serializable(with = DateSerializer::class)
    val dateFirstPicture: Date?,
    val clientLastName: String?,
    val clientFirstName: String?,
    val clientMail: String?,
    val clientPhone: String?,
    val personInCharge: String?,
    val notes: String?
)
