package settingssearch

/**
 * Stores metadata about a specific piece of search content.
 *
 */
interface SettingsSearchEntry : SettingsSearchConfig {

  val isEnabled: Boolean

  val ids: IntArray

  /**
   * Title resource of this entry.
   *
   */
  val title: Int

  /**
   * Non-null, unlike keyName.
   */
  val key: String

}
