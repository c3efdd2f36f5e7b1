/*
 * Checks a remote version record, decides whether to offer an upgrade, and runs a dialog that
 * downloads and installs the APK. checkForUpdate fetches on a background coroutine, then
 * handleVersionInfo runs on the main thread, stores the newer VersionModel in updateInfo and posts
 * an UpdateModel on the "event_config_new_version" bus channel. showUpdateDialog does nothing
 * until updateInfo is set, so it must follow a successful check. The dialog's update button either
 * installs an APK that was already downloaded or starts downloadApk, whose listener drives the
 * progress bar and button taken from the dialog. clearUpdateInfo deletes that file and resets the
 * state.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import app.bus.HiBus
import app.config2.UpdateModel
import app.config2.VersionModel
import dialog.DialogBuilder
import app.net.result.ApiResult
import app.prefs.KvStore
import app.remote.RemoteRepository
import app.util2.ApkInstaller
import app.utils.Downloader
import app.util2.DateFormatter
import app.util2.DimenUtils
import app.util3.Logger
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.lib.base.BaseApp
import com.module.config.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtils
import java.io.File

/**
 * One shared instance, built lazily under a lock; getInstance returns that same object.
 */
class UpdateManager {
    companion object {
        /**
         * Gives Java callers a getter named instance() instead of getInstance().
         */
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateManager() }
        fun getInstance(): UpdateManager {
            return instance
        }
    }

    /**
     * Coroutines started here run on Default unless they switch dispatcher themselves.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    private val repository = RemoteRepository()
    /**
     * Set to true once a newer version code is seen and never reset in this class; every
     * UpdateModel posted here carries it.
     */
    var updateAvailable = false
    var forceCheck = false
    private var dialog: DialogBuilder? = null
    /**
     * Set before the launch and cleared at the end of the coroutine, on both branches, so
     * overlapping calls return early.
     */
    private var checking = false
    private var updateInfo: VersionModel? = null
    private var progressBar: TextRoundCornerProgressBar? = null
    private var button: Button? = null
    private var apkFile: File? = null

    fun checkForUpdate(forceCheck: Boolean = false) {
        // Stored even when a check is already running, so the property reflects the latest call.
        this.forceCheck = forceCheck
        if (checking) {
            Logger.log("TAG_VERSION", "正在检查")
            return
        }
        checking = true
        scope.launch {
            delay(500)
            Logger.log("TAG_VERSION", "开始检查")
            val result = repository.fetchVersion()
            // On success, handling moves to Main because it changes dialog state; any other result
            // posts UpdateModel(false, updateAvailable, false).
            if (result is ApiResult.Success) {
                withContext(Dispatchers.Main) {
                    handleVersionInfo(forceCheck, result.data)
                }
            } else {
                HiBus.liveDataFor("event_config_new_version", UpdateModel::class.java, false)
                    .postValue(UpdateModel(false, updateAvailable, false))
            }
            // Runs only after withContext returns, so the flag clears once handling is complete.
            checking = false
        }
    }

    /**
     * Deleting the file means the next update click downloads again.
     */
    fun clearUpdateInfo() {
        apkFile?.delete()
        apkFile = null
        dialog = null
        updateInfo = null
        Logger.log("TAG_VERSION", "告诉首页不显示")
        HiBus.liveDataFor("event_config_new_version", UpdateModel::class.java, false)
            .postValue(UpdateModel(true, updateAvailable, false))
    }

    /**
     * The target file is cleared first, and any running download for the same url is cancelled, so
     * each attempt starts clean.
     */
    private fun downloadApk(context: Context, url: String) {
        Logger.log("TAG_VERSION", "下载--$url")
        val file = getApkFile(context, url, true)
        Downloader.instance.cancel(url)
        Downloader.instance.download(context, url, file.parent!!, file.name, object : Downloader.DownloadListener {
            // Each callback switches to Main before touching the views.
            override fun onProgress(progress: Int) {
                scope.launch(Dispatchers.Main) {
                    Logger.log("TAG_DOWNLOAD", "$progress")
                    progressBar?.progress = progress.toFloat()
                    progressBar?.progressText = "$progress%"
                }
            }

            // Ignores the file it is passed and installs the precomputed target file.
            override fun onSuccess(file: File?) {
                finish("done")
            }

            // Hides the bar and shows the button again so the user can retry.
            override fun onFailure(reason: Int) {
                scope.launch(Dispatchers.Main) {
                    Logger.log("TAG_DOWNLOAD", "${file.path}--failed-$reason")
                    progressBar?.visibility = View.GONE
                    button?.visibility = View.VISIBLE
                }
            }

            // On success the end hands the file to the installer, which reports a broken one.
            private fun finish(message: String) {
                scope.launch(Dispatchers.Main) {
                    Logger.log("TAG_DOWNLOAD", "${file.path}--$message")
                    installApk(context, file)
                    progressBar?.visibility = View.GONE
                    button?.text = context.getText(R.string.config_install)
                    button?.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun getApkFileName(url: String): String {
        val split = url.split("/")
        return if (split.isNotEmpty() && split.last().endsWith("apk")) {
            split.last()
        } else {
            "dorvetor.apk"
        }
    }

    private fun getApkFile(context: Context, url: String, isClear: Boolean = true): File {
        val name = getApkFileName(url)
        val file = File(context.externalCacheDir, name)
        if (file.exists() && isClear) {
            file.delete()
        }
        return file
    }

    /**
     * apkFile is recorded before installing, even if the install fails, so later clicks install
     * this file instead of downloading it again.
     */
    private fun installApk(context: Context?, apkFile: File?) {
        if (context == null) return
        if (apkFile == null) return
        this.apkFile = apkFile
        val success = ApkInstaller.install(context, apkFile)
        if (!success) {
            (context as? Activity)?.let {
                ToastUtils.showIntMessageToast(it, R.string.config_install_failed)
            }
        }
    }

    private fun handleVersionInfo(forceCheck: Boolean, newest: VersionModel) {
        // Example: remote "12" and app 12 means no update; the event is posted but updateInfo
        // stays unset.
        if (newest.versionCode.toInt() <= BaseApp.app.versionCode()) {
            HiBus.liveDataFor("event_config_new_version", UpdateModel::class.java, false)
                .postValue(UpdateModel(true, updateAvailable, true))
            return
        }

        updateAvailable = true

        // A forced check skips both isShow and the ignore window. An early return here posts no
        // event, and the dialog stays unavailable.
        if (!forceCheck) {
            if (!newest.isShow) return
            val ignoreTime = KvStore.instance.getLong("key_config_update_ignore_time", 0L)
            // skip when the update was dismissed within the last two days
            if (DateFormatter.isWithin(ignoreTime, 172800000L)) return
        }

        // Setting this enables showUpdateDialog.
        updateInfo = newest
        HiBus.liveDataFor("event_config_new_version", UpdateModel::class.java, false)
            .postValue(UpdateModel(true, updateAvailable, true))
    }

    fun showUpdateDialog(context: Context?) {
        if (context == null) return
        if (updateInfo == null) return
        if (dialog?.isShowing == true) return

        val appVersionCode = BaseApp.app.versionCode()

        // Example: app 10 and minRunVersion "11" hide the close icon, and with
        // setCancelable(false) the user cannot leave without updating.
        val mustUpdate = appVersionCode < updateInfo!!.minRunVersion.toInt()

        dialog = DialogBuilder.Builder(context)
            .layout(R.layout.dialog_app_upgrade)
            .setText(R.id.tv_app_version_name, updateInfo!!.versionName)
            .setText(R.id.tv_upgrade_content, updateInfo!!.description)
            .setVisibility(R.id.iv_close, if (mustUpdate) View.GONE else View.VISIBLE)
            .setCancelable(false)
            .setAnimStyle(com.lib.core.R.style.ani_alpha)
            .setSize(DimenUtils.dpToPx(context, 275).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            .onClick(R.id.btn_update) { _, _ ->
                apkFile?.let {
                    // An APK that is already downloaded is installed again rather than fetched.
                    installApk(context, it)
                } ?: run {
                    // INVISIBLE keeps the button's layout space while the progress bar takes its
                    // place.
                    button?.visibility = View.INVISIBLE
                    progressBar?.visibility = View.VISIBLE
                    downloadApk(context, updateInfo!!.url)
                }
            }
            .onClick(R.id.iv_close) { _, dialog ->
                KvStore.instance.putLong("key_config_update_ignore_time", System.currentTimeMillis())
                // The ignore time stored just above makes non-forced checks within the window
                // return early.
                clearUpdateInfo()
                dialog.dismiss()
            }
            .setOnDismissListener {
                // Assigns the field, which re-enables the isShowing guard for the next call.
                dialog = null
            }
            .show()
        // Looked up after show(); the download callbacks write to these fields.
        progressBar = dialog?.findViewById(R.id.progress)
        button = dialog?.findViewById(R.id.btn_update)
        if (apkFile != null) {
            button?.text = context.getText(R.string.config_install)
        }
        // The range 0–100 matches the percent values from onProgress.
        progressBar?.max = 100f
        progressBar?.progress = 0f
    }

}
