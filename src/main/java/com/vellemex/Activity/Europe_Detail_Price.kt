/*
 * Fetches European price rows for one product from a remote service and lists them in a
 * RecyclerView. onCreate reads the launch extras, binds the views in initLayout, and then uses the
 * value extra to pick a path. "turkey spot" goes through CallTurkeySpot and TurkeySpotAdapter, and
 * any other value goes through callSpotandFeed and SpotandFeedAdapter. Both paths send the stored
 * UID and otp, route a rejected OTP to the login screen and denied access to the main screen, and
 * show the retry panel on network or server trouble. A shared timeoutRetried flag allows one
 * automatic retry after a socket timeout, and the notification badge follows a stored counter.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Adapter.SpotandFeedAdapter
import com.vellemex.Adapter.TurkeySpotAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.SpotandFeed
import com.vellemex.Model.SpotandFeedData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities
import java.net.SocketTimeoutException
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Europe_Detail_Price : AppCompatActivity(), View.OnClickListener {
    /**
     * Rows from the latest accepted response; each success replaces them before they are handed to
     * the adapter being built.
     */
    var spotandFeedDatas: List<SpotandFeedData>? = null
    var toolbar: Toolbar? = null
    var network: Network? = null
    var intrnExcep: CustomButton? = null
    var strOtp: String? = null
    var type: String? = null
    var value: String? = null
    var imei: String? = null
    var product: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    var txtPrice: CustomTextView? = null
    var txtGrade: CustomTextView? = null
    var linrBack: LinearLayout? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    var drawable: Drawable? = null
    var calendar: Calendar? = null
    var inclTry: LinearLayout? = null
    /**
     * Each request call overwrites this with a new dialog, so the dismiss calls reach only the
     * dialog of the newest request.
     */
    var loading: ProgressDialog? = null
    var txtFooter: TextView? = null
    var txtPriceVisisble: CustomTextView? = null
    var feaseaHeader: CustomTextView? = null
    private var netIcon: ImageView? = null
    var txtNetCon: CustomTextView? = null
    var typeFace: Typeface? = null
    var txtHeading: CustomTextView? = null
    var region: String? = null
    var recyclerView: RecyclerView? = null
    var strUid: String? = null
    var year = 0
    var strHeader: String? = null
    /**
     * Set only when a response arrives while value is not "turkey spot". The back button cancels
     * it, and it is also passed into the adapters.
     */
    private var toast: Toast? = null
    /**
     * Shared by both request paths. It is set just before the single timeout retry and cleared on
     * any HTTP response or on a failure that is not retried, so a second consecutive timeout shows
     * the error panel.
     */
    private var timeoutRetried = false
    /**
     * initLayout must run first, because the click wiring, the footer, the toolbar and both
     * request paths dereference the views it binds with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_europe_detail_price)
        initLayout()
        linrBack!!.visibility = View.VISIBLE
        // Footer text is the logo string followed by the calendar year that initLayout read into
        // year.
        txtFooter!!.text = getString(R.string.logoname) + year
        onClickEvent()
        // The adapters take product, region and type with !!, so callers are expected to supply
        // these extras; value chooses the request path below.
        product = intent.getStringExtra("Product")
        type = intent.getStringExtra("Type")
        value = intent.getStringExtra("Value")
        strHeader = intent.getStringExtra("header")
        region = intent.getStringExtra("region")
        setupToolbar()
        // The path chosen here must match the one in onClick, because the retry button repeats the
        // same decision; only the column heading text differs between paths.
        if (value == "turkey spot") {
            CallTurkeySpot(product, "turkey spot")
            txtPriceVisisble!!.text = resources.getString(R.string.priceUnit)
        } else {
            callSpotandFeed(product, value)
            txtPriceVisisble!!.text = "Price"
        }
    }

    /**
     * The counter is shared by every instance.
     */
    companion object {
        var counter = 0
    }

    private fun onClickEvent() {
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        // otp and UID are sent with every request, and the server's verdict on the otp comes back
        // as statusData[0].isValidOTP.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        // Menu drawable kept in a field so setupToolbar can use it as the toolbar overflow icon.
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        txtGrade = findViewById<View>(R.id.txtGrade) as CustomTextView?
        txtPrice = findViewById<View>(R.id.txtPrice) as CustomTextView?
        txtPriceVisisble = findViewById<View>(R.id.pricecontract) as CustomTextView?
        calendar = Calendar.getInstance()
        // Feeds only the footer text in onCreate.
        year = calendar!!.get(Calendar.YEAR)
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout?
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView?
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton?
        feaseaHeader = findViewById<View>(R.id.feaseaHeader) as CustomTextView?
        feaseaHeader?.setText(intent.getStringExtra("header"))
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout?
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        imei = sharedPrefrence!!.retrive("imei")
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView?
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView?
        txtHeading = findViewById<View>(R.id.txtHeader) as CustomTextView?
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        // A vertical LinearLayoutManager must be set before an adapter is attached, or the list
        // lays out nothing.
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        netIcon = findViewById<View>(R.id.imgNet) as ImageView?
        notification_icon_relative =
            findViewById<View>(R.id.notification_icon_relative) as RelativeLayout?
        notification_icon_relative!!.visibility = View.VISIBLE
        // Loads the stored badge count into the shared companion counter, so onResume, which runs
        // after onCreate, has a value to test.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
    }

    /**
     * Issues the request with the value field as its fourth argument and, on acceptance, fills the
     * list with a TurkeySpotAdapter.
     */
    private fun CallTurkeySpot(product: String?, turkey_spot: String?) {
        loading = Utilities.showProgressDialog(this)
        // When offline, no request is made: the dialog is dismissed and the retry panel shows the
        // netConnection text with the network icon visible.
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val callSpotFeed = ServiceHelper.getInstance()
                .geteuropepriceData(strUid, strOtp, product, value)
            callSpotFeed?.enqueue(object : Callback<SpotandFeed?> {
                override fun onResponse(
                    call: Call<SpotandFeed?>,
                    response: Response<SpotandFeed?>
                ) {
                    Log.i("Check Spot", "${value}Product$product")
                    Log.i("Response Url", "" + response.raw().request().url())
                    val spotandFeed = response.body()
                    // Any HTTP response, even one without a body, clears the retry flag, so a
                    // later timeout gets its own single retry.
                    timeoutRetried = false
                    spotandFeed?.let {
                        val statusData = it.statusData

                        // Only the first status entry is read; the OTP check comes before the
                        // access check, and both flags are forced non-null.
                        if (statusData!![0].isValidOTP!!) {
                            if (statusData!![0].hasAccess!!) {
                                spotandFeedDatas = it.data
                                if (value != "turkey spot") {
                                    toast = Toast.makeText(
                                        applicationContext,
                                        resources.getString(R.string.showGraph),
                                        Toast.LENGTH_LONG
                                    )
                                    if (toast != null) toast!!.setGravity(Gravity.CENTER, 0, 0)
                                    if (toast != null) toast!!.show()
                                }
                                // Only this path stores this note text in shared preferences under
                                // "note".
                                sharedPrefrence!!.save(
                                    "note",
                                    "Notes :The price change is in comparison with previous week\u2019s prices."
                                )
                                // The trailing true is a constructor flag passed only on this
                                // path; the toast argument may be null here.
                                val adapter = TurkeySpotAdapter(
                                    applicationContext,
                                    spotandFeedDatas!!,
                                    region!!,
                                    type!!,
                                    toast, product!!, true
                                )
                                recyclerView!!.adapter = adapter
                                if (loading != null) loading!!.dismiss()
                            } else {
                                // Denied access opens MainActivity with intent=access but does not
                                // finish this screen, so back returns here; an invalid OTP instead
                                // finishes it after opening Login_Activity.
                                val intent =
                                    Intent(applicationContext, MainActivity::class.java)
                                intent.putExtra("intent", "access")
                                startActivity(intent)
                            }
                        } else {
                            val intent =
                                Intent(applicationContext, Login_Activity::class.java)
                            startActivity(intent)
                            finish()
                        }

                    }

                    // Dismissed after every response, because the null-body and redirect branches
                    // never reach the dismiss inside the success branch.
                    if (loading != null) loading!!.dismiss()
                    // Retrofit gives a null body for non-2xx replies, so the server message is
                    // shown and the network icon is hidden to tell this case apart from being
                    // offline.
                    if (spotandFeed == null) {
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                    }
                }

                override fun onFailure(
                    call: Call<SpotandFeed?>,
                    t: Throwable
                ) {
                    // Retry the request once more when it timed out
                    if (loading != null) loading!!.dismiss()
                    // A timeout is recognised whether it is thrown directly or wrapped as the
                    // cause. The first one re-runs the request, which shows a fresh progress
                    // dialog, and returns before the error panel is shown.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        CallTurkeySpot(product, value)
                        return
                    }
                    // Reached on a non-timeout failure or a repeated timeout; the flag resets so
                    // the next manual retry may again auto-retry once.
                    timeoutRetried = false
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            if (loading != null) loading!!.dismiss()
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same endpoint and status handling as CallTurkeySpot, but the rows go into a
     * SpotandFeedAdapter and no note is saved.
     */
    private fun callSpotandFeed(product: String?, value: String?) {
        loading = Utilities.showProgressDialog(this)
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val callSpotFeed = ServiceHelper.getInstance()
                .geteuropepriceData(strUid, strOtp, product, value)
            callSpotFeed?.enqueue(object : Callback<SpotandFeed?> {
                override fun onResponse(
                    call: Call<SpotandFeed?>,
                    response: Response<SpotandFeed?>
                ) {
                    // value and product here are the parameters, not the fields of the same name.
                    Log.i("Check Spot", "${value}Product$product")
                    Log.i("Response Url", "" + response.raw().request().url())
                    val spotandFeed = response.body()
                    timeoutRetried = false

                    spotandFeed?.let {
                        val statusData = it.statusData

                        if (statusData!![0].isValidOTP!!) {
                            if (statusData!![0].hasAccess!!) {
                                spotandFeedDatas = it.data
                                // On this path the showGraph toast is shown centred before the
                                // adapter is built, and the same Toast object is passed into the
                                // adapter.
                                if (value != "turkey spot") {
                                    toast = Toast.makeText(
                                        applicationContext,
                                        resources.getString(R.string.showGraph),
                                        Toast.LENGTH_LONG
                                    )
                                    if (toast != null) toast!!.setGravity(Gravity.CENTER, 0, 0)
                                    if (toast != null) toast!!.show()
                                }
                                val adapter = SpotandFeedAdapter(
                                    applicationContext, spotandFeedDatas!!, region!!, type!!,
                                    toast, product!!
                                )
                                recyclerView!!.adapter = adapter
                                if (loading != null) loading!!.dismiss()
                            } else {
                                val intent =
                                    Intent(applicationContext, MainActivity::class.java)
                                intent.putExtra("intent", "access")
                                startActivity(intent)
                            }
                        } else {
                            val intent =
                                Intent(applicationContext, Login_Activity::class.java)
                            startActivity(intent)
                            finish()
                        }


                    }

                    if (loading != null) loading!!.dismiss()
                    // A null body leaves the old adapter, if any, in place while the retry panel
                    // covers it with the server message.
                    if (spotandFeed == null) {
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                    }
                }

                override fun onFailure(
                    call: Call<SpotandFeed?>,
                    t: Throwable
                ) {
                    // Retry the request once more when it timed out
                    if (loading != null) loading!!.dismiss()
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        // The retry reuses this call's own parameters, so it repeats the same
                        // request.
                        callSpotandFeed(product, value)
                        return
                    }
                    timeoutRetried = false
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            if (loading != null) loading!!.dismiss()
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Click handler shared by the back area, the retry button and the notification icon, all
     * registered in onClickEvent.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                // Cancelling first stops a long showGraph toast from staying on screen after this
                // screen closes.
                if (toast != null) toast!!.cancel()
                finish()
            }
            // The retry button repeats whichever request path onCreate chose, using the same value
            // test.
            R.id.intrnExcep -> if (value == "turkey spot") {
                CallTurkeySpot(product, "turkey spot")
            } else {
                callSpotandFeed(product, value)
            }
            R.id.notification_icon_relative -> {
                // Notifications are cleared before the list screen opens, so the list is reached
                // with the tray already empty.
                clearNotification()
                startActivity(Intent(this@Europe_Detail_Price, NotificationListActivity::class.java))
            }
            else -> {
            }
        }
    }

    fun clearNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, not only price-related ones.
        notificationManager.cancelAll()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-reads the stored count, since another screen may have changed it while this one was
        // stopped; onResume then runs the same visibility check.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            // A count of 0 hides the badge and any other value shows it; the badge text itself is
            // never set here.
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // On first start this uses the counter loaded in initLayout; after a restart it uses the
        // value onRestart just re-read.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // Called after the default back handling, which already finishes the activity.
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.exit -> {
                // Exit only opens a confirmation dialog; whatever happens after confirming is
                // handled inside Utilities.alertDialog.
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                true
            }
            R.id.home -> {
                // Starts a new MainActivity without finishing this screen.
                val intent1 = Intent(applicationContext, MainActivity::class.java)
                startActivity(intent1)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Must run after initLayout, because the overflow icon comes from the drawable field that
     * initLayout loads; setSupportActionBar must run before supportActionBar is read.
     */
    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        ab!!.setDisplayShowHomeEnabled(true)
    }
}
