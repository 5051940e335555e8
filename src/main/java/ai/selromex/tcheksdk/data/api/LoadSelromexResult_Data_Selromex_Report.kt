/*
 * Holds a report's dates, client contact details, person in charge, notes, and signatory and
 * company signature names and URLs as one serializable record.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when keys are absent; only notes is var and
 * can change after construction.
 */
@Serializable
data class LoadSelromexResult_Data_Selromex_Report(
   val date: String? = null,
   val dateFirstPicture: String? = null,

   val clientLastName: String? = null,
   val clientFirstName: String? = null,
   val clientMail: String? = null,
   val clientPhone: String? = null,

   val personInCharge: String? = null,
   var notes: String? = null,
   val signatorySignatureName: String? = null,
   val companySignatureName: String? = null,

   val signatorySignatureUrl: String? = null,
   val companySignatureUrl: String? = null
)
