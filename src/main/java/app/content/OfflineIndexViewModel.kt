/*
 * Reports whether the local cashier directory is ready and throttles refresh checks. prepareIndex
 * posts false only for a null context; otherwise it posts true, calling CashierUpdater first when
 * the directory is missing. shouldRefresh and resetLastCheck share lastCheck, which starts at
 * construction time.
 */
package app.content

import app.base.BaseViewModel
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.cashier.CashierUpdater
import app.util2.DateFormatter
import app.config4.AppConfig
import java.io.File

class OfflineIndexViewModel : BaseViewModel() {

    var indexReady = MutableLiveData<Boolean>()

    var lastCheck = System.currentTimeMillis()

    fun prepareIndex(ctx: Context?) {
        if (ctx == null) {
            indexReady.postValue(false)
            return
        }
        val d = getBaseDir(ctx)
        if (d?.exists() == true) {
            indexReady.postValue(true)
            return
        }
        // indexReady becomes true after this call whatever the update does.
        CashierUpdater.instance.updateSuccessSafely(ctx)
        indexReady.postValue(true)
    }

    fun shouldRefresh(): Boolean {
        // Dedup reloads within 2 seconds of each other.
        if (DateFormatter.isWithin(lastCheck, 2000)) return false
        // The timestamp moves only when a refresh is allowed, so the window counts from the last
        // accepted refresh.
        lastCheck = System.currentTimeMillis()
        return true
    }

    fun getBaseDir(ctx: Context?): File? {
        if (ctx == null) return null
        return File(AppConfig.cashierDir(ctx))
    }

    fun getIndexPath(ctx: Context?): String? {
        if (ctx == null) return null
        // Any exception from resolving the path yields null.
        val p = "${AppConfig.cashierDir(ctx)}/index.html"
        return try { File(p).absolutePath } catch (e: Exception) { null }
    }

    /**
     * Moves lastCheck back to zero so the next shouldRefresh compares against that value.
     */
    fun resetLastCheck() { lastCheck = 0 }
}
