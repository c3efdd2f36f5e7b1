package app.util2

import android.content.Context
import java.io.File

object UpdateNotifier {

    /**
     * Puts the page the app ships in its assets (folder [page], e.g. "cashier" or "speed") in
     * place as the installed page, in the app's files folder under the same name. Nothing
     * changes when the app ships no such page.
     */
    fun markUpdated(context: Context, page: String) {
        val assets = context.assets
        if (assets.list(page).isNullOrEmpty()) return
        copyAssets(context, page, File(context.filesDir, page))
    }

    private fun copyAssets(context: Context, assetPath: String, target: File) {
        val children = context.assets.list(assetPath)
        if (children.isNullOrEmpty()) {
            target.parentFile?.mkdirs()
            context.assets.open(assetPath).use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
            return
        }
        target.mkdirs()
        children.forEach { copyAssets(context, "$assetPath/$it", File(target, it)) }
    }
}
