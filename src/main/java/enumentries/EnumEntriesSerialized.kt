package enumentries

import java.io.Serializable

internal class EnumEntriesSerialized<T : Enum<T>>(
  entries: Array<T>
) : Serializable {
  /**
   * Only the element class is kept as a field; the array itself is not serialized.
   */
  private val enumClass: Class<T> = entries.javaClass.componentType as Class<T>

  /**
   * Rebuilt on read from the class's current enum constants.
   */
  private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

  companion object {
    private const val serialVersionUID: Long = 0
  }
}
