package app.linktext

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import kotlin.Pair
import linkclick.LinkClickListener
import linkclick.MovementHelper
import java.util.regex.Pattern

object LinkHelper {
    /**
     * set this TextView's highlight text
     */
    fun setHighlights(textView: TextView, datas: HashMap<String, String>, buffer: String) {
        val spannable = SpannableString(buffer)
        // Entries with an empty key or value are skipped. The value is not used beyond that check.
        for ((key, value) in datas) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue
            }

            // Keys are plain text, and only the first occurrence of each key is spanned.
            val pos = buffer.indexOf(key)
            //this TextView not found this highlight text
            if (pos < 0) {
                continue
            }
            // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge is not covered by the
            // span.
            spannable.setSpan(NoUnderlineSpan(), pos, pos + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        // NoUnderlineSpan is a ClickableSpan, so a movement method is set for it to get touch
        // events.
        textView.movementMethod = MovementHelper().create()
    }

    /**
     * set this TextView's links text
     */
    fun setLinkText(mTextView: TextView, content: String, links: List<String>, color: Int,
                    shouldShowUnderLine: Boolean, linkClickListener: LinkClickListener,
                    mLinkMovementMethod: LinkMovementMethod?) {
        val spannable = SpannableString(content)

        for (link in links) {
            if (TextUtils.isEmpty(link)) {
                continue
            }
            // Each link is a regular expression, not literal text. For example, "a.c" also matches
            // "abc". An invalid pattern throws PatternSyntaxException.
            val pattern = Pattern.compile(link)
            val matcher = pattern.matcher(content)
            // Every match gets its own span. The listener receives the pattern string, not the
            // matched text.
            while (matcher.find()) {
                spannable.setSpan(
                        LinkClickSpan(linkClickListener, link, color, shouldShowUnderLine),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        mTextView.text = spannable

        // A supplied movement method takes precedence over the one built by MovementHelper.
        if (mLinkMovementMethod != null) {
            mTextView.movementMethod = mLinkMovementMethod
        } else {
            mTextView.movementMethod = MovementHelper().create()
        }
    }

    /**
     * set this TextView's every color links text
     */
    fun setColorLinkText(mTextView: TextView, content: String, links: List<Pair<String, Int>>,
                         shouldShowUnderLine: Boolean, linkClickListener: LinkClickListener,
                         mLinkMovementMethod: LinkMovementMethod?) {
        val spannable = SpannableString(content)

        for (link in links) {
            if (TextUtils.isEmpty(link.first)) {
                continue
            }
            // The pair's first value is the pattern and its second is the span color. The shared
            // color argument plays no part here.
            val pattern = Pattern.compile(link.first)
            val matcher = pattern.matcher(content)
            while (matcher.find()) {
                spannable.setSpan(
                        PairLinkSpan(linkClickListener, link, shouldShowUnderLine),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        mTextView.text = spannable

        if (mLinkMovementMethod != null) {
            mTextView.movementMethod = mLinkMovementMethod
        } else {
            mTextView.movementMethod = MovementHelper().create()
        }
    }

    /**
     * set this TextView's links text
     */
    fun setLinks(mTextView: TextView?, content: String, links: List<String>?, color: Int,
                 shouldShowUnderLine: Boolean, linkClickListener: LinkClickListener,
                 mLinkMovementMethod: LinkMovementMethod?, mColorLinks: List<Pair<String, Int>>?) {
        if (mTextView == null) {
            throw IllegalStateException("the TextView must not null")
        }
        // With no links of either kind, plain text is set and the movement method is left
        // unchanged.
        if ((links == null || links.isEmpty()) && (mColorLinks == null || mColorLinks.isEmpty())) {
            mTextView.text = content
        } else {
            // Color links take precedence. When both lists are non-empty, the plain links and the
            // color argument are ignored.
            if (mColorLinks != null && mColorLinks.isNotEmpty()) {
                setColorLinkText(mTextView, content, mColorLinks, shouldShowUnderLine, linkClickListener,
                        mLinkMovementMethod)
            } else if (links != null && links.isNotEmpty()) {
                setLinkText(mTextView, content, links, color, shouldShowUnderLine, linkClickListener,
                        mLinkMovementMethod)
            }
        }
    }

    /**
     * The TextView, content and click listener are lateinit. Calling build without any of them
     * throws UninitializedPropertyAccessException.
     */
    class Builder {

        /**
         * this TextView
         */
        private lateinit var mTextView: TextView

        /**
         * this TextView's content
         */
        private lateinit var mContent: String

        /**
         * this TextView's links
         */
        private var links: List<String> = ArrayList()

        /**
         * the link every of color
         */
        private var colorLinks: List<Pair<String, Int>> = ArrayList()

        /**
         * this link color default BLACK
         */
        private var color: Int = Color.BLACK

        /**
         * this link was showUnderLine default false
         */
        private var shouldShowUnderLine: Boolean = false

        /**
         * the MovementMethod of this TextView's links
         */
        private var movementMethod: LinkMovementMethod? = null

        /**
         * the listener of the links click event
         */
        private lateinit var mLinkClickListener: LinkClickListener

        /**
         * set this TextView
         *
         * @param textView this
         */
        open fun setTextView(textView: TextView): Builder {
            this.mTextView = textView
            return this
        }

        /**
         * set this TextView's content
         *
         * @param content this contents
         */
        open fun setContent(content: String): Builder {
            this.mContent = content
            return this
        }

        /**
         * set this TextView's single link text
         *
         * @param link the link text
         */
        open fun setLink(link: String): Builder {
            // Replaces any links set before, like setLinkList.
            return setLinkArray(arrayOf(link))
        }

        /**
         * set this TextView's links text
         *
         * @param links link text list
         */
        open fun setLinkList(links: List<String>): Builder {
            this.links = links
            return this
        }

        /**
         * set this TextView's links text
         *
         * @param links link text array
         */
        open fun setLinkArray(links: Array<String>): Builder {
            return setLinkList(links.asList())
        }

        /**
         * set this TextView link color
         *
         * @param colorLinks this link color
         */
        open fun setColorLinks(colorLinks: List<Pair<String, Int>>): Builder {
            // Non-empty color links make build ignore the plain links and the single color.
            this.colorLinks = colorLinks
            return this
        }

        /**
         * set this TextView link color
         *
         * @param color this link color
         */
        open fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

        /**
         * set this link was show UnderLine
         *
         * @param shouldShowUnderLine is or not show underLine
         */
        open fun setShouldShowUnderLine(shouldShowUnderLine: Boolean): Builder {
            this.shouldShowUnderLine = shouldShowUnderLine
            return this
        }

        /**
         * set this TextView's MovementMethod
         *
         * @param movementMethod set this TextView's MovementMethod
         */
        open fun setMovementMethod(movementMethod: LinkMovementMethod): Builder {
            this.movementMethod = movementMethod
            return this
        }

        /**
         * you can listener the links click event
         *
         * @param linkClickListener listener
         */
        open fun setLinkClickListener(linkClickListener: LinkClickListener): Builder {
            this.mLinkClickListener = linkClickListener
            return this
        }

        /**
         * build
         */
        open fun build(): Unit {
            // Calling build again reapplies everything, replacing the TextView's text and spans.
            setLinks(mTextView, mContent, links, color, shouldShowUnderLine, mLinkClickListener,
                    movementMethod,
                    colorLinks)
        }
    }
}
