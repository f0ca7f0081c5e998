package enumentries

/**
 * The array is stored as given, so later changes to it show in the returned list.
 */
fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = EnumEntriesList(entries)
