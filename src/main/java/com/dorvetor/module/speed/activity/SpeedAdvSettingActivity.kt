/*
 * Shows the speed settings for allowing UDP and for limiting the proxy to chosen apps, and stores
 * both choices in KvStore. The UDP row can only be changed while not connected. If the connector
 * is running when UDP is changed, the screen posts a bus event and closes. The proxied-apps switch
 * opens AppManagerActivity whenever it is turned on.
 */
package com.dorvetor.module.speed.activity

import android.content.Intent
import app.base.BaseBindingActivity
import app.speed.binding.SpeedAdvSettingBinding
import app.bus.HiBus
import com.dorvetor.module.speed.R
import app.prefs.KvStore
import speed.SpeedConnector
import app.util.setClickAction
import app.widget.DialogHelper

class SpeedAdvSettingActivity : BaseBindingActivity<SpeedAdvSettingBinding>(){
    override fun initViews() {
        super.initViews()
        // Same key as the write in the UDP click handler; both must match.
        val portEnable = KvStore.getBoolean("key_speed_allow_udp", false)
        mDataBinding.switchUdp.isChecked = portEnable
    }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.navigation.setNavigationBackCallBack(this)
        mDataBinding.layoutUdp.setClickAction {
            // While connected, the setting stays unchanged and a dialog is shown instead.
            if (SpeedConnector.instance.isConnected) {
                showDisableDialog()
            } else {
                // The stored value is the inverse of the current switch state, e.g. switch on
                // (true) stores false and turns the switch off.
                val enable = mDataBinding.switchUdp.isChecked
                KvStore.putBoolean("key_speed_allow_udp", !enable)
                mDataBinding.switchUdp.isChecked = !enable
                // Running but not yet connected: the new UDP value is announced on the bus, then
                // this screen closes.
                if (SpeedConnector.instance.isRunning) {
                    val liveData = HiBus.liveDataFor("event_key_speed_upd_changed_to_connect",Boolean::class.java)
                    liveData.postValue(true)
                    finish()
                }
            }
        }

        mDataBinding.layoutProxiedApps.setClickAction {
            // When off, turning the switch on fires its listener, which saves the preference and
            // opens the app list; when already on, the list opens directly.
            if (!mDataBinding.switchProxiedApps.isChecked){
                mDataBinding.switchProxiedApps.isChecked = true
            }else {
                startActivity(Intent(this, AppManagerActivity::class.java))
            }
        }
        // load proxied apps toggle
        val proxiedEnable = KvStore.getBoolean("key_speed_proxied_apps_enable", false)
        mDataBinding.switchProxiedApps.isChecked = proxiedEnable
        // listeners
        mDataBinding.switchProxiedApps.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked){
               startActivity(Intent(this, AppManagerActivity::class.java))
            }
            // save changes to local preference
            KvStore.putBoolean("key_speed_proxied_apps_enable",isChecked)
        }
    }

    fun showDisableDialog() {
        DialogHelper.showSpeedDisableDialog(this)
    }

    override fun getLayoutId() = R.layout.activity_speed_adv_setting
}
