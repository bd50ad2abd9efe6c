/*
 * Shows the offer prices of one product. onCreate first runs initLayout, which reads the stored
 * UID and OTP, then takes the product extras and calls CallCMSOffer with flag "true" when
 * productId is "0" (after blanking productId) or "false" otherwise. The Retrofit callback reads
 * only the first status entry: an invalid OTP opens login, missing access opens MainActivity with
 * an "access" extra, and a non-empty price list fills the RecyclerView along with notes and an
 * optional alert line. The rltTry panel and its intrnExcep button let a failed or offline request
 * be sent again. The notification badge depends on a counter kept in the companion object and
 * reloaded from preferences.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.CMS_Offer_Adapter_Price
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.CMS_Offer_Data
import com.vellemex.Model.CMS_Offer_Data_List
import com.vellemex.Model.CMS_Offer_Model
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Model.Me_Offer_Data
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows offer prices for one product, fetched with the stored UID and OTP. It also shows an
 * optional alert line and the notification badge.
 */
class CMS_Offer_Activity : AppCompatActivity(), View.OnClickListener {
    //toolbar stuff
    var txtdate: CustomTextView? = null
    /**
     * Created in initLayout and read for "otp", "UID", "imei" and "counter_key"; every later read
     * goes through this instance.
     */
    var sharedPrefrence: SharedPrefrence? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null

    /**
     * Checked before each request; when it reports no connection, no call is made and the offline
     * panel is shown instead.
     */
    var network: Network? = null
    var calendar: Calendar? = null
    var typeFace: Typeface? = null
    private var roboto_Regular: Typeface? = null
    var drawable: Drawable? = null
    /**
     * Data block of the last accepted response; it is replaced only when a response passes both
     * status checks and has non-null data.
     */
    var cms_offer_datas: CMS_Offer_Data? = null
    /**
     * Price rows of the last response; they reach the adapter only when the list is non-empty,
     * otherwise the earlier adapter stays.
     */
    var cms_offer_datas_list: List<CMS_Offer_Data_List>? = null
    /**
     * Assigned only when a response carries a notes object, so a later response without notes
     * keeps the earlier list.
     */
    var listOfNotes: ArrayList<String>? = null
    var notes: FEA_Notes_Data? = null
    var strOtp: String? = null
    var strUid: String? = null
    var imei: String? = null
    var product: String? = null
    /**
     * Taken from the "productId" extra; the value "0" is rewritten to "" before the request is
     * sent.
     */
    var productId: String? = null
    var strProduct: String? = null
    var productName: String? = null
    var me_offer_datas: List<Me_Offer_Data>? = null
    var offerPricefor: String? = null
    /**
     * Alert text from notes; like listOfNotes it is left unchanged when a response has no notes
     * object.
     */
    var strAlaram: String? = null
    var type1: String? = null
    var region: String? = null
    /**
     * Current calendar year, appended to the logoname string to build the footer text.
     */
    var year: Int = 0


    private var header: String? = null


    var toolbar: Toolbar? = null
    var recyclerView: RecyclerView? = null
    //UI stuff
    var linrBack: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    private var netIcon: ImageView? = null
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    //footer and Header[Feasea]
    var txtHeading: CustomTextView? = null
    var NoteHeader: CustomTextView? = null
    var feaseaHeader: CustomTextView? = null
    var txtFooter: TextView? = null
    var offerHeaderCustomTextView: CustomTextView? = null


    /**
     * Calls must keep this order: initLayout binds the views and loads the credentials and the
     * overflow drawable, which setupToolbar and the request then use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout._cms_me_offer_activity)
        //initializing all ui stuff
        initLayout()
        setupToolbar()
        linrBack!!.visibility = View.VISIBLE
        txtFooter!!.text = getString(R.string.logoname) + year
        onClickEvent()
        productId = intent.getStringExtra("productId")
        strProduct = intent.getStringExtra("heading")
        productName = intent.getStringExtra("product")
        feaseaHeader!!.text = strProduct
        txtHeading!!.text = "Offer Prices"
        // Example: an extra of "0" sends productId "" with flag "true"; an extra of "17" sends
        // "17" with "false"; a missing extra is null, fails the match and sends null with "false".
        if (productId == "0") {
            productId = ""
            CallCMSOffer("true")
        } else {
            CallCMSOffer("false")
        }
    }

    /**
     * Follows the same steps as CallCMSOffer but calls getCMS_Offer_for_Chemical with only UID and
     * OTP, and on failure it hides the retry panel instead of showing it.
     */
    private fun CallChemicalOffer() {
        // The dialog is shown before the connection check, so each branch below has to dismiss it.
        val loading: ProgressDialog? = Utilities.showProgressDialog(this)
        if (network!!.isInternetOn(applicationContext)) {
            val callChemicalOffer: Call<CMS_Offer_Model> =
                ServiceHelper.getInstance().getCMS_Offer_for_Chemical(strUid, strOtp) ?: return
            callChemicalOffer.enqueue(object : Callback<CMS_Offer_Model> {
                override fun onResponse(
                    call: Call<CMS_Offer_Model>,
                    response: Response<CMS_Offer_Model>
                ) {
                    if (loading != null) loading.dismiss()
                    inclTry!!.visibility = View.GONE
                    Log.i("Request", "" + response.raw().request().url())
                    // A response without a body, such as an HTTP error, stops here after the
                    // dialog and panel have already been hidden.
                    val cmsOfferModel = response.body() ?: return
                    // Only status[0] is read, and isValidOTP is checked before hasAccess, so an
                    // expired OTP opens login even if access would be denied.
                    if (cmsOfferModel.status!![0].isValidOTP!!) {
                        if (cmsOfferModel.status!![0].hasAccess!!) {
                            if (cmsOfferModel.data != null) {
                                cms_offer_datas = cmsOfferModel.data
                                cms_offer_datas_list = cms_offer_datas!!.price
                                if (cms_offer_datas_list != null) {
                                    if (cms_offer_datas_list!!.isNotEmpty()) {
                                        notes = cms_offer_datas!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        // A null or empty alarm hides NoteHeader; any other text
                                        // is shown as "Alert : " followed by the alarm.
                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : " + strAlaram
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else {
                                            NoteHeader!!.visibility = View.GONE
                                        }
                                        val adapter = CMS_Offer_Adapter_Price(
                                            applicationContext,
                                            cms_offer_datas_list,
                                            listOfNotes,
                                            productName, "ME", true
                                        )
                                        recyclerView!!.adapter = adapter
                                    }
                                }
                            }
                        } else {
                            // Access denied: MainActivity is opened with extra intent="access",
                            // and this activity stays on the back stack.
                            val intent = Intent(applicationContext, MainActivity::class.java)
                            intent.putExtra("intent", "access")
                            startActivity(intent)
                        }
                    } else {
                        // OTP rejected; CallLogin opens the login screen and finishes this
                        // activity.
                        CallLogin()
                    }
                }

                override fun onFailure(call: Call<CMS_Offer_Model>, t: Throwable) {
                    if (loading != null) loading.dismiss()
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    inclTry!!.visibility = View.GONE
                }
            })

        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading.dismiss()
        }
    }

    /**
     * isChemical is passed as the string "true" or "false", together with productId and the stored
     * UID and OTP, to getCMS_Offer.
     */
    private fun CallCMSOffer(isChemical: String) {
        val loading: ProgressDialog? = Utilities.showProgressDialog(this)
        if (network!!.isInternetOn(applicationContext)) {
            val callCmsOffer: Call<CMS_Offer_Model?> = ServiceHelper.getInstance()
                .getCMS_Offer(strUid, strOtp, productId, isChemical) ?: return
            callCmsOffer.enqueue(object : Callback<CMS_Offer_Model?> {
                override fun onResponse(
                    call: Call<CMS_Offer_Model?>,
                    response: Response<CMS_Offer_Model?>
                ) {
                    // The dialog is dismissed and the retry panel hidden before the body is
                    // checked, so a null body still clears the loading state.
                    if (loading != null) loading.dismiss()
                    inclTry!!.visibility = View.GONE
                    Log.i("Request", "" + response.raw().request().url())
                    val cmsOfferModel = response.body() ?: return
                    // Same order of checks as the chemical request: a bad OTP leads to login, then
                    // missing access leads to MainActivity, and only then are prices read.
                    if (cmsOfferModel.status!![0].isValidOTP!!) {
                        if (cmsOfferModel.status!![0].hasAccess!!) {
                            if (cmsOfferModel.data != null) {
                                cms_offer_datas = cmsOfferModel.data
                                cms_offer_datas_list = cms_offer_datas!!.price
                                if (cms_offer_datas_list != null) {
                                    // An empty price list changes nothing on screen, including
                                    // NoteHeader, which keeps whatever state it had before.
                                    if (cms_offer_datas_list!!.isNotEmpty()) {
                                        notes = cms_offer_datas!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : " + strAlaram
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else {
                                            NoteHeader!!.visibility = View.GONE
                                        }
                                        // The adapter receives the price rows, the notes list
                                        // (possibly null), the productName extra and the fixed
                                        // arguments "ME" and true.
                                        val adapter = CMS_Offer_Adapter_Price(
                                            applicationContext,
                                            cms_offer_datas_list,
                                            listOfNotes,
                                            productName, "ME", true
                                        )
                                        recyclerView!!.adapter = adapter
                                    }
                                }
                            }
                        } else {
                            val intent = Intent(applicationContext, MainActivity::class.java)
                            intent.putExtra("intent", "access")
                            startActivity(intent)
                        }
                    } else {
                        CallLogin()
                    }
                }

                // A transport failure shows the retry panel with the server message and no network
                // icon, so intrnExcep can send the request again.
                override fun onFailure(call: Call<CMS_Offer_Model?>, t: Throwable) {
                    if (loading != null) loading.dismiss()
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    inclTry!!.visibility = View.VISIBLE
                }
            })
        } else {
            // Offline path: the panel shows the connection message and icon, and no call is
            // queued.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading.dismiss()
        }
    }

    /**
     * All three views send their clicks to onClick in this activity, which tells them apart by
     * view id.
     */
    private fun onClickEvent() {
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    /**
     * Must run before any request or toolbar setup, because it creates network and sharedPrefrence
     * and sets strUid, strOtp and drawable.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        // Credentials are read once here, so a value stored later is not seen until the activity
        // is created again.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        roboto_Regular = Typeface.createFromAsset(assets, "Roboto-Regular.ttf")
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        txtdate = findViewById<View>(R.id.date) as CustomTextView
        feaseaHeader = findViewById(R.id.feaseaHeader)
        NoteHeader = findViewById(R.id.NoteHeader)
        // NoteHeader stays hidden until a response carries a non-empty alarm.
        if (NoteHeader != null) NoteHeader!!.visibility = View.GONE
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        txtHeading = findViewById<View>(R.id.txtHeader) as CustomTextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        imei = sharedPrefrence!!.retrive("imei")
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        // A vertical linear layout manager must be set before the adapter is attached, or the
        // RecyclerView lays out nothing.
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()

        /*show notification icon*/
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        // The icon is made visible on this screen; the badge inside it is switched on or off in
        // onRestart and onResume.
        notification_icon_relative!!.visibility = View.VISIBLE
        // counter lives in the companion object, so all instances share it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
    }

    /**
     * Each branch matches one view id registered in onClickEvent; clicks on any other id are
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> finish()
            R.id.notification_icon_relative -> {
                // Notifications are cleared before the list screen opens, so the status bar and
                // the list do not show the same items twice.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
            // Retry button of the error panel; picks the request flag from the productId extra, as
            // onCreate does.
            R.id.intrnExcep -> if (intent.getStringExtra("productId") == "0") {
                productId = ""
                CallCMSOffer("true")
            } else {
                CallCMSOffer("false")
            }
        }
    }

    /**
     * cancelAll removes every notification this app has posted, not only those linked to this
     * screen.
     */
    fun clearNotification() {
        val nMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    }

    // <------------------------------------Toolbar Options Menu ---------------------------------->
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Returning true makes the inflated menu visible in the toolbar.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        when (id) {
            R.id.exit -> {
                // Asks for confirmation through Utilities.alertDialog; this activity does not
                // finish on its own here.
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }

            // Opens MainActivity on top of this screen without finishing it.
            R.id.home -> {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses drawable from initLayout as the overflow icon, so it must run after initLayout.
     */
    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    // <------------------------------------
    // CallLogin
    // ---------------------------------->
    private fun CallLogin() {
        startActivity(Intent(applicationContext, Login_Activity::class.java))
        // Finishing removes this activity from the back stack, so going back from login does not
        // return to it.
        finish()
    }

    /**
     * The stored counter is read again because it may have changed while this screen was stopped;
     * onResume then runs and applies the same visibility rule.
     */
    override fun onRestart() {
        super.onRestart()
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0)
            notification_batch!!.visibility = View.GONE
        else
            notification_batch!!.visibility = View.VISIBLE
    }

    /**
     * Uses the counter as it is, read in initLayout on first start and in onRestart after a stop;
     * 0 hides the badge, any other value shows it.
     */
    override fun onResume() {
        super.onResume()
        if (counter == 0)
            notification_batch!!.visibility = View.GONE
        else
            notification_batch!!.visibility = View.VISIBLE
    }

    /**
     * Only calls the default, which finishes this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /**
         * Shared by every instance of this activity; it is only ever set from "counter_key" in
         * preferences, and the badge text itself is never set in this class.
         */
        var counter = 0
    }
}
