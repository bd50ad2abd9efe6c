/*
 * Shows a news list for one product, taken from either the "Global" or the "Turkey" feed as the
 * fragment arguments choose, with a breaking-news card above a RecyclerView and a search box.
 * onCreateView inflates the layout and calls initLayout, which binds the views and reads the
 * arguments and stored credentials. One of the loaders then enqueues a Retrofit call, and its
 * callback either fills the adapter and the card or shows the retry panel. Searches push their
 * results into the same adapter through filterList, so they only show rows once a full load has
 * built that adapter. The loading dialog field and the timeoutRetried flag are shared by all four
 * requests.
 */
package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.NewsDetail_Activity
import com.vellemex.Adapter.AllNews_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.AllNews
import com.vellemex.Model.BreakingNews
import com.vellemex.Model.ManinNewsData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class News_Fragment : Fragment(), View.OnClickListener, SearchView.OnQueryTextListener {

    var fontAwesomeFont: Typeface? = null
    var newsAdapter: AllNews_Adapter? = null
    var network: Network? = null
    var sharedPrefrence: SharedPrefrence? = null
    var loading: ProgressDialog? = null
    var rootView: View? = null
    /**
     * Rows from the last successful full load. They are handed to the adapter as an ArrayList
     * cast.
     */
    var allNews: List<AllNews>? = null
    /**
     * The whole breaking list from the last full load. It is sent to the detail screen under
     * "key_breaking", while the card itself shows only the first entry.
     */
    var brekingNews: ArrayList<BreakingNews>? = null
    private var breakingHeadline: CustomTextView? = null
    private var breakingTimeData: CustomTextView? = null
    private var productName: String? = null
    /**
     * Starts as "" but is replaced in initLayout by the "new_type" argument. If that argument is
     * absent it becomes null, and then no loader or search runs, because every branch compares
     * against "Global" or "Turkey".
     */
    private var newsType: String? = ""
    private var imgBreakingNews: ImageView? = null
    var newsRecycler: RecyclerView? = null
    private var news_heading: CustomTextView? = null
    var noDataFound: RelativeLayout? = null
    private var searchView: SearchView? = null
    /**
     * Rows from the last search response. They replace the adapter's rows through filterList.
     */
    var searchList: List<AllNews>? = null
    /**
     * strUid and strOtp are read once from preferences in initLayout and sent with every request.
     */
    var strUid: String? = null
    var strOtp: String? = null
    private var netIcon: ImageView? = null
    var txtNetCon: CustomTextView? = null
    var btnTry: CustomButton? = null
    var lnrTry: LinearLayout? = null
    private var scroll: ScrollView? = null
    var lnrMain: LinearLayout? = null
    private var layoutManager2: LinearLayoutManager? = null
    var textChange = ""
    var banerAndRecycler: RelativeLayout? = null
    /**
     * Set by the first timeout in any of the four requests. Nothing in this class sets it back to
     * false, so one fragment instance retries automatically at most once in total.
     */
    private var timeoutRetried = false

    companion object {
        /**
         * Lives in the companion, so every instance shares it. onResume refreshes it from
         * preferences.
         */
        var counter = 0
    }


    /**
     * Builds the view and triggers the first load. initLayout has to run first, because it creates
     * network and reads newsType and productName, which the checks below use.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.activity_news_fragment, container, false)
        setHasOptionsMenu(true)

        initLayout()
        // With a connection the loader matching newsType is chosen. Without one the retry panel
        // appears, and btnTry then drives onClick.
        if (network!!.isInternetOn(context))
        {
            if (newsType == "Global") {
                callGlobalNews(productName)
            } else if (newsType == "Turkey") {
                callTurkeyNews(productName)
            }
        } else {
            lnrTry!!.visibility = View.VISIBLE
        }

        return rootView
    }

    /**
     * Binds the views, reads the arguments and credentials, and sets up the recycler. The non-null
     * casts throw if the layout lacks these ids.
     */
    private fun initLayout() {
        // The SearchView is set to stay expanded and to report to this fragment, whose
        // onQueryTextSubmit and onQueryTextChange drive searching and reloading.
        searchView = rootView?.findViewById<View>(R.id.searchView) as SearchView
        searchView!!.setIconifiedByDefault(false)

        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnQueryTextListener(this)

        news_heading = rootView?.findViewById<View>(R.id.news_heading) as CustomTextView?
        newsType = arguments?.getString("new_type")
        // The header text and productName come from the arguments "news_header" and "productName".
        // productName is later passed to the adapter with !!, so a missing "productName" throws at
        // load time.
        news_heading?.text = arguments?.getString("news_header")
        productName = arguments?.getString("productName")
        breakingHeadline = rootView?.findViewById<View>(R.id.headline) as CustomTextView
        breakingTimeData = rootView?.findViewById<View>(R.id.timedate) as CustomTextView
        imgBreakingNews = rootView?.findViewById<View>(R.id.imgBreakingNews) as ImageView?
        netIcon = rootView?.findViewById<View>(R.id.imgNet) as ImageView
        txtNetCon = rootView?.findViewById<View>(R.id.txtNetCon) as CustomTextView
        network = Network(context)
        btnTry = rootView?.findViewById<View>(R.id.intrnExcep) as CustomButton
        btnTry!!.setOnClickListener(this)
        lnrTry = rootView?.findViewById(R.id.rltTry)
        noDataFound = rootView?.findViewById(R.id.dataNotFound)
        scroll = rootView?.findViewById(R.id.scrollview_News)
        lnrMain = rootView?.findViewById(R.id.lnrMain)
        // requireContext throws if the fragment is detached. Here it runs from onCreateView, while
        // the fragment is attached.
        sharedPrefrence = SharedPrefrence(requireContext())
        // The stored "otp" and "UID" values. Both are passed to ServiceHelper with every request.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")

        fontAwesomeFont = Typeface.createFromAsset(
            activity?.assets,
            "fontawesome-webfont.ttf"
        )
        newsRecycler = rootView!!.findViewById(R.id.newRecycler)
        newsRecycler!!.setHasFixedSize(true)
        newsRecycler!!.isFocusable = false
        // The recycler gets a vertical LinearLayoutManager and a default animator. The adapter is
        // attached later, only after a successful full load.
        layoutManager2 = LinearLayoutManager(context)
        newsRecycler!!.setItemAnimator(DefaultItemAnimator())
        newsRecycler!!.setLayoutManager(layoutManager2)
    }

    /**
     * Loads the global feed for product. It opens a progress dialog, hides the no-data view, and
     * either enqueues getAllNews or shows the offline panel. The callback decides what appears
     * from status[0].
     */
    fun callGlobalNews(product: String?) {
        loading = Utilities.showProgressDialog(activity)
        noDataFound!!.visibility = View.GONE

        if (network!!.isInternetOn(context)) {


            val call = ServiceHelper.getInstance().getAllNews(product, strUid, strOtp)

            call?.enqueue(object : Callback<ManinNewsData?> {
                override fun onResponse(
                    call: Call<ManinNewsData?>,
                    response: Response<ManinNewsData?>
                ) {
                    // The dialog is dismissed before the detached check, so it closes even when
                    // the fragment has gone. The early return matters because the code after it
                    // uses activity with !!.
                    val headResponse = response.body()
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    if (activity == null) return
                    if (headResponse != null) {


                        lnrTry!!.visibility = View.GONE
                        // Two gates run on status[0]. For example, {isValidOTP=true,
                        // hasAccess=false} goes to Utilities.callMain, and {isValidOTP=false} goes
                        // to Utilities.callLogin without looking at hasAccess.
                        if (headResponse.status!![0].isValidOTP!!) {
                            if (headResponse.status!![0].hasAccess!!) {
                                allNews = headResponse.allNews
                                brekingNews = headResponse.breakingNews as ArrayList<BreakingNews>?
                                newsAdapter = AllNews_Adapter(
                                    activity!!,
                                    allNews as ArrayList<AllNews>?,
                                    productName!!,
                                    "true",
                                    "Global"
                                )
                                newsRecycler!!.adapter = newsAdapter
                                // Glide skips both its disk and memory cache, so the thumbnail is
                                // fetched again on each load instead of reusing an older image.
                                Glide.with(activity)
                                    .load(headResponse.breakingNews!![0].thumbnail)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imgBreakingNews)
                                breakingHeadline!!.text = headResponse.breakingNews!![0].headline
                                breakingTimeData!!.text = headResponse.breakingNews!![0].newsdate
                                // The listener is set again on every successful load, so the card
                                // always opens the breaking item from the latest response. Opening
                                // it reads the first entry of breakingNews.
                                rootView!!.findViewById<View>(R.id.breakingNewsDetails)
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            val intent =
                                                Intent(activity, NewsDetail_Activity::class.java)
                                            intent.putExtra(
                                                "newsdetails",
                                                headResponse.breakingNews!![0].detail
                                            )
                                            intent.putExtra(
                                                "headline",
                                                headResponse.breakingNews!![0].headline
                                            )
                                            intent.putExtra(
                                                "newsdate",
                                                headResponse.breakingNews!![0].newsdate
                                            )
                                            intent.putExtra(
                                                "newstime",
                                                headResponse.breakingNews!![0].newsTime
                                            )
                                            // "banner" and "isVoice" come from the breaking item
                                            // like every other field.
                                            intent.putExtra(
                                                "banner",
                                                headResponse.breakingNews!![0].banner
                                            )
                                            intent.putExtra(
                                                "isVoice",
                                                headResponse.breakingNews!![0].isVoice
                                            )
                                            intent.putExtra(
                                                "breakingNewsBanner",
                                                headResponse.breakingNews!![0].banner
                                            )
                                            // These fixed markers and the language tag go along
                                            // with the breaking item's own fields, and the whole
                                            // brekingNews list goes too.
                                            intent.putExtra("BreakingNew", "newsHead")
                                            intent.putExtra("lanquage_type", "Global")
                                            intent.putExtra("key_breaking", brekingNews)
                                            startActivity(intent)
                                        }
                                    })
                            } else {
                                Utilities.callMain(activity!!)
                            }
                        } else {
                            Utilities.callLogin(activity!!)
                        }
                    } else {
                        // response.body() is null when Retrofit gets a non-success HTTP status or
                        // an empty body. The user then gets a toast, and the list is left
                        // unchanged.
                        if (context != null)
                            Utilities.makeToast(context, "No Records are found")
                        if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    }
                }

                override fun onFailure(call: Call<ManinNewsData?>, t: Throwable) {
                    // Only the first timeout starts the same request again, once, with the same
                    // argument.
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    // A timeout counts whether it is thrown directly or wrapped as the cause. For
                    // example, a first SocketTimeoutException calls this method again and returns,
                    // and a second one falls through to the error panel.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callGlobalNews(product)
                        return
                    }
                    // A server or parse failure shows the retry panel with the network icon
                    // hidden. The offline branch below shows the icon, which is how the two cases
                    // look different.
                    txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    lnrTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            // With no connection the request is never made. The dialog is closed and the retry
            // panel is shown with the no-connection text and icon.
            if (loading != null && loading!!.isShowing) loading!!.dismiss()
            txtNetCon!!.text = "No Internet Connection Found"
            lnrTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the Turkey feed the same way callGlobalNews does, but through getTurkeyNews, with
     * "Turkey" given to the adapter and to the detail intent. Both loaders write to the same
     * fields, so whichever response arrives last decides what is shown.
     */
    fun callTurkeyNews(product: String?) {
        loading = Utilities.showProgressDialog(activity)
        noDataFound!!.visibility = View.GONE

        if (network!!.isInternetOn(context)) {


            val turkeyCall = ServiceHelper.getInstance().getTurkeyNews(product, strUid, strOtp)
            turkeyCall?.enqueue(object : Callback<ManinNewsData?> {
                override fun onResponse(
                    call: Call<ManinNewsData?>,
                    response: Response<ManinNewsData?>
                ) {
                    val headResponse = response.body()
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    if (activity == null) return
                    if (headResponse != null) {


                        lnrTry!!.visibility = View.GONE
                        if (headResponse.status!![0].isValidOTP!!) {
                            if (headResponse.status!![0].hasAccess!!) {
                                allNews = headResponse.allNews
                                // As in the global loader, the breaking list is cast to ArrayList
                                // before being stored and passed on.
                                brekingNews = headResponse.breakingNews as ArrayList<BreakingNews>?
                                newsAdapter = AllNews_Adapter(
                                    activity!!,
                                    allNews as ArrayList<AllNews>?,
                                    productName!!,
                                    "true",
                                    "Turkey"
                                )
                                newsRecycler!!.adapter = newsAdapter
                                Glide.with(activity)
                                    .load(headResponse.breakingNews!![0].thumbnail)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imgBreakingNews)
                                breakingHeadline!!.text = headResponse.breakingNews!![0].headline
                                breakingTimeData!!.text = headResponse.breakingNews!![0].newsdate
                                // This click listener is replaced on every successful load. It
                                // reads the first breaking item of this response.
                                rootView!!.findViewById<View>(R.id.breakingNewsDetails)
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            val intent =
                                                Intent(activity, NewsDetail_Activity::class.java)
                                            intent.putExtra(
                                                "newsdetails",
                                                headResponse.breakingNews!![0].detail
                                            )
                                            intent.putExtra(
                                                "headline",
                                                headResponse.breakingNews!![0].headline
                                            )
                                            intent.putExtra(
                                                "newsdate",
                                                headResponse.breakingNews!![0].newsdate
                                            )
                                            intent.putExtra(
                                                "newstime",
                                                headResponse.breakingNews!![0].newsTime
                                            )
                                            intent.putExtra(
                                                "banner",
                                                headResponse.breakingNews!![0].banner
                                            )
                                            intent.putExtra(
                                                "isVoice",
                                                headResponse.breakingNews!![0].isVoice
                                            )
                                            intent.putExtra(
                                                "breakingNewsBanner",
                                                headResponse.breakingNews!![0].banner
                                            )
                                            intent.putExtra("BreakingNew", "newsHead")
                                            intent.putExtra("lanquage_type", "Turkey")
                                            intent.putExtra("key_breaking", brekingNews)
                                            startActivity(intent)
                                        }
                                    })
                            } else {
                                // hasAccess false hands off to Utilities.callMain, and isValidOTP
                                // false hands off to Utilities.callLogin.
                                Utilities.callMain(activity!!)
                            }
                        } else {
                            Utilities.callLogin(activity!!)
                        }
                    } else {
                        if (context != null)
                            Utilities.makeToast(context, "No Records are found")
                        if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    }
                }

                override fun onFailure(call: Call<ManinNewsData?>, t: Throwable) {
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    // The timeout retry shares the same one-time flag as the other three requests.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callTurkeyNews(product)
                        return
                    }
                    txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    lnrTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            if (loading != null && loading!!.isShowing) loading!!.dismiss()
            txtNetCon!!.text = "No Internet Connection Found"
            lnrTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Searches the global feed by sending the query, credentials and productName. Only isValidOTP
     * is checked: when it is false, or the body is null, nothing on screen changes. The retry
     * panel is never touched.
     */
    fun callGlobalSearchNews(searchNews: String?) {
        loading = Utilities.showProgressDialog(activity)
        if (network!!.isInternetOn(context)) {

            val call = ServiceHelper.getInstance().getSearchNews(searchNews, strUid, strOtp, productName)

            call?.enqueue(object : Callback<ManinNewsData?> {
                override fun onResponse(
                    call: Call<ManinNewsData?>,
                    response: Response<ManinNewsData?>
                ) {
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    val data = response.body()
                    if (data != null) {
                        if (data.status!![0].isValidOTP!!) {
                            searchList = data.allNews
                            // An empty result, for example allNews = [], shows the no-data view
                            // and still hands the empty list to the adapter, so the old rows
                            // disappear.
                            if (searchList == null || searchList!!.size == 0) {
                                noDataFound!!.visibility = View.VISIBLE
                                // newsAdapter only exists after a successful full load; without it
                                // there are no rows to replace.
                                newsAdapter?.filterList(searchList as ArrayList<AllNews>?)
                                return
                            }
                            noDataFound!!.visibility = View.GONE
                            newsAdapter?.filterList(searchList as ArrayList<AllNews>?)
                            // The scroll is posted so it runs after the new rows have been laid
                            // out, which brings the top of the results into view.
                            scroll!!.post { scroll!!.fullScroll(ScrollView.FOCUS_UP) }
                        }
                    }
                }

                // Failures other than the first timeout only close the dialog. No message or retry
                // panel is shown.
                override fun onFailure(call: Call<ManinNewsData?>, t: Throwable) {
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callGlobalSearchNews(searchNews)
                    }
                }
            })
        } else {
            // Offline, a search only closes the dialog it just opened.
            if (loading != null && loading!!.isShowing) loading!!.dismiss()
        }
    }

    /**
     * Same flow as callGlobalSearchNews, but through getSearchTurkeyNews. Results go into the same
     * adapter and searchList.
     */
    fun callSearchTurkeyNews(searchNews: String?) {
        loading = Utilities.showProgressDialog(activity)
        if (network!!.isInternetOn(context)) {

            val call = ServiceHelper.getInstance().getSearchTurkeyNews(searchNews, strUid, strOtp, productName)

            call?.enqueue(object : Callback<ManinNewsData?> {
                override fun onResponse(
                    call: Call<ManinNewsData?>,
                    response: Response<ManinNewsData?>
                ) {
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    val data = response.body()
                    if (data != null) {
                        if (data.status!![0].isValidOTP!!) {
                            searchList = data.allNews
                            if (searchList == null || searchList!!.size == 0) {
                                noDataFound!!.visibility = View.VISIBLE
                                // With no adapter yet, the safe call skips this, and only the
                                // no-data view changes.
                                newsAdapter?.filterList(searchList as ArrayList<AllNews>?)
                                return
                            }
                            noDataFound!!.visibility = View.GONE
                            newsAdapter?.filterList(searchList as ArrayList<AllNews>?)
                            scroll!!.post { scroll!!.fullScroll(ScrollView.FOCUS_UP) }
                        }
                    }
                }

                override fun onFailure(call: Call<ManinNewsData?>, t: Throwable) {
                    if (loading != null && loading!!.isShowing) loading!!.dismiss()
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callSearchTurkeyNews(searchNews)
                    }
                }
            })
        } else {
            if (loading != null && loading!!.isShowing) loading!!.dismiss()
        }
    }

    /**
     * Trimming drops leading and trailing characters at or below a space, so "  gold \n" is sent
     * as "gold". Returning true marks the submit as handled, so SearchView does not run its
     * default search action.
     */
    override fun onQueryTextSubmit(s: String): Boolean {
        if (newsType == "Global") {
            callGlobalSearchNews(s.trim { it <= ' ' })
        } else if (newsType == "Turkey") {
            callSearchTurkeyNews(s.trim { it <= ' ' })
        }
        // Clearing focus takes focus away from the search field once the query has been sent.
        searchView!!.clearFocus()
        return true
    }

    /**
     * Only an exactly empty string reloads. A query of "  " does not, because the test is equality
     * with "" and no trimming is done.
     */
    override fun onQueryTextChange(s: String): Boolean {
        // An emptied search box reloads the full news list
        if (s == "") {
            if (newsType == "Global") {
                callGlobalNews(productName)
            } else if (newsType == "Turkey") {
                callTurkeyNews(productName)
            }
        }
        return true
    }

    /**
     * Updates the notification views held statically by MainActivity. A stored "counter_key" of 0
     * hides the badge, and any other value shows it.
     */
    override fun onResume() {
        super.onResume()
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
    }

    /**
     * Closes any dialog still open from a pending request before the fragment is destroyed.
     */
    override fun onDestroy() {
        if (loading != null && loading!!.isShowing) loading!!.dismiss()
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The home, exit and search menu ids are consumed here with no action, and any other id goes
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.home -> return true
            R.id.exit -> return true
            R.id.action_search -> return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles the retry button. Its own dialog is closed at once when online, because the loader
     * then opens its own dialog.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.intrnExcep) {
            val progressDialog = Utilities.showProgressDialog(activity)
            if (network!!.isInternetOn(activity)) {
                progressDialog?.dismiss()
                when (newsType) {
                    "Global" -> {
                        callGlobalNews(productName)
                    }
                    "Turkey" -> {
                        callTurkeyNews(productName)
                    }
                }
            } else {
                // Still offline: flash the progress dialog briefly
                progressDialog?.show()
                // Handler() with no argument posts to the current thread's looper, here the main
                // thread, so the dialog is dismissed 500 ms later.
                Handler().postDelayed({
                    progressDialog?.dismiss()
                }, 500)
            }
        }
    }
}
