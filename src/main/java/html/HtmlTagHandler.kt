/*
 * Turns two custom tags, f and click, into spans on the text that Html is building. handleTag is
 * called for each opening and closing tag. The opening records the current text length in
 * startOffsets, and the closing builds spans from that offset to the new length, using attributes
 * read from the parser by reflection. State is keyed only by tag name, so a nested tag of the same
 * name overwrites the outer tag's start and attributes. clearTag runs after a handled end so the
 * next tag starts fresh. If the start or the attributes are missing, the end returns early and
 * leaves the other entry in place.
 */
package html

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.ArrayMap
import android.view.View
import app.resources.ColorIds
import aicall.util.LogUtils
import com.coui.appcompat.contextutil.COUIContextUtil
import org.xml.sax.XMLReader

/**
 * 富文本解析处理点击事件
 */
class HtmlTagHandler(val activity: Activity) : Html.TagHandler {

    /**
     * Set by each end handler to the text length at the closing tag and read only within that same
     * call.
     */
    private var spanEnd = 0
    /**
     * Maps a tag name to the text length at its opening tag.
     */
    private val startOffsets = ArrayMap<String, Int>()
    /**
     * Maps a tag name to its attribute name/value pairs and is replaced whenever that tag's
     * attributes are read successfully.
     */
    private val attributes = ArrayMap<String, ArrayMap<String, String>>()

    /**
     * Read when a span is clicked, not when it is built, so a listener set after parsing still
     * receives clicks.
     */
    private var clickListener: ClickCallback? = null

    fun setClickListener(listener: ClickCallback?) {
        clickListener = listener
    }

    // Reads the current tag's attributes from the private fields of the underlying SAX parser
    private fun parseAttributes(tag: String, xmlReader: XMLReader) {
        try {
            val elementField = xmlReader::class.java.getDeclaredField("theNewElement")
            elementField.isAccessible = true
            val element = elementField[xmlReader] ?: return

            val attsField = element::class.java.getDeclaredField("theAtts")
            attsField.isAccessible = true
            val atts = attsField[element] ?: return

            val dataField = atts::class.java.getDeclaredField("data")
            dataField.isAccessible = true
            // Attribute slots come in groups of five; the second slot is taken as the name and the
            // fifth as the value, so attribute i=1 reads its name from data[6] and its value from
            // data[9].
            val data = dataField[atts] as Array<String>

            val lengthField = atts::class.java.getDeclaredField("length")
            lengthField.isAccessible = true
            val attrCount = lengthField[atts] ?: return

            // If length is not an Int, nothing is stored and any earlier map for this tag stays.
            if (attrCount is Int) {
                val attrMap = ArrayMap<String, String>(attrCount)
                for (i in 0 until attrCount) {
                    val keyIndex = 5 * i
                    val key = data[keyIndex + 1]
                    val value = data[keyIndex + 4]
                    attrMap[key] = value
                }
                attributes[tag] = attrMap
            }
        } catch (e: Throwable) {
            // Errors here, such as a missing field, leave the stored attributes unchanged, so an
            // end with no stored map returns early.
            LogUtils.debug("HtmlTagHandler", "parseAttributes, err: ${e.message}")
        }
    }

    private fun clearTag(tag: String) {
        startOffsets.remove(tag)
        attributes.remove(tag)
    }

    private fun spToPx(context: Context, sp: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        // Rounds to the nearest pixel: 14sp at scaledDensity 3.0 gives 42.5, which truncates to
        // 42.
        return (sp * scale + 0.5f).toInt()
    }

    private fun recordTagStart(tag: String, editable: Editable) {
        startOffsets[tag] = editable.length
    }

    private fun handleFontEnd(tag: String, editable: Editable) {
        spanEnd = editable.length
        val start = startOffsets[tag] ?: return
        val attrs = attributes[tag] ?: return
        for (attr in attrs.entries) {
            // Each attribute gets its own try, so one bad value does not stop the others; keys
            // other than the three below are ignored.
            try {
                when (attr.key) {
                    "color" -> {
                        // The color value is the name of a theme attribute, not a color literal;
                        // an unknown name gives id 0, and getAttrColor then returns its fallback
                        // of 0.
                        val colorId = activity.resources.getIdentifier(
                            attr.value, "attr", activity.packageName
                        )
                        val color = COUIContextUtil.getAttrColor(activity, colorId, 0)
                        editable.setSpan(ForegroundColorSpan(color), start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    "size" -> {
                        // "14sp" yields "14"; a bare "sp" yields an empty string and adds no span,
                        // while a non-number throws in toFloat and is logged.
                        val size = attr.value.split("sp")[0]
                        if (!TextUtils.isEmpty(size)) {
                            editable.setSpan(
                                AbsoluteSizeSpan(spToPx(activity, size.toFloat())),
                                start,
                                spanEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    "fontfamily" -> {
                        editable.setSpan(
                            TypefaceSpan(attr.value),
                            start,
                            spanEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } catch (e: Throwable) {
                LogUtils.debug("HtmlTagHandler", "endEndHandleFontTag, err: ${e.message}")
            }
        }
        clearTag(tag)
    }

    private fun handleClickEnd(tag: String, editable: Editable) {
        spanEnd = editable.length
        val start = startOffsets[tag] ?: return
        val attrs = attributes[tag] ?: return
        for (attr in attrs.entries) {
            try {
                if (attr.key == "code") {
                    // A non-numeric code throws here and is logged, and no clickable span is
                    // added.
                    val code = attr.value.toInt()
                    // The characters between the tags are captured now and later passed to the
                    // listener on each click.
                    val text = editable.subSequence(start, spanEnd)
                    editable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            clickListener?.onClick(activity, code, text.toString())
                        }

                        override fun updateDrawState(tp: TextPaint) {
                            super.updateDrawState(tp)
                            tp.color = COUIContextUtil.getAttrColor(
                                activity, ColorIds.linkTextColor, 0
                            )
                            // The link keeps the theme link color and shows no underline.
                            tp.isUnderlineText = false
                        }
                    }, start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Throwable) {
                LogUtils.debug("HtmlTagHandler", "endEndHandleClickTag, err: ${e.message}")
            }
        }
        clearTag(tag)
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Attributes are read on both opening and closing calls; tags other than f and click are
        // ignored.
        if (tag == "f") {
            parseAttributes(tag, xmlReader)
            if (opening) {
                recordTagStart(tag, output)
            } else {
                handleFontEnd(tag, output)
            }
        } else if (tag == "click") {
            parseAttributes(tag, xmlReader)
            if (opening) {
                recordTagStart(tag, output)
            } else {
                handleClickEnd(tag, output)
            }
        }
    }

    /**
     * html 标签点击回调
     */
    fun interface ClickCallback {

        fun onClick(context: Context, code: Int, text: String?)
    }
}
