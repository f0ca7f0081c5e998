/*
 * Holds a process-wide region string set by callers and derives from it whether the region is
 * domestic.
 */
package aicall.util

object RegionUtils {

    private var region: String = ""

    private val domesticLazy = lazy {
        // The lazy reads region once, on the first isDomestic call, so setRegion must come before
        // that; later changes leave the cached answer as it was.
        getRegion().contains("domestic")
    }

    @JvmStatic
    fun getRegion(): String {
        return region
    }

    @JvmStatic
    fun setRegion(region: String) {
        this.region = region
    }

    @JvmStatic
    fun isDomestic(): Boolean {
        return domesticLazy.value
    }
}
