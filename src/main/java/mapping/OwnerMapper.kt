/*
 * One-way conversion from an owner of type O to a display state S.
 */
package mapping

/**
 * Turns an owner into the state shown for it.
 */
interface OwnerMapper<O, S> {
    fun toState(owner: O): S
}
