/*
 * Shows price rows for a product chosen on an earlier screen. onCreate reads the intent extras,
 * picks the price-unit label and the header titles, then calls getPricedetailService. That method
 * sends the stored UID and OTP to ServiceHelper and fills the RecyclerView with
 * Contract_Us_detail_adapter. If the device is offline or the request fails, a retry panel is
 * shown, and its button runs the same request again. A counter in the companion object, loaded
 * from shared preferences, decides whether the notification badge is shown in onRestart and
 * onResume.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.Contract_Detail
import com.vellemex.Model.Contract_Us_Details_Data
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles clicks on the back area, the retry button and the notification icon through onClick.
 * Both AdapterView selection callbacks have empty bodies.
 */
class Contract_Us_detail_Activity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    var Recyler_contract_detail: RecyclerView? = null
    var Contract_Us_detail_adapter: com.vellemex.Adapter.Contract_Us_detail_adapter? =
        null
    var intrntExcep: CustomButton? = null
    var llmPP: LinearLayoutManager? = null
    var network: Network? = null
    private var netIcon: ImageView? = null
    var strUid: String? = null
    var strOtp: String? = null
    var imei: String? = null
    var bundle: Bundle? = null
    var linrBack: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var inclTry: LinearLayout? = null
    var pricecontract: CustomTextView? = null
    var price_contract: CustomTextView? = null
    var drawable: Drawable? = null
    var Product: String? = null
    /**
     * Goes to the adapter as it is. This class never reassigns it.
     */
    var region = "US"
    var toolbar: Toolbar? = null
    var selected_Product: String? = null
    var type: String? = null
    var txtFooter: TextView? = null
    var year = 0
    var calendar: Calendar? = null
    var fontAwesomeFont: Typeface? = null
    var rootView: View? = null
    var mainActivity: MainActivity? = null
    var txtPrice: CustomTextView? = null
    var txtPrice_header: TextView? = null
    var sharedPrefrence: SharedPrefrence? = null
    var contractData: List<Contract_Us_Details_Data>? = null
    var txtHeader: CustomTextView? = null
    var feaseaHeader: CustomTextView? = null
    var productName: String? = null
    private var toast: Toast? = null
    /**
     * Set only on the first timeout retry and never reset. Over this Activity's lifetime, at most
     * one automatic retry happens, and retry-button calls do not reset it.
     */
    private var timeoutRetried = false
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_us_detail)
        initLayout()
        // Runs after initLayout because sharedPrefrence is created there. Called earlier, the `!!`
        // would throw.
        imei = sharedPrefrence!!.retrive("imei")
        onClickEvent()
        setupToolbar()
        linrBack!!.visibility = View.VISIBLE
        // The four-digit year read in initLayout is appended to the logo string with no separator.
        txtFooter!!.text = getString(R.string.logoname) + year
        // With no extras, the header views keep their layout text, and the request at the end of
        // onCreate still runs with null product and selection.
        if (bundle != null) {
            selected_Product = bundle!!.getString("Value")
            productName = bundle!!.getString("productName")
            Product = bundle!!.getString("Product")
            type = bundle!!.getString("Type")

            // Order matters. "delivered railcar" wins first, then Product "ABS" overrides spot,
            // feedstock and contract. For example, type "feedstock" with Product "PVC" gives
            // priceUnit, and feedstock with any other product gives priceUnit2. The trim lambda
            // drops leading and trailing spaces and control characters.
            if (type == "delivered railcar") {
                pricecontract!!.text = getString(R.string.railcar).trim { it <= ' ' }
            } else if (Product == "ABS") {
                pricecontract!!.text = getString(R.string.abs_product).trim { it <= ' ' }
            } else if (type == "spot") {
                pricecontract!!.text = getString(R.string.priceUnit2).trim { it <= ' ' }
            } else if (type == "feedstock") {
                if (type == "feedstock" && Product == "PVC") {
                    pricecontract!!.text = getString(R.string.priceUnit).trim { it <= ' ' }
                } else pricecontract!!.text = getString(R.string.priceUnit2).trim { it <= ' ' }
            } else if (type == "contract") {
                pricecontract!!.text = getString(R.string.priceUnit2).trim { it <= ' ' }
            } else {
                pricecontract!!.text = getString(R.string.priceUnit).trim { it <= ' ' }
            }
            // Turns underscore keys into their spaced form, ignoring case. For example,
            // "FAS_Houston" becomes "fas houston". Any other value is kept as it is. The spaced
            // form is also what the request sends.
            if (selected_Product.equals("delivered_railcar", ignoreCase = true)) {
                selected_Product = "delivered railcar"
            } else if (selected_Product.equals("fas_houston", ignoreCase = true)) {
                selected_Product = "fas houston"
            } else if (selected_Product.equals("latin_america", ignoreCase = true)) {
                selected_Product = "latin america"
            }
            // Two keys get fixed titles. Any other value goes through capitalizer, so "latin
            // america" gives "Latin America Prices". If the "header" extra is missing, the
            // nullable string concatenation puts the text "null" before " >> ".
            if (selected_Product != null) {
                if (selected_Product.equals("fas houston", ignoreCase = true)) {
                    txtHeader!!.text = "FAS HOUSTON Prices"
                    feaseaHeader!!.text = intent.getStringExtra("header") + "  >>  FAS HOUSTON Prices"
                } else if (selected_Product.equals("delivered railcar", ignoreCase = true)) {
                    txtHeader!!.text = "Delivered Railcar Prices"
                    feaseaHeader!!.text =
                        intent.getStringExtra("header") + " >> " + "Delivered Railcar Prices"
                } else {
                    txtHeader!!.text = capitalizer(selected_Product!!) + " Prices"
                    feaseaHeader!!.text =
                        intent.getStringExtra("header") + " >> " + capitalizer(selected_Product!!) + " Prices"
                }
            } else {
                txtHeader!!.text = "Prices"
                feaseaHeader!!.text = intent.getStringExtra("header") + " >> " + "FAS HOUSTON Prices"
            }
        }
        // Runs whether or not extras were present, after all the fields above have been set.
        getPricedetailService(imei, Product, selected_Product)
        setTypeFace()
    }

    /**
     * All three views send their clicks to this Activity's onClick.
     */
    private fun onClickEvent() {
        intrntExcep!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)

    }

    /**
     * Must run first in onCreate. It creates network and sharedPrefrence and looks up every view
     * that later methods use with `!!`. It also loads the OTP and UID that getPricedetailService
     * sends as credentials.
     */
    private fun initLayout() {
        fontAwesomeFont = Typeface.createFromAsset(applicationContext.assets, "fontawesome-webfont.ttf")
        calendar = Calendar.getInstance()
        year = calendar!![Calendar.YEAR]
        network = Network(applicationContext)
        mainActivity = MainActivity()
        bundle = intent.extras
        sharedPrefrence = SharedPrefrence(this)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        Recyler_contract_detail = findViewById<View>(R.id.recycler_view) as RecyclerView
        llmPP = LinearLayoutManager(this)
        Recyler_contract_detail!!.layoutManager = llmPP
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        // Tells the RecyclerView that adapter changes do not change its own size, so it skips
        // relayout of the parent.
        Recyler_contract_detail!!.setHasFixedSize(true)
        Recyler_contract_detail!!.isFocusable = false
        txtHeader = findViewById<View>(R.id.txtHeader) as CustomTextView

        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        pricecontract = findViewById<View>(R.id.pricecontract) as CustomTextView
        feaseaHeader = findViewById<View>(R.id.feaseaHeader) as CustomTextView
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)

        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        intrntExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility = View.VISIBLE
        // This stored value is what onResume checks the first time the screen appears.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView


    }

    /**
     * The progress dialog is shown before the connectivity check, so both branches must dismiss
     * it. Retrofit delivers the callbacks on the main thread, which allows the direct view updates
     * inside them.
     */
    private fun getPricedetailService(imei: String?, product: String?, selectedProduct: String?) {
        val progressDialog = Utilities.showProgressDialog(this)
        val isInternetPresent = network!!.isInternetOn(this)
        if (isInternetPresent) {
            val callService = ServiceHelper.getInstance().getcontract_detaildata(strUid, strOtp, product, selectedProduct)
            callService?.enqueue(object : Callback<Contract_Detail?> {
                override fun onResponse(call: Call<Contract_Detail?>, response: Response<Contract_Detail?>) {
                    val resp = response.body()
                    // The retry panel is hidden on any response; a null body shows it again below.
                    inclTry!!.visibility = View.GONE

                    if (resp != null) {
                        if (progressDialog != null) {
                            progressDialog.dismiss()
                        }
                        // Only the first status entry is read. An invalid OTP sends the user to
                        // login. A valid OTP without access opens MainActivity with "intent" set
                        // to "access" and leaves this screen open.
                        if (resp.status!![0].isValidOTP!!) {
                            if (resp.status!![0].hasAccess!!) {
                                contractData = resp.data
                                // A new toast is built only when the selection is neither
                                // "contract" nor "spot". Otherwise the field keeps its previous
                                // value, which is null on the first load. Either way, that value
                                // is handed to the adapter.
                                if (selectedProduct != "contract" && selectedProduct != "spot") {
                                    toast = Toast.makeText(
                                        applicationContext,
                                        resources.getString(R.string.showGraph),
                                        Toast.LENGTH_SHORT
                                    )
                                    toast?.setGravity(Gravity.CENTER, 0, 0)
                                    toast?.show()
                                }
                                // The adapter receives the response rows cast to ArrayList, plus
                                // region, type, product, toast and productName. The last three use
                                // `!!`, so they must have come from the extras.
                                Contract_Us_detail_adapter = com.vellemex.Adapter.Contract_Us_detail_adapter(
                                    applicationContext,
                                    contractData as ArrayList<Contract_Us_Details_Data>,
                                    region,
                                    type!!,
                                    product!!,
                                    toast,
                                    productName!!
                                )
                                Recyler_contract_detail!!.adapter = Contract_Us_detail_adapter
                            } else {
                                val i = Intent(applicationContext, MainActivity::class.java)
                                i.putExtra("intent", "access")
                                startActivity(i)
                            }
                        } else {
                            CallLogin()
                        }
                    } else {
                        // A null body closes the dialog and shows the retry panel with the server
                        // message.
                        if (progressDialog != null) {
                            progressDialog.dismiss()
                        }
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<Contract_Detail?>, t: Throwable) {
                    // A new request is made once, only when the failure is a socket timeout. The
                    // error panel below is still shown at once, and the retried call shows its own
                    // dialog.
                    if (t is SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true
                        getPricedetailService(imei, product, selectedProduct)
                    }
                    progressDialog?.dismiss()
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            // The offline branch shows netIcon, while the server-error branches hide it. That icon
            // is the only visual difference between the two messages.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            progressDialog?.dismiss()
        }
    }

    /**
     * Splits on single spaces. Each word gets an uppercase first character and the rest in
     * lowercase for the default locale, so "LATIN america" becomes "Latin America". If the first
     * word is empty, for example when the input starts with a space, the result is an empty
     * string.
     */
    private fun capitalizer(word: String): String {
        val words = word.split(" ")
            .toTypedArray()
        val capitalizeWord = StringBuilder()
        if (words[0].isNotEmpty()) {
            var first = Character.toUpperCase(words[0][0]).toString()
            capitalizeWord.append(first + words[0].subSequence(1, words[0].length).toString().lowercase(
                    Locale.getDefault()
                ))
            for (i in 1 until words.size) {
                capitalizeWord.append(" ")
                first = Character.toUpperCase(words[i][0]).toString()
                capitalizeWord.append(first + words[i].subSequence(1, words[i].length).toString()
                    .lowercase(
                        Locale.getDefault()
                    ))
            }
        }
        return capitalizeWord.toString()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
    override fun onNothingSelected(parent: AdapterView<*>?) {}
    /**
     * Back cancels any showing toast before finish, so it does not stay on screen afterwards.
     * Retry reuses the values saved in onCreate. The notification icon clears this app's posted
     * notifications and then opens the list.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                if (toast != null) {
                    toast!!.cancel()
                }
                finish()
            }
            R.id.intrnExcep ->
                getPricedetailService(imei, Product, selected_Product)
            R.id.notification_icon_relative -> {
                clearNotification()
                val i = Intent(this, NotificationListActivity::class.java)
                startActivity(i)
            }
        }
    }

    /**
     * Uses NotificationManager.cancelAll, which removes every notification this app has posted. It
     * does not change the stored counter.
     */
    fun clearNotification() {
        val nMng = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nMng.cancelAll()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Exit only shows the confirmation from Utilities.alertDialog. Home starts MainActivity
     * without finishing this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.exit -> {
                Utilities.alertDialog(
                    this,
                    "Are you sure you want to exit?"
                )
                true
            }
            R.id.home -> {
                startActivity(
                    Intent(
                        applicationContext,
                        MainActivity::class.java
                    )
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reloads the counter because it may have changed while the Activity was stopped. onResume
     * runs next and applies the same check.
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

    /**
     * Uses the counter as last loaded. Zero hides the badge and any other value shows it. The
     * badge text is not set here.
     */
    override fun onResume() {
        super.onResume()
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

    /**
     * Needs the drawable loaded in initLayout, and it replaces the overflow icon before the
     * toolbar becomes the action bar.
     */
    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Finishes this screen after starting login, so pressing back from login does not return here.
     */
    private fun CallLogin() {
        val i = Intent(applicationContext, Login_Activity::class.java)
        startActivity(i)
        finish()
    }

    private fun setTypeFace() {
    }

    /**
     * The counter is shared by every instance.
     */
    companion object {
        /**
         * Holds the value stored under "counter_key". initLayout and onRestart write it, and
         * onResume reads it.
         */
        var counter = 0
    }
}
