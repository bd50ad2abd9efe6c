/*
 * Fetches price entries for the product named in the launching intent and shows them in a list,
 * with a retry panel and a notification badge. onCreate runs initLayout to bind views and read the
 * stored UID and OTP, then setupToolbar, reads the intent extras, and calls callInterm_Petrochem
 * when online. That method sends a Retrofit request whose callback either fills the RecyclerView
 * through IntermAdapter, sends the user to MainActivity or Login_Activity, or shows the retry
 * panel with a message. The badge follows the shared companion counter, which is reloaded from
 * preferences in initLayout and onRestart.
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
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.IntermAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.IntermData
import com.vellemex.Model.IntermPriceData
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
 * Every lateinit field here is assigned in initLayout or setupToolbar, so reading one before
 * onCreate has run them throws UninitializedPropertyAccessException.
 */
class Interm_PetroChem : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    lateinit var network:Network
    lateinit var notification_icon_relative:RelativeLayout
    var calendar: Calendar? = null
    var year: Int = 0
    var typeFace: Typeface? = null
    var drawable: Drawable? = null
    lateinit var toolbar: Toolbar
    lateinit var preferences: SharedPrefrence
    var strOtp: String? = null
    var strUid: String? = null
    var intermAdapter: IntermAdapter? = null
    var listEurope: List<IntermData>? = null
    lateinit var llmPP: LinearLayoutManager
    var heading: String? = null
    var product: String? = null
    var region: String? = null
    /**
     * Kept so the back control can cancel a still-visible hint, and handed to the adapter so it
     * can use the same toast.
     */
    private var toast:Toast?=null
    /**
     * Allows one automatic resend after a timeout; onResponse clears it, so a later timeout may
     * resend again.
     */
    private var timeoutResent = false
    lateinit var notification_batch:CustomTextView

    lateinit var linrBack: LinearLayout
    lateinit var txtArrow: TextView
    lateinit var txtFooter: TextView
    lateinit var txtHeading: TextView
    lateinit var headerhardCustomTextView: CustomTextView
    lateinit var intrnExcep: CustomButton
    lateinit var inclTry: LinearLayout
    lateinit var txtNetCon: CustomTextView
    lateinit var imei: String
    lateinit var openMarketRecy: RecyclerView
    lateinit var countrycontract: CustomTextView

    /**
     * initLayout must run before setupToolbar, because the toolbar's overflow icon is the drawable
     * loaded there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ppcontract_activity)

        initLayout()

        setupToolbar()
        linrBack.visibility = View.VISIBLE
        // The footer is the logo string with the current year from initLayout appended directly,
        // with no separator.
        txtFooter.text = getString(R.string.logoname) + year
        heading = intent.getStringExtra("heading")
        product = intent.getStringExtra("Product")
        region = intent.getStringExtra("region")
        headerhardCustomTextView.text = intent.getStringExtra("header")
        if (product == "intermediate") {

        } else {

        }

        // When offline at start no request is sent, so the retry panel keeps whatever visibility
        // the layout gives it rather than showing the connection message.
        if (network.isInternetOn(applicationContext)) {
            callInterm_Petrochem()
        }

        onClickEvent()
    }

    /**
     * network and preferences are created first because the OTP, UID and counter reads below
     * depend on them.
     */
    private fun initLayout() {

        network = Network(this.applicationContext)
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        preferences = SharedPrefrence(this)
        strOtp = preferences.retrive("otp")
        strUid = preferences.retrive("UID")
        // createFromAsset throws if the font asset is missing, which would stop onCreate before
        // any view is bound.
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        txtArrow = findViewById(R.id.txtArrow) as TextView
        txtArrow.setTypeface(typeFace)
        countrycontract = findViewById(R.id.countrycontract) as CustomTextView
        txtFooter = findViewById(R.id.txtFooter) as TextView
        headerhardCustomTextView = findViewById(R.id.header) as CustomTextView
        intrnExcep = findViewById(R.id.intrnExcep) as CustomButton
        linrBack = findViewById(R.id.linrBack) as LinearLayout
        txtHeading = findViewById(R.id.txtHeader) as TextView
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        inclTry = findViewById(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById(R.id.txtNetCon) as CustomTextView
        openMarketRecy = findViewById(R.id.recycler_view) as RecyclerView
        // The list's size does not depend on its items, so the RecyclerView can skip some relayout
        // when the adapter changes.
        openMarketRecy.setHasFixedSize(true)
        llmPP = LinearLayoutManager(this.getApplicationContext())
        openMarketRecy.setLayoutManager(llmPP)
        notification_icon_relative = findViewById(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative.visibility = View.VISIBLE
        // counter lives in the companion, so every instance of this screen shares it. Each
        // instance owns its own badge view.
        counter = preferences.retriveInt("counter_key")
        notification_batch = findViewById(R.id.notification_batch) as CustomTextView

    }

    private fun onClickEvent() {
        inclTry.setOnClickListener(this)
        linrBack.setOnClickListener(this)
        intrnExcep.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)
    }

    /**
     * The progress dialog is shown before the connectivity check, so the offline branch and both
     * callbacks each dismiss it themselves; the intrnExcep button calls this again to retry.
     */
    private fun callInterm_Petrochem() {
        val progressDialog: ProgressDialog?
        progressDialog = Utilities.showProgressDialog(this@Interm_PetroChem)
        if (network.isInternetOn(applicationContext)) {

            Log.i("Check", "" + product)

            // The request carries the UID and OTP read from preferences in initLayout and the
            // product taken from the intent.
            val call = ServiceHelper.getInstance().getIntermPetro(strUid, strOtp, product)
            call?.enqueue(object : Callback<IntermPriceData> {
                override fun onResponse(call: Call<IntermPriceData>, response: Response<IntermPriceData>) {
                    inclTry.visibility = View.GONE
                    timeoutResent = false
                    // A null body dismisses the dialog and shows the retry panel but leaves the
                    // list and adapter unchanged.
                    val intermPriceData = response.body()
                    if (progressDialog != null) {
                        progressDialog.dismiss()
                    }
                    if (intermPriceData != null) {
                        // Expects a non-null status list with at least one entry, and
                        // force-unwraps its isValidOTP and hasAccess flags.
                        val status = intermPriceData.status!!
                        // An invalid OTP sends the user to Login_Activity; a valid OTP without
                        // access sends them to MainActivity. Both close this screen.
                        if (status[0].isValidOTP!!) {
                            if (status[0].hasAccess!!) {
                                listEurope = intermPriceData.data
                                toast = Toast.makeText(applicationContext,resources.getString(R.string.showGraph),Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER,0,0)
                                toast?.show()
                                // Needs non-null data that is really an ArrayList and non-null
                                // product and region extras, or the cast or the !! throws inside
                                // the callback.
                                intermAdapter = IntermAdapter(applicationContext, listEurope as ArrayList<IntermData>, product!!, region!!,toast)
                                openMarketRecy.setAdapter(intermAdapter)
                            } else {
                                val home_Intent = Intent(applicationContext, MainActivity::class.java)
                                // The extra "intent" set to "access" goes to MainActivity with the
                                // no-access redirect.
                                home_Intent.putExtra("intent", "access")
                                startActivity(home_Intent)
                                finish()
                            }
                        } else {
                            val intent = Intent(applicationContext, Login_Activity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        inclTry.visibility = View.VISIBLE
                        txtNetCon.text = resources.getString(R.string.server)
                    }
                }

                override fun onFailure(call: Call<IntermPriceData>, t: Throwable) {
                    // Only a timeout, as the throwable or its cause, triggers an immediate resend,
                    // and a repeated timeout does not resend again until a response arrives. This
                    // call still dismisses its dialog and shows the server error panel while the
                    // resend runs.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutResent) {
                        timeoutResent = true
                        callInterm_Petrochem()
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss()
                    }
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.text = resources.getString(R.string.server)
                }
            })


        } else {
            // Offline path: the panel shows the connection message instead of the server message
            // used by the callbacks.
            if (progressDialog != null) {
                progressDialog.dismiss()
            }
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
        }
    }

    /**
     * inclTry is registered as a listener but has no branch here, so only the intrnExcep button
     * resends the request.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                // Cancelling first keeps the centered hint toast from staying on screen after this
                // screen closes.
                if(toast!=null)
                    toast?.cancel()
                finish()
            }
            R.id.intrnExcep -> callInterm_Petrochem()
            R.id.notification_icon_relative ->{
                clearNotification()
                startActivity(Intent(this,NotificationListActivity::class.java))
            }
        }
    }

    /**
     * cancelAll removes every notification this app has posted, and runs just before the
     * notification list opens.
     */
    fun clearNotification() {
        var notifManager: NotificationManager? = null
        notifManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifManager!!.cancelAll()
    }


    /**
     * R.id.home here is the item from the main menu. It opens MainActivity without finishing this
     * screen, and exit only shows a confirmation through Utilities.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.getItemId()) {
            R.id.home -> {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }
            R.id.exit -> {
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Unlike the back control, this path does not cancel the hint toast.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * The !! on the support action bar relies on setSupportActionBar having just installed the
     * toolbar.
     */
    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar.setOverflowIcon(drawable)
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Reads the shared counter without reloading it: 0 hides the badge and any other value,
     * negative ones included, shows it.
     */
    override fun onResume() {
        super.onResume()
        if (Interm_PetroChem.counter == 0) {
            notification_batch.visibility = View.GONE
        } else {
            notification_batch.visibility = View.VISIBLE
        }
    }

    /**
     * Android calls onRestart before onResume, so the counter reloaded here is already fresh when
     * onResume applies the same visibility rule.
     */
    override fun onRestart() {
        super.onRestart()
        counter = preferences.retriveInt("counter_key")

        if (counter == 0) {
            notification_batch.visibility = View.GONE
        } else {
            notification_batch.visibility = View.VISIBLE
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    companion object {
        var counter = 0
    }
}
