package com.oplus.aicallassis.html

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.oplus.aicallassis.R

/**
 * One row showing a policy document built from HTML, whose click spans respond to taps.
 * Callers use call syntax, so the text and the bound view are reached through functions.
 */
class HtmlTextListPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    private var text: CharSequence? = null
    private var contentView: View? = null

    init {
        layoutResource = R.layout.preference_html_text
        isSelectable = false
    }

    fun setHtmlText(htmlText: CharSequence?) {
        text = htmlText
        notifyChanged()
    }

    fun getHtmlText(): CharSequence? = text

    /** The bound row view (the snackbar anchor of the export), null before binding. */
    fun getContentView(): View? = contentView

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        contentView = holder.itemView
        (holder.findViewById(R.id.html_text) as? TextView)?.apply {
            text = this@HtmlTextListPreference.text
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
