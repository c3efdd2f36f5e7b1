/*
 * Scans a code to start a login. initViews builds the camera scanner and then asks for camera
 * permission, and the camera starts only once permission is granted. A denial shows a dialog that
 * either closes the screen or opens app settings; a flag makes the next onResume dismiss that
 * dialog and ask again. A scanned text beginning with "{" is handed to ScanSureLoginActivity as
 * "code_login" and this screen finishes. The scanner is released in onDestroy.
 */
package com.dorvetor.module.account.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.base.BaseBindingActivity
import dialog.DialogBuilder
import app.permission.PermissionBuilder
import app.permission.PermissionCallback
import app.util2.DimenUtils
import app.util2.DisplayUtils.ScreenHelper
import account.binding.ActivityScanBinding
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.DecodeConfig
import com.king.zxing.config.CameraConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvetor.module.account.R
import com.king.zxing.CameraScan
import com.king.zxing.DefaultCameraScan
import com.google.zxing.Result
import toast.ToastUtils

/**
 * Description:扫描登录
 */
@Route(path = "/account/scan")
class ScanActivity : BaseBindingActivity<ActivityScanBinding>(), CameraScan.OnScanResultCallback {
    /**
     * Null until initScanner runs. The permission request and torch toggle do nothing while it is
     * null.
     */
    var cameraScan: CameraScan? = null
    override fun getLayoutId(): Int = R.layout.activity_scan
    private var permissionDialog: DialogBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Set only by the settings button. It is reset first so later resumes do not ask again.
        if (returnedFromSettings) {
            returnedFromSettings = false
            permissionDialog?.dismiss()
            requestCameraPermission()
        }
    }

    override fun initViews() {
        super.initViews()
        // The scanner must exist before the request, since requestCameraPermission skips
        // everything when cameraScan is null.
        initScanner()
        requestCameraPermission()
    }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
        mDataBinding.flashlightIcon.setOnClickListener(this::onTorchClick)
    }

    fun initScanner() {
        cameraScan = DefaultCameraScan(this, mDataBinding.previewView)
        cameraScan!!.setOnScanResultCallback(this)
        cameraScan!!.setPlayBeep(true)
            .setVibrate(true)
            .setCameraConfig(CameraConfig())
            .setNeedAutoZoom(true)
            .setNeedTouchZoom(true)
            .setDarkLightLux(45f)
            .setBrightLightLux(100f)
            .bindFlashlightView(mDataBinding.flashlightIcon)//闪光灯
            .setOnScanResultCallback(this)
            .setAnalyzer(MultiFormatAnalyzer(DecodeConfig()))
            .setAnalyzeImage(true)
    }

    fun releaseScanner() {
        cameraScan?.release()
    }

    private var returnedFromSettings: Boolean = false

    /**
     * 显示权限被拒绝的对话框
     */
    fun showPermissionDeniedDialog() {
        // Kept in a field so onResume can dismiss it after the return from settings. It is 254 dp
        // wide and ignores outside touches.
        permissionDialog = DialogBuilder.Builder(this)
            .setContentView(R.layout.dialog_permission_deny_hint)
            .setSize(DimenUtils.dpToPx(this, 254).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            .setOnClickListener(R.id.btn_cancel, this::onDenyCancel)
            .setOnClickListener(R.id.btn_ok, this::onDenyConfirm)
            .build()
        permissionDialog?.setCanceledOnTouchOutside(false)
        permissionDialog?.show()
    }

    /**
     * Closes both the dialog and the screen, since the camera cannot start without the permission.
     */
    private fun onDenyCancel(view: View, dialog: DialogBuilder) {
        dialog.dismiss()
        finish()
    }

    private fun onDenyConfirm(view: View, dialog: DialogBuilder) {
        // The dialog is not dismissed here; it is closed on return from settings.
        returnedFromSettings = true
        ScreenHelper.openAppSettings(this)
    }


    /**
     * Returns false on every path. A null result or text returns early, and text not starting with
     * "{" gets an unsupported-login toast.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        val loginCode = result?.text ?: return false
        if (!loginCode.startsWith("{")) {
            ToastUtils.showIntMessageToast(this, R.string.account_not_support_login)
            return false
        }
        val intent = Intent(this, ScanSureLoginActivity::class.java)
        intent.putExtra("code_login", loginCode)
        startActivity(intent)
        finish()
        return false
    }

    /**
     * 请求相机权限
     */
    fun requestCameraPermission() {
        cameraScan?.let {
            PermissionBuilder.createBuilder(this)
                .addPermissionArray(Manifest.permission.CAMERA)
                .request(object : PermissionCallback {
                    override fun onGranted(
                        permissions: List<String>?,
                        allGranted: Boolean
                    ) {
                        super.onGranted(permissions, allGranted)
                        cameraScan!!.startCamera()
                    }

                    // Each denial builds and shows a new dialog, replacing the stored reference.
                    override fun onDenied(permissions: List<String>?, allDenied: Boolean) {
                        showPermissionDeniedDialog()
                    }
                })
        }
    }

    /**
     * Reads the current torch state, inverts it, and mirrors the new state in the icon's
     * selection.
     */
    fun toggleTorch() {
        cameraScan?.let {
            val isTorchOn = it.isTorchEnabled()
            it.enableTorch(!isTorchOn)
            mDataBinding.flashlightIcon.isSelected = !isTorchOn
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseScanner()
    }

    private fun onTorchClick(view: View) {
        toggleTorch()
    }

}
