package com.oplus.aicallassis.settings.assistant.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceViewHolder
import com.coui.appcompat.preference.COUIPreference

/**
 * A row that can look disabled (title, summary and assignment greyed) while it stays enabled and
 * clickable, so a click can still lead to the page that makes the feature available.
 */
class ClickableWhenDisablePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : COUIPreference(context, attrs) {
    private var showDisabled = false

    /** False while the row is shown greyed. */
    val isEnabledState: Boolean
        get() = !showDisabled

    fun setShowDisabled(disabled: Boolean) {
        if (showDisabled != disabled) {
            showDisabled = disabled
            notifyChanged()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val looksEnabled = isEnabled && !showDisabled
        listOf(android.R.id.title, android.R.id.summary, android.R.id.widget_frame).forEach {
            holder.findViewById(it)?.let { view -> setLooksEnabled(view, looksEnabled) }
        }
    }

    private fun setLooksEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else DISABLED_ALPHA
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) view.getChildAt(i).isEnabled = enabled
        }
    }

    private companion object {
        const val DISABLED_ALPHA = 0.3f
    }
}
