/*
 * Loads CFR feedstock price rows from a remote service and lists them in a RecyclerView, using the
 * type, region and header passed in the launching Intent. onCreate runs initLayout first, because
 * it binds the views, the SharedPrefrence instance and the menu drawable that setupToolbar and the
 * extras handling then use. callCfrFeedstockPta then either installs a new CfrFeedstockAdapter or
 * shows the retry panel with a server or connectivity message. The notification badge follows a
 * companion-level counter read from SharedPrefrence. Retry, back and notification clicks all go
 * through one onClick.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.CfrFeedstockAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.CfrFeedstockPrice
import com.vellemex.Model.CfrFeedstockPriceData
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
 * The activity itself is the click listener for the four views registered in onClickEvent.
 */
class CfrFeedstockPta_Activity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    private var netIcon: ImageView? = null
    var imei: String? = null
    var type: String? = null
    var cfrFeedstockAdapter: CfrFeedstockAdapter? = null
    /**
     * Stays null until a response passes both status checks.
     */
    var listEurope: List<CfrFeedstockPriceData>? = null
    var strOtp: String? = null
    var strUID: String? = null
    var drawable: Drawable? = null
    var calendar: Calendar? = null
    /**
     * Set once in initLayout from the device calendar and appended to the footer text.
     */
    var year: Int = 0
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    var openMarketRecy: RecyclerView? = null
    var typeFace: Typeface? = null
    var network: Network? = null
    var region: String? = null
    var llmPP: LinearLayoutManager? = null
    var headerCustomTextView: CustomTextView? = null
    var toolbar: Toolbar? = null
    var txtArrow: TextView? = null
    var linrBack: LinearLayout? = null
    var sharedPrefrence: SharedPrefrence? = null
    var txtFooter: TextView? = null
    var txtHeading: TextView? = null
    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var txtNetCon: CustomTextView? = null
    var heading: String? = ""
    var product: String? = null
    var serviceUrl: String? = null
    /**
     * Holds the most recent toast so it can be handed to the adapter and cancelled when the back
     * link closes the screen.
     */
    private var toast: Toast? = null
    /**
     * Never reset, so each activity instance retries automatically at most once after a timeout,
     * even across later manual retries.
     */
    private var timeoutRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ppcontract_activity)
        // initLayout must run before setupToolbar and before the SharedPrefrence read below, since
        // both depend on fields it assigns.
        initLayout()
        setupToolbar()
        linrBack!!.visibility = View.VISIBLE
        // Concatenates the logo string with the current four-digit year from initLayout.
        txtFooter!!.text = getString(R.string.logoname) + year
        val intent = intent
        imei = sharedPrefrence!!.retrive("imei")
        heading = intent.getStringExtra("heading")
        type = intent.getStringExtra("Type")
        region = intent.getStringExtra("region")
        product = intent.getStringExtra("PET")
        headerCustomTextView!!.text = intent.getStringExtra("header")
        Log.i("Type", "" + type)
        // Starts the first load as soon as the screen is built; the click listeners are attached
        // only after the call is queued.
        callCfrFeedstockPta(type)
        onClickEvent()
    }

    private fun initLayout() {
        network = Network(applicationContext)
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        sharedPrefrence = SharedPrefrence(applicationContext)
        // The OTP and UID are read once here, so every request from this screen, retries included,
        // sends these same values.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")

        // Loads the icon font so the arrow TextView can render a glyph instead of plain text.
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        txtArrow = findViewById<View>(R.id.txtArrow) as TextView
        txtArrow!!.typeface = typeFace
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout

        txtHeading = findViewById<View>(R.id.txtHeader) as TextView
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        openMarketRecy = findViewById<View>(R.id.recycler_view) as RecyclerView
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        headerCustomTextView = findViewById(R.id.header)
        openMarketRecy!!.setHasFixedSize(true)
        llmPP = LinearLayoutManager(applicationContext)
        openMarketRecy!!.layoutManager = llmPP
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility=(View.VISIBLE)
        // Writes the stored badge count into the shared companion field, which onResume then
        // reads.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView

    }

    private fun onClickEvent() {
        inclTry!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    private fun callCfrFeedstockPta(type: String?) {
        // The dialog is opened before the connectivity check, so the offline branch, onResponse
        // and onFailure each dismiss it.
        val myDialog = Utilities.showProgressDialog(this)
        if (network!!.isInternetOn(applicationContext)) {
            // The request carries the stored UID and OTP together with the requested type.
            val cfrFeedstockPta = ServiceHelper.getInstance().getCfrFeedstockPta(strUID, strOtp, type)
            cfrFeedstockPta?.enqueue(object : Callback<CfrFeedstockPrice> {
                override fun onResponse(call: Call<CfrFeedstockPrice>, response: Response<CfrFeedstockPrice>) {
                    // Any HTTP response hides the retry panel, even when it carries no parsable
                    // body.
                    inclTry!!.setVisibility(View.GONE)
                    val data = response.body()
                    myDialog?.dismiss()
                    // With a null body, only the panel and dialog change and the current adapter
                    // stays in place.
                    if (data != null) {
                        // Only the first status entry is consulted for the access and OTP flags.
                        if (data.status!![0].HasAccess!!) {
                            if (data.status!![0].IsValidOTP!!) {
                                listEurope = data.data
                            }
                        }
                        // This toast is shown for every non-null body, whether or not the data was
                        // accepted.
                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                        // listEurope is replaced only when the first status entry grants both
                        // access and a valid OTP. Otherwise the list from an earlier load, or an
                        // empty list on the first load, is handed to the adapter.
                        cfrFeedstockAdapter = CfrFeedstockAdapter(applicationContext, (listEurope ?: ArrayList<CfrFeedstockPriceData>()) as ArrayList<CfrFeedstockPriceData>, type!!, region!!, toast)
                        // Each accepted response swaps in a newly built adapter instead of
                        // updating the old one.
                        openMarketRecy!!.adapter = cfrFeedstockAdapter
                    }
                }

                override fun onFailure(call: Call<CfrFeedstockPrice>, t: Throwable) {
                    Log.i("Feedstock Error", "" + t.message)
                    myDialog?.dismiss()
                    // Retry the request when it timed out
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        // This checks both the throwable itself and its cause, and retries once. The
                        // retry opens its own progress dialog, and the error panel below is still
                        // shown until a later response hides it.
                        timeoutRetried = true
                        callCfrFeedstockPta(type)
                    }
                    // A transport failure shows the server message with the network icon hidden,
                    // which tells it apart from the offline case below.
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    inclTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE

                }
            })
        } else {
            // With no connection, no request is made and the panel shows the connectivity message
            // with the network icon visible.
            myDialog?.dismiss()
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Manual retry reloads with the same type extra read in onCreate.
            R.id.intrnExcep -> callCfrFeedstockPta(type)
            R.id.linrBack -> {
                toast?.cancel()
                finish()
            }
            R.id.notification_icon_relative -> {
                // Notifications are cleared before the list screen opens, so the tray no longer
                // shows them.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }
    }
    fun clearNotification()
    {
        // cancelAll removes every notification this app has posted, not just feedstock ones.
        var notificationManager=getSystemService(NOTIFICATION_SERVICE) as NotificationManager;
        notificationManager.cancelAll()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.exit -> {
                // The exit prompt is delegated to Utilities, so what happens on confirmation
                // depends on that helper.
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }
            R.id.home -> {
                // Opens MainActivity as a new entry on top of the back stack, leaving this screen
                // beneath it.
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // Uses the menu drawable loaded in initLayout as the overflow icon, which is why
        // initLayout must run first.
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Uses the cached counter; onRestart re-reads it just before this runs when the user
        // returns to the screen.
        if (counter == 0)
            notification_batch!!.visibility = View.GONE
        else
            notification_batch!!.visibility = View.VISIBLE
    }

    override fun onRestart() {
        super.onRestart()
        // Returning from another screen re-reads the stored count so the badge reflects
        // notifications viewed or cleared meanwhile.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0)
            notification_batch!!.visibility = View.GONE
        else
            notification_batch!!.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()

    }

    companion object {
        /**
         * Shared by every instance of this activity and publicly writable, so the badge shows
         * whatever value was last assigned here.
         */
        var counter = 0
    }
}
