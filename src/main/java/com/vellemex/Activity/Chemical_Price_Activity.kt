/*
 * Shows a price list of chemicals for the region named by the launching intent's "typeOfChemical"
 * extra. It fetches the list through a Retrofit call that sends the stored UID and OTP, and shows
 * the result in a RecyclerView. onCreate finds the views, builds the toolbar, then starts either
 * the Asia or the Europe request. Each request shows a progress dialog and reads the first status
 * entry of the reply, then fills the list or sends the user to the login or main screen. A missing
 * reply or a failed call shows a retry panel, and its button runs the matching request again. A
 * companion counter, loaded from shared preferences, decides whether the notification badge is
 * visible.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.ChemicalAdapter
import com.vellemex.Adapter.EuropeChemicalAdapter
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
 * Acts as the click listener for the retry button, the back area and the notification icon; the
 * item-selection callbacks required by the second interface are empty.
 */
class Chemical_Price_Activity : AppCompatActivity(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    var network: Network? = null
    var mainActivity: MainActivity? = null
    var txtHeading: TextView? = null
    var txtFooter: TextView? = null
    var sharedPrefrence: SharedPrefrence? = null
    var strOtp: String? = null
    var strUid: String? = null
    var linrBack: LinearLayout? = null
    var calendar: Calendar? = null
    var year: Int = 0
    var toolbar: Toolbar? = null
    var drawable: Drawable? = null
    var intrnExcep: CustomButton? = null
    /**
     * Holds the list from whichever region's request succeeded last, since both request methods
     * assign it.
     */
    var listEurope: List<OpenMarket?>? = null
    var region: String? = null
    var inclTry: LinearLayout? = null
    var openMarketRecy: RecyclerView? = null
    var chemicalAdapter: ChemicalAdapter? = null
    var europeChemicalAdapter: EuropeChemicalAdapter? = null
    var txtNetCon: CustomTextView? = null
    var fragment: Fragment? = null
    var imei: String? = null
    var transaction: FragmentTransaction? = null
    var llmPP: LinearLayoutManager? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    private lateinit var netIcon: ImageView
    private lateinit var price_header: LinearLayout
    private lateinit var productHeader: CustomTextView
    /**
     * Only the exact values "Asia" and "Europe" start a request in onCreate; a null extra compares
     * unequal to both, so no request is made.
     */
    private var typeOfChemical: String? = null

    /**
     * initLayout must run before setupToolbar, because the toolbar uses the overflow drawable that
     * initLayout loads and later lines rely on the network helper it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.price_chemical)
        initLayout()
        setupToolbar()
        linrBack!!.visibility = View.VISIBLE
        // The year is appended straight after the logo string with no separator, so any spacing
        // must come from the string resource.
        txtFooter!!.text = getString(R.string.logoname) + year

        // When the device is offline at start, no request is made and nothing on this path shows
        // the offline panel.
        if (network!!.isInternetOn(applicationContext)) {
            if (typeOfChemical.equals("Asia")) {
                price_header.visibility = View.GONE
                callAsiaChemicals()
            } else if (typeOfChemical.equals("Europe")) {
                price_header.visibility = View.VISIBLE
                callEuropeChemical()
            }
        }
        onClickEvent()
    }

    /**
     * Reads the shared counter as it stands; when returning from a stopped state, onRestart has
     * already reloaded it from preferences before this runs.
     */
    override fun onResume() {
        super.onResume()
        // counter lives in the companion, so every instance of this screen shares it.
        if (counter == 0) notification_batch!!.visibility = View.GONE
        else notification_batch!!.visibility = View.VISIBLE
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the stored count so that a value saved while this screen was stopped is
        // reflected by the badge.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) notification_batch!!.visibility = View.GONE
        else notification_batch!!.visibility = View.VISIBLE
    }

    /**
     * This flag is shared by both request methods and is only ever set to true here, so the screen
     * makes at most one automatic timeout retry in its lifetime, even after manual retries.
     */
    private var timeoutRetried = false

    /**
     * This method assigns the lateinit views price_header, netIcon and productHeader. It also sets
     * notification_batch, which onResume dereferences, so it must run in onCreate before either is
     * used.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        price_header = findViewById(R.id.price_header)
        netIcon = findViewById(R.id.imgNet)
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        txtHeading = findViewById<View>(R.id.txtHeader) as TextView
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        openMarketRecy = findViewById<View>(R.id.openRecy) as RecyclerView
        productHeader = findViewById(R.id.productHeader)
        productHeader.text = intent.getStringExtra("header")
        typeOfChemical = intent.getStringExtra("typeOfChemical")
        openMarketRecy!!.setHasFixedSize(true)
        llmPP = LinearLayoutManager(applicationContext)
        openMarketRecy!!.layoutManager = llmPP
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility = View.VISIBLE
        // The counter is loaded before the badge view is looked up; the badge's visibility is not
        // set here but in onResume.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
    }
    private fun onClickEvent() {
        inclTry!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)

    }

    /**
     * The progress dialog opens before the connectivity check, so every branch dismisses it. The
     * check is repeated here because the retry button calls this method directly.
     */
    private fun callEuropeChemical() {
        val loading = Utilities.showProgressDialog(this)
        if (network!!.isInternetOn(this)) {
            val getProducts = ServiceHelper.getInstance().getEuropeChemicals(strUid, strOtp)
            getProducts?.enqueue(object : Callback<OpenMarketData?> {
                override fun onResponse(
                    call: Call<OpenMarketData?>,
                    response: Response<OpenMarketData?>
                ) {
                    loading?.dismiss()
                    inclTry!!.visibility = View.GONE
                    Log.i("Response Message", response.raw().request().url().toString())
                    // Retrofit gives a null body for non-success HTTP codes, so server errors take
                    // the else branch below.
                    val openMarketData = response.body()
                    // A response with no body leaves the list as it was and shows the retry panel.
                    if (openMarketData != null) {
                        val statusDatas = openMarketData.status
                        // Only the first status entry is consulted; an absent or empty status
                        // list, or a null isValidOTP, throws here.
                        val validOTP = statusDatas!![0].isValidOTP
                        // An invalid OTP goes to login. A valid OTP with hasAccess false goes to
                        // the main screen with "intent" set to "access". Only true and true fill
                        // the list.
                        if (validOTP!!) {
                            val hasAccess = openMarketData.status!![0].hasAccess
                            if (hasAccess!!) {
                                listEurope = openMarketData.data
                                europeChemicalAdapter =
                                    EuropeChemicalAdapter(applicationContext, listEurope as ArrayList<OpenMarket>)
                                openMarketRecy!!.adapter = europeChemicalAdapter
                            } else {
                                val i = Intent(applicationContext, MainActivity::class.java)
                                i.putExtra("intent", "access")
                                startActivity(i)
                                // Finishing removes this screen from the back stack, so Back from
                                // the next screen does not return here.
                                finish()
                            }
                        } else {
                            val i = Intent(applicationContext, Login_Activity::class.java)
                            startActivity(i)
                            finish()
                        }
                    } else {
                        txtNetCon!!.text = resources.getString(R.string.server)
                        inclTry!!.visibility = View.VISIBLE
                        // The network icon is hidden to mark a server-side problem, unlike the
                        // offline branch, which shows it.
                        netIcon.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<OpenMarketData?>, t: Throwable) {
                    loading?.dismiss()
                    // If the request timed out, the same request starts again once with a new dialog.
                    // The panel lines below still run on this attempt.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callEuropeChemical()
                    }
                    txtNetCon!!.text = resources.getString(R.string.server)
                    inclTry!!.visibility = View.VISIBLE
                    netIcon.visibility = View.GONE
                }
            })
        } else {
            // No request is sent, so the dialog is closed at once and the panel shows the
            // no-connection text with the network icon visible.
            loading?.dismiss()
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the same status and access rules as callEuropeChemical but calls getChemicals and
     * fills a ChemicalAdapter; onCreate hides the price header for this region.
     */
    private fun callAsiaChemicals() {
        val loading = Utilities.showProgressDialog(this)
        if (network!!.isInternetOn(applicationContext)) {
            val getProducts = ServiceHelper.getInstance().getChemicals(strUid, strOtp)
            getProducts?.enqueue(object : Callback<OpenMarketData?> {
                override fun onResponse(
                    call: Call<OpenMarketData?>,
                    response: Response<OpenMarketData?>
                ) {
                    loading?.dismiss()
                    inclTry!!.visibility = View.GONE
                    Log.i("Response Message", response.raw().request().url().toString())
                    val openMarketData = response.body()
                    if (openMarketData != null) {
                        val statusDatas = openMarketData.status
                        val validOTP = statusDatas!![0].isValidOTP
                        if (validOTP!!) {
                            val hasAccess = openMarketData.status!![0].hasAccess
                            if (hasAccess!!) {
                                listEurope = openMarketData.data
                                // The Asia result is stored in the same field as the Europe one,
                                // replacing whatever list was there.
                                chemicalAdapter = ChemicalAdapter(applicationContext,listEurope as ArrayList<OpenMarket>)
                                openMarketRecy!!.adapter = chemicalAdapter
                            } else {
                                val i = Intent(applicationContext, MainActivity::class.java)
                                i.putExtra("intent", "access")
                                startActivity(i)
                                finish()
                            }
                        } else {
                            val i = Intent(applicationContext, Login_Activity::class.java)
                            startActivity(i)
                            finish()
                        }
                    } else {
                        txtNetCon!!.text = resources.getString(R.string.server)
                        inclTry!!.visibility = View.VISIBLE
                        netIcon.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<OpenMarketData?>, t: Throwable) {
                    loading?.dismiss()
                    // If the request timed out, the same request starts again once with a new dialog.
                    // The panel lines below still run on this attempt.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callAsiaChemicals()
                    }
                    txtNetCon!!.text = resources.getString(R.string.server)
                    inclTry!!.visibility = View.VISIBLE
                    netIcon.visibility = View.GONE
                }
            })
        } else {
            loading?.dismiss()
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon.visibility = View.VISIBLE
           }
    }

    /**
     * No view in this screen is shown registering this listener, so these callbacks do nothing.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

    override fun onNothingSelected(parent: AdapterView<*>?) {}
     /**
      * cancelAll removes every notification this app has posted, not just one.
      */
     fun clearNotification() {
        val nMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    }

    /**
     * Clicks on the retry panel itself match no branch and do nothing; only the button retries.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Any value other than "Europe", including null, retries the Asia request, whereas
            // onCreate needs an exact "Asia" match to make one.
            R.id.intrnExcep ->
                // retry the request matching the chemical type shown on this screen
                if (typeOfChemical.equals("Europe")) callEuropeChemical()
                else callAsiaChemicals()

            R.id.linrBack -> finish()
            R.id.notification_icon_relative -> {
                // System notifications are cleared before the list opens, but the shared counter
                // and the stored "counter_key" are left unchanged here.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }
    }

    /**
     * Uses the drawable loaded in initLayout; supportActionBar is non-null only after
     * setSupportActionBar has run.
     */
    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * The home branch opens the main screen without finishing this one, so Back from there returns
     * here. The exit branch hands confirmation to Utilities.alertDialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This matches the app's own menu id from R.menu.main, not the platform's
            // android.R.id.home.
            R.id.home -> {
                val i = Intent(applicationContext, MainActivity::class.java)
                startActivity(i)
                return true
            }
            R.id.exit -> {
                Utilities.alertDialog(this,"Are you sure you want to exit?")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The default back handling already finishes the activity; the following finish call finds it
     * already finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    /**
     * The counter is shared by every instance.
     */
    companion object {
        /**
         * A value of 0 hides the badge and any other value, negative included, shows it. The
         * stored "counter_key" preference is the source it is reloaded from in initLayout and
         * onRestart.
         */
        var counter:Int=0
    }
}
