/*
 * Shows a price table for one product in a RecyclerView, fetched from one of two Retrofit
 * endpoints picked by the "Type" intent extra: exactly "cif india" uses getCIFAsiaIndia, and any
 * other value, null included, uses getCIFIndiaDomestic. onCreate runs initLayout, then
 * setupToolbar, then the fetch, so the stored UID and OTP, the views and the overflow icon exist
 * before a request goes out. Each response must pass an OTP check and an access check before its
 * notes and rows are shown. The notes are also kept in shared preferences under "note" until
 * onDestroy, and the companion counter drives the notification badge.
 */
package com.vellemex.Activity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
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

import com.vellemex.Adapter.CFR_Asia_Adapter
import com.vellemex.Adapter.CIF_Pice_Asia_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.CIF_India_Asia
import com.vellemex.Model.CIF_India_Asia_Data
import com.vellemex.Model.CIF_Price_Domestic
import com.vellemex.Model.CIF_Price_Domestic_Data
import com.vellemex.Model.DataNote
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
 * Handles its own clicks: onClickEvent registers this activity as the listener for the retry
 * button, the back area and the notification icon.
 */
class CFRSouthAsia_Activity : AppCompatActivity(), View.OnClickListener {

    /**
     * Created in initLayout. It supplies the OTP, UID and badge counter, and holds the "note"
     * entry that is saved after each successful fetch.
     */
    lateinit var sharedPrefrence: SharedPrefrence
    var calendar: Calendar? = null
    var year: Int = 0
    var drawable: Drawable? = null
    lateinit var fontFace: Typeface
    lateinit var linrBack: LinearLayout
    lateinit var intrnExcep: CustomButton
    lateinit var recyclerView: RecyclerView
    lateinit var inclTry: LinearLayout
    lateinit var notification_icon_relative: RelativeLayout
    private var notification_batch: CustomTextView? = null
    lateinit var network: Network
    private var cif_pice_asia_adapter: CIF_Pice_Asia_Adapter? = null
    private var cfr_asia_adapter: CFR_Asia_Adapter? = null
    lateinit var txtHeading: CustomTextView
    private lateinit var netIcon: ImageView
    /**
     * Read from preferences in initLayout and sent with every price request as the user's
     * credentials.
     */
    var strUID: String? = null
    var strOtp: String? = null
    var strHeader: String? = null
    lateinit var typeFace: Typeface
    lateinit var txtNote: TextView
    lateinit var headerCustomTextView: CustomTextView
    /**
     * product, type and header come from intent extras in onCreate. The retry button and the
     * timeout retry reuse product and type.
     */
    var product: String? = null
    var imei: String? = null
    lateinit var toolbar: Toolbar
    lateinit var txtNetCon: CustomTextView
    var type: String? = null
    lateinit var pricecontract: CustomTextView
    var list: ArrayList<DataNote> = ArrayList()
    var ciFPrice: List<CIF_Price_Domestic_Data>? = null
    var listCifAsia: List<CIF_India_Asia_Data>? = null
    /**
     * Kept so the back area can cancel a long toast that is still showing. It is also handed to
     * the CIF adapter.
     */
    private var toast: Toast? = null
    /**
     * Set the first time a timeout retry starts and never cleared. Both fetch methods share it, so
     * at most one automatic retry runs for the life of this activity, even after manual retries.
     */
    private var timeoutRetried = false
    var txtFooter: TextView? = null


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ppcontract_activity)
        initLayout()
        setupToolbar()
        linrBack.visibility = View.VISIBLE
        onClickEvent()
        // A missing extra stays null. String concatenation turns null into the text "null", so a
        // missing product and header give the heading "null >> null".
        product = intent.getStringExtra("product")
        type = intent.getStringExtra("Type")
        strHeader = intent.getStringExtra("header")
        // The match is exact and case-sensitive, so "CIF India" goes to the CFR branch.
        if (type == "cif india") {
            callCIFAsiaIndia(product, type)
            pricecontract.text = "Price \n (USD/MT)"
        } else {
            callCfrAsia(product, type)
            pricecontract.text = "Price \n (USD/MT)"
        }
        // Joins the two extras with " >> ". For example, product "A" and header "B" give "A >> B".
        headerCustomTextView.text = product + " >> " + strHeader
    }

    private fun callCfrAsia(product: String?, type: String?) {
        // The dialog may be null, so every dismiss below is null-guarded. It is created before the
        // connectivity check, which means the offline branch must dismiss it too.
        val prgDialog: ProgressDialog? = Utilities.showProgressDialog(this@CFRSouthAsia_Activity)
        // When offline, no request is made. The retry panel is shown with the connection message
        // and the network icon instead.
        if (network.isInternetOn(this@CFRSouthAsia_Activity)) {
            inclTry.visibility = View.GONE
            val call = ServiceHelper.getInstance().getCIFIndiaDomestic(strUID, strOtp, product, type)
            call?.enqueue(object : Callback<CIF_Price_Domestic?> {
                @SuppressLint("SetTextI18n", "ResourceAsColor")
                override fun onResponse(call: Call<CIF_Price_Domestic?>, response: Response<CIF_Price_Domestic?>) {
                    if (prgDialog != null)
                        prgDialog.dismiss()
                    val cif_price_domestic = response.body()
                    if (cif_price_domestic != null) {
                        val stauts = cif_price_domestic.status
                        // Only the first status entry is read. The code expects a non-empty status
                        // list whose isValidOTP and hasAccess are non-null; the !! operators throw
                        // otherwise.
                        val validOtp = stauts!!.get(0).isValidOTP!!
                        if (validOtp) {
                            val access = stauts.get(0).hasAccess!!
                            if (access) {
                                val notes = cif_price_domestic.notes
                                // trimIndent drops the blank first and last lines and strips the
                                // shared leading spaces. A one-line note "X" becomes "Notes :\nX".
                                // An empty notes list gives just "Notes :" followed by an empty
                                // line.
                                txtNote.text = ("\n" +
                                        "                                    Notes :\n" +
                                        "                                    " + Html.fromHtml(notes!!.firstOrNull()?.notes ?: "") + "\n" +
                                        "                                    ").trimIndent()
                                txtNote.typeface = fontFace
                                // Saves a plain-text copy of the note for other code to read.
                                // onDestroy deletes it.
                                sharedPrefrence.save("note", ("Notes : \n " + Html.fromHtml(notes!!.firstOrNull()?.notes ?: "")).trimIndent())
                                ciFPrice = cif_price_domestic.data
                                // product!! throws if the "product" extra was missing. A null type
                                // becomes an empty string.
                                cfr_asia_adapter = CFR_Asia_Adapter(this@CFRSouthAsia_Activity, ciFPrice, type.orEmpty(), product!!, true)
                                recyclerView.adapter = cfr_asia_adapter
                            } else {
                                // A valid OTP without access opens MainActivity with the "access"
                                // extra. This activity is not finished, so it stays on the back
                                // stack.
                                val i = Intent(applicationContext, MainActivity::class.java)
                                i.putExtra("intent", "access")
                                startActivity(i)
                            }
                        } else {
                            // An invalid OTP opens the login screen and finishes this activity.
                            CallLogin()
                        }
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onFailure(call: Call<CIF_Price_Domestic?>, t: Throwable) {
                    // Any failure shows the retry panel with the server message and hides the
                    // network icon. That icon is shown only when the device is offline.
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.text = resources.getString(R.string.server)
                    netIcon.visibility = View.GONE
                    if (prgDialog != null) {
                        prgDialog.dismiss()
                    }
                    // Retry the request once when it timed out; the retry hides the panel again
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callCfrAsia(product, type)
                    }
                }
            })

        } else {
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            prgDialog?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()

    }

    @SuppressLint("SetTextI18n", "ShowToast")
    private fun callCIFAsiaIndia(product: String?, type: String?) {
        val prgDialog: ProgressDialog? = Utilities.showProgressDialog(this@CFRSouthAsia_Activity)
        if (network.isInternetOn(this@CFRSouthAsia_Activity)) {
            inclTry.visibility = View.GONE
            val call = ServiceHelper.getInstance().getCIFAsiaIndia(strUID, strOtp, product, type)
            call?.enqueue(object : Callback<CIF_India_Asia?> {
                override fun onResponse(call: Call<CIF_India_Asia?>, response: Response<CIF_India_Asia?>) {
                    val cif_india_asia = response.body()
                    if (cif_india_asia != null) {
                        if (prgDialog != null)
                            prgDialog.dismiss()
                        val stauts = cif_india_asia.status
                        val validOtp = stauts!!.get(0).isValidOTP!!
                        if (validOtp) {
                            val access = stauts.get(0).hasAccess!!
                            if (access) {
                                // Stored in a field along with the notes, then given to the
                                // adapter on the lines below.
                                listCifAsia = cif_india_asia.prices
                                val notes = cif_india_asia.notes
                                txtNote.text = ("\n" +
                                        "                                    Notes :\n" +
                                        "                                    " + Html.fromHtml(notes!!.firstOrNull()?.notes ?: "") + "\n" +
                                        "                                    ").trimIndent()
                                txtNote.typeface = fontFace
                                sharedPrefrence.save("note", ("Notes : \n " + Html.fromHtml(notes!!.firstOrNull()?.notes ?: "")).trimIndent())
                                // The toast is shown before the adapter is set, and the same
                                // instance goes to the adapter. This lets a back press cancel it.
                                toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                                // Unlike the CFR adapter, this one receives the application
                                // context and the nullable product and type unchanged.
                                cif_pice_asia_adapter = CIF_Pice_Asia_Adapter(applicationContext, listCifAsia, product, type, toast, true)
                                recyclerView.adapter = cif_pice_asia_adapter

                            } else {
                                val i = Intent(applicationContext, MainActivity::class.java)
                                i.putExtra("intent", "access")
                                startActivity(i)
                            }
                        } else {
                            CallLogin()
                        }
                    } else
                        prgDialog?.dismiss()
                }

                @SuppressLint("SetTextI18n")
                override fun onFailure(call: Call<CIF_India_Asia?>, t: Throwable) {
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.text = resources.getString(R.string.server)
                    netIcon.visibility = View.GONE
                    prgDialog?.dismiss()
                    // Retry the request once when it timed out; the retry hides the panel again
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callCIFAsiaIndia(product, type)
                    }
                }
            })
        } else {
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            prgDialog?.dismiss()
        }
    }

    private fun onClickEvent() {
        intrnExcep.setOnClickListener(this)
        linrBack.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)

    }

    private fun initLayout() {
        // Order matters here. Network and preferences must exist before onCreate starts a fetch,
        // and the menu drawable must be loaded before setupToolbar makes it the overflow icon.
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence.retrive("otp")
        strUID = sharedPrefrence.retrive("UID")
        txtNote = findViewById(R.id.txtNote)
        pricecontract = findViewById(R.id.pricecontract)
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        fontFace = Typeface.createFromAsset(assets, "Avenir-Medium.ttf")
        imei = sharedPrefrence.retrive("imei")
        calendar = Calendar.getInstance()
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        linrBack = findViewById(R.id.linrBack)
        year = calendar!!.get(Calendar.YEAR)
        inclTry = findViewById(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep = findViewById(R.id.intrnExcep)
        recyclerView = findViewById(R.id.recycler_view)
        netIcon = findViewById(R.id.imgNet)
        txtHeading = findViewById(R.id.txtHeader)
        // A vertical linear layout is set here; the adapter is attached only after a successful
        // response.
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        headerCustomTextView = findViewById(R.id.header)
        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        // The icon is always visible. Only the badge view below has its visibility toggled from
        // counter.
        notification_icon_relative.visibility = View.VISIBLE
        // Seeds the shared counter from preferences so onResume can set the badge on first launch.
        counter = sharedPrefrence.retriveInt("counter_key")
        notification_batch = findViewById(R.id.notification_batch)
    }

    override fun onClick(v: View) {

        when (v.id) {
            // The retry button repeats the same type dispatch as onCreate. This is a fresh call,
            // so it can happen even after the one automatic timeout retry is used up.
            R.id.intrnExcep -> if (type == "cif india") {
                callCIFAsiaIndia(product, type)
                pricecontract.text = "Price \n (USD/MT)"
            } else {
                callCfrAsia(product, type)
                pricecontract.text = "Price \n (USD/MT)"
            }
            R.id.notification_icon_relative -> {
                // cancelAll removes every notification this app has posted before the list screen
                // opens.
                clearNotification()
                val i = Intent(this, NotificationListActivity::class.java)
                startActivity(i);
            }

            R.id.linrBack -> {
                // A long toast outlives the activity unless it is cancelled, so the back area
                // cancels it before finish.
                if (toast != null) {
                    toast!!.cancel()
                }
                finish()
            }
        }
    }

    fun clearNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The "exit" item asks for confirmation through Utilities.alertDialog. The app's own
        // "home" item opens MainActivity without finishing this one.
        if (id == R.id.exit) {
            Utilities.alertDialog(this, "Are you sure you want to exit?")
            return true
        } else if (id == R.id.home) {
            val i = Intent(applicationContext, MainActivity::class.java)
            startActivity(i)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    protected override fun onRestart() {
        super.onRestart()
        // onRestart runs before onStart and onResume when the user returns. Re-reading here means
        // onResume then shows the badge for the stored value. Zero hides it, and any other value,
        // negative included, shows it.
        counter = sharedPrefrence.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }
    override fun onResume() {
        super.onResume()
        // Uses the in-memory counter only. On first launch it comes from initLayout, and on return
        // it comes from onRestart.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }
    override public fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onStart() {
        super.onStart()

    }

    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        // Needs drawable, which initLayout has already loaded. Otherwise the overflow icon would
        // be set to null.
        toolbar.overflowIcon = drawable
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // Requires the toolbar to have become the support action bar on the line above;
        // supportActionBar!! throws otherwise.
        actionBar!!.setDisplayShowHomeEnabled(true)

    }

    private fun CallLogin() {
        // Finishing after starting login removes this screen from the back stack, so back does not
        // return to data fetched with a rejected OTP.
        startActivity(Intent(applicationContext, Login_Activity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Clears the note saved by the last successful fetch, so it does not outlive this screen.
        sharedPrefrence.delete("note")
        super.onDestroy()
    }

    companion object {
        /**
         * The counter is shared by every instance.
         */
        var counter: Int = 0
    }

}
