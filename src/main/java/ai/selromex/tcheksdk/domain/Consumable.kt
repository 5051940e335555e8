package ai.selromex.tcheksdk.domain

/**
 * Holding null from the start makes every consume() call return null.
 */
class Consumable<T>(private var value: T?) {
    /**
     * Consume the value and return it each 1st time it has been accessed,
     * null all other times.
     */
    fun consume(): T? = value?.also { value = null }
}
