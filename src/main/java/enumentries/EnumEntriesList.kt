package enumentries

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
  private val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {

  override val size: Int
    get() = entries.size

  override operator fun get(index: Int): T {
    checkElementIndex(index, entries.size)
    return entries[index]
  }

  /**
   * An enum element's ordinal is its index, so one array lookup replaces a linear scan.
   */
  override operator fun contains(element: T): Boolean {
    // Check that ordinal is within bounds to avoid exception
    val ordinal = element.ordinal
    return ordinal in entries.indices && entries[ordinal] == element
  }

  override fun indexOf(element: T): Int {
    val ordinal = element.ordinal
    // getOrNull yields null for an out-of-range ordinal, so a constant of another enum gives -1.
    return if (entries.getOrNull(ordinal) == element) ordinal else -1
  }

  /**
   * Enum constants are unique, so the first index is also the last.
   */
  override fun lastIndexOf(element: T): Int = indexOf(element)

  /**
   * Serialization writes only the enum class, and reading rebuilds the entries from it.
   */
  private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
