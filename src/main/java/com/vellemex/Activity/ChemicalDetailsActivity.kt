/*
 * Shows a details page as HTML inside a WebView, picking the request by the region passed in the
 * launching intent. onCreate calls bindView, which finds the views and reads the user id and otp
 * from shared preferences and the product, region and header from the intent; onClickEvent then
 * wires the clicks. getDataTurkey and getData each enqueue a Retrofit call, wrap one text field of
 * the first returned item in a styled HTML page and load it, dismissing the progress dialog once
 * the page finishes. No network, a null body and a failed call all show the shared inclTry panel,
 * whose retry button reruns the request. A notification badge follows a counter read from
 * preferences and held in the companion object.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.BaseModel
import com.vellemex.Model.BaseModelData
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Model.TurkeyLocalPriceData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles its own clicks: onClickEvent registers this activity on four views, and onClick
 * dispatches on the view id.
 */
class ChemicalDetailsActivity : AppCompatActivity(), View.OnClickListener {
    private var roboto_Regular: Typeface? = null
    var sharedPrefrence: SharedPrefrence? = null
    var strUid: String? = null
    var strOtp: String? = null
    var strAlaram: String? = null
    var linrBack: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var netIcon: ImageView? = null
    var recyclerView: RecyclerView? = null
    var listOfNotes: ArrayList<String>? = null
    var network: Network? = null
    var notes: FEA_Notes_Data? = null
    var loading: ProgressDialog? = null
    var lnrTop: LinearLayout? = null
    var me_fea_datas: ArrayList<String>? = null
    var NoteHeader: CustomTextView? = null
    var productHeader: CustomTextView? = null
    var webView: WebView? = null
    var list: List<BaseModelData>? = null
    var product = ""
    var type = ""
    var webData: TurkeyLocalPriceData? = null
    var region: String? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    /**
     * Guards the single timeout retry for both requests; once true, later timeouts in this
     * instance go straight to the error panel.
     */
    private var timeoutRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chemical_details)
        bindView()
        onClickEvent()
        // region is set inside bindView, so the dispatch must follow it; any other value,
        // including null or TurkeyLocalPrices, starts no request here.
        if (region == "Turkey") {
            getDataTurkey()
        }
        else if(region =="Asia"){
            getData()
        }
        else if (region == "TurkeyLocalPrices") {
        }

    }
    private fun bindView() {
        // Every outcome path of both requests dismisses this dialog, and the retry click shows it
        // again.
        loading = Utilities.showProgressDialog(this@ChemicalDetailsActivity)
        webView = findViewById(R.id.webView)
        // JavaScript is enabled so scripts inside the HTML returned by the server can run in the
        // page.
        webView!!.settings.javaScriptEnabled = true
        network = Network(applicationContext)
        recyclerView = findViewById(R.id.recycler_view_below_webview) as RecyclerView
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = layoutManager
        inclTry = findViewById(R.id.rltTry)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        // On a null extra, toString gives the text "null", so product is never null and that text
        // is what getData sends.
        product = intent.getStringExtra("product").toString()
        NoteHeader = findViewById(R.id.NoteHeader)
        roboto_Regular = Typeface.createFromAsset(assets, "Roboto-Regular.ttf")
        intrnExcep = findViewById(R.id.intrnExcep)
        linrBack = findViewById(R.id.linrBack)
        linrBack!!.visibility = View.VISIBLE
        inclTry = findViewById(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon) as CustomTextView
        netIcon = findViewById(R.id.imgNet)
        region = intent.getStringExtra("region")
        productHeader = findViewById(R.id.feaseaHeader)
        if (productHeader != null) {
            productHeader!!.text = intent.getStringExtra("Header")
        }
        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        // The badge container is made visible for every region; its click clears notifications and
        // opens the list.
        notification_icon_relative!!.visibility = View.VISIBLE
        // counter lives in the companion, so every instance of this activity shares it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<CustomTextView>(R.id.notification_batch)
    }
    companion object {

        /**
         * Zero hides the badge in onResume and onRestart; any other value shows it.
         */
        var counter:Int =0
    }

    /**
     * These views are looked up in bindView, so this must run after it or the non-null assertions
     * throw.
     */
    private fun onClickEvent() {
        inclTry!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }
    fun getDataTurkey() {
        // Connectivity is checked before any call; when offline the panel shows the no-connection
        // text with the network icon visible.
        if (network!!.isInternetOn(applicationContext)) {
            // If this returns null, no request is sent and none of the views change.
            val getRecord = ServiceHelper.getInstance().getTurkeyLocalPrice(strUid, strOtp)
            if (getRecord != null) {
                getRecord.enqueue(object : Callback<BaseModel?> {
                    override fun onResponse(call: Call<BaseModel?>, response: Response<BaseModel?>) {
                        // Hiding the panel first clears an error left by an earlier attempt before
                        // the result is shown.
                        inclTry!!.visibility = View.GONE
                        val jsonData = response.body()
                        // Retrofit gives a null body for non-2xx responses. In that case the
                        // server-error panel is shown instead.
                        if (jsonData != null) {
                            // Only the first entry of data is rendered; an empty list renders an
                            // empty page.
                            list = jsonData.data
                            // The page loads the Roboto-Medium font from the app assets and sets
                            // 13px justified body text; orEmpty puts nothing in the body when the
                            // list is empty or the first item's contentDesc is null, so no "null"
                            // text appears.
                            val html = ("<html><head><style type=\"text/css\">@font-face {"
                                    + "font-family: MyFont;"
                                    + "src: url(\"file:///android_asset/Roboto-Medium.ttf\")"
                                    + "}body {"
                                    + "font-family: MyFont;"
                                    + "font-size: 13px;"
                                    + "text-align: justify;"
                                    + "}</style> <link href=\"https://news-portal.example/css/layout.min.css\" rel=\"stylesheet\" /> </head><body>"
                                    + list?.firstOrNull()?.contentDesc.orEmpty()
                                    + "</body></html>")
                            // The HTML is passed as a UTF-8 string with no base URL, so the font
                            // is referenced by an absolute asset path.
                            webView!!.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                            // The dialog stays up until the WebView reports the page finished, not
                            // just until the data arrives.
                            webView!!.webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView, url: String) {
                                    super.onPageFinished(view, url)
                                    loading!!.dismiss()
                                }
                            }
                        } else {
                            loading!!.dismiss()
                            // The network icon is hidden here, which tells a server error apart
                            // from the no-connection case that shows it.
                            txtNetCon!!.setText(applicationContext.resources.getString(R.string.server))
                            netIcon!!.visibility = View.GONE
                            inclTry!!.visibility = View.VISIBLE
                        }
                    }

                    // Retrofit calls this for IO errors such as timeouts or no route, and for
                    // errors while converting the response.
                    override fun onFailure(call: Call<BaseModel?>, t: Throwable) {
                        // The first timeout starts one new request. Otherwise the error panel
                        // below is shown.
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            // The new call checks connectivity again and enqueues a fresh Call;
                            // the dialog stays showing meanwhile.
                            getDataTurkey()
                            return
                        }
                        loading!!.dismiss()
                        txtNetCon!!.setText(applicationContext.resources.getString(R.string.server))
                        netIcon!!.visibility = View.GONE
                        inclTry!!.visibility = View.VISIBLE
                    }
                })
            }
        } else {
            loading!!.dismiss()
            txtNetCon!!.setText(applicationContext.resources.getString(R.string.netConnection))
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }
    /**
     * Same flow as getDataTurkey, but sends product with the credentials and renders the story
     * field instead of contentDesc.
     */
    fun getData() {
        if (network!!.isInternetOn(applicationContext)) {
            val getRecord = ServiceHelper.getInstance()
                .getChemicalDetails(strUid, strOtp, product)
            if (getRecord != null) {
                getRecord.enqueue(object : Callback<BaseModel?> {
                    override fun onResponse(call: Call<BaseModel?>, response: Response<BaseModel?>) {
                        inclTry!!.visibility = View.GONE
                        val jsonData = response.body()
                        if (jsonData != null) {
                            list = jsonData.data
                            // The same page template as the Turkey request; only the inserted
                            // field differs.
                            val html = ("<html><head><style type=\"text/css\">@font-face {"
                                    + "font-family: MyFont;"
                                    + "src: url(\"file:///android_asset/Roboto-Medium.ttf\")"
                                    + "}body {"
                                    + "font-family: MyFont;"
                                    + "font-size: 13px;"
                                    + "text-align: justify;"
                                    + "}</style> <link href=\"https://news-portal.example/css/layout.min.css\" rel=\"stylesheet\" /> </head><body>"
                                    + list?.firstOrNull()?.story.orEmpty()
                                    + "</body></html>")
                            webView!!.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                            webView!!.webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView, url: String) {
                                    super.onPageFinished(view, url)
                                    loading!!.dismiss()
                                }
                            }
                        } else {
                            loading!!.dismiss()
                            txtNetCon!!.setText(applicationContext.resources.getString(R.string.server))
                            inclTry!!.visibility = View.VISIBLE
                            netIcon!!.visibility = View.GONE
                        }
                    }

                    // Same retry rule as getDataTurkey; both methods share the timeoutRetried
                    // flag, so one retry is spent across both.
                    override fun onFailure(call: Call<BaseModel?>, t: Throwable) {
                        // The first timeout starts one new request. Otherwise the server-error
                        // panel is shown.
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            getData()
                            return
                        }
                        loading!!.dismiss()
                        txtNetCon!!.setText(applicationContext.resources.getString(R.string.server))
                        inclTry!!.visibility = View.VISIBLE
                        netIcon!!.visibility = View.GONE
                    }
                })
            }
        } else {
            loading!!.dismiss()
            txtNetCon!!.setText(applicationContext.resources.getString(R.string.netConnection))
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }
    /**
     * Uses the counter as it stands; after onRestart has reloaded it, onResume runs next and
     * applies the same rule.
     */
    override fun onResume() {
        super.onResume()
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }
    override fun onRestart() {
        super.onRestart()
        // Read again from preferences so a value stored while this activity was stopped is
        // reflected in the badge.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }
    override fun onClick(v: View) {
        when (v.id) {
            // Back closes this screen and returns to the previous one on the stack.
            R.id.linrBack -> finish()
            R.id.intrnExcep -> {
                // The dialog is shown again because every earlier outcome dismissed it.
                loading!!.show()
                // This retry repeats the request for the region the screen was opened with.
                if (region == "Turkey") {
                    getDataTurkey()
                } else {
                    getData()
                }
            }
            R.id.notification_icon_relative -> {
                // Notifications are cleared from the status bar before the list screen opens.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }
    }

    fun clearNotification() {
        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, not only the one tied to this
        // screen.
        notificationManager.cancelAll()
    }
}
