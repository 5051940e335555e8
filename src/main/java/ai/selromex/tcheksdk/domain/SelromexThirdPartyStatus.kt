/*
 * Enumerates three third-party statuses, and declaration order fixes each constant's ordinal.
 */
package ai.selromex.tcheksdk.domain

enum class SelromexThirdPartyStatus {
    Error,
    Draft,
    Send
}
