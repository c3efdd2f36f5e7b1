/*
 * Settings screen that shows current settings and pushes the user's changes back to services
 * looked up by ARouter path and to KvStore. initViews must run before prepareData: it fills the
 * two service fields, seeds each switch's checked state and sets the two ignore flags, and only
 * then does prepareData attach the listeners that react to changes. The version row registers a
 * bus observer once per activity and then asks UpdateManager to check for an update. The expand
 * action on the log row zips the log files off the main thread and opens a share sheet for the
 * result.
 */
package com.dorvetor.module.mine.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import app.bus.HiBus
import app.config.ConfigManager
import app.config.UpdateManager
import app.config2.UpdateModel
import app.log.LogFileManager
import app.mine.binding.SettingActivityBinding
import app.prefs.KvStore
import utils.Config
import app.utils.ShareHelper
import app.utils.ZipUtils
import app.util3.Logger
import app.widget.LoadingDialogManager
import com.dorvetor.module.mine.R
import com.module.bridging.app.IAppInfoService
import com.module.bridging.game.IGameSettingService
import com.module.bridging.speed.ISpeedCoreService
import com.module.bridging.web.IDorreViaService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.DialogBuilder
import app.util.dpToPx
import app.util.setClickAction
import toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter

class SettingActivity : BaseBindingActivity<SettingActivityBinding>() {

    /**
     * Set on the first version tap so the bus observer is registered only once; later taps still
     * show the loading dialog and trigger a new check.
     */
    private var versionRequested = false

    //游戏加速设置服务
    private var gameSettingService: IGameSettingService? = null

    //私有变量：加速内核对象
    private var speedCoreService: ISpeedCoreService? = null

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initViews() {
        super.initViews()
        // Null when the route is missing or the cast fails, in which case null is passed as the
        // version name argument.
        val appInfoService = ARouter.getInstance().build("/app/info").navigation() as? IAppInfoService
        if (UpdateManager.instance.updateAvailable) {
            mDataBinding.settingVersion.setIndicator(R.drawable.shape_red_point_8)
        }
        mDataBinding.settingVersion.settingTitle =
            String.format(
                getString(
                    R.string.mine_app_version,
                    appInfoService?.getVersionName()
                )
            )
        //游戏加速设置服务
        gameSettingService = ARouter.getInstance().build("/game/setting").navigation() as? IGameSettingService
        // Both game switches fall back to checked when the game setting service is unavailable.
        mDataBinding.doubleTunnelSwitch.isChecked = gameSettingService?.isNotifyEnabled() ?: true
        mDataBinding.autoOpenGameSwitch.isChecked = gameSettingService?.isBoostEnabled() ?: true

        val userLogSwitch = KvStore
            .getBoolean("key_user_log_enable", false)
        mDataBinding.userLogItem.isChecked = userLogSwitch

        speedCoreService = ARouter.getInstance().build("/speed/core").navigation() as? ISpeedCoreService
        // The light mode row only appears when the core reports ready. A stored value of -1 means
        // nothing was saved yet, so the paused state decides; a stored 1 gives checked and a
        // stored 0 gives unchecked, whatever the paused state is.
        if (speedCoreService?.isSpeedReady() == true){
            val enable = speedCoreService?.isSpeedPaused() ?: true
            val store = KvStore.getInt("key_core_speed_light_mode_enable", -1)
            ignoreFirstLightToggle = if (store == -1) enable else {
                store == 1
            }
            mDataBinding.settingLightMode.isChecked = ignoreFirstLightToggle
        }else{
            // When hidden, ignoreFirstLightToggle keeps its declared value of true.
            mDataBinding.settingLightMode.visibility = View.GONE
        }
        // The flag takes the initial running state, which replaces the true from its declaration,
        // and the switch is seeded with the same value.
        ignoreFirstSpeedToggle = speedCoreService?.isSpeedRunning() ?: false
        mDataBinding.updateSwitch.isChecked = ignoreFirstSpeedToggle
    }

    /** 这里忽略第一次的回调响应*/
    private var ignoreFirstSpeedToggle = true

    /**
     * Holds the light switch's initial checked state; while true, the next light callback is only
     * logged and then clears it.
     */
    private var ignoreFirstLightToggle = true

    override fun prepareData() {
        super.prepareData()
        val dorreVia = ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService
        mDataBinding.navigation.setNavigationBackCallBack(this)
        setClickAction(mDataBinding.settingVersion) {
            // Taps on the version row do nothing when the config reports the app as being in its
            // channel list.
            if (ConfigManager.instance.isInChannelList()) return@setClickAction
            checkNewVersion()
        }

        mDataBinding.userLogItem.listener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onUserLogToggle(button, isChecked)
        }

        mDataBinding.userLogItem.expandActionListener = View.OnClickListener { view ->
            onExpandClick(view)
        }
        setClickAction(mDataBinding.settingFix) {
            showFixDialog()
        }
        setClickAction(mDataBinding.settingPrivacy) {
            dorreVia?.openWebHome(this)
        }
        setClickAction(mDataBinding.settingTermOfService) {
            dorreVia?.openWebContact(this)
        }

        mDataBinding.doubleTunnelSwitch.listener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onGameFirstSwitchToggle(button, isChecked)
        }
        mDataBinding.autoOpenGameSwitch.listener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onGameSecondSwitchToggle(button, isChecked)
        }
        mDataBinding.settingLightMode.listener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onLightModeToggle(button, isChecked)
        }
        mDataBinding.updateSwitch.listener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onSpeedToggle(button, isChecked)
        }
    }

    private fun checkNewVersion() {
        LoadingDialogManager.showLoading(this)
        // Because the observer is bound to this activity's lifecycle, one registration serves
        // every later tap.
        if (!versionRequested) {
            versionRequested = true
            HiBus
                .liveDataFor("event_config_new_version", UpdateModel::class.java, false)
                .observe(this@SettingActivity) {
                    // This observer is the only place that dismisses the loading dialog opened
                    // above, so the dialog stays up until an event arrives on this key.
                    LoadingDialogManager.dismissAll()
                    // A failed check shows the failure toast. A successful check with a new
                    // version marks the row and opens the update dialog, and one without a new
                    // version shows the "no new version" toast.
                    if (it.success) {
                        if (it.newVersion) {
                            mDataBinding.settingVersion.setIndicator(R.drawable.shape_red_point_8)
                            UpdateManager.instance.showUpdateDialog(this@SettingActivity)
                        } else {
                            ToastUtils.showIntMessageToast(
                                this@SettingActivity,
                                R.string.mine_app_no_new_version,
                                true
                            )
                        }
                    } else {
                        ToastUtils.showIntMessageToast(
                            this@SettingActivity,
                            R.string.mine_check_version_failed
                        )
                    }
                }
        }
        UpdateManager.instance.checkForUpdate(true)
    }

    private fun showFixDialog() {
        // The dialog is fixed at 235 dp wide with wrapped height; its fix button closes it before
        // showing the Config screen.
        DialogBuilder.Builder(this).setLayout(R.layout.layout_mint_tips).setSize(
            235.dpToPx().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        ).setOnClickListener(R.id.btn_fix) { _, dialog ->
            dialog.dismiss()
            Config()
                .setContext(this)
                .show()
        }.show()
    }

    private fun onUserLogToggle(button: CompoundButton, isChecked: Boolean) {
        KvStore.putBoolean("key_user_log_enable", isChecked)
        // The expand state of the row follows the switch, so the share action sits behind the
        // enabled log setting.
        mDataBinding.userLogItem.expand = isChecked
    }

    private fun onExpandClick(view: View) {
        shareApp()
    }

    private fun onGameFirstSwitchToggle(button: CompoundButton, isChecked: Boolean){
        gameSettingService?.setNotifyEnabled(isChecked)
    }

    private fun onGameSecondSwitchToggle(button: CompoundButton, isChecked: Boolean){
        gameSettingService?.setBoostEnabled(isChecked)
    }

    private fun onLightModeToggle(button: CompoundButton, isChecked: Boolean){
        // Once the flag is cleared, a change saves 1 or 0 to the same key that initViews reads and
        // turns automatic speed on or off in the core.
        if (!ignoreFirstLightToggle){
            Logger.info("TAG_LIGHT", "用户操作改变")
            KvStore.putInt("key_core_speed_light_mode_enable", if (isChecked) 1 else 0)
            speedCoreService?.setSpeedAuto(isChecked)
        }else{
            Logger.info("TAG_LIGHT", "初始化改变不处理")
            ignoreFirstLightToggle = false
        }
    }

    /**
     * Only the reconnect toast depends on the flag: setSpeedMode is called on every callback,
     * including the one that clears it.
     */
    private fun onSpeedToggle(button: CompoundButton, isChecked: Boolean){
        if (!ignoreFirstSpeedToggle){
            ToastUtils.showIntMessageToast(this, R.string.mine_reconnect_hint)
        }else{
            ignoreFirstSpeedToggle = false
        }
        speedCoreService?.setSpeedMode(isChecked)
    }

    private fun shareApp() {
        LoadingDialogManager.showLoading(this)
        // The zip work runs on the IO dispatcher after a 500 ms delay, and the loading dialog is
        // dismissed on the main thread once it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            val logManager = LogFileManager.instance
            val zipFile = logManager.getAnalyticsZipFile(this@SettingActivity)
            // Any previous archive is deleted first, so the share always gets a newly built zip of
            // the current log list.
            zipFile?.let {
                if (it.exists()) {
                    it.delete()
                }
            }
            val fileList = logManager.listLogFiles(this@SettingActivity)
            // When getAnalyticsZipFile returns null, a null target path is passed to zipFiles.
            val newFile = ZipUtils.zipFiles(
                fileList, zipFile?.absolutePath, logManager.productCode
            )
            withContext(Dispatchers.Main){
                LoadingDialogManager.dismissAll()
                // If zipping gives no file, the loading dialog still closes but no share sheet is
                // shown.
                newFile?.let {
                    ShareHelper.shareFile(this@SettingActivity, getString(com.lib.core.R.string.share), newFile)
                }
            }
        }
    }


}
