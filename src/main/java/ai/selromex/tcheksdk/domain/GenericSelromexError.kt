/*
 * Contract for errors that carry a text description and a message resource id.
 */
package ai.selromex.tcheksdk.domain

interface GenericSelromexError {
    val description: String
    val errorMsgResId: Int
}
