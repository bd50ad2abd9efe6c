/*
 * Shows a list of price rows fetched from the server for the product and type passed in the launch
 * intent. onCreate binds views and reads the stored UID and OTP in initLayout, sets up the
 * toolbar, then picks one of two Retrofit requests by the type string. Each request shows a
 * progress dialog, checks connectivity and, on a valid response, installs a FarEastAdapter on the
 * RecyclerView. When the device is offline or the call fails, the retry panel inclTry appears with
 * a message, and its button sends the same request again. The notification badge is shown or
 * hidden by a counter read from shared preferences.
 */
package com.vellemex.Activity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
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

import com.vellemex.Adapter.FarEastAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FarEastPrice
import com.vellemex.Model.FarEastPriceData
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
 * The activity is its own click listener, so the back, retry and notification views all go through
 * the one onClick switch on view id.
 */
class FarEastPrice_Activity : AppCompatActivity(), View.OnClickListener {

    lateinit var linrBack:LinearLayout
    lateinit var txtArrow: TextView
    private lateinit var netIcon: ImageView
    lateinit var inclTry: LinearLayout
    /**
     * Used only to read the current year for the footer.
     */
    var calendar:Calendar? = null
    lateinit var txtFooter:TextView
    /**
     * Set in initLayout and appended straight after the logo string in the footer, with no
     * separator added.
     */
    var year:Int = 0
    lateinit var txtNetCon:CustomTextView
    lateinit var intrnExcep: CustomButton
    var typeFace: Typeface? = null

    /**
     * Filled from the "Product" and "Type" extras and null when absent. The success paths
     * force-unwrap both when building the adapter, so a shown list needs both extras.
     */
    var product:String ?= null
    var type:String ?= null
    var txtGrade:TextView ?= null
    lateinit var network:Network
    lateinit var toolbar:Toolbar
    var heading:String ?= null
    lateinit var recyclerView:RecyclerView
    var txtHeading:TextView ?= null
    var drawable:Drawable ?= null
    lateinit var sharedPrefrence: SharedPrefrence
    /**
     * Replaced by the data of each successful response and passed straight to a new adapter.
     */
    var farEastPriceDatas:List<FarEastPriceData> ?= null
    /**
     * strOtp and strUid are read once in initLayout and sent with every request, including
     * retries.
     */
    var strOtp:String?=null
    var strUid:String?=null
    lateinit var feaseaHeaderCustomTextView:CustomTextView
    var imei:String?=null
    var strHeader:String?= null
    /**
     * Holds the latest "showGraph" toast. It is handed to the adapter and cancelled when the back
     * view is tapped.
     */
    private var toast: Toast? = null
    lateinit var notification_icon_relative: RelativeLayout
    private lateinit var notification_batch: CustomTextView
    /**
     * Shared by both request methods and never cleared here, so one activity instance retries a
     * timeout at most once in total.
     */
    private var timeoutRetried = false

    companion object {
        /**
         * Unread count from the "counter_key" preference; zero hides the badge.
         */
        var counter: Int = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_far_east_price)
        // initLayout must run first, because setupToolbar uses the drawable it loads and
        // onClickEvent needs the views it binds.
        initLayout()
        setupToolbar()
        linrBack.visibility = View.VISIBLE
        // Appends the year as an Int, so the footer is the logo string followed directly by the
        // digits.
        txtFooter.text = resources.getString(R.string.logoname)+year
        onClickEvent()
        product = intent.getStringExtra("Product")
        type = intent.getStringExtra("Type")
        heading = intent.getStringExtra("heading")
        feaseaHeaderCustomTextView.text = intent.getStringExtra("header")
        // The first four types compare ignoring case and "weekly_china" must match exactly. A null
        // or unmatched type sends no request and shows no dialog, so the list stays empty.
        if (type.equals("weekly china", true) ||
            type.equals("weekly china feedstock", true) || type.equals("feasea"
                    , true) || type.equals("feedstock", true) || type=="weekly_china") {
            callWeeklyChina(product,type)
        } else if (type.equals("cnf feedstock", true)) {
            callCnfFeedstock(type)
        }

    }


    private fun callCnfFeedstock(type: String?) {
        // The dialog opens before the connectivity check, so both the offline branch and the
        // callbacks must dismiss it.
        val loading = Utilities.showProgressDialog(this)
        Log.i("Request1", strUid.toString())
        if (network.isInternetOn(applicationContext)) {
            inclTry.visibility = View.GONE
            // This endpoint takes only the type, but product is still force-unwrapped for the
            // adapter on success.
            val call = ServiceHelper.getInstance().getCnfFeedstock(
                strUid,
                strOtp, type
            )
            if (call != null) {
                call.enqueue(object : Callback<FarEastPrice> {
                    override fun onResponse(call: Call<FarEastPrice>, response: Response<FarEastPrice>) {
                        Log.i("Request", "" + response.raw().request().url())
                        val priceModel = response.body()
                        if (priceModel != null) {
                            // Only the first status entry is read. If access is denied, the screen
                            // closes and opens MainActivity with "intent" set to "access". If
                            // access is granted but the OTP is invalid, nothing is shown.
                            if (priceModel.status!![0].hasAccess!!) {
                                if (priceModel.status!![0].isValidOTP!!) {

                                    toast =
                                        Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                    toast?.setGravity(Gravity.CENTER, 0, 0)
                                    toast?.show()
                                    farEastPriceDatas = priceModel.data

                                    inclTry.visibility = View.GONE
                                    recyclerView.adapter = FarEastAdapter(
                                            applicationContext, farEastPriceDatas!!, type!!, product!!, toast
                                        )

                                    loading?.dismiss()
                                }
                            } else {

                                val intnt = Intent(applicationContext, MainActivity::class.java)
                                intnt.putExtra("intent", "access")
                                startActivity(intnt)
                                finish()
                            }
                        } else {
                            val intnt = Intent(applicationContext, Login_Activity::class.java)
                            startActivity(intnt)
                            finish()

                        }
                        // This second dismiss covers the branches above that don't close the
                        // dialog, such as an invalid OTP.
                        loading?.dismiss()

                    }

                    override fun onFailure(call: Call<FarEastPrice>, t: Throwable) {
                        // A timeout starts the same request again once, with a new progress dialog.
                        // The retry panel below is still shown for this failed attempt.
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            callCnfFeedstock(type)
                        }

                        inclTry.visibility = View.VISIBLE
                        // Failures show the server message and hide the network icon, while the
                        // offline branch shows the icon with the connection message.
                        txtNetCon.text = resources.getString(R.string.server)
                        netIcon.visibility = View.GONE
                        loading?.dismiss()
                    }
                })
            }

        } else {
            // Offline: no request is sent, and the retry panel offers the same call again.
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            loading?.dismiss()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun callWeeklyChina(product: String?,type: String?) {
        val loading = Utilities.showProgressDialog(this)
        if (network.isInternetOn(applicationContext)) {
            inclTry.visibility = View.GONE
            // Unlike the CNF call, this endpoint receives both product and type.
            val call = ServiceHelper.getInstance().getWeeklyChina(
                strUid,
                strOtp, product, type
            )
            if (call != null) {
                call.enqueue(object : Callback<FarEastPrice> {
                    override fun onResponse(
                        call: Call<FarEastPrice>,
                        response: Response<FarEastPrice>
                    ) {
                        Log.i("Request", "" + response.raw().request().url())
                        val priceModel = response.body()
                        if (priceModel != null) {
                            // Unlike the CNF call, a missing body (retry panel shown) or denied
                            // access here does not navigate away; the list just stays as it was.
                            if (priceModel.status!![0].hasAccess!!) {
                                if (priceModel.status!![0].isValidOTP!!) {
                                    // As in the CNF path, the list is set only when both hasAccess
                                    // and isValidOTP are true.
                                    farEastPriceDatas = priceModel.data


                                    toast =
                                        Toast.makeText(
                                            applicationContext,
                                            resources.getString(R.string.showGraph),
                                            Toast.LENGTH_LONG
                                        )
                                    toast?.setGravity(Gravity.CENTER, 0, 0)
                                    toast?.show()
                                    recyclerView.adapter =
                                        FarEastAdapter(
                                            applicationContext,
                                            farEastPriceDatas!!,
                                            type!!,
                                            product!!, toast
                                        )
                                    inclTry.visibility = View.GONE
                                    loading?.dismiss()
                                }
                            }
                        } else {
                            // A missing body shows the server message without leaving the screen.
                            inclTry.visibility = View.VISIBLE
                            txtNetCon.text = resources.getString(R.string.server)
                            netIcon.visibility = View.GONE
                        }
                        loading?.dismiss()
                    }

                    override fun onFailure(call: Call<FarEastPrice>, t: Throwable) {
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            callWeeklyChina(product,type)
                        }

                        inclTry.visibility = View.VISIBLE
                        txtNetCon.text = resources.getString(R.string.server)
                        netIcon.visibility = View.GONE
                        loading?.dismiss()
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
     * All three views share this activity as listener, and onClick tells them apart by id.
     */
    private fun onClickEvent() {
        linrBack.setOnClickListener(this)
        intrnExcep.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)
    }

    /**
     * Reads the stored credentials and binds every view, so it must run before any request or
     * listener.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence.retrive("otp")
        strUid = sharedPrefrence.retrive("UID")

        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        typeFace = Typeface.createFromAsset(
            assets,
            "fontawesome-webfont.ttf"
        )

        drawable = ContextCompat.getDrawable(
            applicationContext, R.mipmap.menu
        )
        txtGrade = findViewById(R.id.txtGrade)
        txtArrow = findViewById(R.id.txtArrow)
        txtArrow.setTypeface(typeFace)
        txtFooter = findViewById(R.id.txtFooter)
        linrBack = findViewById(R.id.linrBack)
        txtHeading = findViewById(R.id.txtHeader)
        netIcon = findViewById(R.id.imgNet)
        inclTry = findViewById(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep = findViewById(R.id.intrnExcep)
        recyclerView = findViewById(R.id.recycler_view)
        // A LinearLayoutManager built with only a context lays rows out vertically.
        var mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        feaseaHeaderCustomTextView = findViewById(R.id.feaseaHeader)
        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        // The icon is always visible; only the badge inside it changes with the counter.
        notification_icon_relative.visibility = View.VISIBLE

        // The counter lives in the companion object, so it is shared by every instance.
        counter = sharedPrefrence.retriveInt("counter_key")

        notification_batch = findViewById(R.id.notification_batch)

    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.linrBack -> {
                // Cancelling first stops a long toast from staying on screen after the activity
                // closes.
                if (toast != null) {
                    toast?.cancel()
                }
                finish()
            }

            R.id.intrnExcep -> {
            // The retry button sends the request matching the type from the launch intent, with
            // the product and type from the launch intent.
            if (type.equals("cnf feedstock", true)) callCnfFeedstock(type) else callWeeklyChina(product,type)
            }
            R.id.notification_icon_relative -> {
                // Cancels every notification this app has posted before opening the list. The
                // stored counter is left unchanged.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))

            }
        }
    }

    fun clearNotification() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // NotificationManager.cancelAll removes all of this app's notifications, not only those
        // from this screen.
        notificationManager.cancelAll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        if (id == R.id.exit) {
            // Exit only shows a confirmation through Utilities.alertDialog; this method does not
            // finish the activity itself.
            Utilities.alertDialog(this, "Are you sure you want to exit?")
            return true
        } else if (id == R.id.home) {
            // Home opens MainActivity without finishing this screen, so this screen stays on the
            // back stack.
            val actIntent = Intent(applicationContext, MainActivity::class.java)
            startActivity(actIntent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        // Uses the menu drawable loaded in initLayout, so this must run after it.
        toolbar.overflowIcon = drawable
        setSupportActionBar(toolbar)
        // The force-unwrap relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * On coming back to this screen, the counter is read again because it may have changed in
     * preferences meanwhile.
     */
    override fun onRestart() {
        super.onRestart()
        counter = sharedPrefrence.retriveInt("counter_key")

        if (counter==0){
            notification_batch.visibility=View.GONE
        }else{
            notification_batch.visibility=View.VISIBLE
        }


    }
    override fun onResume() {
        super.onResume()

        // onResume also runs after onCreate and onRestart. On first start it uses the value from
        // initLayout, and after a restart it applies the same value again.
        if (counter==0){
            notification_batch.visibility=View.GONE
        }else{
            notification_batch.visibility=View.VISIBLE
        }

    }

}
