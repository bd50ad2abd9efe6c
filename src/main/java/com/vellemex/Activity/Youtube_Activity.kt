/*
 * Plays YouTube videos in a player view and lists further videos fetched from a server for the
 * language passed in the intent. onCreate calls initLayout first, which binds every view, the
 * progress dialog and the player, because later steps dereference those fields with !!. Then
 * onClickEvent wires the clicks and setupToolbar installs the toolbar. When the device is online
 * and the language is "e" or "x", CallMoreVideoWs fetches the list, stores the first link in the
 * companion VIDEO_ID, cues it once the player is ready, and fills the RecyclerView through
 * MoreVideosAdapter. The englishClick and gujratClick flags decide whether a tap on a language tab
 * starts a new fetch, and callVideoAdapter loads any given URL into the ready player.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.vellemex.Adapter.MoreVideosAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.MoreVideos
import com.vellemex.Model.MoreVideosData
import com.vellemex.Model.RequestAccessData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener so every view registered in onClickEvent and initLayout reports
 * to onClick, which dispatches on the view id.
 */
class Youtube_Activity : AppCompatActivity(), View.OnClickListener {

    private var youTubePlayerView: YouTubePlayerView? = null
    private var mYouTubePlayer: YouTubePlayer? = null
    /**
     * Read only by onBackPressed; while it stays false, back is always passed to super.
     */
    private var fullscreen: Boolean = false

    private val TAG = Youtube_Activity::class.java.simpleName
    /**
     * Retry panel that shows network or server errors; the adapter also receives it so it can show
     * it.
     */
    var rlttry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null
    var intrnExcep: CustomButton? = null
    var mainActivity: MainActivity? = null
    var sharedPrefrence: SharedPrefrence? = null
    var bundle: Bundle? = null
    var network: Network? = null
    var strUid: String? = null
    var strOtp: String? = null
    var calendar: Calendar? = null
    var year: Int = 0
    var loading: ProgressDialog? = null
    var contact: Button?=null
    var toolbar: Toolbar? = null
    var drawable: Drawable? = null
    var moreVideoses: ArrayList<MoreVideos>? = null

    private var mHandler: Handler? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    var has_access_: LinearLayout? = null
    /**
     * Filled in initLayout from a string template, so a missing extra becomes the text "null",
     * which matches none of the "e", "h", "g" or "x" branches.
     */
    var language: String = ""
    var recyclerView: RecyclerView? = null
    /**
     * Each successful response appends the androidlinkurl of every item to this list.
     */
    var listOfVideo: ArrayList<String?>? = null
    var lnrMain: LinearLayout? = null
    var btnEnglish: TextView? = null
    private var txtEnglish_bottomline: TextView? = null
    var btnGuja: TextView? = null
    private var txtGuja_bottomline: TextView? = null
    /**
     * A true value lets the tab start a fetch; each tab sets its own flag false and the other's
     * true, so a repeated tap on the selected tab does nothing.
     */
    var englishClick: Boolean = true
    var gujratClick: Boolean = true
    var txtHeader: CustomTextView? = null
    var txtFooter: TextView? = null
    /**
     * Compared with the text "true" when the notification icon is tapped, to choose between
     * opening the list and showing the has-access panel.
     */
    var checkClick: String? = null
    var linrBack: LinearLayout? = null
    /**
     * Latched for the life of this instance, so at most one timeout retry happens per activity.
     */
    private var timeoutRetried = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube)

        // With the sensor orientation, rotation reaches onConfigurationChanged, which toggles the
        // header views and fullscreen.
        requestedOrientation  = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        initLayout()
        onClickEvent()

        setupToolbar()
        // At this point rlttry still has its visibility from the layout, because no request has
        // run yet.
        if (rlttry!!.visibility == View.VISIBLE){
            recyclerView!!.stopScroll()
        }
        // "h" and "g" only recolour the tabs; neither reaches CallMoreVideoWs below, so for "g"
        // the Guja tab is grey but no list is loaded.
        if (language != "e"){
            if (language == "h"){
                btnEnglish!!.setBackgroundColor(resources.getColor(R.color.white))
                btnGuja!!.setBackgroundColor(resources.getColor(R.color.white))
            } else if (language == "g"){
                btnEnglish!!.setBackgroundColor(resources.getColor(R.color.white))
                btnGuja!!.setBackgroundColor(resources.getColor(R.color.light_gray))
            }
        }

        linrBack!!.visibility = View.VISIBLE
        // The dialog is shown and then dismissed right away in both branches; CallMoreVideoWs then
        // finds it hidden and shows it again for the request.
        loading!!.show()
        if (network!!.isInternetOn(this)) {
            loading!!.dismiss()
            if (language == "e"){
                btnEnglish!!.setBackgroundColor(resources.getColor(R.color.light_gray))
                btnGuja!!.setBackgroundColor(resources.getColor(R.color.white))
                CallMoreVideoWs(language)
                // After the initial English load, a tap on the English tab is ignored until the
                // Guja tab has been tapped.
                englishClick = false
            } else if (language == "x"){
                btnEnglish!!.setBackgroundColor(resources.getColor(R.color.white))
                btnGuja!!.setBackgroundColor(resources.getColor(R.color.light_gray))
                CallMoreVideoWs(language)
                gujratClick = false
            }

        }
        else {
            loading!!.dismiss()
            rlttry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
        }
    }

    /**
     * Must run after initLayout, which loads the overflow drawable used here.
     */
    private fun setupToolbar(){

        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar!!.setOverflowIcon(drawable)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)


    }

    private fun onClickEvent() {
        btnEnglish!!.setOnClickListener(this)
        btnGuja!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        rlttry!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    /**
     * Re-reads the stored counter when the activity returns from stopped, so that onResume, which
     * runs next, sets the badge from the fresh value.
     */
    override fun onRestart() {
        super.onRestart()
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if(counter == 0)
        {
            notification_batch!!.visibility = View.GONE
        }
        else
        {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter lives in the companion and outlives this instance; it is cleared only when this
     * RecyclerView still holds it, so an adapter installed by a newer instance is kept.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (recyclerView?.adapter === adapter) {
            adapter = null
        }
        youTubePlayerView?.release()
    }

    /**
     * Uses the companion counter as it stands and does not re-read preferences; initLayout or
     * onRestart set it beforehand.
     */
    override fun onResume() {
        super.onResume()
        if(counter == 0)
        {
            notification_batch!!.visibility = View.GONE
        }
        else
        {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    /**
     * Assigns the views, the dialog, the preferences and the credentials that every other method
     * dereferences, so it must run before onClickEvent and setupToolbar.
     */
    private fun initLayout() {
        contact=findViewById(R.id.hasNotAcces)
        contact!!.setOnClickListener(this)


        checkClick = intent.getStringExtra("checkClick")


        listOfVideo = ArrayList()


        loading = Utilities.showProgressDialog(this)
        setIntent(this.getIntent())
        mainActivity = MainActivity()
        sharedPrefrence = SharedPrefrence(this)
        network = Network(this)
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        // The OTP and UID stored in preferences are sent with every request in this activity.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        language = "${intent.getStringExtra("language")}"

        netIcon = findViewById(R.id.imgNet)
        txtNetCon = findViewById(R.id.txtNetCon)
        linrBack = findViewById(R.id.linrBack)
        rlttry = findViewById(R.id.rltTry)
        lnrMain = findViewById(R.id.lnrMain)
        intrnExcep = findViewById(R.id.intrnExcep)
        drawable = ContextCompat.getDrawable(applicationContext,R.mipmap.menu)

        // The layout manager is kept in the companion object, so it is shared with any other
        // instance of this activity.
        mLayoutManager = LinearLayoutManager(this)
        recyclerView = findViewById<RecyclerView>(R.id.recycleView)
        recyclerView!!.setLayoutManager(mLayoutManager)
        recyclerView!!.setHasFixedSize(true)

        btnEnglish = findViewById(R.id.txtEnglish) as TextView
        btnGuja = findViewById(R.id.txtGuja) as TextView

        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        notification_icon_relative!!.visibility = View.VISIBLE
        mHandler = Handler();

        // Sets the companion counter before onResume reads it for the badge visibility.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
        has_access_ = findViewById(R.id.has_access_)

        youTubePlayerView = findViewById(R.id.youtube_player_view)
        // Needs youTubePlayerView to be assigned on the line above.
        initYouTubePlayerView()

    }

    private fun initYouTubePlayerView() {
        // The player view is a lifecycle observer, so it follows the activity's pause, resume and
        // destroy states.
        lifecycle.addObserver(youTubePlayerView!!)

        youTubePlayerView!!.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {

                // VIDEO_ID is a companion field, so it may still hold the first link of an earlier
                // fetch, even one made by an earlier instance. cueVideo loads it at 0 seconds
                // without playing.
                if (VIDEO_ID!=null && VIDEO_ID!="") {
                    youTubePlayer.cueVideo(VIDEO_ID!!, 0f)
                }
                // mYouTubePlayer stays null until this callback runs, and CallMoreVideoWs and
                // callVideoAdapter skip the player while it is null.
                mYouTubePlayer = youTubePlayer
            }

        })
    }




    /**
     * Fetches the video list for a language code ("e" or "x" from the tabs) and fills the player
     * and the list. Failures show the retry panel with the server message.
     */
    private fun CallMoreVideoWs(language: String) {

        // Toggles the dialog: a hidden dialog is shown for the request, and a dialog that is
        // already showing is dismissed instead.
        if (loading != null) {
            if (loading!!.isShowing) {
                loading!!.dismiss()
            } else {
                loading!!.show()
            }
        }
        else {
            loading!!.show()
        }

        if (network!!.isInternetOn(applicationContext)) {


            // The arguments go in the order UID, OTP, language.
            val call: Call<MoreVideosData>? = ServiceHelper.getInstance().getMoreVideos(strUid, strOtp, language)
            if (call != null) {
                call!!.enqueue(object : Callback<MoreVideosData> {
                    override fun onResponse(call: retrofit2.Call<MoreVideosData>, response: Response<MoreVideosData>) {

                        // body() is null for a response that is not successful, which leads to the
                        // server-error branch below.
                        val moreVideosData = response.body()
                        if (moreVideosData != null) {
                            if (moreVideosData.data != null) {

                                loading!!.dismiss()
                                rlttry!!.visibility = View.GONE
                                if (moreVideosData.data!!.size != 0) {
                                    if (moreVideosData.data!!.size > 0) {
                                        // Only status[0] is checked; when isValidOTP is false,
                                        // MainActivity is opened with the extra "intent" set to
                                        // "access" and no list is built.
                                        if (moreVideosData.status!![0].isValidOTP!!) {
                                            // The first item becomes the default video, both for
                                            // the cue below and for a later onReady callback.
                                            VIDEO_ID = moreVideosData.data!![0].androidlinkurl

                                            for (j in 0 until moreVideosData.data!!.size) {
                                                listOfVideo!!.add(moreVideosData.data!![j].androidlinkurl)
                                            }

                                            try {
                                                // If the player is not ready yet, onReady cues
                                                // VIDEO_ID when it fires, so the first video is cued
                                                // in either case.
                                                if (mYouTubePlayer != null && VIDEO_ID != null ) {
                                                    if (mYouTubePlayer!=null){
                                                        mYouTubePlayer!!.cueVideo(VIDEO_ID!!, 0f)
                                                    }
                                                }
                                            }
                                            catch (e: Exception) {
                                                e.printStackTrace()
                                            }


                                            moreVideoses = moreVideosData.data as ArrayList<MoreVideos>?
                                            adapter = MoreVideosAdapter(this@Youtube_Activity,moreVideoses!!,intrnExcep!!,txtNetCon!!,rlttry!!)
                                            recyclerView!!.setAdapter(adapter);
                                            adapter!!.notifyDataSetChanged()

                                        } else {
                                            val intent = Intent(applicationContext, MainActivity::class.java)
                                            intent.putExtra("intent", "access")
                                            startActivity(intent)
                                        }
                                    }
                                } else {
                                    // An empty data list only shows a toast; the old adapter and
                                    // the player stay as they are.
                                    Utilities.makeToast(applicationContext, "No records are found")
                                }
                            }
                        } else {
                            rlttry!!.visibility = View.VISIBLE
                            txtNetCon!!.text = resources.getString(R.string.server)
                            netIcon!!.visibility = View.GONE
                            loading!!.dismiss()
                        }
                    }

                    // A transport failure or a timeout shows the server message and hides the
                    // network icon.
                    override fun onFailure(call: Call<MoreVideosData>, t: Throwable) {
                        rlttry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        loading!!.dismiss()

                        // Only the first timeout is retried. The retry is started after the
                        // dismiss, so the dialog is shown again for the new request.
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried){
                            timeoutRetried = true
                            CallMoreVideoWs(language)

                        }

                    }
                })
            }
        }
        else {
            // When offline, the network message is shown with its icon, and no request is made.
            rlttry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading!!.dismiss()
        }
    }


    /**
     * Portrait restores the toolbar, header and button bar and clears FLAG_FULLSCREEN; landscape
     * hides them and sets the flag, so the player gets the whole screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The same companion adapter is set again, so the list keeps its data.
            recyclerView!!.setAdapter(adapter)
            // Only the toolbar container is hidden or shown; the retry panel is left alone.
            var toolbarContainer = (findViewById<View>(R.id.container_toolbar) as RelativeLayout)
            toolbarContainer.visibility = View.VISIBLE
            var headerhard = findViewById<View>(R.id.headerhard) as RelativeLayout
            headerhard.visibility = View.VISIBLE
            var videoParentButton = findViewById<View>(R.id.videoParentButton) as LinearLayout
            videoParentButton.visibility = View.VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView!!.setAdapter(adapter)
            var toolbarContainer = findViewById<RelativeLayout>(R.id.container_toolbar)
            toolbarContainer.visibility = View.GONE
            var headerhard = findViewById<View>(R.id.headerhard) as RelativeLayout
            headerhard.visibility = View.GONE
            var videoParentButton = findViewById<View>(R.id.videoParentButton) as LinearLayout
            videoParentButton.visibility = View.GONE

            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.intrnExcep -> {
                // The retry button shows the dialog; when online it hides the panel and refetches
                // the current language.
                loading!!.show()
                if (network!!.isInternetOn(this)){
                    loading!!.dismiss()
                    rlttry!!.visibility = View.GONE
                    CallMoreVideoWs(language)
                }
                else{
                    rlttry!!.visibility = View.VISIBLE
                    // When still offline, the dialog stays up for 300 ms before it is dismissed,
                    // so the tap gives visible feedback.
                    Handler().postDelayed({
                            loading!!.dismiss()

                    }, 300)
                }
            }

            // Selects the English list with code "e" and greys its tab; it is guarded by
            // englishClick.
            R.id.txtEnglish -> {

                if (englishClick){
                    englishClick = false
                    gujratClick = true
                    if(network!!.isInternetOn(this)){
                        rlttry!!.visibility = View.GONE
                        btnEnglish!!.setBackgroundColor(resources.getColor(R.color.light_gray))
                        btnGuja!!.setBackgroundColor(resources.getColor(R.color.white))
                        language = "e"
                        CallMoreVideoWs("e")
                    }
                    else{
                        rlttry!!.visibility = View.VISIBLE
                    }

                }
            }
            // Selects the second list with code "x"; it is guarded by gujratClick.
            R.id.txtGuja -> {
                if (gujratClick){
                    englishClick = true
                    gujratClick = false
                    if(network!!.isInternetOn(this)){
                        rlttry!!.visibility = View.GONE
                        btnEnglish!!.setBackgroundColor(resources.getColor(R.color.white))
                        btnGuja!!.setBackgroundColor(resources.getColor(R.color.light_gray))
                        language = "x"
                        CallMoreVideoWs("x")
                    }
                    else{
                        rlttry!!.visibility = View.VISIBLE
                    }

                }
            }
            R.id.notification_icon_relative -> {
                // Cancels this app's posted notifications before it decides where to go.
                clearNotification()
                if (checkClick == "true"){
                    has_access_!!.visibility = View.GONE
                    startActivity(Intent(this, NotificationListActivity::class.java))
                }
                else{
                    has_access_!!.visibility = View.VISIBLE
                }
            }
            R.id.linrBack ->{
                finish()

            }

            // The button bound to hasNotAcces in initLayout sends an access request.
            R.id.hasNotAcces -> {
                getNoAccessResponseFromServer()
            }

        }
    }
    /**
     * Asks the server for access and shows its message in a dialog when the answer says there is
     * still no access.
     */
    private fun getNoAccessResponseFromServer() {
        // Uses the same show-or-dismiss toggle as CallMoreVideoWs; an exception from show() is
        // caught and ignored.
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }

        }
        if (network!!.isInternetOn(this)) {
            // This request takes OTP before UID, the reverse of getMoreVideos.
            val call: Call<RequestAccessData>? = ServiceHelper.getInstance().getRequestAccess(strOtp, strUid)
            if (call != null) {
                call!!.enqueue(object : Callback<RequestAccessData> {
                    override fun onResponse(call: Call<RequestAccessData>, response: Response<RequestAccessData>) {
                        rlttry!!.visibility = View.GONE
                        loading!!.dismiss()
                        val requestAccessData = response.body()
                        // A missing body shows the retry panel and ends the callback.
                        if (requestAccessData == null) {
                            rlttry!!.visibility = View.VISIBLE
                            return
                        }
                        // The message comes from data[0]; when hasAccess is true nothing more is
                        // shown.
                        if (!requestAccessData?.status!![0].hasAccess!!) {
                            showAuthMessage(requestAccessData?.data!![0].message)
                        }
                    }

                    override fun onFailure(call: Call<RequestAccessData>, t: Throwable) {
                        loading!!.dismiss()
                        rlttry!!.visibility = View.VISIBLE
                    }
                })
            }
        }
        else {
            loading!!.dismiss()
            rlttry!!.visibility = View.VISIBLE
        }
    }

    /**
     * NotificationManager.cancelAll removes every notification this app has posted.
     */
    fun clearNotification(){
        val nMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    }

    /**
     * Url comes from adapter on the basis of click of adapter
     */
    fun callVideoAdapter(urlAdapter: String?) {
        try {
            // load or cue your video anywhere, anytime
            if (mYouTubePlayer!=null && urlAdapter!=null && mYouTubePlayer!=null) {
                // loadOrCueVideo plays at once when the lifecycle is resumed and only cues
                // otherwise, starting at 0 seconds.
                mYouTubePlayer!!.loadOrCueVideo(
                        lifecycle,
                        urlAdapter,
                        0f
                )
            }

        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back is passed to super only when no player exists or fullscreen is false; otherwise the
        // press is consumed.
        if (mYouTubePlayer == null || fullscreen == false) {
            super.onBackPressed()
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * "home" opens MainActivity and "exit" shows the exit confirmation; both report the item as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.home -> {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                true
            }
            R.id.exit -> {
                Utilities.alertDialog(this,
                        "Are you sure you want to exit?"
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    /**
     * Shows a dialog with no title that cannot be cancelled; only the OK button dismisses it,
     * because the cancel button is hidden.
     */
    private fun  showAuthMessage(message: String?) {
        val dialog =  Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.no_access_dialog)
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        val title = dialog.findViewById<TextView>(R.id.title)
        title.text = "Thank You"
        val txt_msg = dialog.findViewById<TextView>(R.id.txt_msg)
        txt_msg.text = message

        val bt_save = dialog.findViewById<TextView>(R.id.ok)
        val bt_cancel = dialog.findViewById<TextView>(R.id.cancel)
        bt_cancel.visibility = View.GONE
        bt_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })

        dialog.show();
    }

    /**
     * These fields are shared by every instance of this activity and outlive it.
     */
    companion object {
        /**
         * Public badge count that initLayout and onRestart load from the "counter_key" preference;
         * onResume and onRestart read it to show or hide the badge.
         */
        var counter: Int = 0
        /**
         * Holds the first androidlinkurl of the last successful fetch, which onReady cues for any
         * later player.
         */
        private var VIDEO_ID: String? = null
        /**
         * Set by CallMoreVideoWs and cleared in onDestroy only when it belongs to the destroyed
         * RecyclerView.
         */
        private var adapter: MoreVideosAdapter? = null
        private var mLayoutManager: LinearLayoutManager? = null
    }

}
