package aicall.search

import android.content.Context
import module.InitModule
import settingssearch.SearchSupportChecker

/**
 * Sends the disabled search keys to the settings search once the app has started.
 */
class SearchInitModule : InitModule {
    override fun init(context: Context) {
        SearchSupportChecker.loadSearchProvider(context, delayLoad = true)
    }
}
