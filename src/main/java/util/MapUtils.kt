/*
 * Copies a map without its null-valued entries. LinkedHashMap keeps the input's iteration order,
 * and an all-null map gives an empty one.
 */
package util

object MapUtils {
    /** The entries of map whose value is not null. */
    fun <K, V : Any> filterNotNullValues(map: Map<K, V?>): Map<K, V> {
        val result = LinkedHashMap<K, V>()
        for ((key, value) in map) {
            if (value != null) result[key] = value
        }
        return result
    }
}
