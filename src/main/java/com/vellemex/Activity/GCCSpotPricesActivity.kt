/*
 * Loads spot prices for one product from a web service and shows them as rows in a list, with a
 * notification badge, a toolbar menu and a retry panel. onCreate binds views and reads saved
 * credentials in initLayout, then calls callGccSpotWebservice. That call either fills the
 * RecyclerView through GccSpotAdapter, or sends the user to the main or login screen according to
 * the OTP and access flags. Network and server failures reveal the inclTry panel, whose button
 * runs the same request again. The badge reads the shared counter from preferences and is toggled
 * in onRestart and onResume.
 */
package com.vellemex.Activity

import android.app.NotificationManager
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
import com.vellemex.Adapter.GccSpotAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.CIF_Price_Domestic_Data
import com.vellemex.Model.GCCSpot
import com.vellemex.Model.GccSpotData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException
import java.util.Calendar

class GCCSpotPricesActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var linrBack : LinearLayout
    lateinit var txtGrade : CustomTextView
    lateinit var recGCCSpot : RecyclerView
    lateinit var sharedPrefrence : SharedPrefrence
    lateinit var network : Network
    var strUid : String? = null
    var typeFace : Typeface? = null
    lateinit var txtNetCon : CustomTextView
    lateinit var intrnExcep : CustomButton
    lateinit var toolbar: Toolbar
    var drawable : Drawable? = null
    var strOtp : String? = null
    var type : String? = null
    var strHeader : String? = null
    var listGccSpot : List<GCCSpot>? = null
    lateinit var inclTry : LinearLayout
    var product :  String? = null
    var calendar : Calendar? = null
    var year : Int = 0
    lateinit var txtFooter : TextView
    lateinit var netIcon : ImageView
    lateinit var notification_icon_relative: RelativeLayout
    var imei: String?= null
    var ciFPrice : List<CIF_Price_Domestic_Data>? = null
    lateinit var txtHeading : CustomTextView
    var feaseaHeader : CustomTextView? = null
    var txtNote : TextView? = null
    /**
     * Set on the first timeout and never cleared, so each instance of this screen retries a
     * timed-out request automatically at most once.
     */
    private var timeoutRetried = false
    private lateinit var notification_batch: CustomTextView

    companion object {
         /**
          * Held in the companion, so every instance shares one value; it is loaded from the
          * "counter_key" preference in initLayout and onRestart.
          */
         var counter = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.me_pvc_price)
        // initLayout must run first: setupToolbar uses the drawable it loads, and onClickEvent
        // registers listeners on the views it binds.
        initLayout()
        setupToolbar()
        onClickEvent()
        // Appends the current calendar year, read in initLayout, directly after the logo text.
        txtFooter.text = getString(R.string.logoname) + year

        linrBack.visibility = View.VISIBLE
        product = intent.getStringExtra("Product")
        strHeader = intent.getStringExtra("heading")
        callGccSpotWebservice(product)
    }

    /**
     * Shows a progress dialog, then checks connectivity. With no connection it shows the retry
     * panel with the connection message and the network icon. Otherwise it enqueues the request,
     * and the callbacks dismiss the dialog and update the screen.
     */
    private fun callGccSpotWebservice(product: String?) {
        var loading = Utilities.showProgressDialog(this@GCCSpotPricesActivity)
        if (network.isInternetOn(applicationContext)) {
            var gccSpot = ServiceHelper.getInstance().getGccSpot(strUid, strOtp, product)
            gccSpot?.enqueue(object :
                Callback<GccSpotData?> {
                override fun onFailure(call: Call<GccSpotData?>, t: Throwable) {
                    // Retry once on timeout
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callGccSpotWebservice(product)
                    }
                    if (loading != null) {
                        loading.dismiss()
                    }
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.text = resources.getString(R.string.server)
                    netIcon.visibility = View.GONE

                    if (loading != null) {
                        loading.dismiss()
                    }

                }

                // Hides the retry panel before reading the body, so a successful response clears
                // an earlier failure.
                override fun onResponse(call: Call<GccSpotData?>, response: Response<GccSpotData?>) {
                    if (loading != null) {
                        loading.dismiss()
                    }
                    inclTry.visibility = View.GONE

                    Log.i("Response Url", "" + response.raw().request().url().toString())
                    val data = response.body()
                    // A null body shows no rows and the retry panel with the server message.
                    if (data != null) {
                        var status = data.status

                        // Only the first status entry is read. A false OTP flag sends the user to
                        // login, and a true one moves on to the access check.
                        if (status!![0].isValidOTP!!) {
                            val access = status[0].hasAccess

                            // When access is granted, the returned list backs a new adapter on
                            // each successful call. When it is denied, MainActivity opens with the
                            // "access" extra and this screen stays in the back stack.
                            if (access!!) {

                                listGccSpot = data.data
                                var adapter: GccSpotAdapter =
                                    GccSpotAdapter(
                                        applicationContext, listGccSpot
                                    )
                                recGCCSpot.adapter = adapter
                            } else {
                                var intent = Intent(applicationContext, MainActivity::class.java)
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

            })
        } else {
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            if (loading != null) {
                loading.dismiss()
            }
        }



    }

    /**
     * Finishes this screen after starting login, so Back from login does not return to a screen
     * whose OTP was rejected.
     */
    private fun CallLogin() {
        startActivity(
            Intent(
                applicationContext,
                Login_Activity::class.java
            )
        )
        finish()
    }

    fun setupToolbar() {
         toolbar = findViewById(R.id.toolbar) as Toolbar
        // Uses the menu drawable loaded in initLayout; if setupToolbar ran first, this would be
        // null.
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

    }
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        imei = sharedPrefrence.retrive("imei")

        // The OTP and UID read here are the credentials sent with every request from
        // callGccSpotWebservice.
        strOtp = sharedPrefrence.retrive("otp")
        strUid = sharedPrefrence.retrive("UID")
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        drawable =   ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        linrBack = findViewById(R.id.linrBack)
        txtGrade = findViewById(R.id.txtGrade)
        txtGrade.text = "Grade"
        inclTry = findViewById(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep = findViewById(R.id.intrnExcep)
        recGCCSpot = findViewById(R.id.recycler_view)
        txtFooter = findViewById(R.id.txtFooter)
        txtHeading = findViewById(R.id.txtHeader)
        // Binds the header view and sets its text from the "header" extra in one statement.
        findViewById<CustomTextView>(R.id.feaseaHeader).also { feaseaHeader = it }.text = intent.getStringExtra("header")
        var layoutManager = LinearLayoutManager(
            applicationContext
        )
        recGCCSpot.layoutManager = layoutManager
        recGCCSpot.itemAnimator = DefaultItemAnimator()


        netIcon = findViewById(R.id.imgNet)
        notification_icon_relative =  findViewById(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative.visibility = View.VISIBLE
         // Loaded here so that the first onResume, which runs after onCreate, has a value for
         // showing or hiding the badge.
         counter = sharedPrefrence.retriveInt("counter_key")
        notification_batch = findViewById(R.id.notification_batch) as CustomTextView

    }
    private fun onClickEvent() {
        intrnExcep.setOnClickListener(this)
        linrBack.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            // The retry button repeats the request with the product from the launching intent.
            // timeoutRetried is not reset, so a timeout after this tap gets no automatic retry.
            R.id.intrnExcep -> {
                Log.d("TAG", "onClick: ")

                callGccSpotWebservice(product)

            }
            R.id.linrBack -> {
                finish()
            }

            R.id.notification_icon_relative -> {
                // Cancels every notification posted by the app before opening the notification
                // list.
                clearNotification()

                startActivity(
                    Intent (
                        this,
                        NotificationListActivity::class.java
                    )
                )
            }
        }
    }

    fun clearNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    /**
     * Reloads the counter from preferences when returning to this screen, since it may have
     * changed while another screen was in front; onResume then uses the new value.
     */
    override fun onRestart() {
        super.onRestart()
        counter = sharedPrefrence.retriveInt("counter_key")
        if(counter == 0) {
            notification_batch.visibility = View.GONE
        } else{
            notification_batch.visibility = View.VISIBLE

        }
    }

    /**
     * Shows the badge when the counter is not zero, and hides it when it is zero.
     */
    override fun onResume() {
        super.onResume()
        if(counter == 0) {
            notification_batch.visibility = View.GONE
        } else{
            notification_batch.visibility = View.VISIBLE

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
        val id = item.itemId
        // The home item opens MainActivity on top of this screen; the exit item asks for
        // confirmation through Utilities.alertDialog.
        if (id == R.id.home) {
            startActivity(Intent(applicationContext, MainActivity::class.java))
            return true
        } else if (id == R.id.exit) {
            Utilities.alertDialog(
                this@GCCSpotPricesActivity,
                "Are you sure you want to exit?"
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
