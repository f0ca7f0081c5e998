package app.base

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import aicall.util.OrientationUtil
import app.resources.IdRes
import app.resources.LayoutRes
import app.resources.ThemeRes
import com.coui.appcompat.theme.COUIThemeOverlay

abstract class BasePreferenceActivity : AppCompatActivity() {

    companion object {}

    /**
     * The orientation lock is applied again after every configuration change that reaches this
     * activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reapply the activity orientation.
        OrientationUtil.lockOrientation(this)
    }

    /**
     * Theme overlay and setTheme come before setContentView so that the inflated layout picks up
     * the theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Moves current COUIThemeOverlay's attributes to activity
        COUIThemeOverlay.getInstance().applyThemeOverlays(this)

        // Change theme inside the activity.
        setTheme(ThemeRes.theme)

        // Setup the activity orientation.
        OrientationUtil.lockOrientation(this)

        // Setup necessary content view.
        setContentView(LayoutRes.activityLayout)

        // Reuse an existing fragment, otherwise create a new one.
        val current = supportFragmentManager.findFragmentById(IdRes.fragmentContainer)
            ?: createFragment()
            ?: run {
                // The return leaves onCreate, so no transaction runs without a fragment.
                finish()
                Log.d("ai_call_BasePreferenceActivity", "injectFragment null and finish.")
                return
            }

        // Lets show the fragment on the layout.
        supportFragmentManager.beginTransaction().apply {
            // replace() re-attaches a fragment restored by the manager rather than adding a second
            // one on top.
            replace(IdRes.fragmentContainer, current)
            commit()
        }

        // Execute the committed transaction right away.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Creates the fragment shown by this activity; null finishes the activity.
     */
    abstract fun createFragment(): ToolbarPreferenceFragment?
}
