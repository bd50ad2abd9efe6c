/*
 * Shows the offer prices for one region, chosen by the "region" extra, by fetching them with
 * Retrofit and rendering them through ME_Offer_Adapter in a RecyclerView. onCreate calls
 * initLayout, which reads uid, otp and the badge counter from SharedPrefrence and binds the views,
 * then setupToolbar, then reads the Product, region and header extras and starts one of three
 * request methods. Each request method opens a progress dialog, checks connectivity and enqueues
 * its call. On reply it either fills the list or shows the rltTry panel with a server or
 * no-network message, and that panel's intrnExcep button reruns the request for the same region.
 * Only the ME request checks the reply's status for a valid OTP and access. A notification badge
 * is shown or hidden from the shared counter whenever the screen resumes.
 */
package com.vellemex.Activity

import android.app.NotificationManager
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

import com.vellemex.Adapter.ME_Offer_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ME_Offer_Model
import com.vellemex.Model.Me_Offer_Data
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
 * Implements View.OnClickListener itself, so the back, retry and notification clicks all arrive in
 * onClick and are told apart by view id.
 */
class ME_Offer_Activity : AppCompatActivity(), View.OnClickListener {
    var imei: String? = null
    lateinit var intrnExcep: CustomButton
    lateinit var notification_icon_relative: RelativeLayout
    lateinit var sharedPrefrence: SharedPrefrence
    var type1: String? = null
    lateinit var calendar: Calendar
    /**
     * Calendar year, read once in initLayout and appended to the logo name in the footer text.
     */
    var year = 0
    var typeFace: Typeface? = null
    var drawable: Drawable? = null
    lateinit var linrBack: LinearLayout
    lateinit var txtFooter: TextView
    lateinit var txtHeading: CustomTextView
    private lateinit var netIcon: ImageView
    lateinit var inclTry: LinearLayout
    lateinit var txtNetCon: CustomTextView
    lateinit var network: Network
    private var header:String? = null
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: Toolbar
    /**
     * Copied from the launching Intent in onCreate. The ME and Asia requests send this value, and
     * the timeout retries pass it on again.
     */
    var product: String? = null
    /**
     * Decides both which request onCreate starts and which one the retry button reruns. It is
     * compared by exact string: "ME", "Asia" or "Turkey".
     */
    var region: String? = null
    /**
     * Filled from SharedPrefrence in initLayout, before any request is made. Both values are sent
     * with every offer request.
     */
    var strUid: String? = null
    var strOtp: String? = null
    lateinit var feaseaHeader: CustomTextView
    var offerHeaderCustomTextView: CustomTextView? = null
    lateinit var txtdate: CustomTextView
    /**
     * Stays null until a reply with a body arrives. Each such reply replaces it with that reply's
     * data list.
     */
    var me_offer_datas: List<Me_Offer_Data>? = null
    /**
     * Shared by all three request methods and never cleared in this class. Once any region's
     * request has repeated after a timeout, later timeouts in the same activity instance only show
     * the retry panel.
     */
    private var timeoutRetried = false
    private lateinit var notification_batch: CustomTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.me_offer_activity)
        // initLayout must run before setupToolbar, which reads drawable for the overflow icon.
        // Both must run before the lines below, which touch lateinit views and year.
        initLayout()
        setupToolbar()
        linrBack.visibility = View.VISIBLE
        txtFooter.text = getString(R.string.logoname)+year
        onClickEvent()
        product = intent.getStringExtra("Product")
        region = intent.getStringExtra("region")
        header=intent.getStringExtra("header")
        feaseaHeader.text=header

        Log.i("Region",""+region)
        txtHeading.text = "Offer Prices"
        // Only these three region values start a request. Any other or missing region leaves the
        // list empty and opens no dialog. The Turkey branch leaves txtdate with its layout text.
        if (region == "ME") {
            CallMEOffer(product)
            txtdate.text="Price"
        }
        else if(region == "Asia"){
            CallAsiaOffer(product)
            txtdate.text="Price"
        }
        else if(region == "Turkey"){
            CallTurkeyOffer(product)
        }
    }

    /**
     * Sends uid, otp and product. Only the first status entry is read, and its flags are
     * force-unwrapped, so an empty status list or a null flag throws inside onResponse. If
     * isValidOTP is false, the user goes to login and this screen closes. If hasAccess is false,
     * MainActivity opens with intent=access and this screen stays in the back stack.
     */
    private fun CallMEOffer(product: String?) {
        // The dialog is opened before the connectivity check, so the offline branch and both
        // callbacks each dismiss it. The ?. calls allow showProgressDialog to return null.
        val loading = Utilities.showProgressDialog(this)
        if (network.isInternetOn(applicationContext)) {
            val call = ServiceHelper.getInstance()
                    .getMEOffer(strUid, strOtp, product)
            if (call != null) {
                call.enqueue(object : Callback<ME_Offer_Model> {
                    override fun onResponse(call: Call<ME_Offer_Model>,
                                            response: Response<ME_Offer_Model>) {
                        loading?.dismiss()
                        // Every reply, including an error status, first hides the retry panel. The
                        // panel is shown again below only when the body is null.
                        inclTry.visibility = View.GONE
                        Log.i("Request", "" + response.raw().request().url())
                        val body = response.body()
                        if (body != null) {
                            var isValidOTP: Boolean = body.status!![0].isValidOTP!!
                            if (isValidOTP) {
                                var hasAccess: Boolean = body.status!![0].hasAccess!!
                                if (hasAccess) {
                                    me_offer_datas = body.data
                                    // Each successful reply builds a new adapter over the new list
                                    // instead of updating the old one. The third argument names
                                    // the region, matching this branch.
                                    val adapter = ME_Offer_Adapter(applicationContext, me_offer_datas,"ME")
                                    recyclerView.adapter = adapter
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                CallLogin()
                            }
                        } else {
                            inclTry.visibility = View.VISIBLE
                            txtNetCon.text = resources.getString(R.string.server)
                            netIcon.visibility = View.GONE
                        }
                    }

                    override fun onFailure(call: Call<ME_Offer_Model>,
                                           t: Throwable) {
                        // Only a SocketTimeoutException, as the failure or its cause, repeats the
                        // request, once. The repeat opens its own progress dialog before this one is
                        // dismissed below.
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            CallMEOffer(product)
                        }
                        // This still runs after a retry has been started. So the retry panel
                        // appears behind the new dialog until the repeated call's onResponse hides
                        // it.
                        loading?.dismiss()
                        inclTry.visibility = View.VISIBLE
                       txtNetCon.text = resources.getString(R.string.server)
                        netIcon.visibility = View.GONE
                    }
                })
            }
        } else {
            // No request is made here. The network icon is shown only in this offline case and
            // hidden on server failures, which lets the two messages look different.
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * The Turkey request sends only uid and otp. product is kept as a parameter so the timeout
     * retry and the retry button can call this the same way as the other regions. The reply's
     * status block is not checked.
     */
    private fun CallTurkeyOffer(product: String?) {
        val loading = Utilities.showProgressDialog(this)
        if (network.isInternetOn(applicationContext)) {
            val call = ServiceHelper.getInstance()
                    .getTurkeyOffer(strUid, strOtp)
            if (call != null) {
                call.enqueue(object : Callback<ME_Offer_Model> {
                    override fun onResponse(call: Call<ME_Offer_Model>,
                                            response: Response<ME_Offer_Model>) {
                        loading?.dismiss()
                        inclTry.visibility = View.GONE
                        Log.i("Request", "" + response.raw().request().url())
                        val body = response.body()
                        // A null body, as for a non-2xx reply, dismisses the dialog, leaves the
                        // list unchanged and shows the retry panel.
                        if (body != null) {
                                    me_offer_datas = body.data
                                    // The region label "Turkey" goes to the adapter along with the
                                    // list.
                                    val adapter = ME_Offer_Adapter(applicationContext, me_offer_datas,"Turkey")
                                    recyclerView.adapter = adapter

                        } else {
                            inclTry.visibility = View.VISIBLE
                            txtNetCon.text = resources.getString(R.string.server)
                            netIcon.visibility = View.GONE
                        }
                    }

                    override fun onFailure(call: Call<ME_Offer_Model>,
                                           t: Throwable) {
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            CallTurkeyOffer(product)
                        }
                        loading?.dismiss()
                        inclTry.visibility = View.VISIBLE
                        txtNetCon.text = resources.getString(R.string.server)
                        netIcon.visibility = View.GONE
                    }
                })
            }
        } else {
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * Follows the same steps as the Turkey request but also sends product. Like Turkey, it does
     * not check the status block for OTP or access.
     */
    private fun CallAsiaOffer(product: String?) {
        val loading = Utilities.showProgressDialog(this)
        if (network.isInternetOn(applicationContext)) {
            val call = ServiceHelper.getInstance()
                    .getAsiaOffer(strUid, strOtp, product)
            if (call != null) {
                call.enqueue(object : Callback<ME_Offer_Model> {
                    override fun onResponse(call: Call<ME_Offer_Model>,
                                            response: Response<ME_Offer_Model>) {
                        loading?.dismiss()
                        inclTry.visibility = View.GONE
                        Log.i("Request", "" + response.raw().request().url())
                        val body = response.body()
                        if (body != null) {
                            me_offer_datas = body.data
                            val adapter = ME_Offer_Adapter(applicationContext, me_offer_datas,"Asia")
                            recyclerView.adapter = adapter

                        } else {
                            inclTry.visibility = View.VISIBLE
                            txtNetCon.text = resources.getString(R.string.server)
                            netIcon.visibility = View.GONE
                        }
                    }

                    override fun onFailure(call: Call<ME_Offer_Model>,t: Throwable) {
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            CallAsiaOffer(product)
                        }
                        loading?.dismiss()
                        inclTry.visibility = View.VISIBLE
                        txtNetCon.text = resources.getString(R.string.server)
                        netIcon.visibility = View.GONE
                    }
                })
            }
        } else {
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * Must run after initLayout has bound these three views. Otherwise reading a lateinit view
     * throws.
     */
    private fun onClickEvent() {
        linrBack.setOnClickListener(this)
        intrnExcep.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)
        }

    /**
     * Reads the stored uid, otp and imei and binds every view later code uses. counter is read
     * here so that the first onResume, which follows onCreate, already has a value for the badge.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp=sharedPrefrence.retrive("otp")
        strUid=sharedPrefrence.retrive("UID")

        calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        drawable = ContextCompat.getDrawable(applicationContext,R.mipmap.menu)


        txtdate=findViewById(R.id.date)
        feaseaHeader = findViewById(R.id.feaseaHeader)
        linrBack = findViewById(R.id.linrBack)
        txtFooter = findViewById(R.id.txtFooter)
        txtHeading = findViewById(R.id.txtHeader)
        netIcon = findViewById(R.id.imgNet)
        inclTry = findViewById(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep = findViewById(R.id.intrnExcep)
        imei = sharedPrefrence.retrive("imei")
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // A LinearLayoutManager with no orientation given lays the offer rows out vertically.
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        notification_icon_relative.visibility = View.VISIBLE
        // counter lives in the companion object, so it is shared by every instance; each instance
        // keeps its own badge view.
        counter = sharedPrefrence.retriveInt("counter_key")
        // The badge is not set here. onResume, which always follows onCreate, shows or hides it.
        notification_batch = findViewById(R.id.notification_batch)
         }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> finish()
            // The retry button repeats the request for the current region.
            R.id.intrnExcep ->
                when (region) {
                    "ME" -> {
                        CallMEOffer(product)
                    }
                    "Asia" -> {
                        CallAsiaOffer(product)
                    }
                    "Turkey" -> {
                        CallTurkeyOffer(product)
                    }
                }
            // Cancels every notification this app has posted before opening the notification list.
            // This screen is not finished, so back returns here.
            R.id.notification_icon_relative -> {
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }


    }

    fun clearNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        when (item.itemId) {
            R.id.home-> {
                // Opens MainActivity on top of this screen without finishing it.
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }
            R.id.exit->{
                // Returns true right away. Whatever exit happens is left to the dialog shown by
                // Utilities.alertDialog.
                Utilities.alertDialog(this@ME_Offer_Activity,"Are you sure you want to exit?")
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets the overflow icon from drawable, which initLayout loads, so this must run after
     * initLayout.
     */
    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.overflowIcon=drawable
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar, on the line above, having just installed the
        // toolbar as the action bar.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    companion object{
        var counter = 0

    }

    /**
     * finish() removes this screen, so pressing back from login does not return to an offer list
     * fetched with a rejected OTP.
     */
    private fun CallLogin() {
        val intent = Intent(applicationContext, Login_Activity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Rereads the counter from storage, because it may have changed while this screen was stopped.
     * onResume runs next and applies the same check again with the same value. For example, a
     * stored 3 shows the badge, and a stored 0 hides it.
     */
    override fun onRestart() {
        super.onRestart()
        counter = sharedPrefrence.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch.visibility = View.GONE

        } else {
            notification_batch.visibility = View.VISIBLE

        }
    }

    /**
     * Uses the counter as last read by any instance, since it lives in the companion object. It
     * does not read storage itself; onRestart and initLayout refresh the value before this runs.
     */
    override fun onResume() {
        super.onResume()
        if (counter == 0) {
            notification_batch.visibility = View.GONE

        } else {
            notification_batch.visibility = View.VISIBLE

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
