/*
 * Loads HTML text from asset files and fills in two kinds of placeholder tags line by line,
 * returning one joined string. readHtmlFiles opens each named asset as UTF-8 and runs parseStrTag
 * on every line. It then runs parseHookTag when a callback is given, so text returned by the
 * callback is never scanned for str tags. Both patterns are lazy and match only within a single
 * line, so a tag split across two lines is left as written.
 */
package html

import android.content.Context
import android.content.res.Resources
import aicall.util.LogUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.regex.MatchResult
import java.util.regex.Matcher
import java.util.regex.Pattern

object HtmlSourceInjectUtils {
    /**
     * html-str标签
     */
    private val STR_TAG_PATTERN = Pattern.compile("<str>@string/(.*?)</str>")

    /**
     * html-hook标签
     */
    private val HOOK_TAG_PATTERN = Pattern.compile("<hook>(.*?)</hook>")

    /**
     * Supplies the replacement text for one hook tag and receives the text found between the hook
     * tags as hookId.
     */
    fun interface HookCallback {
        fun invoke(context: Context, hookId: String): String
    }

    @JvmStatic
    fun readHtmlFiles(context: Context, fileNames: List<String?>, hookCallback: HookCallback?): String {
        val sb = StringBuilder()
        try {
            for (fileName in fileNames) {
                // A null file name fails the !! check and throws, which ends the loop like any
                // other read failure.
                val br = BufferedReader(
                    InputStreamReader(
                        context.resources.assets.open(
                            fileName!!
                        ), StandardCharsets.UTF_8
                    )
                )
                br.use {
                    br.readLine()?.let {
                        var line: String? = it
                        while (line != null) {
                            line = parseStrTag(context, line)
                            if (hookCallback != null) {
                                line = parseHookTag(context, line, hookCallback)
                            }
                            // No line break is appended, so a file whose lines are "a" and "b"
                            // contributes "ab".
                            sb.append(line)
                            line = br.readLine()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure stops all remaining files, but the text gathered before it is still
            // returned.
            LogUtils.debug("ai_call_HtmlSourceInjectUtils", "getStrFromHtmlFile err ${e.message}")
        }
        return sb.toString()
    }

    private fun parseHookTag(context: Context, line: String, hookCallback: HookCallback): String {
        try {
            // Quoted, so a dollar sign or backslash in the returned text stays as written.
            return HOOK_TAG_PATTERN.matcher(line).replaceAll { matchResult: MatchResult ->
                Matcher.quoteReplacement(hookCallback.invoke(
                    context, matchResult.group(1)!!
                ))
            }
        } catch (e: Throwable) {
            LogUtils.debug("ai_call_HtmlSourceInjectUtils", "parseHookTag err ${e.message}")
            // On failure the line is kept with its hook tags unreplaced.
            return line
        }
    }

    private fun parseStrTag(context: Context, line: String?): String {
        if (line == null) {
            return ""
        }
        try {
            val resource = context.resources
            return STR_TAG_PATTERN.matcher(line).replaceAll { matchResult: MatchResult ->
                val id = resource.getIdentifier(
                    matchResult.group(1), "string", context.packageName
                )
                // An unknown resource name becomes empty text. CDATA markers are stripped from
                // found strings, which are quoted so a dollar sign or backslash stays as written.
                if (id != 0) Matcher.quoteReplacement(resource.getString(id).replace("<![CDATA[", "").replace("]]>", "")) else ""
            }
        } catch (e: Throwable) {
            LogUtils.debug("ai_call_HtmlSourceInjectUtils", "parseStrTag err ${e.message}")
            // On failure the whole line is dropped from the output, not just its tags.
            return ""
        }
    }
}
