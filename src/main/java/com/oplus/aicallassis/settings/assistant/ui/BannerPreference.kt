/*
 * A settings row that shows a swipeable banner of FeatureItem pages with a dot indicator. The
 * data, the selected position and the indicator visibility live on the preference, so they can be
 * set before any holder exists. bindHolder wires the pager, a new adapter, the page callback and
 * the dots once for each new holder. bindData replaces the adapter in place when a holder is
 * already bound. The page callback forwards scroll events to the indicator and records each
 * selected page in currentPosition, which updatePageSelection applies again after each rebind.
 */
package com.oplus.aicallassis.settings.assistant.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.coui.appcompat.indicator.COUIPageIndicator
import com.coui.appcompat.preference.COUIPreference
import ai.call.settings.FeatureItem
import res.LayoutIds
import res.ViewIds

class BannerPreference @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : COUIPreference(
    context, attrs, defStyleAttr, defStyleRes
) {
    private var viewPager: ViewPager2? = null
    private var indicator: COUIPageIndicator? = null

    private var holder: PreferenceViewHolder? = null
    private var datas: List<FeatureItem>? = null
    /**
     * Null means the layout's own indicator visibility is left untouched.
     */
    private var indicatorVisibility: Int? = null
    /**
     * Set by the page callback and by bindData, and kept across rebinds.
     */
    var currentPosition: Int = 0
        private set

    init {
        layoutResource = LayoutIds.BANNER
    }

    private fun updatePageSelection() {
        // Does nothing while no data is set. An out-of-range position, e.g. 3 with 3 items, is
        // reset to 0 and the pager is not moved.
        val dataSize = datas?.size ?: return
        if (currentPosition < 0 || currentPosition >= dataSize) {
            currentPosition = 0
        } else {
            viewPager?.setCurrentItem(currentPosition, false)
        }
    }

    private fun bindHolder(holder: PreferenceViewHolder) {
        // Views are wired again whenever the list binds this row into another holder.
        if (this.holder !== holder) {
            // The same holder bound again skips all of this, so its pager does not collect
            // duplicate callbacks.
            this.holder = holder
            viewPager = holder.itemView.findViewById(ViewIds.VIEW_PAGER)
            indicator = holder.itemView.findViewById(ViewIds.INDICATOR)
            viewPager?.adapter = BannerPageAdapter(datas)
            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    indicator?.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    indicator?.onPageSelected(position)
                    currentPosition = position
                }
            })
            indicator?.let {
                // The dot count is taken from the data present at this bind.
                it.setDotsCount(datas?.size ?: 0)
                indicatorVisibility?.let { visibility -> it.visibility = visibility }
                it.setOnDotClickListener(::onDotClicked)
            }
            // Hides the indicator and its dots from accessibility services, leaving the pager
            // itself as the navigable element.
            indicator?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            updatePageSelection()
        }
    }


    private fun onDotClicked(position: Int) {
        viewPager?.setCurrentItem(position)
    }

    fun bindData(datas: List<FeatureItem>, position: Int? = null) {
        this.datas = datas
        // A null position keeps the stored one: after swiping to page 2, bindData(list) reopens
        // page 2 if list has at least 3 items.
        this.currentPosition = position ?: currentPosition
        val holder = this.holder
        // With no holder yet, only the fields are stored, and bindHolder builds from them later.
        if (holder != null) {
            // A fresh adapter replaces the old one, the dots follow its size, then the stored
            // position is applied again.
            viewPager?.adapter = BannerPageAdapter(datas)
            viewPager?.adapter?.notifyDataSetChanged()
            indicator?.setDotsCount(datas.size)
            updatePageSelection()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        bindHolder(holder)
        // Super binds the holder the list passed, so a recycled row gets its title and click.
        super.onBindViewHolder(holder)
    }

    fun setIndicatorVisibility(visibility: Int) {
        // Stored so that a later bindHolder applies it to a newly found indicator.
        this.indicatorVisibility = visibility
        indicator?.let {
            it.visibility = visibility
        }
    }
}
