/*
 * Loads naphtha prices for the region passed in the launching intent through a Retrofit call and
 * lists them in a RecyclerView through a NaphthaAdapter. onCreate runs initLayout first, because
 * setupToolbar, the click wiring and the request all dereference views and fields that initLayout
 * fills. callNaphthaPrices shows a progress dialog and checks connectivity. It then either fills
 * the list or reveals an error panel whose retry button calls it again. A notification badge is
 * shown or hidden from a counter kept in SharedPrefrence, and the toast made on load is cancelled
 * when leaving through the back link.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.NaphthaAdapter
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

/**
 * The back link, the retry button and the notification icon all go through the single onClick;
 * both item-selection callbacks are empty.
 */
class NaphthaPriceActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Holds the list from the last successful load; it is cast to ArrayList when handed to the
     * adapter.
     */
    var listEurope: List<OpenMarket>? = null
    var sharedPrefrence: SharedPrefrence? = null
    var strOtp: String? = null
    var strUID: String? = null
    var typeFace: Typeface? = null
    var naphthaAdapter: NaphthaAdapter? = null
    /**
     * Set once in initLayout from the current calendar and appended to the footer text.
     */
    var year: Int = 0
    var calendar: Calendar? = null
    private var netIcon: ImageView? = null
    var imei: String? = null
    var fragment: Fragment? = null
    var mainActivity: MainActivity? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    var toolbar: Toolbar? = null
    var i: Intent? = null
    var linrBack: LinearLayout? = null
    var openMarketRecy: RecyclerView? = null
    private var productHeader: CustomTextView? = null
    var txtFooter: TextView? = null
    var llmPP: LinearLayoutManager? = null
    var network: Network? = null
    var region: String? = null
    var txtHeading: CustomTextView? = null

    var drawable: Drawable? = null
    var hgrade: CustomTextView? = null

    var product = "Naphtha"

    companion object {
        /**
         * Shared by every instance through the companion object; initLayout and onRestart load it
         * from the stored "counter_key", and onResume reads it to toggle the badge.
         */
        var counter = 0
    }

    /**
     * Made only on a successful load for a non-europe region, passed into the adapter, and
     * cancelled when leaving through linrBack.
     */
    private var toast: Toast? = null
    /**
     * Set once per activity instance and never reset, so at most one automatic retry follows a
     * timeout, even across later retry-button calls.
     */
    private var timeoutRetried = false

    // include Try
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var intrnExcep: CustomButton? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.naphtha_price)



        /* * * * * * * * * * * * Initialize Layout Here  * * * * * * * * * * * * */

        initLayout()

        /* * * * * * * * * Initialize Tool Bar here * * * * * * * */

        setupToolbar()

        linrBack!!.visibility = View.VISIBLE
        // The year is concatenated directly after the logo string, with no separator.
        txtFooter!!.text = getString(R.string.logoname) + year
        // Must follow initLayout, because it dereferences linrBack, intrnExcep and
        // notification_icon_relative.
        onClickEvent()
        // The region extra is sent with the request, and the success path dereferences it with !!,
        // so the launching intent has to supply it.
        region = i!!.getStringExtra("region")

        txtHeading!!.setText("Naphtha Prices")

        callNaphthaPrices()

        onClickEvent()
    }

    private fun initLayout() {
        // The Network and SharedPrefrence instances are created before anything reads from them
        // below.
        network = Network(this)
        sharedPrefrence = SharedPrefrence(applicationContext)
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        i = intent
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)

        /* * * * * * * * * Include Layout * * * * * * * * * */
        inclTry = findViewById(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep = findViewById(R.id.intrnExcep)
        productHeader = findViewById(R.id.productHeader)
        // The header text comes straight from the launching intent's "header" extra.
        productHeader!!.setText(intent.getStringExtra("header"))
        /* * * * * * * * * Include Layout * * * * * * * * * */
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        // strOtp and strUID are sent with every price request.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        imei = sharedPrefrence!!.retrive("imei")
        linrBack = findViewById(R.id.linrBack)
        hgrade = findViewById(R.id.hgrade)
        hgrade!!.setText("Product")
        txtFooter = findViewById(R.id.txtFooter)
        txtHeading = findViewById(R.id.txtHeader)
        openMarketRecy = findViewById(R.id.recycler_view)
        netIcon = findViewById(R.id.imgNet)
        openMarketRecy!!.setHasFixedSize(true)
        // A vertical LinearLayoutManager lays the price rows out top to bottom.
        llmPP = androidx.recyclerview.widget.LinearLayoutManager(applicationContext)
        openMarketRecy!!.layoutManager = llmPP
        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        notification_icon_relative!!.visibility = View.VISIBLE
        // Loaded here so that onResume on the first start already sees the stored counter.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById(R.id.notification_batch)

    }

    private fun onClickEvent() {
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    private fun callNaphthaPrices() {
        // The dialog is opened before the connectivity check, and each outcome below dismisses it.
        val loading = Utilities.showProgressDialog(this@NaphthaPriceActivity)
        if (network!!.isInternetOn(applicationContext)) {
            val naphtha = ServiceHelper.getInstance().getNaphtha(strOtp, strUID, region)
            naphtha?.enqueue(object : Callback<OpenMarketData?> {
                override fun onResponse(call: Call<OpenMarketData?>, response: retrofit2.Response<OpenMarketData?>) {
                    // Retrofit gives a null body for non-2xx responses, so server errors take the
                    // else branch.
                    val data = response.body()
                    // The error panel is hidden first and shown again below for a null body. In
                    // that case the previous adapter, if any, stays in place.
                    inclTry!!.setVisibility(View.GONE)
                    loading?.dismiss()
                    if (data != null) {
                        listEurope = data.data
                        // Every region except "europe" (matched case-insensitively) gets the
                        // centred long toast. For "europe", toast stays null unless it was set on
                        // an earlier load.
                        if (!region.equals("europe", ignoreCase = true)) {
                            toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        }
                        // Each successful load builds a fresh adapter that replaces the previous
                        // one. The current toast reference, possibly null for europe, is passed in
                        // with the region.
                        naphthaAdapter = NaphthaAdapter(applicationContext, listEurope as ArrayList<OpenMarket>, "true", "nothome", region!!, toast)
                        openMarketRecy!!.adapter = naphthaAdapter
                    } else {
                        inclTry!!.setVisibility(View.VISIBLE)
                        // The server message is shown with the network icon hidden, which tells it
                        // apart from the offline case below.
                        txtNetCon!!.setText(applicationContext.resources.getString(R.string.server))
                        netIcon!!.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<OpenMarketData?>, t: Throwable) {
                    // The first timeout triggers one new request. The error panel is still shown
                    // for this failed attempt.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        // The retry opens its own progress dialog; the dialog for this attempt is
                        // dismissed just below.
                        callNaphthaPrices()
                    }
                    loading?.dismiss()
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(applicationContext.resources.getString(R.string.server))
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            // With no connection, no request is made. The connection message is shown with the
            // network icon visible.
            inclTry!!.setVisibility(View.VISIBLE)
            txtNetCon!!.setText(applicationContext.resources.getString(R.string.netConnection))
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Retrying from the error panel repeats the whole load, including a new progress
            // dialog.
            R.id.intrnExcep -> callNaphthaPrices()
            R.id.notification_icon_relative -> {
                // Every notification posted by the app is cleared before the notification list
                // opens.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
            R.id.linrBack -> {
                // A pending long toast is cancelled so it does not stay on screen after this
                // screen closes.
                if (toast != null) {
                    toast!!.cancel()
                }
                finish()
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    fun clearNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }


    override fun onRestart() {
        super.onRestart()
        // The counter is re-read from storage on return, so the badge follows the stored value and
        // not the one loaded at creation.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }


    override fun onResume() {
        super.onResume()
        // On the first start the counter comes from initLayout; after a restart, onRestart has
        // refreshed it just before this runs.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.exit -> {

                // Only a confirmation dialog is shown here; what happens on confirm is left to
                // Utilities.alertDialog.
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                true
            }
            R.id.home -> {
                // MainActivity is started without intent flags, so this activity stays in the back
                // stack beneath it.
                startActivity(Intent(applicationContext, MainActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /*
    * Setup Tool Bar*/

    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        // Uses the menu drawable that initLayout loaded, so setupToolbar must run after
        // initLayout.
        toolbar!!.setOverflowIcon(drawable)

        setSupportActionBar(toolbar)

        val actionBar = supportActionBar!!
        // Shows the home icon in the action bar; the options menu is inflated separately in
        // onCreateOptionsMenu.
        actionBar.setDisplayShowHomeEnabled(true)
    }
}
