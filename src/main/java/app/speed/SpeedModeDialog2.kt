/*
 * Shows a bottom sheet where the user picks one of two speed modes and toggles a social-app
 * switch. initViews reads the saved mode and switch state from KvStore to set up the views.
 * Tapping a mode row reports the chosen mode through the callback given to showDialog and closes
 * the sheet. The switch writes its own state back to KvStore. The chosen mode is not saved here;
 * only the callback receives it.
 */
package app.speed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.prefs.KvStore
import app.speed.binding.ModeDialogBinding
import app.util.setClickAction
import app.util2.DimenUtils
import app.util2.DisplayUtils
import com.dorvetor.module.speed.activity.SpeedAdvSettingActivity
import ui.bottomsheet.ExpandableBottomSheetFragment

class SpeedModeDialog2 : ExpandableBottomSheetFragment() {
    private lateinit var binding: ModeDialogBinding
    private var callback: ModeCallback? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = ModeDialogBinding.inflate(layoutInflater, container, false)
        initViews()
        return binding.root
    }

    /**
     * Use this instead of a bare show so the callback is set; the field is not kept in saved
     * state, so a recreated fragment reports taps to no one.
     */
    fun showDialog(manager: FragmentManager, callback: ModeCallback) {
        this.callback = callback

        val dialogFragment = this
        dialogFragment.show(manager, "")
    }

    private fun initViews() {
        // Defaults to 1 when nothing is stored. A stored 0 selects chooseImg1, 1 selects
        // chooseImg, and any other value, such as 2, leaves both unselected.
        val mode = KvStore.getInt("key_speed_mode", 1)

        when (mode) {
            0 -> {
                binding.chooseImg.isSelected = false
                binding.chooseImg1.isSelected = true
            }
            1 -> {
                binding.chooseImg.isSelected = true
                binding.chooseImg1.isSelected = false
            }
            else -> {
                binding.chooseImg.isSelected = false
                binding.chooseImg1.isSelected = false
            }
        }

        // Restore social app switch state
        val isSocialAppOnly = KvStore.getBoolean("key_social_app", false)
        binding.socialAppSwitch.isChecked = isSocialAppOnly

        binding.tvAdvSetting.setClickAction {
            // 跳转到速度加速高级设置
            val intent = Intent(context, SpeedAdvSettingActivity::class.java)
            context?.startActivity(intent)
        }

        binding.vpnMode1.setClickAction {
            // A tap on the row that is already selected does nothing, so the callback fires only
            // when the mode actually changes.
            if (binding.chooseImg.isSelected) {
                return@setClickAction
            }
            binding.chooseImg.isSelected = true
            binding.chooseImg1.isSelected = false
            if (binding.chooseImg.isSelected) {
                // Row vpnMode1 reports mode 1, the same value that selects chooseImg in the
                // restore logic above.
                callback?.onModeSelected(1)
                dismiss()
            }
        }

        binding.vpnMode4.setClickAction {
            if (binding.chooseImg1.isSelected) {
                return@setClickAction
            }

            binding.chooseImg.isSelected = false
            binding.chooseImg1.isSelected = true
            if (binding.chooseImg1.isSelected) {
                // Row vpnMode4 reports mode 0, the value that selects chooseImg1 on restore.
                callback?.onModeSelected(0)
                dismiss()
            }
        }

        binding.socialAppSwitch.setClickAction {
            // Saves the switch's checked state under the same key that is read above to restore
            // it.
            KvStore.putBoolean("key_social_app", binding.socialAppSwitch.isChecked)
        }
    }

    interface ModeCallback {
        fun onModeSelected(mode: Int)
    }

    // Screen height minus status bar height and a 20dp margin
    override fun getFixedHeight(): Int? {
        // Returns null when the fragment has no activity. For example, a 2400px screen with an
        // 80px status bar and a 60px result for 20dp gives 2400 - 80 - 60 = 2260.
        return activity?.let { act ->
            val screenHeight = DisplayUtils.getScreenSize(act).second
            screenHeight - DisplayUtils.getStatusBarHeight(act) - DimenUtils.dp2px(act, 20).toInt()
        }
    }
}
