/*
 * Shows a list of chemical prices fetched from a web service, and picks one of two request and
 * adapter pairs by the "type" extra. "drum" uses getChemicalsIndDetails2 with
 * ChemicalDrumMumbaiAdapter, and any other value uses getChemicalsIndDetails with
 * ChemicalDetailAdapter. onCreate binds the views, sets up the toolbar, reads the intent extras
 * and, when online, starts the matching request. Each request shows a progress dialog, then either
 * fills the RecyclerView or shows a message panel. Both paths share a single automatic timeout
 * retry through timeoutRetried. A notification badge follows the counter stored in SharedPrefrence
 * under "counter_key".
 */
package com.vellemex.Activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.ChemicalDetailAdapter
import com.vellemex.Adapter.ChemicalDrumMumbaiAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ChemicalBulk
import com.vellemex.Model.ChemicalBulk2
import com.vellemex.Model.ChemicalBulkData
import com.vellemex.Model.ChemicalBulkData2
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click listener. Every field is nullable and filled in initLayout, so any
 * `!!` use of a view before onCreate has run initLayout would throw.
 */
class Chemical_Drum_Detail_Activity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    var bundle: Bundle? = null
    var toolbar: Toolbar? = null
    var drawable: Drawable? = null
    var typeFace: Typeface? = null
    var rootView: View? = null
    var strOtp: String? = null
    /**
     * strOtp and strUid come from shared preferences and are passed as the first two arguments of
     * both service requests.
     */
    var strUid: String? = null
    var txtHeading: TextView? = null
    var txt_change: TextView? = null
    var txtFooter: TextView? = null
    var txt_product: TextView? = null
    var txt_region: TextView? = null
    var txt_price_rs: TextView? = null
    var txt_price_usd: TextView? = null
    var calendar: Calendar? = null
    /**
     * This is the calendar year when the activity was created. It is appended to the logoname
     * string in the footer, with no separator.
     */
    var year: Int = 0
    var llmPP: LinearLayoutManager? = null
    var network: Network? = null
    var sharedPrefrence: SharedPrefrence? = null
    var listEurope: List<ChemicalBulk>? = null
    var listBulk: List<ChemicalBulk>? = null
    var lnrTop: LinearLayout? = null
    var chemicalDetailAdapter: ChemicalDetailAdapter? = null
    var mainActivity: MainActivity? = null
    var opentypeRecy: RecyclerView? = null
    var linrBack: LinearLayout? = null
    var inclTry: LinearLayout? = null
    var imei: String? = null
    var header: String? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView?=null

    /**
     * Holds the "type" extra. The value "drum" selects the ChemicalBulk2 path, and the same value
     * is also sent to the service and handed to the adapter.
     */
    var type: String? = null
    var feaseaHeader: CustomTextView? = null
    var txtNetCon: CustomTextView? = null
    var txtGrade: CustomTextView? = null
    var txtPrice: CustomTextView? = null
    var txtArrow: TextView? = null
    private var netIcon: ImageView? = null
    var serviceUrl: String? = null
    var intrnExcep: CustomButton? = null
    var listEuropeM: List<ChemicalBulk2>? = null
    var chemicalDrumMumbaiAdapter: ChemicalDrumMumbaiAdapter? = null
    var market: String? = null
    /**
     * Set to true on the first timeout in either request method and never set back to false in
     * this class. That allows at most one automatic retry per activity instance, shared by both
     * paths.
     */
    private var timeoutRetried = false
    /**
     * The counter is shared by every instance.
     */
    companion object {
        /**
         * Holds the last badge count read from preferences; 0 hides the badge and any other value
         * shows it.
         */
        var counter=0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chemical_drum_detail)
        // initLayout must run before setupToolbar, because setupToolbar uses the drawable loaded
        // here as the overflow icon.
        initLayout()
        setupToolbar()

        val intent = intent
       linrBack!!.visibility = View.VISIBLE
        txtFooter!!.text = resources.getString(R.string.logoname) + year
        type = intent.getStringExtra("type")
        market = intent.getStringExtra("market")
        serviceUrl = intent.getStringExtra("Url")
        imei = intent.getStringExtra("IMEI")
        header = intent.getStringExtra("Header")
        // Only the "drum" type replaces the price column heading; other types keep the heading
        // from the layout.
        if (type == "drum") {
            txtPrice!!.text = "Price (Rs/Kg)"
        }
        // When offline at start, no request is made and no offline message is set here. The
        // offline branches inside the request methods are reached only when those methods are
        // called, for example from onClick.
        if (network!!.isInternetOn(applicationContext)) {
            if (type.equals("drum")) {
                callChemicalDrumMumbaiDetail()
            } else {
                callChemicalDrumDetail()
            }
        }
        onClickEvent()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-reads the stored counter, so a value saved while this activity was stopped is picked
        // up. onRestart runs before onResume, which then applies it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter==0)
        {
            notification_batch!!.visibility = View.GONE
        }
        else{
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the in-memory counter without reading preferences. On first start, that value comes
        // from initLayout.
        if (counter==0)
        {
            notification_batch!!.visibility = View.GONE
        }
        else{
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    /**
     * Binds every view and loads shared state. The casts to nullable types let a view missing from
     * the layout become null, but only feaseaHeader is null-checked before use.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        // The font-awesome typeface is applied only to txtArrow, whose text is drawn as an icon
        // glyph.
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")

        txtArrow = findViewById(R.id.txtArrow) as TextView
        txtArrow!!.setTypeface(typeFace)
        intrnExcep = findViewById(R.id.intrnExcep) as CustomButton
        txtFooter = findViewById(R.id.txtFooter) as TextView
        txtHeading = findViewById(R.id.txtHeader) as TextView
        linrBack = findViewById(R.id.linrBack) as LinearLayout
        feaseaHeader = findViewById(R.id.feaseaHeader) as CustomTextView?

        if (feaseaHeader != null) {
            feaseaHeader!!.text = intent.getStringExtra("Header")
        }
        txtGrade = findViewById(R.id.countrycontract) as CustomTextView
            txtGrade!!.text = "Product"
        // This menu drawable is stored for setupToolbar, which sets it as the toolbar's overflow
        // icon.
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        inclTry = findViewById(R.id.rltTry) as LinearLayout?
        txtNetCon = findViewById(R.id.txtNetCon) as CustomTextView?
        txt_product = findViewById(R.id.ind_product) as TextView?
        txt_region = findViewById(R.id.ind_region) as TextView?
        txt_price_rs = findViewById(R.id.ind_price) as TextView?
        txtPrice = findViewById(R.id.pricecontract) as CustomTextView?
        opentypeRecy = findViewById(R.id.recycler_view) as RecyclerView?
        opentypeRecy!!.setHasFixedSize(true)
        llmPP = LinearLayoutManager(applicationContext)
        opentypeRecy!!.setLayoutManager(llmPP)
        netIcon = findViewById(R.id.imgNet) as ImageView
        notification_icon_relative=findViewById(R.id.notification_icon_relative) as RelativeLayout
        // The badge container is always shown; only the badge count view is toggled between
        // visible and gone.
        notification_icon_relative!!.visibility=View.VISIBLE
        // Gives counter its first value before onResume reads it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch=findViewById(R.id.notification_batch) as CustomTextView

    }

    private fun onClickEvent() {
        inclTry!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    /**
     * Each call opens its own progress dialog and checks connectivity again, because it is also
     * reached from onClick and from the timeout retry.
     */
    private fun callChemicalDrumDetail() {
        val dialog = Utilities.showProgressDialog(this@Chemical_Drum_Detail_Activity)
        if (network!!.isInternetOn(applicationContext)) {
            // The request is asynchronous; its result arrives in onResponse or onFailure below.
            val call = ServiceHelper.getInstance().getChemicalsIndDetails(strUid, strOtp, type)
            call?.enqueue(object : Callback<ChemicalBulkData> {
                override fun onResponse(call: Call<ChemicalBulkData>, response: Response<ChemicalBulkData>) {
                    // The retry panel is hidden on any response, and shown again below for a null
                    // body.
                    inclTry!!.visibility = View.GONE
                    // A null body, for example from an error status, closes the dialog and shows
                    // the server message.
                    val chemicalBulkData = response.body()
                    dialog?.dismiss()
                    if (chemicalBulkData != null) {
                        listEurope = chemicalBulkData.getData()
                        // A new adapter is built on every successful response, so a retry replaces
                        // the earlier list instead of adding to it.
                        chemicalDetailAdapter = ChemicalDetailAdapter(this@Chemical_Drum_Detail_Activity.applicationContext, listEurope as ArrayList<ChemicalBulk>, type!!)
                        opentypeRecy!!.setAdapter(chemicalDetailAdapter)
                    } else {
                        txtNetCon!!.text = this@Chemical_Drum_Detail_Activity.applicationContext.resources.getString(R.string.server)
                        inclTry!!.visibility = View.VISIBLE
                        netIcon!!.visibility = View.GONE
                    }

                }

                override fun onFailure(call: Call<ChemicalBulkData>, t: Throwable) {
                    // The first timeout starts one fresh request with its own progress dialog
                    // before this attempt's dialog is closed and the server message is shown. A
                    // later successful response hides that panel again.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callChemicalDrumDetail()
                    }
                    dialog?.dismiss()
                    txtNetCon!!.text = this@Chemical_Drum_Detail_Activity.applicationContext.resources.getString(R.string.server)
                    inclTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            // The offline branch shows the connection message with the network icon visible. The
            // server-message branches hide that icon, and that is how the two cases look
            // different.
            dialog?.dismiss()
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the same flow as callChemicalDrumDetail, using ChemicalBulkData2 and
     * ChemicalDrumMumbaiAdapter.
     */
    private fun callChemicalDrumMumbaiDetail() {
        val dialog = Utilities.showProgressDialog(this@Chemical_Drum_Detail_Activity)
        if (network!!.isInternetOn(applicationContext)) {
            val call = ServiceHelper.getInstance().getChemicalsIndDetails2(strUid, strOtp, type)
            call?.enqueue(object : Callback<ChemicalBulkData2> {
                override fun onResponse(call: Call<ChemicalBulkData2>, response: Response<ChemicalBulkData2>) {
                    inclTry!!.visibility = View.GONE
                    val chemicalBulkData2 = response.body()
                    dialog?.dismiss()
                    if (chemicalBulkData2 != null) {
                        listEuropeM = chemicalBulkData2.getData()
                        chemicalDrumMumbaiAdapter = ChemicalDrumMumbaiAdapter(applicationContext, listEuropeM as ArrayList<ChemicalBulk2>, type!!)
                        opentypeRecy!!.setAdapter(chemicalDrumMumbaiAdapter)
                    } else {
                        txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                        inclTry!!.visibility = View.VISIBLE
                        netIcon!!.visibility = View.GONE
                    }

                }

                override fun onFailure(call: Call<ChemicalBulkData2>, t: Throwable) {
                    // Shares timeoutRetried with the other request path, so a retry already used
                    // by one path is no longer available to the other.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callChemicalDrumMumbaiDetail()
                    }
                    dialog?.dismiss()
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    inclTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            dialog?.dismiss()
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Clicks from any other view registered in onClickEvent match no branch and do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.linrBack -> finish()

            // Chooses the request the same way onCreate does, so a retry repeats the original
            // request path.
            R.id.intrnExcep -> if (type.equals("drum")) callChemicalDrumMumbaiDetail() else callChemicalDrumDetail()
            R.id.notification_icon_relative->{
                // Notifications are cleared before the list screen opens.
                clearNotification()
                startActivity(Intent(this@Chemical_Drum_Detail_Activity,
                        NotificationListActivity::class.java))
            }

        }
    }
    /**
     * Only cancels notifications; it does not change the stored "counter_key" value, so the badge
     * keeps its count until that preference changes.
     */
    fun clearNotification() {

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancel all할 경우 현재 발생된 모든 노티가 사라진다
        notificationManager.cancelAll()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Opens MainActivity without calling finish here.
        if (id == R.id.home) {
            startActivity(Intent(applicationContext, MainActivity::class.java))
            return true
        }
        if (id == R.id.exit) {
            // The exit confirmation and what follows it are handled inside Utilities.alertDialog.
            Utilities.alertDialog(this, "Are you sure you want to exit?")
            return true
        }

        // Any other item id falls back to the default handling.
        return super.onOptionsItemSelected(item)

    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        // Assumes setSupportActionBar has just installed the toolbar, so supportActionBar is not
        // null here.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Required by OnItemSelectedListener and left empty; no spinner is registered with this
     * listener in this class.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
