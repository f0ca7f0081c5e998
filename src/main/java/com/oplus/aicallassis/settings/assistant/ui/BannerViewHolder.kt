/*
 * Holds one banner page's icon, title and subtitle views and fills them from a FeatureItem. A null
 * iconRes or titleRes hides that view, and the subtitle text comes from subtitleRes. A null item,
 * or a layout without the title view, leaves the page unchanged.
 */
package com.oplus.aicallassis.settings.assistant.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ai.call.settings.FeatureItem
import res.ViewIds

internal class BannerViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
    private val icon: ImageView? = contentView.findViewById(ViewIds.ICON)
    private val title: TextView? = contentView.findViewById(ViewIds.TITLE)
    private val subtitle: TextView? = contentView.findViewById(ViewIds.SUBTITLE)
    fun bind(item: FeatureItem?) {
        if (item == null) return
        // The title view's context resolves the string resources.
        val context = title?.context ?: return
        icon?.let {
            it.visibility = if (item.iconRes == null) View.GONE else View.VISIBLE
            item.iconRes?.let(it::setImageResource)
        }
        if (item.titleRes == null) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = context.getString(item.titleRes)
        }
        subtitle?.text = context.getString(item.subtitleRes)
    }

}
