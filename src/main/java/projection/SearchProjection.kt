package projection

import android.provider.SearchIndexablesContract

/**
 * The columns of the settings-search contract, for the three cursors the search host reads.
 */
object SearchProjection {
    @JvmField
    val SEARCH: Array<String> = SearchIndexablesContract.INDEXABLES_RAW_COLUMNS

    @JvmField
    val XML: Array<String> = SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS

    @JvmField
    val FLAGGED: Array<String> = SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS
}
