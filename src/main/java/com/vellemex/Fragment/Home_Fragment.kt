/*
 * Shows a home screen of commodity price tables, news lists and an embedded video, switched by
 * spinners and two language tabs. Spinner selections arrive in onItemSelected, which sets the unit
 * text and which panels are visible, then calls one of the call* request methods. Each request
 * method flips the shared progress dialog, checks connectivity through network, and then either
 * enqueues a Retrofit call or shows the inclTry error panel. Responses fill the recycler views
 * held in the companion, some in inline callbacks and some in callback classes that receive this
 * fragment. Fields such as strRegion, strSpnrPrdct and the tab flags carry state from one
 * selection to the next and to the retry button, so the order of selections decides which request
 * is sent.
 */
package com.vellemex.Fragment

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.vellemex.Activity.Login_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.Youtube_Activity
import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Adapter.HomePriceAdapter
import com.vellemex.Adapter.NaphthaAdapter
import com.vellemex.Constant.FloatingWindow
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.BreakingNews
import com.vellemex.Model.CIFIndiaData
import com.vellemex.Model.CrudOilData
import com.vellemex.Model.HomePrice
import com.vellemex.Model.HomePriceData
import com.vellemex.Model.OpenMarket
import com.vellemex.Model.OpenMarketData
import com.vellemex.Model.TopNews
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketException
import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Home_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Root view inflated in onCreateView. initLayout reads it with !!, so it has to be assigned
     * before initLayout runs.
     */
    var v: View? = null
    private var marquee: CustomTextView? = null
    private var menuItem: MenuItem? = null
    private var transaction: FragmentTransaction? = null
    var ctx: Context? = null
    /**
     * Language flags set together by the tab branches of onClick. callFloatingWindow checks them
     * in the order eng, hindi, guj and uses the first true one to pick the iframe source. If none
     * is true, the service intent carries no iframe extra.
     */
    var eng: Boolean = true
    var hindi: Boolean = false
    var guj: Boolean = false
    /**
     * Starts empty. The tab branches of onClick set it when a switch is accepted. The lnrVideo
     * branch replaces an empty value with "e" before it passes the value to Youtube_Activity.
     */
    var strLanguage: String = ""
    var str_Grade: ArrayList<String?> = ArrayList()
    var str_Grade2: ArrayList<String?> = ArrayList()
    var mStrCIFPrice: String? = null
    var txtEnglish: TextView? = null
    var txtGujarathi: TextView? = null
    /**
     * The initial values make the English tab the active one. A first tap on txtGuja is therefore
     * accepted, and a tap on txtEnglish is ignored until a switch to the other tab has happened.
     */
    var gujratClick = true
    var englishClick = false
    var lnrVideo: RelativeLayout? = null
    var spnrProduct: Spinner? = null
    var spnrCif: Spinner? = null
    var spnrCif2: Spinner? = null
    var spnrPr: Spinner? = null
    var spnrRegion: Spinner? = null
    var recyLiner: LinearLayout? = null
    var rltSpnrMain: RelativeLayout? = null
    var rltSpinner: LinearLayout? = null
    var rltSpinnerS: RelativeLayout? = null
    var spnrCIFAdap: HintArrayAdapter? = null
    var spnrCIFAdap2: HintArrayAdapter? = null
    var spnrRegionAdapter: HintArrayAdapter? = null
    var spnrPrdAda: HintArrayAdapter? = null
    var spnrErpContr: HintArrayAdapter? = null
    var spnrErpContr2: HintArrayAdapter? = null
    var stryouEng: String? = null
    var strYouHin: String? = null
    var strYouGuj: String? = null
    var stryoutube: String? = null
    var imgHomeBreaking: ImageView? = null
    var priceAdapter: RecyclerView.Adapter<*>? = null
    var newsAdapter: RecyclerView.Adapter<*>? = null
    var crudAdapter: RecyclerView.Adapter<*>? = null

    var mainActivity: MainActivity? = null
    var rltMain: RelativeLayout? = null
    var scrolView: ScrollView? = null
    var rltWebview: RelativeLayout? = null
    /**
     * Filled in initLayout from Build.VERSION.SDK_INT. Every background change compares it with 16
     * to choose between setBackgroundDrawable and the background property.
     */
    var sdk = 0
    var webView: WebView? = null
    /**
     * Read from preferences under "checkClick" in initLayout and passed unchanged to
     * Youtube_Activity as an extra.
     */
    var checkClick: String? = null
    /**
     * Five product grades for spnrPr and spnrCif. strCIFPrdct2 has the same grades without PVC and
     * is used only for the Saudi Arabia region.
     */
    var strCIFPrdct: ArrayList<String?> = ArrayList()
    var strCIFPrdct2: ArrayList<String?> = ArrayList()
    /**
     * The order of this list fixes the positions stored under "itemPosition". Reordering it
     * changes which region a stored position restores on the next start.
     */
    var rgnList: ArrayList<String?> = ArrayList()
    var spnrNewsList: ArrayList<String?> = ArrayList()
    var spnrNewsAdapter: HintArrayAdapter? = null
    /**
     * Both are read from preferences once, in initLayout, and sent with most requests.
     * getLookupData sends neither.
     */
    var strOtp: String? = null
    var strUID: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    var linkProduct: LinkedHashSet<String>? = null
    var stringBuilder = StringBuilder()
    var imei: String? = null
    var toast: Toast? = null
    /**
     * Starts as the display name chosen in spnrRegion. The spnrPr branch of onItemSelected may
     * rewrite it to a lowercase request form such as "us(fas houston)", and later comparisons have
     * to handle both forms.
     */
    var strRegion: String? = null
    var sb = SpannableStringBuilder()
    var bundle: Bundle? = null
    /**
     * Kept from one callHomePrice response to the next. It is replaced only when the response
     * reports a valid OTP.
     */
    var listHomePrice: List<HomePriceData>? = null
    var crudOil: List<CrudOilData>? = null
    var cifCountryData: List<CIFIndiaData>? = null
    var network: Network? = null
    /**
     * Created once in initLayout and shared by all request methods. Each method shows it if hidden
     * and dismisses it if showing, so the dialog's state depends on how many calls came before.
     */
    var loading: ProgressDialog? = null
    var inclTry: LinearLayout? = null

    var strHomeCntrct: String? = null
    var strGrade: String? = null
    var strSpnrPrdct: String? = null
    var strSpnrPrice: String? = null
    var strCif: String? = null
    var txtHeading: CustomTextView? = null
    var txtDate: TextView? = null
    var netIcon: ImageView? = null
    var txtNetCon: CustomTextView? = null
    var homeUnit: CustomTextView? = null
    var intrnExcep: Button? = null
    var intrntExcep: CustomButton? = null
    var mPlayer: YouTubePlayer? = null
    var brekingNews: ArrayList<BreakingNews>? = null
    var topnews: List<TopNews>? = null
    private var mYouTubePlayer: YouTubePlayer? = null
    private var youTubePlayerView: YouTubePlayerView? = null

    /**
     * Written only by receiver, from the boolean extra named "extra" in broadcasts with the
     * matching action.
     */
    private var pipState: Boolean = false

    var fontAwesomeFont: Typeface? = null
    var aeh: Typeface? = null
    var spnrFace: Typeface? = null
    private var roboto_LightItalic: Typeface? = null
    private var avenir_next_regular: Typeface? = null
    /**
     * Both flags are private and are only ever set to true, so each retry path fires at most once
     * for the life of this fragment instance. After that, every failure of that kind goes straight
     * to the error panel.
     */
    private var timeoutRetried = false
    private var socketRetried = false
    var txtArrow: TextView? = null
    var fullScreen = false

    /**
     * Registered with the activity in onCreateView and unregistered in onDestroy. extras!! throws
     * if a broadcast with this action arrives without extras.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "my.action.string") {
                pipState = intent.extras!!.getBoolean("extra")
            }
        }
    }


    /**
     * The order of steps matters. The view is inflated and stored in v, then initLayout binds
     * views and creates loading, network and sharedPrefrence, then onClicEvent and setAdapter
     * attach listeners and adapters to those views. Only after that is the first data requested
     * and the receiver registered.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        v = inflater.inflate(R.layout.newhomescreen, container, false)
        // Locks the host activity to portrait while this fragment creates its view. The lock is
        // not cleared anywhere in this class.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Without this call the fragment gets no menu callbacks, and onPrepareOptionsMenu could
        // not hide the search item.
        setHasOptionsMenu(true)
        initLayout()
        onClicEvent()
        setAdapter()

        // show() can throw if the window cannot host a dialog at this point. The exception is
        // swallowed, so the rest of onCreateView still runs.
        try {
            loading?.show()
        } catch (e: Exception) {

        }

        // network is created in initLayout, so the !! here relies on initLayout having already
        // run.
        if (network!!.isInternetOn(context)) {

            // The dialog is dismissed first. getLookupData then finds it hidden and shows it, and
            // callProductService finds it showing and dismisses it. Both requests are therefore in
            // flight while the dialog is hidden.
            loading?.dismiss()
            inclTry?.visibility = View.GONE
            getLookupData()
            callProductService(strUID, strOtp)
        } else {

            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
        }

        // This pairs with unregisterReceiver in onDestroy. Both calls go through the activity, so
        // they need the same host activity.
        val intentFilter = IntentFilter()
        intentFilter.addAction("my.action.string")
        activity?.registerReceiver(receiver, intentFilter)

        return v
    }


    /**
     * ctx is set only when the context is an Activity. initLayout builds the progress dialog from
     * ctx, and onAttach always runs before onCreateView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            ctx = context
        }
    }

    /**
     * The spnrCif spinner is left out here. It gets its own anonymous listener in the Europe
     * Contract branches, so its selections never reach this fragment's onItemSelected.
     */
    private fun onClicEvent() {
        txtEnglish?.setOnClickListener(this)
        txtGujarathi?.setOnClickListener(this)
        spnrProduct?.onItemSelectedListener = this
        spnrCif2?.onItemSelectedListener = this
        spnrRegion?.onItemSelectedListener = this
        spnrPr?.onItemSelectedListener = this
        imgPIP?.setOnClickListener(this)
        intrntExcep?.setOnClickListener(this)
        lnrVideo?.setOnClickListener(this)
        inclTry?.setOnClickListener(this)

    }

    /**
     * Attaches the news and region adapters and restores the positions saved by onItemSelected.
     * Because onClicEvent has already attached the listeners, the spinners report their selection
     * to this fragment once they are laid out, and that report loads the news type and the region.
     */
    private fun setAdapter() {
        if (activity != null) {
            spnrNewsAdapter =
                HintArrayAdapter(activity!!, R.layout.child_price2, spnrNewsList)
            spnrNewsAdapter?.setDropDownViewResource(R.layout.child_product3)
            spnrProduct?.adapter = spnrNewsAdapter
        }
        // A stored value of 0 or less leaves the spinner on its default first item. Any larger
        // value is reapplied, for example 2 restores "Offer News".
        if (sharedPrefrence!!.retriveInt("productSpinnerPosition") > 0) {
            spnrProduct?.setSelection(sharedPrefrence!!.retriveInt("productSpinnerPosition"))
        }

        if (activity != null) {
            spnrRegionAdapter =
                HintArrayAdapter(activity!!, R.layout.child_price2, rgnList)
            spnrRegionAdapter?.setDropDownViewResource(R.layout.child_product3)
            spnrRegion?.adapter = spnrRegionAdapter
        }
        // Restores the region saved under "itemPosition". For example, 11 selects "Crude", and its
        // branch in onItemSelected then requests crude prices.
        if (sharedPrefrence!!.retriveInt("itemPosition") > 0) {
            spnrRegion?.setSelection(sharedPrefrence!!.retriveInt("itemPosition"))
        }
    }

    /**
     * Fills the fixed lists, binds every view, and creates the helpers the rest of the class
     * depends on. It has to run after v is inflated and before any listener, adapter or request.
     */
    private fun initLayout() {
        // The lists are fields of the fragment, which can outlive its view. Clearing them first
        // stops the entries from doubling when onCreateView runs again.
        strCIFPrdct.clear()
        strCIFPrdct.add("PP")
        strCIFPrdct.add("HDPE")
        strCIFPrdct.add("LDPE")
        strCIFPrdct.add("LLDPE")
        strCIFPrdct.add("PVC")
        strCIFPrdct2.clear()
        strCIFPrdct2.add("PP")
        strCIFPrdct2.add("HDPE")
        strCIFPrdct2.add("LDPE")
        strCIFPrdct2.add("LLDPE")

        rgnList.clear()
        rgnList.add("CIF India Prices")
        rgnList.add("Far East Asia")
        rgnList.add("South East Asia")
        rgnList.add("Weekly China")
        rgnList.add("Saudi Arabia")
        rgnList.add("Europe Contract")
        rgnList.add("Europe Spot")
        rgnList.add("Turkey Spot")
        rgnList.add("US (FAS Houston)")
        rgnList.add("US (Delivered Railcar)")
        rgnList.add("Latin America")
        rgnList.add("Crude")

        spnrNewsList.clear()
        spnrNewsList.add("Important News")
        spnrNewsList.add("Plant News")
        spnrNewsList.add("Offer News")

        // The image is bound here, but nothing else in this class uses it.
        imgHomeBreaking = v?.findViewById(R.id.imgHomeBreaking)

        // The cast throws ClassCastException unless the host is a MainActivity or there is no
        // activity. mainActivity is used only as the context for the floating-window toast.
        mainActivity = activity as MainActivity?
        sdk = Build.VERSION.SDK_INT
        bundle = Bundle()
        linkProduct = LinkedHashSet()
        // ctx was set in onAttach. This dialog is the one every request method shows and
        // dismisses.
        loading = Utilities.showProgressDialog(ctx)

        // requireContext throws if the fragment is not attached. That cannot happen here, because
        // initLayout runs only from onCreateView.
        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        imei = sharedPrefrence!!.retrive("imei")
        checkClick = sharedPrefrence!!.retrive("checkClick")
        // This is the error panel. Every offline or failed request makes it visible, and a
        // successful load hides it.
        inclTry = v!!.findViewById<View>(R.id.rltTry) as LinearLayout
        imgPIP = v!!.findViewById<View>(R.id.pipImg) as ImageView
        homeUnit = v!!.findViewById<View>(R.id.homeUnit) as CustomTextView
        intrnExcep = v!!.findViewById<View>(R.id.intrnExcep) as Button

        lnrVideo = v!!.findViewById<View>(R.id.lnrVideo) as RelativeLayout
        txtNetCon = v!!.findViewById<View>(R.id.txtNetCon) as CustomTextView
        spnrRegion = v!!.findViewById<View>(R.id.id_spinner) as Spinner
        netIcon = v!!.findViewById<View>(R.id.imgNet) as ImageView

        // Reaches the private mPopup field of Spinner to change the size of spnrRegion's dropdown.
        // spnrRegion has to be bound first. If the field is missing or the popup is not a
        // ListPopupWindow, the caught error is printed and the dropdown keeps its default size.
        try {
            val popup = Spinner::class.java.getDeclaredField("mPopup")
            popup.isAccessible = true

            // Get private mPopup member variable and try cast to ListPopupWindow
            val popupWindow = popup[spnrRegion] as ListPopupWindow

            // Set popupWindow height and width
            popupWindow.height = 620
            popupWindow.width = ListPopupWindow.MATCH_PARENT
        } catch (e: NoClassDefFoundError) {

            e.printStackTrace()
        } catch (e: ClassCastException) {

            e.printStackTrace()
        } catch (e: NoSuchFieldException) {

            e.printStackTrace()
        } catch (e: IllegalAccessException) {

            e.printStackTrace()
        }

        // createFromAsset throws if the named font file is not in the app's assets. Of these
        // faces, only fontAwesomeFont is applied in this class, to txtArrow.
        aeh = Typeface.createFromAsset(context?.assets, "AEH.ttf")
        fontAwesomeFont = Typeface.createFromAsset(context?.assets, "fontawesome-webfont.ttf")
        roboto_LightItalic = Typeface.createFromAsset(context?.assets, "Roboto-LightItalic.ttf")
        spnrFace = Typeface.createFromAsset(context?.assets, "Avenir-Medium.ttf")
        avenir_next_regular = Typeface.createFromAsset(context?.assets, "avenir-next-regular.ttf")

        txtArrow = v!!.findViewById<View>(R.id.txtArrow) as TextView
        txtArrow?.typeface = fontAwesomeFont

        txtHeading = v!!.findViewById<View>(R.id.txtHeading) as CustomTextView
        rltSpnrMain = v!!.findViewById<View>(R.id.rltSpnrMain) as RelativeLayout
        rltSpinner = v!!.findViewById<View>(R.id.rltSpnr) as LinearLayout
        txtDate = v!!.findViewById<View>(R.id.txtDate) as TextView
        txtEnglish = v!!.findViewById<View>(R.id.txtEnglish) as TextView
        txtGujarathi = v!!.findViewById<View>(R.id.txtGuja) as TextView
        // priceRecycler and newsRecycler are companion fields. Each new view of this fragment
        // overwrites them, and they keep pointing at the last views bound.
        priceRecycler = v!!.findViewById<View>(R.id.recycleView) as RecyclerView
        newsRecycler = v!!.findViewById<View>(R.id.newRecycler) as RecyclerView
        spnrProduct = v!!.findViewById<View>(R.id.spnrProduct) as Spinner
        spnrCif = v?.findViewById(R.id.spnrCif)
        spnrCif2 = v?.findViewById(R.id.spnrCif2)
        spnrPr = v!!.findViewById<View>(R.id.spnrPr) as Spinner
        rltSpinnerS = v!!.findViewById<View>(R.id.rltSpinnerS) as RelativeLayout
        recyLiner = v!!.findViewById<View>(R.id.recyclrLiner) as LinearLayout
        scrolView = v!!.findViewById<View>(R.id.scrol1) as ScrollView
        // This binds the same view id as intrnExcep, typed as CustomButton. onClicEvent attaches
        // the click listener through this reference.
        intrntExcep = v!!.findViewById<View>(R.id.intrnExcep) as CustomButton
        network = Network(context)

        // Both recyclers get a fixed size, no focus, a default item animator and a vertical
        // LinearLayoutManager before any adapter is attached. The adapters are set later, by the
        // response handlers.
        priceRecycler?.setHasFixedSize(true)
        priceRecycler?.isFocusable = false
        var priceLayoutManager: RecyclerView.LayoutManager?
        priceLayoutManager = LinearLayoutManager(context)
        priceRecycler?.itemAnimator = DefaultItemAnimator()
        priceRecycler?.layoutManager = priceLayoutManager

        newsRecycler?.setHasFixedSize(true)
        newsRecycler?.isFocusable = false
        var newLayoutManager: RecyclerView.LayoutManager?
        newLayoutManager = LinearLayoutManager(context)
        newsRecycler?.itemAnimator = DefaultItemAnimator()
        newsRecycler?.layoutManager = newLayoutManager

        var layoutManager: RecyclerView.LayoutManager?
        layoutManager = LinearLayoutManager(context)

        // The player view is bound last, because initYouTubePlayerView needs it to be non-null.
        youTubePlayerView = v?.findViewById(R.id.youtube_player_view)
        initYouTubePlayerView()

    }

    /**
     * Adding the view as a lifecycle observer lets the player library follow this fragment's
     * lifecycle. The listener keeps the ready player in mYouTubePlayer, so the tab handlers can
     * cue other videos later.
     */
    private fun initYouTubePlayerView() {
        lifecycle.addObserver(youTubePlayerView!!)
        youTubePlayerView!!.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // strYoutubeEnglish starts as an empty string. A video is cued only if the field
                // already holds a non-empty value when the player becomes ready.
                if (strYoutubeEnglish != null && strYoutubeEnglish != "") {
                    youTubePlayer.cueVideo(strYoutubeEnglish!!, 0f)
                    // Cues the same video again after 1000 ms. CueVideoRunnable reads
                    // strYoutubeEnglish when it runs, so a value changed in the meantime is the
                    // one cued.
                    Handler().postDelayed(CueVideoRunnable(youTubePlayer), 1000)
                }
                // Stored even when no video was cued. Until this happens, the mYouTubePlayer?.
                // calls in onClick do nothing.
                mYouTubePlayer = youTubePlayer
            }
        })
    }


    /**
     * Requests the Europe contract data for the code chosen in spnrCif. CallEuropeContractCallback
     * gets this fragment and the code to handle the response. Offline, the error panel is shown
     * with the network icon.
     */
    fun callEuropeContract(strHomeCntrct: String) {
        // This toggle is shared by every request method: a hidden dialog is shown and a showing
        // one is dismissed. Starting from hidden, one call leaves it showing, and two calls in a
        // row leave it hidden.
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        if (network!!.isInternetOn(context)) {
            val call = ServiceHelper.getInstance().getHomeContract(strUID, strOtp)
            call?.enqueue(CallEuropeContractCallback(this, strHomeCntrct))
        } else {
            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
            netIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Requests prices for the fixed region "asia" and shows them with NaphthaAdapter in
     * priceRecycler, tagged "home" and "us".
     */
    private fun callNaphthaPrices() {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        if (network!!.isInternetOn(context)) {
            val call = ServiceHelper.getInstance().getNaphtha(strOtp, strUID, "asia")
            call?.enqueue(object : Callback<OpenMarketData> {
                override fun onResponse(call: Call<OpenMarketData>, response: Response<OpenMarketData>) {
                    // A null body, such as from a non-2xx response, changes nothing. The dialog
                    // stays as the toggle left it, and the error panel is not shown.
                    val openMarketData = response.body()
                    if (openMarketData != null) {
                        val status = openMarketData.status
                        // If status is null, the safe calls give null, and toString turns that
                        // into the text "null". That text is what the adapter receives as the
                        // access value.
                        val strAccess = status?.get(0)?.hasAccess.toString()
                        inclTry?.visibility = View.GONE
                        loading?.dismiss()
                        val openMarketList = openMarketData.data
                        // The response can arrive after the fragment has been detached. Without an
                        // activity, no adapter is built.
                        if (activity != null) {
                            // The cast throws if data is null or is not an ArrayList. The adapter
                            // receives it without copying.
                            val adapter = NaphthaAdapter(activity!!, openMarketList as ArrayList<OpenMarket>, strAccess, "home", "us", toast)
                            priceRecycler?.adapter = adapter
                        }
                    }
                }

                override fun onFailure(call: Call<OpenMarketData>, t: Throwable) {
                    // The first timeout triggers one more request. That request starts before the
                    // error panel is shown.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callNaphthaPrices()
                    }
                    loading?.dismiss()
                    inclTry?.visibility = View.VISIBLE
                    txtNetCon?.text = "There is problem in retrieving data. Please try again."
                    netIcon?.visibility = View.GONE
                }
            })
        } else {
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
            loading?.dismiss()
            netIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * The parameters shadow the fields of the same names. Every caller in this class passes those
     * fields.
     */
    fun callProductService(strUID: String?, strOtp: String?) {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        if (network!!.isInternetOn(context)) {
            val call = ServiceHelper.getInstance().getProductList(strUID, strOtp)
            // ProductServiceCallback gets this fragment and the credentials to handle the product
            // list response.
            call?.enqueue(ProductServiceCallback(this, strUID, strOtp))
        } else {
            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
            netIcon?.visibility = View.VISIBLE
        }
    }


    /**
     * The parameter v shadows the root-view field. Each branch matches the id of the view that was
     * clicked.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // gujratClick and englishClick form a pair: only the inactive tab reacts, so a second
            // tap on the active tab does nothing. The flags flip only after the network check
            // passes, so a tap while offline does not count as a switch.
            R.id.txtGuja -> if (gujratClick) {
                if (network!!.isInternetOn(activity)) {
                    englishClick = true
                    gujratClick = false
                    inclTry?.visibility = View.GONE
                    eng = false
                    hindi = false
                    guj = true
                    strLanguage = "x"
                    initVideoWebView(strYoutubeGujrat)
                    try {
                        // When mYouTubePlayer is null, the safe call skips the whole expression,
                        // so strYoutubeGujrat!! is not evaluated. An IllegalStateException from
                        // the player returns before the tab styling below, but after the flags and
                        // strLanguage have changed.
                        mYouTubePlayer?.cueVideo(strYoutubeGujrat!!, 0f)
                    } catch (ex: IllegalStateException) {
                        return
                    }

                    // The active tab gets a light_gray background and 16sp text. The other tab
                    // gets white and 15sp.
                    if (Build.VERSION.SDK_INT < 16) {
                        txtEnglish?.setBackgroundColor(resources.getColor(R.color.white))
                    } else {
                        txtEnglish?.setBackgroundColor(resources.getColor(R.color.white))
                    }
                    txtGujarathi?.setBackgroundColor(resources.getColor(R.color.light_gray))
                    txtGujarathi?.textSize = 16f
                    txtEnglish?.textSize = 15f
                } else {
                    inclTry?.visibility = View.VISIBLE
                }
            }

            // Mirrors the txtGuja branch: the flags are flipped back, strLanguage becomes "e", and
            // the English video is loaded and cued.
            R.id.txtEnglish -> if (englishClick) {

                if (network!!.isInternetOn(activity)) {
                    englishClick = false
                    gujratClick = true
                    inclTry?.visibility = View.GONE
                    eng = true
                    hindi = false
                    guj = false
                    strLanguage = "e"
                    initVideoWebView(strYoutubeEnglish)
                    try {
                        mYouTubePlayer?.cueVideo(strYoutubeEnglish!!, 0f)
                    } catch (e: java.lang.IllegalStateException) {
                        return
                    }


                    if (Build.VERSION.SDK_INT < 16) {

                        txtEnglish?.setBackgroundColor(resources.getColor(R.color.light_gray))
                    } else {

                        txtEnglish?.setBackgroundColor(resources.getColor(R.color.light_gray))
                    }
                    txtGujarathi?.setBackgroundColor(resources.getColor(R.color.white))
                    txtEnglish?.textSize = 16f
                    txtGujarathi?.textSize = 15f

                } else {

                    inclTry?.visibility = View.VISIBLE
                }
            }

            R.id.pipImg -> {
                // When permission is missing, this opens the system settings screen and returns
                // false. The floating window is then opened from onActivityResult if permission
                // has been granted.
                if(checkDrawOverlayPermission())
                {
                    callFloatingWindow()
                }
            }
            R.id.lnrVideo -> {
                // Youtube_Activity receives the chosen language and the stored checkClick value as
                // extras.
                val intent = Intent(context, Youtube_Activity::class.java)
                if (strLanguage == "") {
                    strLanguage = "e"
                }
                intent.putExtra("language", strLanguage)
                intent.putExtra("checkClick", checkClick)
                startActivity(intent)
            }
            // Retry button of the error panel. It reloads the product list and the current news
            // type, then the data for the region last chosen.
            R.id.intrnExcep -> {
                try {
                    loading?.show()
                } catch (e: Exception) {

                }

                inclTry?.visibility = View.GONE
                // The dialog was just shown. callProductService finds it showing and dismisses it,
                // and callNewsList finds it hidden and shows it again.
                if (network!!.isInternetOn(context)) {

                    inclTry?.visibility = View.GONE
                    callProductService(strUID, strOtp)
                    callNewsList(strSpnrPrice)
                    // strSpnrPrdct stays null until spnrPr has reported a selection, so region
                    // data is reloaded only after that. toString on a null selectedItem gives the
                    // text "null".
                    if (strSpnrPrdct != null) {
                        strSpnrPrdct = spnrPr?.selectedItem.toString()

                        // These branches compare display names, and the first match wins. Once the
                        // spnrPr handler has rewritten strRegion into its request form (such as
                        // "europe spot"), only the last branch matches, and it reloads prices in
                        // that form.
                        if (strRegion == "Crude") {
                            rltSpnrMain?.visibility = View.GONE
                            homeUnit?.text = ""

                            // The Crude branch here calls getLookupData, while the region
                            // spinner's Crude branch calls getCrudService.
                            getLookupData()
                        } else if (strRegion == "CIF India Prices") {
                            homeUnit?.text = "Prices are in USD/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            priceRecycler?.visibility = View.VISIBLE
                            spnrCif2?.visibility = View.VISIBLE
                            callProductService(strUID, strOtp)
                        } else if (strRegion == "Far East Asia") {
                            homeUnit?.text = "Prices are in USD/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            // A new adapter resets spnrPr to its first item. The spinner then
                            // reports that selection to onItemSelected, where the spnrPr branch
                            // sends callHomePrice.
                            if (activity != null) {
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                        } else if (strRegion == "South East Asia") {
                            homeUnit?.text = "Prices are in USD/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }

                            if (activity != null) {
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                        } else if (strRegion == "Weekly China") {
                            homeUnit?.text = "Prices are in USD/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            if (activity != null) {
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                        } else if (strRegion == "Saudi Arabia") {
                            homeUnit?.text = "Prices are in USD/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            if (activity != null) {
                                // Saudi Arabia uses strCIFPrdct2, so PVC cannot be chosen for this
                                // region.
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct2)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                        } else if (strRegion == "Turkey Spot") {
                            homeUnit?.text = "Prices are in USD/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (activity != null) {
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                        } else if (strRegion == "US (FAS Houston)") {
                            homeUnit?.text = "Prices are in USD/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            if (activity != null) {
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                        } else if (strRegion == "US (Delivered Railcar)") {
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            if (activity != null) {
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                            homeUnit?.text = "Prices are in C/LB"
                        } else if (strRegion == "Latin America") {
                            homeUnit?.text = "Prices are in USD/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            if (activity != null) {
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                        } else if (strRegion == "Naphtha") {
                            rltSpnrMain?.visibility = View.GONE
                            rltSpinnerS?.visibility = View.GONE
                            rltSpinner?.visibility = View.GONE
                            callNaphthaPrices()
                        } else if (strRegion == "Europe Spot") {
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.GONE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            if (activity != null) {
                                spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                                spnrPr?.adapter = spnrPrdAda
                            }
                            homeUnit?.text = "Prices are in Euro/MT"
                        } else if (strRegion == "Europe Contract") {
                            homeUnit?.text = "UK prices are in GBP/MT | Others are in Euro/MT"
                            rltSpnrMain?.visibility = View.VISIBLE
                            rltSpinner?.visibility = View.VISIBLE
                            rltSpinnerS?.visibility = View.GONE
                            priceRecycler?.visibility = View.VISIBLE
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            if (activity != null) {
                                spnrErpContr =
                                    HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                                spnrErpContr!!.setDropDownViewResource(R.layout.child_product3)
                                spnrCif?.adapter = spnrErpContr
                            }
                            // This replaces any listener spnrCif had before. Each selection sends
                            // callEuropeContract with the chosen product as the contract code.
                            spnrCif?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    strHomeCntrct = spnrCif?.selectedItem.toString()
                                    callEuropeContract(strHomeCntrct!!)
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                        } else if (strRegion == "Turkey Spot") {
                            homeUnit?.text = "Prices are in USD/MT"
                            strRegion = "Turkey Spot"
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            callHomePrice(strSpnrPrdct!!, strRegion)
                        } else if (strRegion == "US (Delivered Railcar)") {
                            homeUnit?.text = "Prices are in C/LB"
                            strRegion = "us(delivered railcar)"
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            callHomePrice(strSpnrPrdct!!, strRegion)
                        } else if (strRegion == "US (FAS Houston)") {
                            homeUnit?.text = "Prices are in USD/MT"
                            strRegion = "us(fas houston)"
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            callHomePrice(strSpnrPrdct!!, strRegion)
                        } else if (strRegion == "Europe Spot") {
                            homeUnit?.text = "Prices are in EURO/MT"
                            strRegion = "europe spot"
                            if (sdk < 16) {
                                recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                            } else {
                                recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                            }
                            callHomePrice(strSpnrPrdct!!, strRegion)
                        } else if (strRegion == "europe spot" || strRegion == "us(delivered railcar)" || strRegion == "us(fas houston)") {
                            callHomePrice(strSpnrPrdct!!, strRegion)
                        }
                    }
                } else {
                    inclTry?.visibility = View.VISIBLE
                    loading?.dismiss()

                }
            }
        }
    }

    /**
     * Returns true straight away below Android M, where this permission is granted at install
     * time. Otherwise it checks the runtime grant and, if it is missing, opens the settings screen
     * for this package.
     */
    fun checkDrawOverlayPermission(): Boolean {
        /* check if we already  have permission to draw over other apps */
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (!Settings.canDrawOverlays(activity)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity?.packageName))
            // The result comes back to onActivityResult under REQUEST_CODE.
            startActivityForResult(intent, REQUEST_CODE)
            return false
        }
        return true
    }

    /**
     * The settings screen sets no meaningful resultCode, so the permission itself is checked again
     * instead. canDrawOverlays needs API 23, and this request code is only sent from M upward.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            if (Settings.canDrawOverlays(activity)) {
                callFloatingWindow()
            }
        }
    }

    /**
     * Applies a tab choice ("e" or anything else) the way onClick does, but it flips englishClick
     * and gujratClick before the network check. An offline call therefore still records the
     * switch, and it neither cues the player nor changes strLanguage.
     */
    private fun setVideoFocus(tab: String) {

        if (tab == "e") {

            englishClick = false
            gujratClick = true
            if (network!!.isInternetOn(activity)) {
                inclTry?.visibility = View.GONE
                initVideoWebView(strYoutubeEnglish)
                if (Build.VERSION.SDK_INT < 16) {

                    txtEnglish?.setBackgroundColor(resources.getColor(R.color.light_gray))
                } else {

                    txtEnglish?.setBackgroundColor(resources.getColor(R.color.light_gray))
                }
                txtGujarathi?.setBackgroundColor(resources.getColor(R.color.white))


            } else {

                inclTry?.visibility = View.VISIBLE
            }

        } else {

            englishClick = true
            gujratClick = false
            if (network!!.isInternetOn(activity)) {
                inclTry?.visibility = View.GONE
                initVideoWebView(strYoutubeGujrat)
                if (Build.VERSION.SDK_INT < 16) {

                    txtEnglish?.setBackgroundColor(resources.getColor(R.color.white))
                } else {

                    txtEnglish?.setBackgroundColor(resources.getColor(R.color.white))
                }
                txtGujarathi?.background = ContextCompat.getDrawable(requireContext(), R.drawable.left_lngug_red_after_click)

                txtGujarathi?.setBackgroundColor(resources.getColor(R.color.light_gray))

            } else {

                inclTry?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens or closes the floating video window depending on the companion flag float_open, and
     * swaps the pop-out icon to match.
     */
    private fun callFloatingWindow() {
        if (float_open) {
            imgPIP?.setImageDrawable(resources.getDrawable(R.mipmap.popout))
            activity?.applicationContext?.stopService(Intent(activity, FloatingWindow::class.java))
            // Closing stops the service and also removes FloatingWindow.webView from FloatingWindow.wm
            // here.
            FloatingWindow.wm?.removeView(FloatingWindow.webView)
            float_open = false
        } else {
            imgPIP?.setImageDrawable(resources.getDrawable(R.mipmap.closefloat))

            // The intent is kept in the companion field, so it survives this fragment instance.
            intent = Intent(activity, FloatingWindow::class.java)

            // The iframe source comes from stryouEng, strYouHin or strYouGuj, chosen by the first
            // true language flag.
            if (eng) {

                intent?.putExtra(
                    "iframeUrl",
                    "<iframe width=\"100%\" height=\"100%\" src=\"$stryouEng\"frameborder=\"0\" allowfullscreen></iframe>"
                )
            } else if (hindi) {

                intent?.putExtra(
                    "iframeUrl",
                    "<iframe width=\"100%\"height=\"100%\"src=\"$strYouHin\"frameborder=\"0\" allowfullscreen></iframe>"
                )
            } else if (guj) {

                intent?.putExtra(
                    "iframeUrl",
                    "<iframe width=\"100%\"height=\"100%\"src=\"$strYouGuj\"frameborder=\"0\" allowfullscreen></iframe>"
                )
            }
            activity?.startService(intent)
            Toast.makeText(mainActivity, "Swipe It Down To Close", Toast.LENGTH_SHORT).show()
            // Pauses the in-page web view while the floating window plays.
            webView?.onPause()
            float_open = true
        }
    }

    /**
     * Sends the crude price request and hands the response to CrudServiceCallback. The return
     * value is Unit, or null when getCrudPrice returns no call. Callers in this class ignore it.
     */
    fun getCrudService(): Unit? {

        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        return if (network!!.isInternetOn(context)) {

            val call = ServiceHelper.getInstance().getCrudPrice(strUID, strOtp)
            call?.enqueue(CrudServiceCallback(this))
        } else {
            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
            netIcon?.visibility = View.VISIBLE
            Unit
        }
    }

    /**
     * Requests the video lookup data with no credentials and hands the response to
     * LookupDataCallback. Like getCrudService, it returns null only when the service returns no
     * call.
     */
    fun getLookupData(): Unit? {

        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        return if (network!!.isInternetOn(context)) {

            val call = ServiceHelper.getInstance().getYoutube()
            call?.enqueue(LookupDataCallback(this))
        } else {

            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
            netIcon?.visibility = View.VISIBLE
            Unit
        }
    }

    /**
     * Loads a YouTube embed page for videoId into webView. The dialog is toggled and then
     * dismissed straight away when online, so it never stays up for this load.
     */
    private fun initVideoWebView(videoId: String?) {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        if (network!!.isInternetOn(context)) {
            loading?.dismiss()
            inclTry?.visibility = View.GONE
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // The id is concatenated as-is. For example, "abc" gives src ".../embed/abc", and a
            // null id gives the text "null" in the URL.
            val html = "<body style=\"margin:0px;padding:0px;overflow:hidden\"><iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/" +
                    videoId + "\" frameborder=\"0\" allowfullscreen></iframe></body>"
            webView?.webViewClient = object : WebViewClient() {}
            val settings = webView?.settings
            webView?.setBackgroundColor(Color.BLACK)
            settings?.allowContentAccess = true
            settings?.loadWithOverviewMode = true
            settings?.allowFileAccess = true
            // The embedded player runs through JavaScript inside the iframe, so the page needs
            // JavaScript enabled.
            settings?.javaScriptEnabled = true
            settings?.cacheMode = WebSettings.LOAD_DEFAULT
            webView?.webChromeClient = object : WebChromeClient() {}
            webView?.loadData(html, "text/html8", "utf-8")
        } else {
            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = requireContext().resources.getString(R.string.netConnection)
        }
    }

    /**
     * Dispatches on the spinner that changed. Region changes set up the UI and choose products.
     * Product and grade changes send the actual price requests, using the strRegion stored by the
     * region branch.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.id_spinner -> {
                val itemPosition = spnrRegion?.selectedItemPosition

                // Saved before anything else, so setAdapter can restore this region the next time
                // the view is created.
                sharedPrefrence?.saveInt("itemPosition", spnrRegion?.selectedItemPosition!!)

                // Stores the display name. The spnrPr branch may rewrite it to a lowercase request
                // form later.
                strRegion = spnrRegion?.selectedItem.toString()
                spnrRegion?.setSelection(position)

                if (strRegion == "Crude") {
                    homeUnit?.text = ""

                    rltSpnrMain?.visibility = View.GONE
                    homeUnit?.text = ""

                    // getCrudService runs its own network check as well. This outer check only
                    // chooses the message shown when offline.
                    if (network!!.isInternetOn(context)) {
                        getCrudService()
                    } else {
                        inclTry?.visibility = View.VISIBLE
                        txtNetCon?.text = resources.getString(R.string.netConnection)
                    }
                } else if (strRegion == "CIF India Prices") {
                    homeUnit?.text = "Prices are in USD/MT"
                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.GONE
                    priceRecycler?.visibility = View.VISIBLE
                    spnrCif2?.visibility = View.VISIBLE
                    if (sdk < 16) {

                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }

                    // CIF India Prices has no product spinner of its own. It reloads the product
                    // list, and grade changes in spnrCif2 then send callCIFPriceService.
                    callProductService(strUID, strOtp)
                }
                else if (strRegion == "Far East Asia") {

                    homeUnit?.text = "Prices are in USD/MT"
                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {
                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }

                    // As in the retry button, the new adapter resets spnrPr, and its selection
                    // then sends callHomePrice with this region.
                    if (activity != null) {
                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }

                }
                else if (strRegion == "South East Asia") {

                    homeUnit?.text = "Prices are in USD/MT"
                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {
                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }

                    if (activity != null) {
                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }
                }
                else if (strRegion == "Weekly China") {

                    homeUnit?.text = "Prices are in USD/MT"
                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {
                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }

                    if (activity != null) {
                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }
                }


                else if (strRegion == "Saudi Arabia")
                {
                    homeUnit?.text = "Prices are in USD/MT"
                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {
                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }

                    if (activity != null) {
                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct2)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }

                }

                else if (strRegion == "Turkey Spot")
                {
                    homeUnit?.text = "Prices are in USD/MT"

                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }
                    if (activity != null) {
                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }
                }

                else if (strRegion == "US (FAS Houston)") {

                    homeUnit?.text = "Prices are in USD/MT"

                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }
                    if (activity != null) {
                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }
                }

                else if (strRegion == "US (Delivered Railcar)") {

                    // This is the only region whose unit text is cents per pound.
                    homeUnit?.text = "Prices are in C/LB"

                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }
                    if (activity != null) {

                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }
                }
                else if (strRegion == "Latin America")
                {
                    homeUnit?.text = "Prices are in USD/MT"
                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {


                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }
                    if (activity != null) {
                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }
                }
                else if (strRegion == "Naphtha")
                {

                    rltSpnrMain?.visibility = View.GONE
                    rltSpinnerS?.visibility = View.GONE
                    rltSpinner?.visibility = View.GONE
                    callNaphthaPrices()
                }
                else if (strRegion == "Europe Spot")
                {
                    homeUnit?.text = "Prices are in Euro/MT"
                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.GONE
                    if (sdk < 16) {

                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }
                    if (activity != null) {
                        spnrPrdAda = HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        spnrPrdAda!!.setDropDownViewResource(R.layout.child_product3)
                        spnrPr?.adapter = spnrPrdAda
                    }
                }
                else if (strRegion == "Europe Contract")
                {
                    homeUnit?.text = "UK prices are in GBP/MT | Others are in Euro/MT"

                    rltSpnrMain?.visibility = View.VISIBLE
                    rltSpinner?.visibility = View.VISIBLE
                    rltSpinnerS?.visibility = View.GONE
                    priceRecycler?.visibility = View.VISIBLE
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }

                    if (activity != null) {
                        spnrErpContr =
                            HintArrayAdapter(activity!!, R.layout.child_price2, strCIFPrdct)
                        // This branch uses the platform dropdown layout, while the same branch in
                        // onClick uses child_product3.
                        spnrErpContr!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        spnrCif?.adapter = spnrErpContr
                    }

                    spnrCif?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            strHomeCntrct = spnrCif?.selectedItem.toString()
                            callEuropeContract(strHomeCntrct!!)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }

            }
            // The grade spinner sends a request only for the two regions below. For any other
            // region, a grade change only stores strGrade.
            R.id.spnrCif2 -> {
                strGrade = spnrCif2?.selectedItem.toString()
                if (network!!.isInternetOn(context)) {

                    if (strRegion == "CIF India Prices") {
                        homeUnit?.text = "Prices are in USD/MT"
                        if (sdk < 16) {

                            recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                        } else {

                            recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                        }
                        // mStrCIFPrice is passed on unchanged, whatever value it holds at this
                        // point.
                        callCIFPriceService(mStrCIFPrice, strGrade!!)
                    } else if (strRegion == "Europe Contract") {
                        homeUnit?.text = "UK prices are in GBP/MT | Others are in Euro/MT"
                        if (sdk < 16) {

                            recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                        } else {

                            recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                        }
                        // Pairs the contract code last chosen in spnrCif with this grade.
                        callHomeContract(strHomeCntrct, strGrade!!)
                    }
                } else {

                    // Without an activity, requireContext in the block below would throw, so the
                    // handler returns first.
                    if (activity == null) {
                        return
                    }
                    activity?.runOnUiThread {
                        txtNetCon?.text = requireContext().resources.getString(R.string.netConnection)
                    }
                    inclTry?.visibility = View.VISIBLE
                }
            }
            // Despite its id, this spinner holds the news types from spnrNewsList. The position
            // picks the type, for example 1 gives "Plant News".
            R.id.spnrProduct -> {

                sharedPrefrence?.saveInt("productSpinnerPosition", spnrProduct!!.selectedItemPosition)
                strSpnrPrice = spnrNewsList[position]
                callNewsList(strSpnrPrice)
            }
            // Turns the display name into the region string the price request expects. For
            // example, "Europe Spot" with "HDPE" sends ("HDPE", "europe spot"). A later product
            // change then finds "europe spot", matches no branch, and sends it unchanged.
            R.id.spnrPr -> {
                strSpnrPrdct = spnrPr?.selectedItem.toString()
                if (strRegion == "Turkey Spot") {

                    homeUnit?.text = "Prices are in USD/MT"
                    if (sdk < 16) {
                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {


                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }
                    strRegion = "Turkey Spot"
                } else if (strRegion == "US (Delivered Railcar)") {

                    homeUnit?.text = "Prices are in C/LB"
                    if (sdk < 16) {


                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }

                    strRegion = "us(delivered railcar)"
                } else if (strRegion == "US (FAS Houston)") {

                    homeUnit?.text = "Prices are in USD/MT"

                    if (sdk < 16) {

                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }
                    strRegion = "us(fas houston)"
                } else if (strRegion == "Europe Spot") {

                    homeUnit?.text = "Prices are in EURO/MT"
                    strRegion = "europe spot"
                    if (sdk < 16) {

                        recyLiner?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom))
                    } else {

                        recyLiner?.background = ContextCompat.getDrawable(requireContext(), R.drawable.list_bottom)
                    }

                }
                // Runs for every region, including those with no branch above. Those regions send
                // their display name as it is.
                callHomePrice(strSpnrPrdct!!, strRegion)
            }
        }
    }

    /**
     * Requests contract details for a contract code and grade. CallHomeContractCallback gets both
     * to handle the response.
     */
    fun callHomeContract(strHomeCntrct: String?, grade: String) {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        if (network!!.isInternetOn(context)) {

            val call = ServiceHelper.getInstance()
                .getHomeContractDetails(strUID, strOtp, strHomeCntrct, grade)
            call?.enqueue(CallHomeContractCallback(this, strHomeCntrct, grade))
        } else {
            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
            netIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the product and region price request and fills priceRecycler with HomePriceAdapter. On
     * a first SocketException it calls itself once more with the same arguments.
     */
    private fun callHomePrice(product: String, region: String?) {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        if (network!!.isInternetOn(context)) {

            val call = ServiceHelper.getInstance()
                .getHomePrice(strUID, strOtp, product, region)
            call?.enqueue(object : Callback<HomePrice> {
                override fun onResponse(call: Call<HomePrice>, response: Response<HomePrice>) {
                    var strAccess: String?
                    loading?.dismiss()
                    val homePrice = response.body()
                    if (homePrice != null) {
                        var status = homePrice.status
                        // Throws if status is null or empty. The response has to carry at least
                        // one status entry.
                        strAccess = status!![0].hasAccess.toString()
                        inclTry?.visibility = View.GONE
                        status = homePrice.status
                        val isValidOtp = status!![0].isValidOTP
                        // isValidOTP!! throws if the flag is missing. When it is false, the login
                        // screen opens and listHomePrice keeps the list from an earlier response,
                        // if there was one.
                        if (isValidOtp!!) {
                            listHomePrice = homePrice.data
                        } else {
                            CallLogin()
                        }
                        // The cast below throws if the stored list is not an ArrayList.
                        if (listHomePrice != null && activity != null) {
                            val adapter = HomePriceAdapter(
                                activity!!, listHomePrice as ArrayList<HomePriceData>, strAccess
                            )
                            priceRecycler?.adapter = adapter
                        }
                    }
                }

                override fun onFailure(call: Call<HomePrice>, t: Throwable) {
                    loading?.dismiss()
                    inclTry?.visibility = View.VISIBLE
                    txtNetCon?.text = "There is problem in retrieving data. Please try again."
                    netIcon?.visibility = View.GONE
                    // Only a first SocketException retries, once. SocketTimeoutException is not a
                    // subclass of it, so a timeout ends with the error panel.
                    if (t is SocketException && !socketRetried) {
                        socketRetried = true
                        callHomePrice(product, region)
                    }
                }
            })
        } else {

            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
            netIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Requests CIF India prices for a price value and grade. CallCIFPriceService gets both to
     * handle the response.
     */
    fun callCIFPriceService(strCIFPrice: String?, strGradeType: String) {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        if (network!!.isInternetOn(context)) {

            val call = ServiceHelper.getInstance()
                .getCFIIndiaPrice(strUID, strOtp, strCIFPrice, strGradeType)
            call?.enqueue(CallCIFPriceCallback(this, strCIFPrice, strGradeType))
        } else {

            loading?.dismiss()
            inclTry?.visibility = View.VISIBLE
            txtNetCon?.text = "No Internet Connection Found"
            netIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the news of one type and hands the response to CallNewsListCallback. The retry
     * button can pass a null type if no news type has been selected yet.
     */
    fun callNewsList(newsType: String?) {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {

            }

        }
        if (network!!.isInternetOn(context)) {
            val call = ServiceHelper.getInstance().getHomeNews(strUID, strOtp, newsType)
            call?.enqueue(CallNewsListCallback(this, newsType))
        } else {

            loading?.dismiss()
            txtNetCon?.text = "No Internet Connection Found"
            netIcon?.visibility = View.VISIBLE
            inclTry?.visibility = View.VISIBLE
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the search item on this screen. This callback runs only because
        // setHasOptionsMenu(true) was called in onCreateView.
        menuItem = menu.findItem(R.id.search_home)
        menuItem?.isVisible = false
    }


    override fun onResume() {
        super.onResume()
        // Updates the header views that MainActivity keeps in static fields.
        MainActivity.notification_icon_relative?.visibility = View.VISIBLE
        MainActivity.txtHeader?.setTextColor(resources.getColor(R.color.black))

        if (loading != null) {
            if (loading!!.isShowing) loading?.dismiss()
        }

        // The when has no effect in either branch, so reading "focus" only leads to its deletion.
        if (sharedPrefrence!!.retrive("focus") != null) {
            val focus = sharedPrefrence!!.retrive("focus")
            when (focus) {
                "english" -> {}
                "gujrat" -> {}
            }
            sharedPrefrence!!.delete("focus")
        }
        // The badge is hidden only for exactly 0. Any other stored count, including a negative
        // one, shows it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch?.visibility = View.GONE
        } else {
            MainActivity.notification_batch?.visibility = View.VISIBLE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        isVisible
    }


    override fun onPause() {
        super.onPause()
        loading?.dismiss()
    }

    /**
     * Unregisters the receiver registered in onCreateView and releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (loading != null && loading!!.isShowing) loading?.dismiss()
        youTubePlayerView?.release()
        activity?.unregisterReceiver(receiver)
    }

    /**
     * The player view belongs to the view being destroyed, so it is released here as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loading?.dismiss()
        youTubePlayerView?.release()
    }

    override fun onDetach() {
        loading?.dismiss()
        super.onDetach()
    }

    /**
     * Builds a dialog that cannot be cancelled by back or by an outside touch, shows msg under the
     * title "Alert", and hides the cancel button. Only the OK button closes it.
     */
    private fun showAuthMessage(msg: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Alert"
        val text = dialog.findViewById<View>(R.id.txt_msg) as TextView
        text.text = msg
        val yesBtn = dialog.findViewById<View>(R.id.ok) as TextView
        val noBtn = dialog.findViewById<View>(R.id.cancel) as TextView
        noBtn.visibility = View.GONE
        yesBtn.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Opens the login screen and finishes the host activity. It does nothing when the fragment has
     * no activity.
     */
    fun CallLogin() {
        if (activity != null) {
            val intent = Intent(activity, Login_Activity::class.java)
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * These fields are shared by every instance of this fragment and outlive any single view. Some
     * of them hold view references.
     */
    companion object {
        const val REQUEST_CODE = 10101
        var VIDEO_ID: String? = null
        var counter: Int = 0
        @JvmField
        var float_open = false
        @JvmField
        var imgPIP: ImageView? = null
        var intent: Intent? = null
        var newsRecycler: RecyclerView? = null
        var priceRecycler: RecyclerView? = null
        /**
         * Both start as empty strings, and onReady checks for both null and empty before cueing.
         */
        var strYoutubeEnglish: String? = ""
        var strYoutubeGujrat: String? = ""
        var OVERLAY_PERMISSION_REQ_CODE = 1234

        /**
         * Narrows the range [start, end) past leading and trailing whitespace and returns that
         * slice. For example, "  ab " with 0 and 5 gives "ab". An all-whitespace range gives an
         * empty sequence. It expects 0 ≤ start ≤ end ≤ s.length.
         */
        fun trim(s: CharSequence, start: Int, end: Int): CharSequence {
            var start = start
            var end = end
            while (start < end && Character.isWhitespace(s[start])) {
                start++
            }
            while (end > start && Character.isWhitespace(s[end - 1])) {
                end--
            }
            return s.subSequence(start, end)
        }
    }

}

/**
 * Runs from the delayed post in initYouTubePlayerView. It reads the companion field when it runs,
 * and the !! throws if that field has become null by then.
 */
class CueVideoRunnable(private val youTubePlayer: YouTubePlayer) : Runnable {
    override fun run() {
        youTubePlayer.cueVideo(Home_Fragment.strYoutubeEnglish!!, 0f)
    }
}
