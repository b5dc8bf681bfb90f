/*
 * Finds the text inside each <tag>…</tag> pair of an HTML string. It then colours the first
 * case-sensitive occurrence of each such text in a second piece of content with the current skin's
 * colour. extractTags runs first and its list feeds colorizeMatches, and a null html gives an
 * empty list.
 */
package app.debug

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import cn.dradera.skin2.SkinManager
import java.util.regex.Pattern

object SpanTagHighlighter {

    fun highlightTags(html: String?, content: CharSequence?): CharSequence? {
        val highlightedContent = colorizeMatches(extractTags(html), content)
        return highlightedContent
    }


    private fun extractTags(html: String?): List<String> {
        val tagList = mutableListOf<String>()
        html?.let {
            // Non-greedy match per pair, and the dot does not cross line breaks. The inner pass
            // strips the > and </tag> markers, so "<tag>news</tag>" yields "news".
            Pattern.compile("<tag>.+?</tag>").matcher(it).let { outer ->
                while (outer.find()) {
                    outer.group().let { group ->
                        Pattern.compile(">.*?</tag>").matcher(group).let { inner ->
                            while (inner.find()) {
                                tagList.add(inner.group().replace(Regex(">|</tag>"), ""))
                            }
                        }
                    }
                }
            }
        }
        return tagList
    }

    private fun colorizeMatches(tagList: List<String>, content: CharSequence?): CharSequence? {
        if (content == null) return null
        val spannableString = SpannableString(content)

        tagList.forEach {
            // Only the first occurrence is coloured; a tag text that is absent from content is
            // skipped.
            var startIndex = content?.indexOf(it, startIndex = 0, ignoreCase = false) ?: -1
            if (startIndex >= 0) {
                var selectColor = SkinManager.getInstance().currentSkin.getColor(1)
                spannableString.setSpan(
                    ForegroundColorSpan(selectColor), startIndex,
                    startIndex + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannableString
    }
}
