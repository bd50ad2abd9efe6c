/*
 * Shows a list of PET polymer price rows for the product and type named in the launching Intent,
 * loaded from a Retrofit service into a RecyclerView. onCreate first runs initLayout, because
 * every later step uses the views and credentials it sets. It then sets up the toolbar, fills the
 * header and footer, and starts callUsPetPolymer. The response sends the user to login when the
 * OTP is invalid, to MainActivity when access is denied, and otherwise to the adapter. Failures
 * show an error panel whose button reissues the request. A notification badge is shown or hidden
 * from a counter kept in shared preferences.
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

import com.vellemex.Adapter.US_Pet_Polymer_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.CIF_Price_Domestic_Data
import com.vellemex.Model.PetPolymer
import com.vellemex.Model.UsPetPolymer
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
 * Acts as the click listener for the three views registered in onClickEvent, and onClick
 * dispatches on their ids.
 */
class Us_Pet_Activity : AppCompatActivity(), View.OnClickListener {

    /**
     * strOtp and strUID are read from preferences in initLayout and sent with every price request,
     * and the server's reply decides whether the OTP is still valid.
     */
    var strOtp: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    var calendar: Calendar? = null
    var year: Int = 0
    var strUID: String? = null
    var drawable: Drawable? = null

    var network: Network? = null
    var imei: String? = null
    var intrnExcep: CustomButton? = null
    var linrBack: LinearLayout? = null
    var inclTry: LinearLayout? = null
    var notification_icon_relative: RelativeLayout? = null
    var txtNetCon: CustomTextView? = null
    var recyclerView: RecyclerView? = null
    var txtFooter: TextView? = null
    var toolbar: Toolbar? = null
    private var netIcon: ImageView? = null
    private var notification_batch: CustomTextView? = null
    /**
     * Set on the first socket timeout, and nothing in this class resets it, so only one automatic
     * retry happens for the activity's lifetime, whether the request came from onCreate or from
     * the retry button.
     */
    private var timeoutRetried = false
    var strHeader: String? = null
    var type: String? = null
    var product: String? = null
    var txtNote: TextView? = null
    var fontFace: Typeface? = null
    var typeFace: Typeface? = null
    var header: CustomTextView? = null
    var txtHeading: CustomTextView? = null
    /**
     * Holds the rows from the last successful response, which are the same list handed to the
     * adapter.
     */
    var listpetPolymer: List<PetPolymer>? = null
    var ciFPrice: List<CIF_Price_Domestic_Data>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pet_polymer_main)

        initLayout()
        setupToolbar()
        // year is filled in initLayout from the current calendar, so this line depends on
        // initLayout having run first, or it would append 0.
        txtFooter!!.text = getString(R.string.logoname) + year
        linrBack!!.visibility = View.VISIBLE
        onClickEvent()
        // The Type extra must be present, because it is unwrapped with !! when the adapter is
        // built in onResponse.
        product = intent.getStringExtra("Product")
        type = intent.getStringExtra("Type")
        strHeader = intent.getStringExtra("header")
        // A header extra of "US PET" gives the heading "US PET Prices".
        txtHeading!!.text = strHeader + " Prices"
        callUsPetPolymer(product, type)
    }

    private fun callUsPetPolymer(product: String?, type: String?) {
        //Dilog Box
        val loading: ProgressDialog? = Utilities.showProgressDialog(this@Us_Pet_Activity)
        if (network!!.isInternetOn(this@Us_Pet_Activity)) {
            Log.i("PP CONTRACT", "" + product)
            Log.i("PP CONTRACT", "" + imei)
            Log.i("PP CONTRACT", "" + type)
            // Hides any error panel left by an earlier failure before the new attempt.
            inclTry!!.visibility = View.GONE
            val call = ServiceHelper.getInstance().getPetPolymer(strUID, strOtp, product, type)
            // The call runs asynchronously, and on Android Retrofit delivers these callbacks on
            // the main thread, so they can touch views directly.
            call?.enqueue(object : Callback<UsPetPolymer> {
                override fun onResponse(call: Call<UsPetPolymer>, response: Response<UsPetPolymer>) {
                    val requestsResponseModel = response.body()
                    // A null body, such as one from a non-2xx reply, skips all handling but still
                    // dismisses the dialog, and it leaves no error panel visible.
                    requestsResponseModel?.let {
                        // Only the first status entry is read, and the OTP check comes before the
                        // access check, so an invalid OTP always goes to login.
                        if (it.status!![0].isValidOTP!!) {
                            if (it.status!![0].hasAccess!!) {
                                listpetPolymer = it.petPolymer
                                // set the adapeter object to the Recyclerview
                                recyclerView!!.adapter = US_Pet_Polymer_Adapter(applicationContext, listpetPolymer!!, type!!)

                            } else {
                                // This activity is not finished here, so Back from MainActivity
                                // returns to it.
                                val intent = Intent(applicationContext, MainActivity::class.java)
                                intent.putExtra("intent", "access")
                                startActivity(intent)
                            }
                        } else {
                            CallLogin()
                        }
                    }
                    loading?.dismiss()
                }

                // Any transport failure shows the server-error text and hides the network icon,
                // which tells it apart from the offline case.
                override fun onFailure(call: Call<UsPetPolymer>, t: Throwable) {
                    Log.e("PPCOntract Error", "" + t.message)
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                    // The first timeout reissues the same request once. That call hides the error
                    // panel again and shows a new progress dialog.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        // The retry reuses the same product and type arguments as the failed call.
                        callUsPetPolymer(product, type)
                    }
                }
            })
        } else {
            // When offline no request is made, and the panel shows the connection message with the
            // network icon visible.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    private fun onClickEvent() {
        intrnExcep!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    /**
     * finish() removes this screen, so Back from the login screen does not return to a screen
     * whose session was rejected.
     */
    private fun CallLogin() {
        val intent = Intent(applicationContext, Login_Activity::class.java)
        startActivity(intent)
        finish()
    }

    private fun initLayout() {
        // Network and SharedPrefrence are built before anything that reads credentials or checks
        // connectivity.
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        txtNote = findViewById<View>(R.id.txtNote) as TextView
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        fontFace = Typeface.createFromAsset(assets, "Avenir-Medium.ttf")
        // The imei value is only logged, not sent with the request.
        imei = sharedPrefrence!!.retrive("imei")
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        calendar = Calendar.getInstance()
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        // The indexing syntax calls Calendar.get, which reads the current year for the footer.
        year = calendar!![Calendar.YEAR]
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        txtHeading = findViewById<View>(R.id.txtHeader) as CustomTextView
        // The cast is nullable because the layout may not contain this view, and the text is set
        // only when it exists.
        header = findViewById<View>(R.id.header) as CustomTextView?
        if (null != header) {
            header!!.text = intent.getStringExtra("header")
        }
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility = View.VISIBLE
        // Seeds the shared counter from preferences so the first onResume shows or hides the badge
        // correctly.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView

    }

    override fun onClick(v: View) {
        when (v.id) {
            // intrnExcep is the retry button inside the error panel, so it simply repeats the
            // request.
            R.id.intrnExcep -> callUsPetPolymer(product, type)
            R.id.linrBack -> finish()
            R.id.notification_icon_relative -> {
                // Cancels all of this app's posted notifications before opening the notification
                // list.
                clearNotification()
                startActivity(Intent(this@Us_Pet_Activity, NotificationListActivity::class.java))
            }
        }
    }

    fun clearNotification() {
        val nMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflaterMenu = menuInflater
        inflaterMenu.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Exit only shows a confirmation dialog through Utilities, and Home opens MainActivity without
     * finishing this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.exit -> {
                Utilities.alertDialog(this@Us_Pet_Activity, "Are you sure you want to exit?")
                return true
            }
            R.id.home -> {
                val intent = Intent(applicationContext, MainActivity::class.java)
                startActivity(intent)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * onRestart runs before onResume when the user comes back, so the counter is re-read here and
     * onResume then sees the fresh value.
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

    override fun onResume() {
        super.onResume()
        // A counter of 0 hides the badge, and any other value, including a negative one, shows it.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }

    }

    // toolbar set on activity
    fun setupToolbar() {
        // Uses the menu drawable loaded in initLayout as the overflow icon, so this must run after
        // initLayout.
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)

    }

    /**
     * The counter is shared by every instance.
     */
    companion object {
        /**
         * Only ever assigned from the preference value "counter_key" here, and it decides the
         * badge visibility in onRestart and onResume.
         */
        var counter: Int = 0
    }
}
