/*
 * Shared UI helpers in a stateless object: short toasts, a blocking full-screen loader, a Yes/No
 * exit confirmation, a fragment swap into the main content frame, and activity switches that close
 * the caller. Each helper acts at once on the Context or Activity passed in and keeps no state of
 * its own.
 */
package com.vellemex

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.vellemex.Activity.Login_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Fragment.Access_Fragment

import kotlin.jvm.JvmStatic

object Utilities {



    /**
     * JvmStatic lets Java callers write Utilities.makeToast without going through INSTANCE.
     */
    @JvmStatic
    fun makeToast(context: Context?, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    }

    fun showProgressDialog(context: Context?): ProgressDialog? {

        var progressDialog: ProgressDialog? = null
        // Any exception is printed and swallowed, so callers get null if construction failed and
        // must null-check before calling dismiss().
        try {

            progressDialog = ProgressDialog(context, android.R.style.Theme_Translucent_NoTitleBar)
            progressDialog.setCancelable(false)
            progressDialog.show()
            // The custom layout is set after show(), so it replaces the content the dialog builds
            // when it is first shown.
            progressDialog.setContentView(R.layout.loadercontent)
        } catch (e: Exception) {

            e.printStackTrace()
        }

        return progressDialog
    }


    @JvmStatic
    fun alertDialog(activity: Activity, message: String?) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        // Neither Back nor a tap outside closes the dialog, so the user must press Yes or No.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Alert"
        val messageView = dialog.findViewById<View>(R.id.txt_msg) as TextView
        messageView.text = message
        val close = dialog.findViewById<View>(R.id.ok) as TextView
        val cancel = dialog.findViewById<View>(R.id.cancel) as TextView
        close.text = "Yes"
        cancel.text = "No"
        close.setOnClickListener {
            dialog.dismiss()
            // Yes finishes this activity and also sends the whole task to the background.
            activity.finish()
            activity.moveTaskToBack(true)
        }
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    // Always shows Access_Fragment; the passed fragment is not used.
    fun callFragmentManager(context: Context, fragment: Fragment?) {
        // The context must be a FragmentActivity or the cast throws; the transaction is added to
        // the back stack, so Back returns to the previous fragment.
        val fragment1:Fragment = Access_Fragment()
        (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment1).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit()
    }

    fun callLogin(activity: Activity) {
        activity.startActivity(Intent(activity, Login_Activity::class.java))
        // Finishing right after starting removes the caller from the back stack.
        activity.finish()
    }

    fun callMain(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("intent","access"))
        activity.finish()
    }
}
