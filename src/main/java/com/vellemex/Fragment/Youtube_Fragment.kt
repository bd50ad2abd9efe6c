/*
 * Plays a YouTube video above a list of more videos fetched from the server for one language, and
 * lets the user switch language or retry after a network or server error. onCreateView inflates
 * the layout, then initLayout binds views, reads the stored "otp" and "UID" values and the
 * "language" argument, and attaches the player; onClickEvent then wires the buttons.
 * CallMoreVideoWs performs each fetch, and its callback fills the RecyclerView and cues the first
 * video. The cue happens either in the callback when the player is already ready or later in
 * onReady, because both read the shared VIDEO_ID. The loading dialog and the rlttry error panel
 * are shared by every path and are shown or hidden as each one finishes.
 */
package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.vellemex.Activity.MainActivity
import com.vellemex.Adapter.MoreVideosAdapterFragment
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.MoreVideos
import com.vellemex.Model.MoreVideosData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Youtube_Fragment : Fragment(), View.OnClickListener {
    var drawable: Drawable? = null
    var loading: ProgressDialog? = null
    private var transaction: FragmentTransaction? = null
    var intent: Intent? = null
    var bundle: Bundle? = null
    /**
     * Only ever initialised here; nothing in this class reads or changes it.
     */
    var fullScreen = false
    var sharedPrefrence: SharedPrefrence? = null
    var strOtp: String? = null
    var strUid: String? = null
    var moreVideoses: ArrayList<MoreVideos>? = null

    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null
    private var mYouTubePlayer: YouTubePlayer? = null
    /**
     * Set on the first timeout retry and never cleared, so each fragment instance retries a
     * timed-out fetch at most once.
     */
    private var timeoutRetried = false
    var btnEnglish: TextView? = null
    var btnGuja: TextView? = null
    /**
     * Language code sent to the server and used to colour the two buttons: "e" and "x" start
     * fetches, while "h" and "g" only change the button colours.
     */
    var language: String? = ""
    var year = 0
    var calendar: Calendar? = null
    var network: Network? = null
    var lnrMain: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var rlttry: LinearLayout? = null
    /**
     * Together with englishClick, lets exactly one language button respond, namely the one for the
     * language not currently shown.
     */
    var gujratClick = true
    var englishClick = false
    var mView: View? = null
    var txtFooter: TextView? = null
    var recyclerView: RecyclerView? = null
    private var adapter: MoreVideosAdapterFragment? = null
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * These fields live on the class, not the instance, so a recreated fragment sees the last
     * fetched video ID.
     */
    companion object {
        private var VIDEO_ID: String? = null
        /**
         * Unread-notification count reloaded from preferences on every resume to show or hide the
         * badge.
         */
        var counter = 0
    }

    private var youTubePlayerView: YouTubePlayerView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_youtube, container, false)
        // Lets the screen rotate with the device sensor while this fragment is shown, so
        // onConfigurationChanged can run.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        // Must run before onClickEvent, because the listeners are attached to views that
        // initLayout looks up, and both need mView from the line above.
        initLayout()
        onClickEvent()
        if (rlttry!!.getVisibility() == View.VISIBLE) {
            recyclerView!!.stopScroll()
        }
        // "e" is left out here because the online branch below colours the buttons for it.
        if (language != "e") {
            if (language == "h") {
                btnEnglish!!.setBackgroundColor(resources.getColor(R.color.white))
                btnGuja!!.setBackgroundColor(resources.getColor(R.color.white))
            } else if (language == "g") {
                btnEnglish!!.setBackgroundColor(resources.getColor(R.color.white))
                btnGuja!!.setBackgroundColor(resources.getColor(R.color.light_gray))
            }
        }
        try {
            // The show and dismiss calls around the connectivity check only flash the dialog, and
            // CallMoreVideoWs shows it again because it is no longer showing.
            loading!!.show()
        } catch (e: Exception) {
        }
        // Only "e" and "x" start a fetch here; with any other language value the list stays empty
        // until a button or the retry button is used.
        if (network!!.isInternetOn(activity)) {
            loading!!.dismiss()
            if (language == "e") {
                btnEnglish!!.setBackgroundColor(resources.getColor(R.color.light_gray))
                btnGuja!!.setBackgroundColor(resources.getColor(R.color.white))
                CallMoreVideoWs(language)
            } else if (language == "x") {
                btnEnglish!!.setBackgroundColor(resources.getColor(R.color.white))
                btnGuja!!.setBackgroundColor(resources.getColor(R.color.light_gray))
                CallMoreVideoWs(language)
            }
        } else {
            loading!!.dismiss()
            // The offline panel is shown without a fetch, and the intrnExcep button inside it
            // retries with the same language.
            rlttry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
        }
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player again on the same reference that onDestroyView already released.
        youTubePlayerView?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the player together with the view, because a new view and player are created each
        // time onCreateView runs.
        youTubePlayerView?.release()
    }

    private fun onClickEvent() {
        btnEnglish!!.setOnClickListener(this)
        btnGuja!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        rlttry!!.setOnClickListener(this)
    }

    private fun initLayout() {
        loading = Utilities.showProgressDialog(activity)
        intent = requireActivity().intent
        sharedPrefrence = SharedPrefrence(requireActivity())

        calendar = Calendar.getInstance()
        year = calendar!![Calendar.YEAR]
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        // requireArguments throws if the fragment was added without arguments, so callers must
        // always pass a bundle that holds "language".
        language = requireArguments().getString("language")
        // With "x" the Gujarati button is disabled and the English one enabled; any other value
        // gives the reverse.
        gujratClick = language != "x"
        englishClick = language == "x"

        txtNetCon = mView!!.findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = mView!!.findViewById<View>(R.id.imgNet) as ImageView
        rlttry = mView!!.findViewById<View>(R.id.rltTry) as LinearLayout
        lnrMain = mView!!.findViewById<View>(R.id.lnrMain) as LinearLayout


        intrnExcep = mView!!.findViewById<View>(R.id.intrnExcep) as CustomButton
        drawable = ContextCompat.getDrawable(requireActivity(), R.mipmap.menu)
        mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        recyclerView = mView!!.findViewById<View>(R.id.recycleView) as RecyclerView
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = mLayoutManager
        btnEnglish = mView!!.findViewById<View>(R.id.txtEnglish) as TextView
        btnGuja = mView!!.findViewById<View>(R.id.txtGuja) as TextView
        network = Network(activity)
        youTubePlayerView = mView?.findViewById<View>(R.id.youtube_player_view) as YouTubePlayerView?
        initYouTubePlayerView()
    }

    private fun initYouTubePlayerView() {
        // Registers the player view as a lifecycle observer so it can follow the fragment's
        // lifecycle events.
        lifecycle.addObserver(youTubePlayerView!!)
        youTubePlayerView!!.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Cue the video already fetched before the player became ready
                if (VIDEO_ID != null && VIDEO_ID != "") {
                    youTubePlayer.cueVideo(VIDEO_ID!!, 0f)
                }
                // Until this runs mYouTubePlayer is null, so the response callback and
                // callVideoAdapter skip their cue and load calls.
                mYouTubePlayer = youTubePlayer
            }
        })
    }

    // Loads the video list for the given language and cues its first video
    private fun CallMoreVideoWs(lang: String?) {
        // Toggles the dialog: if a caller left it showing it is dismissed, and otherwise it is
        // shown and then dismissed by the callback or the offline branch below.
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }
        }
        if (network!!.isInternetOn(activity)) {
            // Sends the UID and OTP read in initLayout so the server can check the session before
            // returning videos.
            val moreVideos = ServiceHelper.getInstance().getMoreVideos(strUid, strOtp, lang)
            if (moreVideos != null) {
                moreVideos.enqueue(object : Callback<MoreVideosData?> {
                    override fun onResponse(
                        call: Call<MoreVideosData?>,
                        response: Response<MoreVideosData?>
                    ) {
                        // Callbacks can arrive after the fragment is detached or its view
                        // destroyed, and every view field used below would then be stale.
                        if (!isAdded || view == null) return
                        val moreVideosData = response.body()
                        loading!!.dismiss()
                        rlttry!!.visibility = View.GONE
                        if (moreVideosData != null && moreVideosData.data != null) {
                            // An empty list only raises a toast and leaves the previous adapter
                            // and video in place.
                            if (moreVideosData.data!!.size == 0 || moreVideosData.data!!.size <= 0) {
                                Utilities.makeToast(activity, "No records are found")
                                return
                            }
                            val statusDatas = moreVideosData.status
                            // The server's OTP flag decides the path: valid shows the videos,
                            // while invalid sends the user to MainActivity with the extra "intent"
                            // set to "access".
                            val isValidOtp = statusDatas!![0].isValidOTP!!
                            if (isValidOtp) {
                                // The first item's androidlinkurl is stored as the video ID in the
                                // companion, so onReady of this or a later instance can cue it.
                                VIDEO_ID = moreVideosData.data!![0].androidlinkurl
                                try {
                                    if (mYouTubePlayer != null && VIDEO_ID != null) {
                                        if (mYouTubePlayer != null) {
                                            mYouTubePlayer!!.cueVideo(VIDEO_ID!!, 0f)
                                        }
                                    }
                                } catch (e: IllegalStateException) {
                                    // An exception from the player returns early, which also skips
                                    // building the list below.
                                    return
                                }
                                // The cast assumes the response list is an ArrayList, because the
                                // adapter is given this list.
                                moreVideoses =
                                        moreVideosData.data as ArrayList<MoreVideos>?
                                adapter = MoreVideosAdapterFragment(
                                    activity!!,
                                    moreVideoses!!,
                                    intrnExcep!!,
                                    txtNetCon!!,
                                    rlttry!!,
                                    this@Youtube_Fragment
                                )
                                // Each fetch replaces this instance's adapter.
                                recyclerView!!.adapter = adapter
                                adapter!!.notifyDataSetChanged()
                            } else {
                                // On an invalid OTP the current screen stays as it is, and
                                // MainActivity is started on top of it.
                                val i = Intent(activity, MainActivity::class.java)
                                i.putExtra("intent", "access")
                                startActivity(i)
                            }
                        }
                    }

                    override fun onFailure(call: Call<MoreVideosData?>, t: Throwable) {
                        if (!isAdded || view == null) return
                        // The first timeout starts one new request right away. The server-error
                        // panel below is still shown for this failure.
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            // The retried request toggles the dialog again, and dismiss on the
                            // next line then closes it, so the retry runs without a visible
                            // dialog.
                            CallMoreVideoWs(lang)
                        }
                        rlttry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        // The network icon is hidden for a server error and shown only for the
                        // offline case below.
                        netIcon!!.visibility = View.GONE
                        loading!!.dismiss()
                    }
                })
            }
        } else {
            rlttry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            loading!!.dismiss()
            // This path never enqueues a request, so the dialog shown above is closed here.
            netIcon!!.visibility = View.VISIBLE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Both orientations re-attach the same adapter, so the list keeps its data across
            // rotation because the activity is not recreated.
            recyclerView!!.adapter = adapter
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView!!.adapter = adapter
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txtGuja -> {
                if (gujratClick) {
                    // At start only the button for the language not shown responds, as the flags
                    // are set from the language argument.
                    englishClick = true
                    gujratClick = false
                    if (network!!.isInternetOn(activity)) {
                        rlttry!!.visibility = View.GONE
                        btnEnglish!!.setBackgroundColor(resources.getColor(R.color.white))
                        btnGuja!!.setBackgroundColor(resources.getColor(R.color.light_gray))
                        // Storing the new language makes a later retry fetch the list the user
                        // last picked.
                        language = "x"
                        CallMoreVideoWs("x")
                    } else {
                        rlttry!!.visibility = View.VISIBLE
                    }
                }
            }
            R.id.txtEnglish -> {
                if (englishClick) {
                    englishClick = false
                    gujratClick = true
                    if (network!!.isInternetOn(activity)) {
                        rlttry!!.visibility = View.GONE
                        // The grey background marks the language now shown, and white marks the
                        // one the user can switch to.
                        btnEnglish!!.setBackgroundColor(resources.getColor(R.color.light_gray))
                        btnGuja!!.setBackgroundColor(resources.getColor(R.color.white))
                        language = "e"
                        CallMoreVideoWs("e")
                    } else {
                        rlttry!!.visibility = View.VISIBLE
                    }
                }
            }
            R.id.intrnExcep -> {
                try {
                    // The dialog is shown only so it can be seen before the connectivity check,
                    // and it is closed on both branches.
                    loading!!.show()
                } catch (e: Exception) {
                }
                if (network!!.isInternetOn(activity)) {
                    loading!!.dismiss()
                    rlttry!!.visibility = View.GONE
                    // Reuses the current language field, so after a language switch the retry
                    // fetches the new language, not the starting one.
                    CallMoreVideoWs(language)
                } else {
                    rlttry!!.visibility = View.VISIBLE
                    // Offline, the dialog stays visible for 300 ms so the tap gives visible
                    // feedback before the panel returns.
                    Handler().postDelayed({ loading!!.dismiss() }, 300)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates the menu through the activity's menu inflater rather than the inflater passed
        // in.
        requireActivity().menuInflater.inflate(R.menu.main, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.exit -> {
                // Exit only opens a confirmation dialog, and the actual exit is left to that
                // dialog.
                Utilities.alertDialog(
                    requireActivity(),
                    "Are you sure you want to exit?"
                )
                return true
            }
            R.id.home -> {
                // Starts MainActivity as a new activity on top of the current one.
                startActivity(Intent(activity, MainActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Switches the player to the given video. The library's loadOrCueVideo plays it right away
     * when the lifecycle is resumed and otherwise only cues it; if the player is not ready yet or
     * the ID is null, the call does nothing.
     */
    fun callVideoAdapter(videoId: String?) {
        try {
            if (mYouTubePlayer != null && videoId != null) {
                mYouTubePlayer!!.loadOrCueVideo(
                    lifecycle,
                    videoId,
                    0f
                )
            }
        } catch (e: IllegalStateException) {
        }
    }

    override fun onResume() {
        super.onResume()
        // The notification icon lives on MainActivity's static views, so it is shown again each
        // time this fragment resumes.
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
        counter =
            sharedPrefrence!!.retriveInt("counter_key")
        // Example: a stored "counter_key" of 0 hides the badge, while 3 shows it.
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
    }
}
