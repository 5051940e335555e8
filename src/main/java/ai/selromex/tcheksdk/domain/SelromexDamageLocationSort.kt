/*
 * A shared contract for location orderings that exposes the integer key each ordering sorts by.
 */
package ai.selromex.tcheksdk.domain

interface SelromexDamageLocationSort {
    val sort: Int
}
