/*
 * Shows a list of open-market products fetched for the user id and OTP stored in preferences, or
 * an error panel when the request cannot run or fails. onCreate binds views, builds the toolbar
 * and footer, starts the request, then registers click handlers. The Retrofit callback shows the
 * list, sends the user to MainActivity when access is denied, or to Login_Activity when the OTP is
 * rejected. A companion counter read from preferences decides whether the notification badge is
 * visible on resume and restart.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Intent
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

import com.vellemex.Adapter.OpenMarketAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.OpenMarket
import com.vellemex.Model.OpenMarketData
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
 * One onClick handles every registered view by switching on its id, and the item-selection
 * callbacks from AdapterView.OnItemSelectedListener have empty bodies.
 */
@Suppress("DEPRECATION")
class Open_Market_Activity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Read once in initLayout from the preference keys "otp" and "UID", then passed with every
     * product request.
     */
    var strOtp: String? = null
    var strUid: String? = null

    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var txtNetCon: CustomTextView? = null

    var listEurope: List<OpenMarket>? = null
    var openMarketRecy: RecyclerView? = null
    var openMarketAdapter: OpenMarketAdapter? = null

    // ActionBar
    var drawable: Drawable? = null
    var toolbar: Toolbar? = null
    var txtFooter: TextView? = null
    var txtHeading: TextView? = null

    private var productHeader: CustomTextView? = null

    // Network
    private var netIcon: ImageView? = null

    // Calendar
    var calendar: Calendar? = null
    var year = 0

    var llmPP: LinearLayoutManager? = null
    var imei: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    var linrBack: LinearLayout? = null
    var network: Network? = null

    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    private var loading: ProgressDialog? = null
    /**
     * Set on the first timeout and never reset, so this activity makes at most one automatic
     * retry; later timeouts, including those after a tap on intrnExcep, go straight to the error
     * panel.
     */
    private var timeoutRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.price_open_market)
        initLayout()
        setupToolbar()
        linrBack!!.visibility = View.VISIBLE
        // The year is read in initLayout, which must run first, and is appended with no separator
        // after the logo string.
        txtFooter!!.text = resources.getString(R.string.logoname) + year
        callOpenMarketProducts()
        onClickEvent()
    }

    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        txtHeading = findViewById<View>(R.id.txtHeader) as TextView
        // Loaded here because setupToolbar, called after initLayout, uses it as the toolbar's
        // overflow icon.
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        productHeader = findViewById<View>(R.id.productHeader) as CustomTextView
        // If the launching intent has no "header" extra, getStringExtra returns null and the
        // header shows no text.
        productHeader!!.text = intent.getStringExtra("header")

        openMarketRecy = findViewById<View>(R.id.openRecy) as RecyclerView
        openMarketRecy!!.setHasFixedSize(true)

        llmPP = LinearLayoutManager(applicationContext)
        openMarketRecy!!.layoutManager = llmPP

        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility = View.VISIBLE
        // Read here so the first onResume, which follows onCreate, already shows or hides the
        // badge from the stored value.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
    }

    private fun onClickEvent() {
        inclTry!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    private fun callOpenMarketProducts() {
        // The dialog opens before the connectivity check, so the offline branch below must dismiss
        // it too.
        loading = Utilities.showProgressDialog(this)
        if (network!!.isInternetOn(applicationContext)) {
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the callbacks can touch views
            // directly.
            val productListRequest = ServiceHelper.instance?.getOpenMarketProduct(strUid, strOtp)
            productListRequest?.enqueue(object : Callback<OpenMarketData?> {
                override fun onResponse(call: Call<OpenMarketData?>, response: Response<OpenMarketData?>) {
                    if (loading != null) {
                        loading!!.dismiss()
                    }
                    // Hidden first so that a retry launched from the error panel clears it once
                    // any response arrives.
                    inclTry!!.visibility = View.GONE
                    val openMarketData = response.body()
                    // response.body() is null for non-success HTTP codes and for an empty body;
                    // both show the server message with the network icon hidden.
                    if (openMarketData == null) {
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        return
                    }
                    // Only the first status entry is read: an invalid OTP leads to login, a valid
                    // OTP without access leads to MainActivity with "intent" set to "access", and
                    // only both true fills the list.
                    if (openMarketData!!.status!![0].isValidOTP!!) {
                        if (openMarketData.status!![0].hasAccess!!) {
                            listEurope = openMarketData.data
                            // A new adapter is built on every successful response, replacing any
                            // list shown by an earlier call.
                            openMarketAdapter = OpenMarketAdapter(this@Open_Market_Activity, listEurope as ArrayList<OpenMarket>)
                            openMarketRecy!!.adapter = openMarketAdapter
                        } else {
                            val mIntent = Intent(applicationContext, MainActivity::class.java)
                            mIntent.putExtra("intent", "access")
                            startActivity(mIntent)
                            // Finishing removes this screen from the back stack, so Back from the
                            // next screen does not return to it.
                            finish()
                        }
                    } else {
                        val intent = Intent(applicationContext, Login_Activity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onFailure(call: Call<OpenMarketData?>, t: Throwable) {
                    if (loading != null) {
                        loading!!.dismiss()
                    }
                    // The first timeout starts one new request through the same method, which opens
                    // another progress dialog. The error panel below is shown when that fails too.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callOpenMarketProducts()
                        return
                    }
                    // Reached for non-timeout failures and for a timeout after the one retry; the
                    // network icon is hidden here but shown in the offline branch, which is how
                    // the two error states differ.
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            // No request is made while offline; only the connection message and network icon are
            // shown.
            loading?.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Calls callOpenMarketProducts again, which opens a new progress dialog and request.
            R.id.intrnExcep -> callOpenMarketProducts()
            R.id.linrBack -> finish()
            R.id.notification_icon_relative -> {
                // cancelAll removes all notifications this app has posted before the list screen
                // opens; the badge counter itself is not changed here.
                clearNotification()
                startActivity(Intent(this@Open_Market_Activity, NotificationListActivity::class.java))
            }
        }
    }

    fun clearNotification() {
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        // Uses counter as it is in memory; a re-read from preferences happens only in initLayout
        // and onRestart.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE

        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    /**
     * onRestart runs before onResume when the user returns from another screen such as
     * NotificationListActivity, so the counter is reloaded here and onResume then repeats the same
     * visibility check.
     */
    override fun onRestart() {
        super.onRestart()
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // drawable must already be set by initLayout, or the overflow icon is set to null.
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        // Shows the home element in the action bar; no up-navigation handler is set.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflate = menuInflater
        inflate.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // This is the app's own R.id.home from the main menu, not android.R.id.home;
            // MainActivity is started while this screen stays on the back stack.
            R.id.home -> {
                val intent =
                    Intent(applicationContext, MainActivity::class.java)
                startActivity(intent)
                return true
            }

            R.id.exit -> {
                // Only the confirmation dialog is shown here; whatever happens on exit is up to
                // Utilities.alertDialog.
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }

            else -> {}
        }
        // Menu items other than home and exit fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {}
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}

    /**
     * The counter is shared by every instance.
     */
    companion object {
        /**
         * Loaded from the preference key "counter_key"; zero hides the badge and any other value,
         * negative included, shows it.
         */
        var counter = 0
    }
}
