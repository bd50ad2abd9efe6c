/*
 * Loads one news item by id from a Retrofit service and shows its HTML body, heading, date and
 * banner, with buttons to share it or hear it read aloud. onCreate reads the intent extras, binds
 * views in initLayout and setupToolbar, then calls setShareNewsDataToView. Its callback either
 * fills the views through setTheSharingDataToView or shows the retry layout. The host extra, or
 * the loaded item's isTurkey value when host is empty, picks both the share link and the speech
 * locale. The TextToSpeech engine is rebuilt in onResume and torn down in onPause and onDestroy,
 * and onInit sets its locale and utterance listener before onClick speaks speechText.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.NewsNotification
import com.vellemex.Model.NotificationData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the click listener for the speaker button and the retry layout, and as the
 * TextToSpeech init listener, so every engine built with (this, this) reports back to onInit.
 */
class News_Notification_Activity : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {
    var drawable: Drawable? = null
    var intrnExcep: Button? = null
    var inclTry: LinearLayout? = null
    var toolbar: Toolbar? = null
    var linrBack: LinearLayout? = null
    var typeface: Typeface? = null
    var loading: ProgressDialog? = null
    var txtHeading: CustomTextView? = null
    var txtDate: CustomTextView? = null
    var network: Network? = null
    /**
     * Null until the first onResume, then replaced on each resume and again whenever a loaded item
     * has voice enabled.
     */
    private var mTts: TextToSpeech? = null
    private var id = ""
    var txtButton: CustomTextView? = null
    var progress: ProgressDialog? = null
    private var banner: ImageView? = null
    var webView: WebView? = null
    /**
     * Only the first element is ever read.
     */
    var allNews: List<NotificationData>? = null
    /**
     * Set from the loaded item, so share, retry and onInit can fall back on it only after a
     * successful load.
     */
    private var isTurkey: String? = null
    private val newDiscription = ""
    private var whichNews: String? = null
    var strOtp: String? = null
    var strUid: String? = null
    private var netIcon: ImageView? = null
    private var isVoice: String? = null
    private var myHtmlString: String? = null
    private var heading: String? = null
    /**
     * From the "host" extra; any non-empty value other than the www host or "en" is treated as
     * Turkish.
     */
    private var host: String? = null
    private var firebaseNewsType: String? = null
    private var shareButtonRelative: RelativeLayout? = null
    /**
     * Starts at 0, and onInit leaves it unchanged when no branch applies, so a previous value
     * carries over.
     */
    var result: Int? = 0
    /**
     * Stays null until onInit succeeds with a usable language; onClick treats null as a sign that
     * no progress callback will close the loader.
     */
    var ttsParams: Map<String, String>? = null
    var txtButtonRelativeSpeaker: RelativeLayout? = null
    /**
     * True means the next speaker click starts speaking, false means it stops; only onClick
     * changes it.
     */
    var flag = true
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Plain-text form of the detail, null until an item has loaded.
     */
    private var speechText: String? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    /**
     * Clears this app's status-bar notifications before opening the notification list.
     */
    var onNotificationClickListerner: View.OnClickListener = View.OnClickListener {
        clearNotification()
        startActivity(Intent(this@News_Notification_Activity, NotificationListActivity::class.java))
    }
    /**
     * Builds the share text from the heading and, when a language can be chosen, a details link
     * for the news id. With both host and isTurkey empty, or isTurkey neither "true" nor "false",
     * the text is the heading alone and no subject is set.
     */
    var onShareNewsClickListener: View.OnClickListener = View.OnClickListener {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            // trimIndent drops the blank first and last lines, so a heading "X" becomes "X"
            // followed by two line breaks, which puts the link after an empty line.
            var shareBody = ("\n                " + heading + "\n\n\n                ").trimIndent()
            if (host != null && host != "") {
                if (host.equals("www.resinfeed.example", ignoreCase = true) || host.equals("en", ignoreCase = true)) {
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Resinfeed: " + heading)
                    // Share text is the heading plus a details link. The www host or "en" links to
                    // the www site, and any other non-empty host links to the tr site.
                    shareBody = ("\n     " + shareBody + "https://www.resinfeed.example/News/Details/" + id +
                            "\n\n\n     ").trimIndent()
                } else {
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Resinfeed: " + heading)
                    shareBody = ("\n     " + shareBody + "https://tr.resinfeed.example/News/Details/" + id +
                            "\n\n\n     ").trimIndent()
                }
            } else if (isTurkey != null && isTurkey != "") {
                if (isTurkey.equals("false", ignoreCase = true)) {
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Resinfeed: " + heading)
                    shareBody = ("\n                        " + shareBody +
                            "https://www.resinfeed.example/News/Details/" + id +
                            "\n\n\n                        ").trimIndent()
                } else if (isTurkey.equals("true", ignoreCase = true)) {
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Resinfeed: " + heading)
                    shareBody = ("\n                        " + shareBody +
                            "https://tr.resinfeed.example/News/Details/" + id +
                            "\n\n\n                        ").trimIndent()
                }
            }
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            // Any exception, for example from starting the chooser, is only printed.
            startActivity(Intent.createChooser(sharingIntent, "Choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Retry repeats the load with the same host rule; with an empty host it needs isTurkey, which
     * only a successful load sets, so if both are empty no request is sent.
     */
    var onNetworkExceptionListener: View.OnClickListener = View.OnClickListener {
        if (host != null && host != "") {
            if (host.equals("www.resinfeed.example", ignoreCase = true) || host.equals("en", ignoreCase = true)) {
                setShareNewsDataToView("en")
            } else {
                setShareNewsDataToView("tr")
            }
        } else if (isTurkey != null && isTurkey != "") {
            setShareNewsDataToView(isTurkey!!)
        }
    }
    /**
     * The back layout made visible in initLayout closes this screen.
     */
    var onBackListener: View.OnClickListener = View.OnClickListener {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_notification)
        // A missing extra gives null, and Kotlin's toString on null gives the string "null", which
        // is then sent as the id.
        id = intent.getStringExtra("newsID").toString()

        host = intent.getStringExtra("host")
        firebaseNewsType = intent.getStringExtra("newsType")
        // Every path of setShareNewsDataToView dismisses this dialog if it is still showing.
        loading = Utilities.showProgressDialog(this)
        // initLayout must run first, because setupToolbar uses intrnExcep and inclTry, and the
        // load needs network, strOtp and strUid, all of which it sets.
        initLayout()
        setupToolbar()

        if (host != null && host != "") {
            // Here and in the share, retry and onInit handlers, the host value "en" also selects
            // English.
            if (host.equals("www.resinfeed.example", ignoreCase = true) || host.equals("en", ignoreCase = true)
            ) {
                setShareNewsDataToView("en")
            } else {
                setShareNewsDataToView("tr")
            }
        } else {
            // The newsType extra is used only when host is empty.
            if (firebaseNewsType != null && firebaseNewsType != "") {
                setShareNewsDataToView(firebaseNewsType!!)
            } else {
                setShareNewsDataToView("")
            }
        }
    }

    /**
     * Sends a request only when the device is online, carrying the stored OTP and UID with the
     * news id. A valid OTP with access and at least one item fills the views. An invalid OTP opens
     * login and closes this screen. A valid OTP without access, or with no items, leaves the views
     * unfilled with retry hidden.
     */
    private fun setShareNewsDataToView(newType: String) {
        if (network!!.isInternetOn(this)) {
            val notification = ServiceHelper.getInstance().getNotification(strOtp,strUid,id)
            notification?.enqueue(object : Callback<NewsNotification> {
                override fun onResponse(call: Call<NewsNotification>, response: Response<NewsNotification>) {
                    if(loading!!.isShowing){
                        loading!!.dismiss()
                    }
                    // Retry is hidden before parsing and shown again at the catch below if reading
                    // the item throws.
                    inclTry!!.visibility = View.GONE

                    val body:NewsNotification?=response.body()
                    body?.let {
                        // Checks run in order: OTP first, then access, then a non-empty data list.
                        if(body.status!![0].isValidOTP!!){
                            if (body.status!![0].hasAccess!!){
                                if(body.data!!.size!=0){
                                    try {
                                        allNews = body.data
                                        val detail = allNews!![0].detail
                                        // A null isVoice throws here and lands in the catch, which
                                        // shows retry.
                                        val voice = allNews!![0].isVoice!!
                                        val description = allNews!![0].detail
                                        heading = allNews!![0].headline
                                        // Date and time are joined with " | " for the date line.
                                        val dateTime = allNews!![0].newsDate + " | " + allNews!![0].newsTime
                                        val bannerImage = allNews!![0].thumbnail
                                        // Kept in the field, not just passed on, so later share,
                                        // retry and onInit calls can use it.
                                        isTurkey = allNews!![0].isTurkey
                                        setTheSharingDataToView(
                                                detail,
                                                voice,
                                                description,
                                                heading,
                                                dateTime,
                                                bannerImage,
                                                isTurkey
                                        )
                                    } catch (e: Exception) {
                                        inclTry!!.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                        else{
                            // An invalid OTP sends the user to login and removes this screen from
                            // the back stack.
                            val intent = Intent(applicationContext, Login_Activity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun onFailure(call: Call<NewsNotification>, t: Throwable) {
                    if(loading!!.isShowing){
                        loading!!.dismiss()
                    }
                    // Network or parsing failures inside Retrofit show retry.
                    inclTry!!.visibility = View.VISIBLE
                }

            })
        } else {
            if(loading!!.isShowing){
                loading!!.dismiss()
            }
            // Offline, no request is made and retry is shown at once.
            inclTry!!.visibility = View.VISIBLE
        }

    }

    /**
     * Fills the web view, speaker button, heading, date and banner from one news item. It also
     * keeps a plain-text copy of the detail in speechText for speech.
     */
    private fun setTheSharingDataToView(
            detail: String?,
            voice: String?,
            newDiscription: String?,
            heading: String?,
            date: String?,
            thumbnail: String?,
            isTurkey: String?
    ) {
        // Wraps the detail in a page that loads a Roboto font from the app assets and a remote
        // stylesheet; in a Kotlin template a null detail is written as the text "null".
        webView!!.loadDataWithBaseURL(null, """<html><head><style type="text/css">@font-face {font-family: MyFont;src: url("file:///android_asset/Roboto-Medium.ttf")}body {font-family: MyFont;font-size: 13px;text-align: justify;}</style> <link href="https://resinfeed.example/css/layout.min.css" rel="stylesheet" /> </head><body>$detail</body></html>""", "text/html", "UTF-8", null)
        if (voice != null) {
            // "1" or "true" shows the speaker and builds a new engine; "0" or "false" hides it;
            // any other value leaves visibility as it was.
            if (voice == "1" || voice == "true") {
                txtButtonRelativeSpeaker!!.visibility = View.VISIBLE
                //initialize the speech engine
                mTts?.shutdown()
                mTts = TextToSpeech(this, this)
            } else if (voice == "0" || voice == "false") {
                txtButtonRelativeSpeaker!!.visibility = View.GONE
            }
        }
        // Every line-break form is replaced. For example, "a<br>b\nc" becomes "a b c". A null
        // detail throws here, and the caller's catch shows the retry layout, so the heading,
        // date and banner are not set.
        var replacedString = newDiscription!!
        if (newDiscription.contains("<br>")) {
            // These patterns hold no regex special characters, so the replace matches the tag text
            // literally.
            replacedString = replacedString.replace("<br>".toRegex(), " ")
        }
        if (newDiscription.contains("<br />")) {
            replacedString = replacedString.replace("<br />".toRegex(), " ")
        }
        if (newDiscription.contains("<br/>")) {
            replacedString = replacedString.replace("<br/>".toRegex(), " ")
        }
        if (newDiscription.contains("\n")) {
            replacedString = replacedString.replace("\n", " ")
        }
        speechText = replacedString
        txtHeading!!.text = heading
        txtDate!!.text = date
        // The placeholder background shows behind the image; with both Glide caches skipped, the
        // thumbnail is fetched again on every load.
        banner!!.setBackgroundResource(R.drawable.new_banner)
        Glide.with(this)
                .load(thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(banner!!)
    }

    public override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // A new engine is built on each resume because onPause shuts the previous one down.
        mTts = TextToSpeech(this, this)
        // counter is the shared companion value, read in initLayout and refreshed in onRestart.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }


    override fun onRestart() {
        super.onRestart()
        // Reread from preferences on restart so the badge matches the stored count.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Non-cancellable confirm dialog: Yes kills this app's process outright, and No only closes
     * the dialog.
     */
    fun alertDialog(activity: Context?, alert: String?) {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val txtMessage = dialog.findViewById<View>(R.id.txt_msg) as TextView
        val txtTitle = dialog.findViewById<View>(R.id.title) as TextView
        txtTitle.text = "Alert"
        txtMessage.text = alert
        val OkButton = dialog.findViewById<View>(R.id.ok) as TextView
        val CancelButton = dialog.findViewById<View>(R.id.cancel) as TextView
        OkButton.text = "Yes"
        CancelButton.text = "No"
        OkButton.setOnClickListener {
            dialog.dismiss()
            val pid = Process.myPid()
            Process.killProcess(pid)
        }
        CancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Exit confirms through the Utilities dialog; home opens MainActivity without finishing this
     * screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.exit -> {
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }
            R.id.home -> {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Must run after initLayout, since it dereferences intrnExcep and inclTry, which that method
     * sets.
     */
    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        intrnExcep!!.setOnClickListener(onNetworkExceptionListener)
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        inclTry!!.setOnClickListener(this)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Reads the OTP and UID before any request, binds views, hides the notification icon and loads
     * the badge count.
     */
    private fun initLayout() {
        sharedPrefrence = SharedPrefrence(this)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        intrnExcep = findViewById<View>(R.id.intrnExcep) as Button
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        linrBack!!.visibility = View.VISIBLE
        typeface = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        linrBack!!.setOnClickListener(onBackListener)
        network = Network(this)
        webView = findViewById<View>(R.id.webView) as WebView
        txtHeading = findViewById<View>(R.id.txtHeading) as CustomTextView
        txtDate = findViewById<View>(R.id.txtDate) as CustomTextView
        banner = findViewById<View>(R.id.banner) as ImageView
        txtButtonRelativeSpeaker = findViewById(R.id.txtButtonRelative)
        txtButton =findViewById(R.id.txtButton)
        txtButton?.textSize = 18f
        txtButton?.text = resources.getString(R.string.fa_voice)
        txtButtonRelativeSpeaker?.setOnClickListener(this)
        shareButtonRelative = findViewById(R.id.shareButtonRelative)
        shareButtonRelative?.setOnClickListener(onShareNewsClickListener)
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility = View.GONE
        notification_icon_relative!!.setOnClickListener(onNotificationClickListerner)
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
        counter = sharedPrefrence!!.retriveInt("counter_key")
    }

    /**
     * Picks the locale with the same host-then-isTurkey rule as sharing. With an empty host and
     * isTurkey null, no branch runs and result keeps its earlier value. At the initial 0, which
     * equals LANG_AVAILABLE, the listener is installed with the engine's default language.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            if (host != null && host != "") {
                if (host.equals("www.resinfeed.example", ignoreCase = true) || host.equals("en", ignoreCase = true)) {
                    result = mTts!!.setLanguage(Locale("en", "IN"))
                } else {
                    result = mTts!!.setLanguage(Locale("tr", "TR"))
                }
            } else {
                if (isTurkey != null && isTurkey != "") {
                    if (isTurkey.equals("false", ignoreCase = true)) {
                        result = mTts!!.setLanguage(Locale("en", "IN"))
                    } else if (isTurkey.equals("true", ignoreCase = true)) {
                        result = mTts!!.setLanguage(Locale("tr", "TR"))
                    }
                }
            }
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                // With no usable language, ttsParams is not built, so onClick will close the
                // loader right after speak.
                if (loading!!.isShowing) loading?.dismiss()
            } else {
                // These callbacks may arrive off the UI thread, so each view change is posted with
                // runOnUiThread.
                mTts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String) {
                        // The loader shown by onClick stays up until speech actually starts.
                        loading!!.dismiss()
                    }

                    override fun onDone(utteranceId: String) {
                        object : Thread() {
                            override fun run() {
                                runOnUiThread { txtButton!!.text = getString(R.string.fa_voice) }
                            }
                        }.start()
                    }

                    override fun onError(utteranceId: String) {
                        loading!!.dismiss()
                        object : Thread() {
                            override fun run() {
                                runOnUiThread { txtButton!!.text = resources.getString(R.string.fa_voice) }
                            }
                        }.start()
                    }

                    // Runs when stop() cuts off speech, as from the second click, onPause or
                    // onDestroy.
                    override fun onStop(utteranceId: String, interrupted: Boolean) {
                        super.onStop(utteranceId, interrupted)
                        object : Thread() {
                            override fun run() {
                                runOnUiThread { txtButton!!.text = resources.getString(R.string.fa_voice) }
                            }
                        }.start()
                    }
                })
                // With the HashMap form of speak, progress callbacks fire only when an utterance
                // id is supplied; the package name serves as that id.
                ttsParams = HashMap()
                (ttsParams as HashMap<String, String>).put(
                        TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                        applicationContext.packageName
                )
            }
        }

    }

    // Toggles between speaking the news text and stopping the speech
    override fun onClick(v: View) {
        txtButton!!.text.toString()
        mTts!!.isSpeaking
        if (mTts == null) {
            //initialize the speech engine
            mTts = TextToSpeech(this, this)
        }
        // First click: toggles the loader, shows the pause icon and speaks, with QUEUE_FLUSH
        // dropping anything still queued.
        if (flag) {
            flag = false
            if(loading != null){
                // If the loader is already showing, this click dismisses it rather than showing it
                // again.
                if(loading!!.isShowing) loading!!.dismiss() else loading!!.show()
            } else {
                loading!!.show()
            }
            txtButton!!.text = getString(R.string.fa_voice_pause)
            val speakResult = mTts!!.speak(speechText, TextToSpeech.QUEUE_FLUSH, ttsParams as HashMap<String, String>?)
            // Closes the loader when speak failed or no params exist, since then onStart will not
            // close it.
            if ((speakResult == TextToSpeech.ERROR || ttsParams == null) && loading!!.isShowing) loading!!.dismiss()
        } else {
            // Second click: restores the voice icon and stops speech, which triggers onStop on the
            // listener.
            flag = true
            txtButton!!.text = resources.getString(R.string.fa_voice)
            if (mTts != null) mTts!!.stop()
        }
    }

    /**
     * Stops and releases the engine and resets the button before the activity goes away.
     */
    public override fun onDestroy() {
        if (mTts != null) {
            txtButton!!.text = getString(R.string.fa_voice)
            mTts!!.stop()
            mTts!!.shutdown()
        }
        super.onDestroy()
    }

    /**
     * Releases the engine on pause; onResume builds a fresh one.
     */
    public override fun onPause() {
        if (mTts != null) {
            txtButton!!.text = getString(R.string.fa_voice)
            mTts!!.stop()
            mTts!!.shutdown()
        }
        super.onPause()
    }

    companion object {
        /**
         * This lives in the companion, so every instance and any other code using this class share
         * one count.
         */
        var counter = 0
    }

    /**
     * cancelAll removes every notification this app has posted, not only news ones.
     */
    fun clearNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //	clear all notification from statusbar
        notificationManager.cancelAll()
    }
}
