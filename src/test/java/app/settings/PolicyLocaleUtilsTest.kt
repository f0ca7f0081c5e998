/*
 * Checks the policy language tag and the resource locale chosen from the default Locale. restore()
 * puts the saved default back after each test.
 */
package app.settings

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PolicyLocaleUtilsTest {
    private val saved = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(saved)

    @Test
    fun policyTagFollowsTheDefaultLocale() {
        // Simplified Chinese in CN or SG, and Tibetan or Uyghur in CN, map to cn. Taiwan maps to
        // zh-TW, and Hong Kong and Macau to zh-HK. zh-SG, which has no script, falls to en.
        val cases = mapOf(
            "zh-CN" to "cn", "zh-Hans-SG" to "cn", "bo-CN" to "cn", "ug-CN" to "cn",
            "zh-TW" to "zh-TW", "zh-Hant-TW" to "zh-TW", "zh-HK" to "zh-HK", "zh-Hant-MO" to "zh-HK",
            "zh-SG" to "en",
        )
        for ((tag, expected) in cases) {
            Locale.setDefault(Locale.forLanguageTag(tag))
            // The language tag is the assertion message, so a failure names its case.
            assertEquals(tag, expected, PolicyLocaleUtils.getPolicyLanguageTag())
        }
    }

    @Test
    fun tibetanAndUyghurGetSimplifiedChineseResources() {
        val app = RuntimeEnvironment.getApplication()
        Locale.setDefault(Locale.forLanguageTag("ug-CN"))
        assertEquals(Locale.SIMPLIFIED_CHINESE, PolicyLocaleUtils.wrapContext(app).resources.configuration.locales[0])
        Locale.setDefault(Locale.US)
        // For other locales wrapContext returns the very same context object, not a wrapper.
        assertSame(app, PolicyLocaleUtils.wrapContext(app))
    }
}
