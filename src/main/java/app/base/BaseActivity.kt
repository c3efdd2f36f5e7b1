/*
 * Base activity that sets up the status bar with ImmersionBar, then inflates the layout from
 * getLayoutId and runs the prepareData, initListeners and initViews hooks, unless a subclass has
 * already flagged the content as initialized. It also offers a suspending way to launch an
 * activity-result contract and get its result back. On each touch-down it hides the soft keyboard
 * when the touch lands outside the focused EditText.
 */
package app.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import app.listener.LifecycleListener
import app.util2.KeyboardHelper
import com.gyf.immersionbar.ImmersionBar
import com.lib.base.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BaseActivity : AppCompatActivity(),
    LifecycleListener{

    /**
     * Gives each launchForResult registration its own registry key: the first call uses "0", the
     * next "1", and so on.
     */
    private val requestCounter = AtomicInteger(0)
    /**
     * When true, onCreate skips setContentView and the hooks; a subclass must set it before
     * calling super.onCreate.
     */
    private var contentInitialized = false

    open fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isImmersive())
            .fitsSystemWindows(true)
            .statusBarColor(getBarColor())
            .init()
    }

    @ColorRes
    open fun getBarColor(): Int {
        return R.color.transparent
    }

    open fun getContentView(): ViewGroup? {
        return findViewById<ViewGroup>(android.R.id.content)
    }

    override fun isImmersive(): Boolean {
        return false;
    }

    open fun initViews() {

    }

    open fun initData() {

    }

    open fun initListeners() {

    }

    /**
     * initData is reached only through this hook, so an override that skips super.prepareData also
     * skips initData.
     */
    open fun prepareData() {
        initData()
    }

    override fun onStart2() {
        onBackPressed()
    }

    override fun onStop2() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        // The hooks run after the content view is set, with listeners before views.
        if (!getContentInitialized()) {
            setContentView(getLayoutId())
            prepareData()
            initListeners()
            initViews()
        }
    }

    abstract fun getLayoutId(): Int

    fun getContentInitialized() = contentInitialized

    fun setContentInitialized(contentInitialized: Boolean) {
        this.contentInitialized = contentInitialized
    }

    suspend fun <I, O> launchForResult(
        contract: ActivityResultContract<I, O>,
        input: I,
    ): O = withContext(Dispatchers.Main) {
        val key = requestCounter.getAndIncrement().toString()
        // A fresh holder per call scopes the registration: it is CREATED while registering and
        // DESTROYED after the result arrives, which makes the registry drop this launcher.
        LifecycleHolder().runWithLifecycle { lifecycleOwner, onCreated ->
            suspendCoroutine { continuation ->
                val callback = ActivityResultCallback<O> { result ->
                    continuation.resume(result)
                }
                val activityLauncher =
                    activityResultRegistry.register(key, lifecycleOwner, contract, callback)
                // Must follow register, because the registry rejects an owner already at STARTED;
                // moving to RESUMED afterwards lets the result reach the callback.
                onCreated()
                activityLauncher.launch(input)
            }
        }
    }

    /**
     * The first argument is true when the touch is inside the field; only a touch outside hides
     * the keyboard and drops focus.
     */
    fun hideKeyboard(isTouchEditText: Boolean, editText: View) {
        if (!isTouchEditText) {
            KeyboardHelper.hideKeyboard(editText)
            editText.clearFocus()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                // Example: a field at (100, 200), 300 wide and 50 high; a touch at (150, 220) is
                // inside and keeps the keyboard, while (50, 220) is outside and hides it. A touch
                // exactly on an edge counts as outside.
                val location = intArrayOf(0, 0)
                view.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val right = left + view.width
                val bottom = top + view.height
                hideKeyboard(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom, view)
            }
        }
        // The event is always passed on, so the touch is still handled normally.
        return super.dispatchTouchEvent(ev)
    }

}
