package settingssearch

/**
 * A search entry indexed from a preference XML resource.
 */
interface SettingsSearchXmlEntry : SettingsSearchConfig {

    /**
     * The XML resource id.
     */
    val title: Int
}
