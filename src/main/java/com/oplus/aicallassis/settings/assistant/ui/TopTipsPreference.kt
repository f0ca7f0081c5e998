package com.oplus.aicallassis.settings.assistant.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.preference.PreferenceViewHolder
import com.coui.appcompat.preference.COUIPreference
import com.oplus.aicallassis.R

/**
 * A tip card at the top of a page: an icon, a text and an action that fires the tips listener.
 * Whether it shows is the preference's own visibility.
 */
class TopTipsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : COUIPreference(context, attrs) {
    private var tipsKey: Int = 0
    @DrawableRes
    private var tipsIcon: Int = 0
    @StringRes
    private var tipsSummary: Int = 0
    private var onTipsClick: (() -> Unit)? = null

    init {
        layoutResource = R.layout.preference_top_tips_hub
    }

    /** Only stored: tells pages' tips apart. */
    fun setTipsKey(key: Int) {
        tipsKey = key
    }

    fun setTipsIcon(@DrawableRes icon: Int) {
        tipsIcon = icon
        notifyChanged()
    }

    fun setTipsSummary(@StringRes summary: Int) {
        tipsSummary = summary
        notifyChanged()
    }

    fun setOnTipsClickListener(listener: () -> Unit) {
        onTipsClick = listener
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(R.id.top_tips_icon) as? ImageView)?.apply {
            if (tipsIcon != 0) setImageResource(tipsIcon) else setImageDrawable(null)
        }
        (holder.findViewById(R.id.top_tips_summary) as? TextView)?.apply {
            text = if (tipsSummary != 0) context.getString(tipsSummary) else null
        }
        holder.findViewById(R.id.top_tips_action)?.setOnClickListener { onTipsClick?.invoke() }
    }
}
