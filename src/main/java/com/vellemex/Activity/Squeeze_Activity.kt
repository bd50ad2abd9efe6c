/*
 * Shows an image whose address arrives in the launching intent, opens a second intent-supplied
 * link when the image is tapped, and closes when the continue text is tapped. onCreate runs
 * initLayout before onClickEvent because the listeners are attached to views that initLayout looks
 * up. The back key does not leave the screen; it opens a confirm dialog whose Yes ends the app's
 * whole process. The footer shows the app name followed by the current year.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.NotificationData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

import java.util.Calendar

/**
 * Every view and value field is filled in initLayout, which is why later code reads them with !!.
 */
class Squeeze_Activity : AppCompatActivity(), View.OnClickListener {

    var network: Network? = null
    var allNews: List<NotificationData>? = null
    var txtContinue: CustomTextView? = null
    var imgSequence: ImageView? = null
    var i: Intent? = null
    var imgPath: String? = null
    var likPath: String? = null
    var txtFooter: TextView? = null

    var strOtp: String? = null

    var sharedPrefrence: SharedPrefrence? = null
    var calendar: Calendar? = null
    var year: Int = 0
    var strUid: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_squeeze)
        initLayout()
        onClickEvent()
    }

    private fun onClickEvent() {
        imgSequence!!.setOnClickListener(this)
        txtContinue!!.setOnClickListener(this)

    }

    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        imgSequence = findViewById(R.id.imgAdvert)
        txtContinue = findViewById(R.id.txtContinue)
        txtFooter = findViewById(R.id.txtFooter)
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        // The year is appended with no separator, so a name "Abc" and the year 2000 would show as
        // "Abc2000".
        txtFooter!!.text = getString(R.string.logoname) + year

        i = intent
        imgPath = i?.getStringExtra("image")
        likPath = i?.getStringExtra("path")

        if (imgPath!!.startsWith("http://")) {
            imgPath = imgPath!!.replaceFirst("http".toRegex(), "https") // replaces first occurance of 'http' into 'https'
        }

        // Disk and memory caching are both off, so the image is fetched again every time this
        // screen is created.
        Glide.with(this)
            .load(imgPath)
            .diskCacheStrategy(DiskCacheStrategy.NONE )
            .skipMemoryCache(true)
            .into(imgSequence!!)
    }

    /**
     * This override does not call super, so back never finishes the activity directly.
     */
    override fun onBackPressed() {
        alertDialog(this, "Are you sure you want to exit?")

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgAdvert -> ActionView()
            R.id.txtContinue -> {
                ContineToPolymerupdate()
            } else -> {
            }
        }

    }

    /**
     * Finishing shows whatever activity sits below this one in the back stack.
     */
    private fun ContineToPolymerupdate() {
        finish()
    }

    private fun ActionView() {
        // A missing link, the literal text "null" or an empty link makes the tap do nothing.
        if (likPath != null && !likPath.equals("null", ignoreCase = true) && !likPath.equals("", ignoreCase = true)) {
            // If no installed app handles the URI, the exception is only logged and the tap does
            // nothing.
            try {
                val viewIntent = Intent("android.intent.action.VIEW",
                    Uri.parse(likPath))
                startActivity(viewIntent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        }
    }

    fun alertDialog(activity: Context?, message: String?) {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        // The dialog cannot be dismissed by back or an outside touch, so the user has to press Yes
        // or No.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Alert"

        val text = dialog.findViewById<View>(R.id.txt_msg) as TextView
        text.text = message

        val okButton = dialog.findViewById<View>(R.id.ok) as TextView
        val noButton = dialog.findViewById<View>(R.id.cancel) as TextView
        okButton.text = "Yes"
        noButton.text = "No"
        okButton.setOnClickListener {
            dialog.dismiss()
            // This kills the app's process immediately, without the normal finish of this or any
            // other activity.
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        noButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

}
