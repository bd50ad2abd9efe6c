/*
 * Loads chemical price rows from the server and shows them in a RecyclerView, for either the bulk
 * or the drum type named in the launching intent. onCreate binds the views through initLayout,
 * then setupToolbar, reads the intent extras and registers click listeners, and then starts one of
 * two request methods based on the type extra. Each request shows a progress dialog and checks
 * connectivity. When a response has a body, its list goes into a new ChemicalDetailBulkAdapter;
 * otherwise an error panel appears, and a timeout is retried once before that error shows. The
 * notification badge is shown or hidden from a counter read from shared preferences, and tapping
 * the bell clears the app's notifications before opening the notification list.
 */
package com.vellemex.Activity

import android.app.NotificationManager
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

import com.vellemex.Adapter.ChemicalDetailBulkAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ChemicalBulk
import com.vellemex.Model.ChemicalBulk2
import com.vellemex.Model.ChemicalBulkData2
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.Calendar

import retrofit2.Call
import retrofit2.Response

/**
 * Acts as the click listener for the back row, the retry panel, the retry button and the
 * notification bell, all registered in onClickEvent.
 */
class Chemical_Bulk_Detail_Activity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {


    var mainActivity: MainActivity? = null
    var bundle: Bundle? = null
    /**
     * Comes from the "type" extra. "bulk" or "drum", compared case-insensitively, picks the
     * request method, and the value is sent to the server and passed to the adapter.
     */
    var type: String? = null
    var market: String? = null
    var product: String? = null
    var header: String? = null
    /**
     * strOtp and strUid are read from the "otp" and "UID" preference keys in initLayout and are
     * sent with every request.
     */
    var strOtp: String? = null
    var strUid: String? = null
    var serviceUrl: String? = null
    var imei: String? = null
    var txtFooter: TextView? = null
    /**
     * Current calendar year from initLayout, appended directly after the logo name string to form
     * the footer text.
     */
    var year: Int = 0
    var intrnExcep: CustomButton? = null
    var opentypeRecy: RecyclerView? = null
    var txtHeading: TextView? = null
    var rootView: View? = null
    var chemicalDetailAdapter: ChemicalDetailBulkAdapter? = null
    var llmPP: LinearLayoutManager? = null
    var toolbar: Toolbar? = null
    var drawable: Drawable? = null
    var linrBack: LinearLayout? = null
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var productHeader: CustomTextView? = null
    var txt_price_rs: TextView? = null
    private var netIcon: ImageView? = null
    var calendar: Calendar? = null
    var listBulk: MutableList<ChemicalBulk>? = null
    /**
     * Holds the data list from the latest response that had a body; it is cast to ArrayList when
     * handed to the adapter.
     */
    var listEurope: MutableList<ChemicalBulk2>? = null
    var DataBulk: MutableList<ChemicalBulk2>? = null

    var typeFace: Typeface? = null
    var txtArrow: TextView? = null

    var txt_product: TextView? = null
    var txt_price_usd: TextView? = null
    var txt_region: TextView? = null
    var txt_change: TextView? = null
    var sharedPrefrence: SharedPrefrence? = null
    private var notification_batch: CustomTextView? = null

    /**
     * Kept in the companion, so the counter is shared by every instance of this screen.
     */
    companion object {
        /**
         * Loaded from the "counter_key" preference in initLayout and onRestart; a value of zero
         * hides the badge, and any other value shows it.
         */
        var counter = 0
    }

    var network: Network? = null

    /**
     * Each flag is true only while the single automatic timeout retry for its request is pending.
     * Any response or a second failure resets it, so every new user-started call again gets one
     * retry.
     */
    private var bulkRetried = false
    private var drumRetried = false

    var notification_icon_relative: RelativeLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chemical_bulk_detail_fragment)


        // Order matters here: initLayout sets drawable, which setupToolbar uses as the overflow
        // icon, and it binds every view that the lines below dereference with !!.
        initLayout()
        setupToolbar()

        val intent = intent

        linrBack!!.visibility = View.VISIBLE
        txtFooter!!.text = getString(R.string.logoname) + year
        // The "\n" splits the price column header into two lines, with Rs/Kg above USD/MT.
        txt_price_rs!!.text = "Price (Rs/Kg) \n (USD/MT)"

        type = intent.getStringExtra("type")
        market = intent.getStringExtra("market")
        serviceUrl = intent.getStringExtra("Url")
        imei = intent.getStringExtra("IMEI")
        header = intent.getStringExtra("Header")
        product = intent.getStringExtra("product")

        onClickEvent()

        // When type is neither "bulk" nor "drum", or the extra is missing, no request starts and
        // the list stays empty.
        if (type.equals("bulk", ignoreCase = true)) {
            callChemicalBulkDetail()
        } else if (type.equals("drum", ignoreCase = true)) {
            callChemicalDrumDetail()
        }

    }

    /**
     * Must run after setContentView, because each findViewById cast with !! throws if its id is
     * not in the inflated layout.
     */
    private fun initLayout() {

        network = Network(applicationContext)

        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        // The icon font from assets is applied only to txtArrow, so that view's text renders as
        // glyphs.
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        txtArrow = findViewById<View>(R.id.txtArrow) as TextView
        txtArrow!!.setTypeface(typeFace)
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        txtHeading = findViewById<View>(R.id.txtHeader) as TextView
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView





        txt_product = findViewById<View>(R.id.ind_product) as TextView
        txt_product!!.text = "Product"
        txt_region = findViewById<View>(R.id.ind_region) as TextView
        txt_price_rs = findViewById<View>(R.id.ind_price) as TextView

        productHeader = findViewById<CustomTextView>(R.id.productHeader)

        // productHeader is the only view here checked for null, so a layout without that id still
        // works.
        if (productHeader != null) {
            productHeader!!.text = intent.getStringExtra("Header")
        }




        netIcon = findViewById<View>(R.id.imgNet) as ImageView

        opentypeRecy = findViewById<View>(R.id.openRecy) as RecyclerView
        opentypeRecy!!.setHasFixedSize(true)
        llmPP = LinearLayoutManager(applicationContext)
        opentypeRecy!!.setLayoutManager(llmPP)

        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility = View.VISIBLE
        // Reads the stored count so onResume can decide the badge visibility on the first show.
        counter =  sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView



    }

    /**
     * Re-reads the counter when the user comes back from a stopped state, for example from the
     * notification list. onResume runs next and applies the same rule again.
     */
    override fun onRestart() {
        super.onRestart()
        counter =  sharedPrefrence!!.retriveInt("counter_key")

        if (counter == 0){

            notification_batch!!.visibility = View.GONE

        }else {

            notification_batch!!.visibility = View.VISIBLE
        }
    }
    /**
     * Uses the counter value last read by initLayout or onRestart; it does not read preferences
     * itself.
     */
    override fun onResume() {
        super.onResume()
        if (counter == 0){

            notification_batch!!.visibility = View.GONE

        }else {

            notification_batch!!.visibility = View.VISIBLE
        }
    }

    private fun onClickEvent() {

        inclTry!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)

        notification_icon_relative!!.setOnClickListener(this)


    }

    /**
     * The dialog opens before the connectivity check, so each outcome (response, failure, offline)
     * dismisses it on its own path.
     */
    private fun callChemicalBulkDetail() {

        val myDialog = Utilities.showProgressDialog(this)

        if (network!!.isInternetOn(applicationContext)) {


            // Sends uid, otp and type. Retrofit on Android delivers the callbacks on the main
            // thread, so they update views directly.
            val call = ServiceHelper.getInstance().getChemicalsIndDetails2(strUid, strOtp, type)
            call?.enqueue(object : retrofit2.Callback<ChemicalBulkData2> {
                override fun onResponse(
                    call: Call<ChemicalBulkData2>,
                    response: Response<ChemicalBulkData2>
                ) {
                    // Any response hides the error panel first; the list is replaced only when a body
                    // arrives, and a response without a body shows the server error again.
                    bulkRetried = false
                    inclTry!!.visibility = View.GONE

                    if (myDialog != null) {
                        myDialog.dismiss()
                    }
                    val data = response.body()

                    if (data != null) {
                        // A new adapter is created on each success and replaces the old one, so
                        // rows from an earlier load are dropped.
                        listEurope = data.data
                        chemicalDetailAdapter =
                            ChemicalDetailBulkAdapter(applicationContext, listEurope as ArrayList<ChemicalBulk2>, type!!)
                        opentypeRecy!!.adapter = chemicalDetailAdapter

                    } else {
                        txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                        inclTry!!.visibility = View.VISIBLE
                        // The network icon stays hidden for server errors; only the offline branch
                        // shows it, which tells the two cases apart.
                        netIcon!!.visibility = View.GONE
                    }
                }

                // Example: the first timeout sets bulkRetried to true and calls again, which opens
                // a new dialog. If that call also times out, the flag is already true, so it is
                // reset to false and the server error is shown.
                override fun onFailure(call: Call<ChemicalBulkData2>, t: Throwable) {
                    if (myDialog != null) {
                        myDialog.dismiss()
                    }

                    // Retry automatically when the request timed out
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !bulkRetried) {
                        bulkRetried = true
                        callChemicalBulkDetail()
                        return
                    }
                    bulkRetried = false
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    inclTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE

                }
            })
        } else {
            if (myDialog != null) {
                myDialog.dismiss()
            }
            // Offline case: no request is sent, and the connection message is shown together with
            // the network icon.
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }


    /**
     * Same flow as the bulk request, but with a separate endpoint that also receives the product
     * extra, and with its own retry flag.
     */
    private fun callChemicalDrumDetail() {

        val loading = Utilities.showProgressDialog(this)

        if (network!!.isInternetOn(applicationContext)) {
            val call =
                ServiceHelper.getInstance().getChemicalDetails2(strUid, strOtp, type, product)
            call?.enqueue(object : retrofit2.Callback<ChemicalBulkData2> {
                override fun onResponse(
                    call: Call<ChemicalBulkData2>,
                    response: Response<ChemicalBulkData2>
                ) {
                    drumRetried = false
                    inclTry!!.visibility = View.GONE
                    val data = response.body()
                    if (loading != null) {
                        loading.dismiss()
                    }
                    if (data != null) {
                        listEurope = data.data
                        chemicalDetailAdapter =
                            ChemicalDetailBulkAdapter(applicationContext, listEurope as ArrayList<ChemicalBulk2>, type!!)
                        opentypeRecy!!.adapter = chemicalDetailAdapter
                    } else {
                        txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                        inclTry!!.visibility = View.VISIBLE
                        netIcon!!.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<ChemicalBulkData2>, t: Throwable) {
                    if (loading != null) {
                        loading.dismiss()
                    }
                    // Retry automatically when the request timed out
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !drumRetried) {
                        // The retry starts after this dialog is dismissed.
                        drumRetried = true
                        callChemicalDrumDetail()
                        return
                    }
                    drumRetried = false
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    inclTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            if (loading != null) {
                loading.dismiss()
            }
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> finish()
            // Here any type other than "bulk", including a null type, falls to the drum request,
            // because Kotlin's equals on a null String returns false.
            R.id.intrnExcep -> if (type.equals("bulk", ignoreCase = true)) {
                callChemicalBulkDetail()
            } else {
                callChemicalDrumDetail()
            }
            R.id.notification_icon_relative -> {
                // cancelAll removes every notification this app has posted, and it runs before the
                // list screen opens.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }
    }

    fun clearNotification(){
        val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }




    /**
     * Returning true marks exit and home as handled. Home starts MainActivity without finishing
     * this screen, so this screen stays on the back stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.exit -> {
                val reason = "Are you sure you want to exit?"
                // Only shows a confirmation with this message; what happens after the user answers
                // is up to Utilities.alertDialog.
                Utilities.alertDialog(this, reason)
                return true
            }
            R.id.home -> {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Items from this menu reach onOptionsItemSelected; returning true makes the menu show.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        // supportActionBar is only set after setSupportActionBar, so the read below must follow
        // this call.
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        ab!!.setDisplayShowHomeEnabled(true)


    }

    /**
     * The spinner callbacks exist only to satisfy the interface; no view in this class registers
     * this listener.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

}
