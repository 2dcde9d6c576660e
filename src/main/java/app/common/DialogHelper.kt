/*
 * Builds and shows the app's centred dialogs with transparent backgrounds from layout resources,
 * and wires their taps to the listener classes in this package. Confirm and OK dialogs are created
 * fresh on each call and report the choice through an Int callback. The progress dialog is kept in
 * a shared field so callers can dismiss it later through dialog or progressDialog. Every dialog
 * here is non-cancelable, so only a tap on a wired view closes a confirm or OK dialog. If show()
 * throws, the error is logged and swallowed, and the callback is never called.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tikfans.app.R

/**
 * Dialog Helper
 */
object DialogHelper {
    /**
     * Only showProgressDialog assigns this; reading it or dialog before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: Dialog

    val dialog: Dialog
        get() = progressDialog

    /**
     * Exposes the object itself as a static field so Java callers can write DialogHelper.instance.
     */
    @JvmField
    val instance = this

    fun showConfirmDialog(
        context: Context,
        message: String = "",
        negativeText: String = "Cancel",
        positiveText: String = "Confirm",
        isHtml: Boolean = false,
        callback: (Int) -> Unit
    ) {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_message, null)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnNo = view.findViewById<TextView>(R.id.tvCancel)
        val btnYes = view.findViewById<TextView>(R.id.tvYes)
        val ivYes = view.findViewById<ImageView>(R.id.ivYes)

        // The text views carry the labels, but the positive choice is wired on ivYes below and
        // reports 1, while tvCancel reports 0.
        btnYes.text = positiveText
        btnNo.text = negativeText
        if (isHtml) {
            tvMessage.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE)
        } else {
            tvMessage.text = message
        }

        btnNo.setOnClickListener(DialogButtonListener(0, callback, dialog))

        ivYes.setOnClickListener(DialogButtonListener(1, callback, dialog))
        dialog.window?.setGravity(Gravity.CENTER)
        // Back presses and outside taps cannot close it, so it stays until one of the two wired
        // views is tapped.
        dialog.setCancelable(false)
        try {
            // If show() throws, the exception is only logged and no callback will ever run.
            dialog.show()
        } catch (e: Exception) {
            Log.d("TAG", "Activity was finished!")
        }
    }

    fun showOkDialog(
        context: Context, message: String = "", largeText: Boolean = false,
        callback: (Int) -> Unit,
    ) {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_ok, null)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnOk = view.findViewById<TextView>(R.id.tvOk)
        val imgOk = view.findViewById<ImageView>(R.id.ivOK)
        tvMessage.text = message
        // Passing true sets the message to 16, which the TextView setter reads as sp; otherwise
        // the layout's size stays.
        if (largeText) {
            tvMessage.textSize = 16f
        }
        // Tapping ivOK reports 0 and dismisses; no other view closes this non-cancelable dialog.
        imgOk.setOnClickListener(DialogOkListener(callback, dialog))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        try {
            dialog.show()
        } catch (e: Exception) {
            Log.d("TAG", "Activity was finished!")
        }
    }

    /**
     * Same as showOkDialog, but every argument is required.
     */
    fun showAlertDialog(context: Context, message: String, largeText: Boolean, callback: (Int) -> Unit) =
        showOkDialog(context, message, largeText, callback)

    // The message holds <font> markup, so the caller's flag turns on HTML.
    fun showDialog(context: Context, message: String, isHtml: Boolean = false, onResult: (Int) -> Unit) =
        showConfirmDialog(context, message, isHtml = isHtml, callback = onResult)

    fun showProgressDialog(
        context: Context
    ) {
        // A progress dialog still on screen is dismissed first: this field is its only reference.
        if (this::progressDialog.isInitialized && progressDialog.isShowing) progressDialog.dismiss()
        // A new Dialog is built on every call, so the dialog getter returns the most recent one.
        progressDialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        progressDialog.setContentView(view)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        progressDialog.window?.setGravity(Gravity.CENTER)
        // Because it is non-cancelable, the caller must dismiss it through progressDialog or
        // dialog.
        progressDialog.setCancelable(false)
        if (!progressDialog.isShowing) {
            try {
                progressDialog.show()
            } catch (e: Exception) {
                Log.d("TAG", "Activity was finished!")
            }
        }
    }

}
