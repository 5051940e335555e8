/*
 * Defines two sets of error codes, one for SDK-side failures and one for API failures, and each
 * code resolves to a localized message resource and a text label. SelromexError cannot be
 * instantiated and only groups the two enums. Each code picks its message through an exhaustive
 * when, so adding an entry requires a matching mapping. Several API codes share one message, so
 * callers tell token failures apart with the two helper checks.
 */
package ai.selromex.tcheksdk.domain

import app.ids.StringIds

class SelromexError private constructor() {

    enum class SelromexCode : GenericSelromexError {
        NoInternet,
        Unknown,
        NameInvalid,
        PhotoBadAngle,
        PhotoBadQuality,
        PhotoNotACar,
        PhotoDataNil,
        AllPhotoNotUploaded,
        UnknownDamageSeverity,
        UnknownDamageType,
        UnknownDamageLocation,
        VinNotDetected,
        OldSelromexEmpty;

        override val errorMsgResId: Int
            get() = when (this) {
                NoInternet -> StringIds.errorNoInternet
                Unknown -> StringIds.errorUnknown
                NameInvalid -> StringIds.errorNameInvalid
                PhotoBadAngle -> StringIds.errorPhotoBadAngle
                PhotoBadQuality -> StringIds.errorPhotoBadQuality
                PhotoNotACar -> StringIds.errorPhotoNotACar
                PhotoDataNil -> StringIds.errorPhotoDataNil
                AllPhotoNotUploaded -> StringIds.errorAllPhotoNotUploaded
                UnknownDamageSeverity -> StringIds.errorUnknownDamageSeverity
                UnknownDamageType -> StringIds.errorUnknownDamageType
                UnknownDamageLocation -> StringIds.errorUnknownDamageLocation
                VinNotDetected -> StringIds.errorVinNotDetected
                OldSelromexEmpty -> StringIds.errorOldSelromexEmpty
            }

        /**
         * The label is the entry's position plus its name. For example, PhotoBadAngle is at
         * position 3 and gives "3-PhotoBadAngle", so reordering the entries changes every later
         * label.
         */
        override val description: String
            get() = "$ordinal-$name"
    }

    enum class ApiCode : GenericSelromexError {
        NoInternet,
        Unknown,
        JsonException,
        SelromexNotExist,
        TokenInvalid,
        TokenExpired,
        TokenRevoked,
        TokenNotSDK,
        TokenNoCredit,
        TokenSSOInvalid,
        PVO2NotResponding,
        CannotBeCalledLocally,
        NetworkError;

        /**
         * All six token codes share one message, so the message alone cannot show which token
         * check failed.
         */
        override val errorMsgResId: Int
            get() = when (this) {
                NoInternet -> StringIds.errorNoInternet
                Unknown -> StringIds.errorUnknown
                JsonException -> StringIds.errorUnknown
                SelromexNotExist -> StringIds.errorSelromexNotExist
                TokenInvalid -> StringIds.errorToken
                TokenExpired -> StringIds.errorToken
                TokenRevoked -> StringIds.errorToken
                TokenNotSDK -> StringIds.errorToken
                TokenNoCredit -> StringIds.errorToken
                TokenSSOInvalid -> StringIds.errorToken
                PVO2NotResponding -> StringIds.errorPvo2NotResponding
                CannotBeCalledLocally -> StringIds.errorCannotBeCalledLocally
                // Transport failures and unmapped HTTP statuses show the generic unknown-error message.
                NetworkError -> StringIds.errorUnknown
            }

        /**
         * For example, TokenInvalid is at position 4 and gives "4-TokenInvalid".
         */
        override val description: String
            get() = "$ordinal-$name"

        /**
         * TokenSSOInvalid is left out here and is checked by isTokenSSOError instead, although
         * both groups show the same token message.
         */
        fun isTokenError() = listOf(
            TokenInvalid,
            TokenExpired,
            TokenRevoked,
            TokenNotSDK,
            TokenNoCredit
        ).contains(this)

        fun isTokenSSOError() = listOf(TokenSSOInvalid).contains(this)
    }

}
