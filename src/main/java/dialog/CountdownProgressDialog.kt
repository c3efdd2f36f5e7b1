/*
 * Non-cancelable bottom sheet with a boost progress bar for a game. When the view is created, the
 * bar resets to zero and a five-second decelerating run moves it toward about 80. A later
 * startAnimation call runs one second over whatever span remains. Both runs share one
 * ValueAnimator, whose update listener sets progress to startProgress + maxProgress × fraction, so
 * those two fields must be set before the animator starts. onFinish fires only when a run ends
 * with the bar exactly at its max.
 */
package dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentManager
import app.game.databinding.DialogGameBoostBinding
import app.node.GameInfoModel
import app.util2.DimenUtils
import format.PriceFormatter
import kotlin.random.Random
import ui.bottomsheet.ExpandableBottomSheetFragment

class CountdownProgressDialog : ExpandableBottomSheetFragment() {
    private var startProgress = 0f
    /**
     * Only the first run uses this value; startAnimation changes the existing animator's duration
     * to 1000 ms.
     */
    private var duration: Long = 5000 // Thời gian chạy (ms)
    /**
     * A span added to startProgress, not an absolute target.
     */
    private var maxProgress = 100f
    private var animator: ValueAnimator? = null
    private lateinit var mDataBinding: DialogGameBoostBinding
    private var progressData : GameInfoModel? = null
    var onFinish: (() -> Unit)? = null

    override fun getFixedHeight(): Int? {
        return activity?.let{
            DimenUtils.dpToPx(it, 246).toInt()
        }
    }

    /**
     * Restarts the existing animator, so it does nothing before startCountdown has created one.
     * Example: with max 100 and progress 78, it animates from 78 by 22 over one second and ends at
     * 100, which fires onFinish.
     */
    fun startAnimation() {
        try {
            animator?.cancel()
            animator?.duration = 1000
            maxProgress = mDataBinding.progressBar.max - mDataBinding.progressBar.progress
            startProgress = mDataBinding.progressBar.progress
            animator?.start()
        } catch (e: Exception) {
            e.message
        }
    }

    fun resetProgress() {
        mDataBinding.progressBar.progress = 0f
        maxProgress = mDataBinding.progressBar.max
        startProgress = 0f
        mDataBinding.progressBar.setOnProgressChangedListener { _, progress, _, _ ->
            mDataBinding.tvProgress.text = PriceFormatter.formatPercent(progress / mDataBinding.progressBar.max)
        }
        // Animate towards a slightly randomized value around 80
        maxProgress = Random.nextInt(-3, 4) + 80f
        startCountdown()
    }

    fun closeDialog() {
      dismiss()
    }

    /**
     * The callback and data are stored before show so that onCreateView can bind progressData. The
     * method returns this for chaining.
     */
    fun showWithCallback(manager: FragmentManager, data : GameInfoModel?, callback: () -> Unit): CountdownProgressDialog {
        onFinish = callback
        progressData = data
        this.show(manager, "")
        return this
    }

    /**
     * Replaces any running animator with a fresh 0-to-1 animator that uses the shared listeners.
     */
    fun startCountdown() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = this@CountdownProgressDialog.duration
            repeatCount = 0
            addUpdateListener(updateListener)
            addListener(animationListener)
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back press and outside taps cannot close the sheet; only closeDialog or dismiss can.
        this.isCancelable = false
        mDataBinding = DialogGameBoostBinding.inflate(layoutInflater, container, false)
        mDataBinding.item = progressData
        resetProgress()
        return mDataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops updates from writing into the binding after the fragment is destroyed.
        animator?.cancel()
        animator = null
    }

    private val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val fraction = animation.animatedValue as? Float ?: 1f
        mDataBinding.progressBar.progress = startProgress + maxProgress * fraction
    }

    private val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        // Also runs after a cancel. The exact float equality with max means the first run toward
        // about 80 never fires onFinish; only a run that fills the remaining span does.
        override fun onAnimationEnd(animation: Animator) {
            val currentProgress = mDataBinding.progressBar.progress
            if (currentProgress == mDataBinding.progressBar.max) {
                onFinish?.invoke()
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }
}
