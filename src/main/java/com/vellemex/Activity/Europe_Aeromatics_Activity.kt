/*
 * Shows aromatics price data for the region named in the launching Intent, in a RecyclerView.
 * onCreate binds views and reads credentials in initLayout, builds the toolbar and click
 * listeners, then checkCalledMethod picks the request: an exact "EUROPE" region loads priced rows
 * through getEuropeAromatis, and any other region loads a product list and hides the title row.
 * Both request paths share one retry panel (inclTry, txtNetCon, netIcon) that tells "offline"
 * apart from "server error", plus one timeout-retry flag. A notification badge is shown or hidden
 * from a counter kept in SharedPrefrence under "counter_key".
 */
package com.vellemex.Activity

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

import com.vellemex.Adapter.AsiaAromatics_Adapter
import com.vellemex.Adapter.Europe_AeromaticsAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.AromaticsPrice
import com.vellemex.Model.AromaticsPriceData
import com.vellemex.Model.AsiaAromList
import com.vellemex.Model.AsiaAromatics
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
 * The activity is its own click listener, so one onClick handles the back, retry and notification
 * views.
 */
class Europe_Aeromatics_Activity : AppCompatActivity(), View.OnClickListener {
    private lateinit var feaseaHeader: CustomTextView
    lateinit var recyclerView: RecyclerView
    lateinit var titlerow: LinearLayout
    lateinit var network: Network
    lateinit var countrycontract: CustomTextView
    lateinit var pricecontract: CustomTextView
    lateinit var intrnExcep: CustomButton
    lateinit var inclTry: LinearLayout
    lateinit var txtNetCon: CustomTextView
    lateinit var toolbar: Toolbar
    lateinit var linrBack: LinearLayout
    lateinit var txtHeading: CustomTextView
    lateinit var txtFooter: TextView
    lateinit var notification_icon_relative: RelativeLayout
    var txtPrice: CustomTextView? = null
    var txtGrade: CustomTextView? = null
    /**
     * Holds the data from the last successful EUROPE response and is handed to
     * Europe_AeromaticsAdapter.
     */
    var europeAromatics: List<AromaticsPriceData>? = null
    /**
     * Kept as a field so the back handler can cancel the long hint toast if it is still on screen
     * when this screen closes.
     */
    var toast: Toast? = null
    var listAsiaAromatics: List<AsiaAromList>? = null
    lateinit var sharedPrefrence: SharedPrefrence
    var strUid: String? = null
    var strOtp: String? = null
    var region: String? = null
    var regionFinal: String? = null
    var productA: String? = null
    var typeFace: Typeface? = null
    var drawable: Drawable? = null
    var calendar: Calendar? = null
    var aa_adapter: AsiaAromatics_Adapter? = null
    var type: String? = null
    var product: String? = null
    var strHeader: String? = null
    private var netIcon: ImageView? = null
    var bundle: Bundle? = null
    /**
     * Current calendar year, read in initLayout and joined to the footer text.
     */
    var year = 0
    var imei: String? = null
    var prefrence: SharedPrefrence? = null
    /**
     * Shared by both request methods and never reset in this class, so this activity instance
     * makes at most one automatic timeout retry in total.
     */
    private var timeoutRetried = false
    private var notification_batch: CustomTextView? = null

    companion object {
        /**
         * Lives in the companion, so every instance of this activity shares it; zero hides the
         * badge and any other value shows it.
         */
        var counter:Int=0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initLayout, because initLayout binds every view with
        // findViewById.
        setContentView(R.layout.aeromatics_activity)
        initLayout()
        // Runs after initLayout because it uses the drawable loaded there; in the other order the
        // overflow icon would be set to null.
        setupToolbar()
        linrBack.visibility = View.VISIBLE
        // The year is joined straight onto the string with no separator in between.
        txtFooter.text = getString(R.string.logoname) + year
        onClickEvent()
        if (region == "EUROPE") {
        }
        checkCalledMethod()

    }

    /**
     * Also called by the retry button. The match is exact and case-sensitive, so a null region, or
     * "Europe", takes the product-list branch.
     */
    private fun checkCalledMethod() {
        if (region == "EUROPE") {
            countrycontract.text = "Product"
            pricecontract.text = "Price"
            // The !! cannot throw here, since the equality check has already shown that region is
            // non-null.
            callAeromatics(region!!)
        } else {
           aromaticsProductList()
            // The title row is hidden at once, before any response comes back.
            titlerow.visibility = View.GONE
        }
    }

    /**
     * On a body whose first status entry has both a valid OTP and access, this binds
     * AsiaAromatics_Adapter. An invalid OTP or denied access leaves the list empty with no
     * navigation and no panel.
     */
    private fun aromaticsProductList() {
        // The dialog is opened before the connectivity check, so every branch below (success,
        // failure, offline) has to dismiss it.
        val loading = Utilities.showProgressDialog(this)
        if (network.isInternetOn(applicationContext)) {
            inclTry.visibility = View.GONE
            val call = ServiceHelper.getInstance()
                .getAromaticsProductList(strUid, strOtp, region)
            // Retrofit's enqueue runs the request off the main thread and delivers these callbacks
            // on the Android main thread, so touching views here is allowed.
            call?.enqueue(object : Callback<AsiaAromatics?> {
                override fun onResponse(call: Call<AsiaAromatics?>, response: Response<AsiaAromatics?>) {
                    inclTry.visibility = View.GONE
                    val asiaAromatics = response.body()
                    loading?.dismiss()
                    if (asiaAromatics != null) {
                        // Only the first status entry is read, and both flags are force-unwrapped,
                        // so a missing status list or flag throws here.
                        if (asiaAromatics.status!![0].isValidOTP!!) {
                            if (asiaAromatics.status!![0].hasAccess!!) {
                                listAsiaAromatics = asiaAromatics.data
                                aa_adapter =
                                    AsiaAromatics_Adapter(   this@Europe_Aeromatics_Activity,  listAsiaAromatics as ArrayList<AsiaAromList>  , region!!)
                                    recyclerView.adapter = aa_adapter
                            }
                        }
                    } else {
                        // Retrofit returns a null body for non-2xx responses, so those end up here
                        // and show the server message, with the network icon hidden.
                        inclTry.visibility = View.VISIBLE
                        txtNetCon.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<AsiaAromatics?>, t: Throwable) {
                    // retry once, only when the request timed out
                    if (t is SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true
                        aromaticsProductList()
                    }
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            // With no connection the network icon is shown, which tells this state apart from the
            // server-error state, where the icon is hidden.
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * If the OTP is invalid, this opens Login_Activity and closes this screen. If the OTP is valid
     * but access is denied, it opens MainActivity with "intent"="access" and leaves this screen on
     * the stack. A null body shows the retry panel.
     */
    private fun callAeromatics(europe: String) {
        val loading = Utilities.showProgressDialog(this)
        if (network.isInternetOn(applicationContext)) {
            inclTry.visibility = View.GONE
            val call = ServiceHelper.getInstance()
                .getEuropeAromatis(strUid, strOtp, europe)
            call?.enqueue(object : Callback<AromaticsPrice?> {
                override fun onResponse(call: Call<AromaticsPrice?>, response: Response<AromaticsPrice?>) {
                    // Logs the full request URL, including the uid, otp and region parameters.
                    Log.i("Request", "" + response.raw().request().url())
                    val aromaticsPrice = response.body()
                    loading?.dismiss()
                    if (aromaticsPrice != null) {
                        // A null status list or entry turns into null through the safe calls, and
                        // the trailing !! then throws.
                        if (aromaticsPrice.status?.get(0)?.isValidOTP!!) {
                            if (aromaticsPrice.status!![0].hasAccess!!) {
                                europeAromatics = aromaticsPrice.data
                                // The hint toast is shown centered for LENGTH_LONG before the
                                // adapter is attached, and the same instance is passed to the
                                // adapter.
                                toast = Toast.makeText(
                                    this@Europe_Aeromatics_Activity,
                                    resources.getString(R.string.showGraph),
                                    Toast.LENGTH_LONG
                                )
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                                val euroAdapter = Europe_AeromaticsAdapter(
                                    this@Europe_Aeromatics_Activity,
                                    europeAromatics!!,
                                    region!!,
                                    toast
                                )
                                recyclerView.adapter = euroAdapter
                            } else {
                                val intent = Intent(applicationContext, MainActivity::class.java)
                                intent.putExtra("intent", "access")
                                startActivity(intent)
                            }
                        } else {
                            val intent = Intent(
                                applicationContext,
                                Login_Activity::class.java
                            )
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        inclTry.visibility = View.VISIBLE
                        txtNetCon.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<AromaticsPrice?>, t: Throwable) {
                    // retry once, only when the request timed out
                    if(t is SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true
                        callAeromatics(europe)
                    }
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            // Offline branch; no request is made, and the retry button re-enters through
            // checkCalledMethod.
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * Must run after initLayout; otherwise reading these lateinit views throws
     * UninitializedPropertyAccessException.
     */
    private fun onClickEvent() {
        linrBack.setOnClickListener(this)
        intrnExcep.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)
    }

    /**
     * Reads the stored credentials ("otp", "UID", "imei") and the Intent extras ("region",
     * "Product", "header") before binding views; checkCalledMethod depends on strUid, strOtp and
     * region being set here.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence.retrive("otp")
        strUid = sharedPrefrence.retrive("UID")
        region = intent.getStringExtra("region")
        productA = intent.getStringExtra("Product")
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        if (region == "Asia") {
        }
        txtFooter = findViewById(R.id.txtFooter)
        txtHeading = findViewById(R.id.txtHeader)
        linrBack = findViewById(R.id.linrBack)
        inclTry = findViewById(R.id.rltTry)
        titlerow = findViewById(R.id.titlerow)
        countrycontract = findViewById(R.id.countrycontract)
        pricecontract = findViewById(R.id.pricecontract)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep = findViewById(R.id.intrnExcep)
        feaseaHeader = findViewById(R.id.feaseaHeader)
        feaseaHeader.setText(intent.getStringExtra("header"))
        imei= sharedPrefrence.retrive("imei")
        netIcon = findViewById(R.id.imgNet)
        recyclerView = findViewById(R.id.recycler_view)
        // A layout manager must be attached before an adapter, or the RecyclerView lays out no
        // rows.
        recyclerView.setLayoutManager(LinearLayoutManager(applicationContext))
        recyclerView.setItemAnimator(DefaultItemAnimator())
        notification_icon_relative= findViewById(R.id.notification_icon_relative)
        notification_icon_relative.visibility=View.VISIBLE
        // Loads the shared badge counter, which onResume checks right after onCreate.
        counter  =sharedPrefrence.retriveInt("counter_key")
        notification_batch= findViewById(R.id.notification_batch)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                // Cancelling first keeps the long hint from staying on top of the previous screen.
                if (toast != null) {
                    toast!!.cancel()
                }
                finish()
            }
            R.id.intrnExcep -> {
                // Repeats the region-based choice, so a retry always calls the same endpoint as
                // the first load.
                checkCalledMethod()
            }

            R.id.notification_icon_relative->{
                // NotificationManager.cancelAll removes every notification this app has posted
                // before the list screen opens.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }
    }

    fun clearNotification()
    {
        val nMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Returning true lets the inflated menu be displayed.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.exit -> {

                // Confirmation is handled by Utilities.alertDialog; returning true consumes the
                // selection.
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }
            R.id.home -> {
                // Opens MainActivity without finishing this screen, so it stays on the back stack.
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the counter, because it can change in preferences while this screen is stopped.
        // onResume runs right after and applies the same check again.
        counter=sharedPrefrence.retriveInt("counter_key")
        if (counter==0)
        {
            notification_batch!!.visibility=View.GONE
        }else{
            notification_batch!!.visibility=View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the counter as last loaded (from initLayout or onRestart) without reading
        // preferences; for example, a stored 3 shows the badge and 0 hides it.
        if (counter==0)
        {
            notification_batch!!.visibility=View.GONE
        }else{
            notification_batch!!.visibility=View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * setSupportActionBar installs the toolbar just before supportActionBar is read, so the !!
     * relies on that order.
     */
    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.setOverflowIcon(drawable)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
    }
}
