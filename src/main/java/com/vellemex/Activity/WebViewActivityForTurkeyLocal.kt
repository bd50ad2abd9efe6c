/*
 * Fetches a price page for the stored user and shows it in a WebView. It also offers a retry panel
 * for offline or failed requests and a badge for notifications. onCreate runs bindView, then
 * onClickEvent, then getTurkeyLocalPrices, and this order matters. The request callbacks and click
 * handlers dereference with !! the views, Network, SharedPrefrence and progress dialog that
 * bindView assigns. The request sends the uid and otp loaded in bindView, wraps the returned
 * content in an HTML shell, and closes the dialog once the page finishes or an error panel
 * appears. The badge follows the shared counter, which bindView and onRestart reload from
 * preferences.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.BaseModelData
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Model.TurkeyLocalPriceData
import com.vellemex.Model.TurkeyLocalPriceModel
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click listener, and onClick dispatches on the clicked view's id.
 */
class WebViewActivityForTurkeyLocal : AppCompatActivity(), View.OnClickListener {

    var network: Network? = null
    var webView: WebView? = null
    var inclTry: LinearLayout? = null
    var loading: ProgressDialog? = null
    var recyclerView: RecyclerView? = null
    var sharedPrefrence: SharedPrefrence? = null
    var strOtp: String? = null
    var strUid: String? = null
    var product = ""
    var NoteHeader: CustomTextView? = null
    var list: List<BaseModelData>? = null
    var region: String? = null
    private var roboto_Regular: Typeface? = null
    var productHeader: CustomTextView? = null
    var linrBack: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var lnrTop: LinearLayout? = null
    var type = ""
    private var netIcon: ImageView? = null
    var txtNetCon: CustomTextView? = null
    var me_fea_datas: TurkeyLocalPriceData? = null
    var strAlaram: String? = null
    var listData: ArrayList<String>? = null
    var listOfNotes: ArrayList<String>? = null
    var notes: FEA_Notes_Data? = null
    var webData: TurkeyLocalPriceData? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    /**
     * Set on the first timeout so onFailure starts at most one automatic re-request per instance.
     * It is never reset, so a timeout after a manual retry gets no automatic one.
     */
    private var timeoutRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_for_turkey_local)
        bindView()
        onClickEvent()
        getTurkeyLocalPrices()
    }

    private fun bindView() {
        // The dialog is created before any request, so every branch of getTurkeyLocalPrices can
        // dismiss it with !!.
        loading = Utilities.showProgressDialog(this)
        webView = findViewById<View>(R.id.webView) as WebView
        val settings: WebSettings = webView!!.settings
        // JavaScript is enabled for the server-supplied HTML that getTurkeyLocalPrices loads
        // later.
        settings.javaScriptEnabled = true
        network = Network(applicationContext)
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        sharedPrefrence = SharedPrefrence(applicationContext)
        // This value and the UID on the next line are the two arguments sent with the price
        // request.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        // If the extra is absent, toString on the null String? yields the literal text "null"
        // rather than an empty string.
        product = intent.getStringExtra("product").toString()
        NoteHeader = findViewById(R.id.NoteHeader)
        roboto_Regular = Typeface.createFromAsset(assets, "Roboto-Regular.ttf")
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        linrBack!!.setVisibility(View.VISIBLE)
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        region = intent.getStringExtra("region")
        productHeader = findViewById(R.id.feaseaHeader)
        productHeader?.setText(intent.getStringExtra("Header"))
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.setVisibility(View.VISIBLE)
        // Loads the shared companion counter. onResume reads it after onCreate returns, by which
        // time notification_batch below is bound.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
    }

    private fun onClickEvent() {
        inclTry!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    /**
     * Without a connection, this shows the offline panel with the network icon and sends nothing.
     * Otherwise the result arrives in the Retrofit callback. Each branch dismisses loading, the
     * success branch only once the WebView reports the page finished.
     */
    fun getTurkeyLocalPrices() {
        if (network!!.isInternetOn(applicationContext)) {
            // If the helper returns null, the safe call sends nothing and neither callback runs.
            val getTurkeyLocalPrices = ServiceHelper.Companion.getInstance().getTurkeyLocalPrices(strUid, strOtp)
            getTurkeyLocalPrices?.enqueue(object : Callback<TurkeyLocalPriceModel?> {
                override fun onResponse(call: Call<TurkeyLocalPriceModel?>, response: Response<TurkeyLocalPriceModel?>) {
                    // The retry panel is hidden for any response, and shown again below for a
                    // non-success status.
                    inclTry!!.visibility = View.GONE
                    val resData = response.body()
                    // A null body shows the server error panel and leaves the page and the alert
                    // banner unchanged.
                    if (resData != null) {
                        // A null data is concatenated into the page as the text "null", since
                        // string plus a null value gives "null".
                        val data = resData.data

                        // The head declares MyFont from the app's Roboto-Medium asset and sets
                        // 13px justified body text. The server content is inserted unchanged
                        // between the body tags.
                        var html = ("<html><head><style type=\"text/css\">@font-face {" +
                                "font-family: MyFont;" +
                                "src: url(\"file:///android_asset/Roboto-Medium.ttf\")" +
                                "}" +
                                "body {" +
                                "font-family: MyFont;" +
                                "font-size: 13px;" +
                                "text-align: justify;" +
                                "}" +
                                "</style> <link href=\"https://styles.example/css/layout.min.css\" rel=\"stylesheet\" /> </head><body>"
                                + data?.content + "</body></html>")

                        webView!!.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                        // The dialog stays up until onPageFinished, not merely until the response
                        // arrives.
                        webView!!.setWebViewClient(object : WebViewClient() {
                            override fun onPageFinished(view: WebView, url: String) {
                                super.onPageFinished(view, url)
                                loading!!.dismiss()
                            }
                        })

                        // The banner is shown only when strAlaram is neither null nor empty, with
                        // the prefix "Alert : ". For example, "Low stock" is shown as "Alert : Low
                        // stock" in Roboto-Regular.
                        if (strAlaram != "" && strAlaram != null) {
                            NoteHeader!!.visibility = View.VISIBLE
                            NoteHeader!!.text = ("Alert : $strAlaram")
                            NoteHeader!!.typeface = roboto_Regular
                        } else {
                            NoteHeader!!.visibility = View.GONE
                        }
                    } else {
                        loading!!.dismiss()
                        // The server message hides the network icon, which tells it apart from the
                        // offline panel, where the icon is shown.
                        txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        inclTry!!.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(call: Call<TurkeyLocalPriceModel?>, t: Throwable) {
                    // Retry once when the request timed out
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        // The first timeout starts one more request. The error panel below is
                        // still shown for this attempt.
                        getTurkeyLocalPrices()
                    }
                    loading!!.dismiss()
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    inclTry!!.visibility = View.VISIBLE
                }
            })
        } else {
            // The offline branch shows the netConnection text with the icon visible. The user's
            // retry button will call this method again.
            loading!!.dismiss()
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // A zero counter hides the badge and any other value shows it. No count text is written
        // into notification_batch here.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Android calls onRestart before onStart and onResume, so the counter is fresh when
        // onResume repeats this check.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        // Only three ids are handled. The rltTry panel is registered as a listener, but its clicks
        // reach the empty else branch.
        when (v.id) {
            R.id.linrBack -> finish()
            R.id.intrnExcep -> {
                // The dialog is shown again before re-requesting so the dismiss calls in the
                // callbacks close a visible dialog.
                loading!!.show()
                getTurkeyLocalPrices()
            }
            R.id.notification_icon_relative -> {
                // Cancels every notification this app has posted before it opens the notification
                // list.
                clearNotification()
                val intent = Intent(this@WebViewActivityForTurkeyLocal, NotificationListActivity::class.java)
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * Shared by every instance. Each bindView overwrites it.
     */
    companion object {
        /**
         * Kept in the companion, so instances share one value, and it is reset from the
         * "counter_key" preference.
         */
        var counter = 0
    }

    fun clearNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }
}
