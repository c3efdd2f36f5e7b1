/*
 * Reads every text item from the system clipboard and writes plain text to it. Both calls quietly
 * do nothing when no clipboard manager can be obtained.
 */
package app.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {

    /**
     * 读取剪切板中每一项的文本；剪切板为空时返回空列表
     */
    fun getItems(context: Context): List<String> {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Both a missing manager and a clip-less clipboard end here.
        val clip = manager?.primaryClip ?: return emptyList()
        val items = ArrayList<String>()
        for (i in 0 until clip.itemCount) {
            // Items without text (an intent or a uri) are coerced to text, and skipped when empty.
            val text = clip.getItemAt(i).coerceToText(context)?.toString()
            if (!text.isNullOrEmpty()) {
                items.add(text)
            }
        }
        return items
    }

    /**
     * 复制文本到剪切板；context 为空时不做任何事
     */
    fun copy(context: Context?, text: String?) {
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // A null text is stored as an empty string, and the clip carries no label.
        manager?.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }
}
