/*
 * Base preference fragment that puts the list under a toolbar inside an app bar, pads the list to
 * clear the app bar and navigation area, and draws behind transparent system bars. onViewCreated
 * fixes the order: bindViews fills the view fields first, because setupToolbar, onAppBarReady,
 * setupListPadding and setupWindowInsets all read them, and each of those steps returns early when
 * its view was not found. Subclasses adjust the result through getTitle, navigationIconRes,
 * getBottomColor and onAppBarReady.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import aicall.util.SystemBarUtil
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.DrawableRes
import app.resources.IdRes
import app.resources.LayoutRes
import app.resources.StringRes
import com.coui.appcompat.darkmode.COUIDarkModeUtil
import com.coui.appcompat.preference.COUIPreferenceFragment
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * A basic Preference fragment that provides a Toolbar without Action Bar.
 *
 */
abstract class ToolbarPreferenceFragment : COUIPreferenceFragment() {
    /**
     * Filled by bindViews from the root view; each stays null when the layout lacks that id, and
     * later steps treat that as nothing to configure.
     */
    private var toolbar: COUIToolbar? = null
    private var appBarLayout: AppBarLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var bottomSpace: View? = null

    /**
     * Once laid out, pads the top of the list so that its content starts below the app bar.
     */
    private class ListPaddingListener(
        private val recyclerView: RecyclerView,
        private val fragment: ToolbarPreferenceFragment,
        private val appBarLayout: AppBarLayout,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removes itself on the first layout pass, so the top padding is computed once from the
         * measured app bar; a detached fragment is skipped because reading its resources needs it
         * attached.
         */
        override fun onGlobalLayout() {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            if (!fragment.isAdded()) return

            val listTopGap = fragment.getResources().getDimensionPixelSize(DimenRes.listTopOffset)
            val listBottomGap =
                fragment.getResources().getDimensionPixelSize(DimenRes.listBottomOffset)
            // Example: a 200 px app bar with 16 px top and 8 px bottom offsets gives 176 px of top
            // padding, while the bottom padding is kept.
            val top = appBarLayout.getMeasuredHeight() - listTopGap - listBottomGap
            recyclerView.setPadding(0, top, 0, recyclerView.paddingBottom)
            // Returns to the first item so it is shown below the new padding.
            recyclerView.scrollToPosition(0)
        }
    }

    open fun getTitle(): String? = ""

    /** @return The navigation icon drawable resource. null to clear the icon.
     */
    open val navigationIconRes: Int?
        get() = DrawableRes.backIcon

    /** @return The bottom view background color. null to use the default color.
     */
    open fun getBottomColor(): Int? {
        return null
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RecyclerView? {
        val recyclerView = inflater.inflate(LayoutRes.recyclerView, parent, false)
        // A root that is not a COUIRecyclerView makes this return null, and then no pointer-down
        // setting or layout manager is applied.
        val couiRecyclerView = if (recyclerView is COUIRecyclerView) recyclerView else null
        couiRecyclerView?.setEnablePointerDownAction(false)
        couiRecyclerView?.setLayoutManager(onCreateLayoutManager())
        COUIDarkModeUtil.setForceDarkAllow(couiRecyclerView, false)
        return couiRecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupToolbar(toolbar)
        onAppBarReady(appBarLayout)
        setupListPadding(listView)
        setupWindowInsets()
    }

    open fun onAppBarReady(appBarLayout: AppBarLayout?) {
        // You can override this method to customize appBarLayout behaviors.
    }

    open fun setupListPadding(listView: RecyclerView?) {
        if (listView == null) return

        // Only the bottom padding changes here; applyWindowInsets later overwrites it with the
        // navigation-based value when insets arrive.
        val listBottomPadding =
            resources.getDimensionPixelOffset(DimenRes.listBottomPadding)
        listView.setPaddingRelative(
            listView.paddingStart,
            listView.paddingTop,
            listView.paddingEnd,
            listBottomPadding
        )
        // Lets the list's scrolling reach the coordinator so the app bar can react to it.
        ViewCompat.setNestedScrollingEnabled(listView, true)

        val appBarLayout = this.appBarLayout
        if (appBarLayout == null) {
            return
        }

        // Registered only when an app bar was bound; the top padding waits for layout because the
        // app bar height is unknown before measuring.
        listView.viewTreeObserver.addOnGlobalLayoutListener(
            ListPaddingListener(
                listView,
                this,
                appBarLayout
            )
        )
    }

    open fun setupWindowInsets() {
        val appBarLayout = this.appBarLayout ?: return
        // Insets handling needs both an app bar and a FragmentActivity window; otherwise the
        // system bars are left as they are.
        if (getActivity() !is FragmentActivity) {
            return
        }

        val activity: FragmentActivity = getActivity() as FragmentActivity

        // Make the system bars transparent and handle the insets on the list instead.
        SystemBarUtil.applyTransparentSystemBars(activity.getWindow())
        val listView = listView
        if (listView != null) {
            // Runs on each insets dispatch to the list, recomputing the status-bar placeholder and
            // the bottom padding.
            listView.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                applyWindowInsets(
                    appBarLayout,
                    activity,
                    v,
                    insets
                )
            }
        }
    }

    private fun applyWindowInsets(
        appBarLayout: AppBarLayout,
        activity: FragmentActivity,
        v: View,
        insets: WindowInsets,
    ): WindowInsets {
        // Add a custom placeholder to match the system status bar.
        val statusBars = insets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars())
        // Sizes are read ignoring visibility, so hidden bars still count.
        val navigationBars = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())

        SystemBarUtil.addStatusBarPlaceholder(appBarLayout, statusBars)

        val bottomNav: Int
        // Get the gesture navigation mode.
        val isGestureNavMode = SystemBarUtil.isGestureNavMode(activity)
        // Example with a 24 px bottomNavHeight: gesture mode pads the list by 24 px and hides the
        // bottom space; with a 126 px navigation bar the padding is 150 px and the bottom space
        // becomes 126 px tall.
        if (isGestureNavMode) {
            bottomNav = activity.getResources().getDimension(DimenRes.bottomNavHeight).toInt()
            if (bottomSpace != null) {
                bottomSpace!!.setVisibility(View.GONE)
            }
        } else {
            bottomNav =
                (navigationBars.bottom
                        + activity.getResources()
                    .getDimension(DimenRes.bottomNavHeight)
                    .toInt())
            if (bottomSpace != null) {
                bottomSpace!!.getLayoutParams().height = navigationBars.bottom
                // A null from getBottomColor falls back to the default color resource.
                val bottomColor = getBottomColor()
                bottomSpace!!.setBackgroundColor(
                    bottomColor
                        ?: activity.getResources()
                            .getColor(
                                ColorRes.defaultBottomColor
                            )
                )
                bottomSpace!!.setVisibility(View.VISIBLE)
            }
        }

        // Set bottom padding for ListView
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomNav)

        // Consumed, so the list's children are not given these insets.
        return WindowInsets.CONSUMED
    }

    open fun setupToolbar(toolbar: COUIToolbar?) {
        if (toolbar == null) {
            return
        }

        val navigationIcon = this.navigationIconRes
        // A null icon clears navigation, leaving no back listener or description.
        if (navigationIcon == null) {
            toolbar.setNavigationIcon(null)
        } else {
            toolbar.setNavigationIcon(navigationIcon)
            toolbar.setNavigationContentDescription(StringRes.navigationBack)
            toolbar.setNavigationOnClickListener { v: View -> onBackClick(this, v) }
        }
        val titleString = getTitle()
        // The title goes to both the activity and the toolbar; the empty default title blanks
        // both.
        if (getActivity() != null) {
            getActivity()!!.setTitle(titleString)
        }
        toolbar.setTitle(titleString)
    }

    private fun onBackClick(fragment: ToolbarPreferenceFragment, v: View) {
        // A back click on a detached fragment is ignored; otherwise the hosting activity finishes.
        if (fragment.isAdded()) {
            val activity: Activity? = fragment.getActivity()
            activity?.finish()
        }
    }

    /**
     * Binds the given views to the view variables.
     */
    open fun bindViews(rootView: View?) {
        if (rootView == null) {
            return
        }

        coordinatorLayout =
            rootView.findViewById<CoordinatorLayout>(IdRes.coordinatorLayout)
        toolbar = rootView.findViewById<COUIToolbar>(IdRes.toolbar)
        appBarLayout = rootView.findViewById<AppBarLayout>(IdRes.appBarLayout)
        bottomSpace = rootView.findViewById<View>(IdRes.bottomSpace)
    }
}
