/*
 * Adapter behind the banner pager, with one page per FeatureItem, each inflated from the banner
 * item layout and filled by BannerViewHolder. A null list gives zero pages, so get is only reached
 * with a list.
 */
package com.oplus.aicallassis.settings.assistant.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ai.call.settings.FeatureItem
import res.LayoutIds

internal class BannerPageAdapter(private val items: List<FeatureItem>?) :
    RecyclerView.Adapter<BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.BANNER_ITEM, parent, false)
        return BannerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(items?.get(position))
    }
}
