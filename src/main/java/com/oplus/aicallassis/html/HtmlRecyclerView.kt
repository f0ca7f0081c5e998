/*
 * A percent-width RecyclerView whose empty requestChildFocus skips the base handling, so focusing
 * a child does not scroll the list to it.
 */
package com.oplus.aicallassis.html

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.coui.appcompat.grid.COUIPercentWidthRecyclerView

internal class HtmlRecyclerView(context: Context, attrs: AttributeSet) :
    COUIPercentWidthRecyclerView(context, attrs) {
    override fun requestChildFocus(child: View?, focused: View?) {}
}
