// Stands in for the host platform: typed attributes of a request.
package ai.grazie.utils.attributes

class Attributes(private val values: Map<Key<*>, Value> = emptyMap()) {
  sealed interface Value {
    data class Double(val value: kotlin.Double) : Value
  }

  class Key<T : Value>(val name: String)

  fun <T : Value> put(key: Key<T>, value: T): Attributes = Attributes(values + (key to value))
}
