package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.app.kits.R

/**
 * A dialog showing one layout, built with [Builder]. Click listeners receive the view and the
 * dialog, so a handler can dismiss it.
 */
class DialogBuilder private constructor(context: Context) : Dialog(context, R.style.CustomDialog) {

    /**
     * Text, visibility and click settings are kept in call order and applied to the inflated
     * layout when the dialog is built, so they may come before or after the layout.
     */
    class Builder(private val context: Context) {
        @LayoutRes
        private var layoutId = 0
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var gravity = Gravity.CENTER
        @StyleRes
        private var animStyle = 0
        private var cancelable = true
        private var dismissListener: ((DialogInterface) -> Unit)? = null
        private val viewActions = ArrayList<(DialogBuilder) -> Unit>()

        fun setLayout(@LayoutRes layoutId: Int): Builder = apply {
            this.layoutId = layoutId
        }

        fun setContentView(@LayoutRes layoutId: Int): Builder = setLayout(layoutId)

        fun layout(@LayoutRes layoutId: Int): Builder = setLayout(layoutId)

        /**
         * Window size in px, or a ViewGroup.LayoutParams constant; both default to WRAP_CONTENT.
         */
        fun setSize(width: Int, height: Int): Builder = apply {
            this.width = width
            this.height = height
        }

        fun setGravity(gravity: Int): Builder = apply {
            this.gravity = gravity
        }

        /**
         * Window enter and exit animations.
         */
        fun setAnimStyle(@StyleRes animStyle: Int): Builder = apply {
            this.animStyle = animStyle
        }

        /**
         * False keeps back from closing the dialog; outside taps are set apart with
         * setCanceledOnTouchOutside on the built dialog.
         */
        fun setCancelable(cancelable: Boolean): Builder = apply {
            this.cancelable = cancelable
        }

        fun setText(@IdRes viewId: Int, text: CharSequence?): Builder = apply {
            viewActions.add { it.findViewById<TextView>(viewId)?.text = text }
        }

        fun setText(@IdRes viewId: Int, @StringRes textRes: Int): Builder = apply {
            viewActions.add { it.findViewById<TextView>(viewId)?.setText(textRes) }
        }

        fun setVisibility(@IdRes viewId: Int, visibility: Int): Builder = apply {
            viewActions.add { it.findViewById<View>(viewId)?.visibility = visibility }
        }

        /**
         * The dialog stays open unless the listener dismisses it.
         */
        fun setOnClickListener(@IdRes viewId: Int, listener: (View, DialogBuilder) -> Unit): Builder = apply {
            viewActions.add { dialog ->
                dialog.findViewById<View>(viewId)?.setOnClickListener { view -> listener(view, dialog) }
            }
        }

        fun onClick(@IdRes viewId: Int, listener: (View, DialogBuilder) -> Unit): Builder =
            setOnClickListener(viewId, listener)

        fun setClickListener(@IdRes viewId: Int, listener: (View, DialogBuilder) -> Unit): Builder =
            setOnClickListener(viewId, listener)

        /**
         * A tap on this view cancels the dialog first and then runs the listener.
         */
        fun setOnCancelClick(@IdRes viewId: Int, listener: (View) -> Unit): Builder = apply {
            viewActions.add { dialog ->
                dialog.findViewById<View>(viewId)?.setOnClickListener { view ->
                    dialog.cancel()
                    listener(view)
                }
            }
        }

        fun setOnDismissListener(listener: (DialogInterface) -> Unit): Builder = apply {
            this.dismissListener = listener
        }

        /**
         * Builds the dialog without showing it.
         */
        fun build(): DialogBuilder {
            val dialog = DialogBuilder(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(layoutId)
            dialog.setCancelable(cancelable)
            dialog.window?.let { window ->
                // The layout draws its own background, so the window's is cleared.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(width, height)
                window.setGravity(gravity)
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle)
                }
            }
            dismissListener?.let { listener ->
                dialog.setOnDismissListener { listener(it) }
            }
            viewActions.forEach { it(dialog) }
            return dialog
        }

        fun create(): DialogBuilder = build()

        /**
         * Builds the dialog and shows it at once.
         */
        fun show(): DialogBuilder {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
