/*
 * Preference row pairing a section seek bar with a value label and a title, used to pick a voice
 * speed. The setters cache max, progress, value text and listener in fields and push them to the
 * views only when those are bound. onBindViewHolder reapplies the cached values to the freshly
 * bound views, so calls made before binding are not lost. Title and value text are recolored from
 * theme attributes on binding and whenever the enabled state changes.
 */
package com.oplus.aicallassis.settings.translate.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.coui.appcompat.contextutil.COUIContextUtil
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.seekbar.COUISectionSeekBar
import com.coui.appcompat.seekbar.COUISeekBar
import com.oplus.aicallassis.R

class VoiceSpeedSeekBarPreference(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :

    COUIPreference(context, attrs, defStyleAttr, defStyleRes) {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    private var max = 0
    private var progress = 0
    private var valueText: String? = null

    private var seekBar: COUISectionSeekBar? = null
    private var valueView: TextView? = null
    private var titleView: TextView? = null

    private var seekBarListener: COUISeekBar.OnSeekBarChangeListener? = null

    /**
     * Runs after the superclass constructor, so this layout replaces any layout set from
     * attributes.
     */
    init {
        layoutResource = R.layout.preference_voice_speed_control
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        // A missing or differently typed view gives null, and every later seekBar call becomes a
        // no-op.
        seekBar = holder?.findViewById(R.id.seek_bar) as? COUISectionSeekBar
        seekBar?.apply {
            // Inside apply, plain max and progress would name the seek bar's own properties, so
            // the preference's fields need the qualified receiver.
            max = this@VoiceSpeedSeekBarPreference.max
            progress = this@VoiceSpeedSeekBarPreference.progress
            setEnableAdaptiveVibrator(true)
            setOnSeekBarChangeListener(seekBarListener)
        }
        valueView = holder?.findViewById(R.id.value) as? TextView
        valueView?.text = valueText
        updateTextColor(valueView, isEnabled)

        titleView = holder?.findViewById(android.R.id.title) as? TextView
        updateTextColor(titleView, isEnabled)
    }

    /**
     * Bound views follow the new state at once; unbound rows get it later through isEnabled in
     * onBindViewHolder.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateTextColor(valueView, enabled)
        updateTextColor(titleView, enabled)
    }

    private fun updateTextColor(textView: TextView?, enabled: Boolean) {
        textView?.setTextColor(
            COUIContextUtil.getAttrColor(
                context, if (enabled) {
                    E2.c_2.w
                } else {
                    E2.c_2.y
                }, 0
            )
        )
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        seekBar?.progress = progress
    }

    fun setMax(max: Int) {
        this.max = max
        seekBar?.max = max
    }

    fun setValueText(value: String?) {
        // A null value is ignored, keeping the previous text rather than clearing it.
        value ?: return
        valueText = value
        valueView?.text = value
    }

    fun setSeekBarChangeListener(listener: COUISeekBar.OnSeekBarChangeListener) {
        this.seekBarListener = listener
        seekBar?.setOnSeekBarChangeListener(listener)
    }
}
