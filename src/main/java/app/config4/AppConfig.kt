package app.config4

import android.content.Context
import java.io.File

/**
 * Compile-time constant, inlined into callers; changing it requires recompiling them.
 */
object AppConfig {
    const val key = "YOUR_WECHAT_APP_ID"

    /**
     * The offline cashier page (index.html and its files), installed by CashierUpdater.
     */
    fun cashierDir(context: Context): String = "${context.filesDir.absolutePath}/cashier"

    // CashierUpdater unzips a new cashier here before moving it into cashierDir
    fun zipTempDir(context: Context): String = "${context.cacheDir.absolutePath}/cashier_unzip"

    // CashierUpdater keeps the previous cashier here while a new one is installed
    fun tempDir(context: Context): String = "${context.cacheDir.absolutePath}/cashier_bak"

    /**
     * The countdown page of the speed connect (CashierUpdater writes the config's page there; its
     * folder is made on first use). The page is installed once the file exists.
     */
    fun countdownPagePath(context: Context): String? =
        File("${context.filesDir.absolutePath}/speed").apply { mkdirs() }.resolve("index.html").absolutePath
}
