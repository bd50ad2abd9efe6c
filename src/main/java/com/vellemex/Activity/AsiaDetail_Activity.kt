/*
 * Shows a list of aromatics prices for a region and type passed in the launching Intent. onCreate
 * binds views and reads the stored uid, otp and notification counter in initLayout, then
 * setupToolbar reads the Intent extras, picks the header text and requests prices. When the
 * response confirms a valid OTP and access, the data list goes to an adapter on the RecyclerView.
 * A retry button repeats the request, the back area cancels any pending toast and finishes, and
 * the notification icon clears system notifications before opening the notification list.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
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

import com.vellemex.Adapter.Price_Aromatics_Adapter_domestics
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.AromaticsPrice
import com.vellemex.Model.AromaticsPriceData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers itself as the click listener for the retry button, back area and notification icon,
 * and onClick tells them apart by view id.
 */
class AsiaDetail_Activity : AppCompatActivity(),View.OnClickListener {

    var countrycontract : CustomTextView? = null
    var pricecontract : CustomTextView? = null
    var sharedPrefrence: SharedPrefrence? = null
    var typeFace: Typeface? = null
    var network: Network? = null
    var inclTry: LinearLayout? = null
    /**
     * Filled from Calendar in initLayout and appended to the footer text in onCreate.
     */
    var year = 0
    var drawable: Drawable? = null
    var linrBack: LinearLayout? = null
    var txtFooter: TextView? = null
    var fontFace: Typeface? = null
    var loading: ProgressDialog? = null
    var strUid: String? = null
    var recyclerView: RecyclerView? = null
    var intrnExcep: CustomButton? = null
    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null
    var txtNote: TextView? = null
    var strOtp: String? = null
    /**
     * Stays null until the first response that passes both the OTP and access checks.
     */
    var europeAromatics: List<AromaticsPriceData>? = null
    var product: String? = null
    var type: String? = null
    var region: String? = null
    var toolbar: Toolbar? = null
    var txtHeading: CustomTextView? = null
    var feaseaHeader: CustomTextView? = null
    /**
     * The counter is shared by every instance.
     */
    companion object {
        /**
         * Number that drives the notification badge: zero hides it, any other value shows it. It
         * is read from the "counter_key" preference in initLayout and again in onRestart.
         */
        var counter=0
    }

    /**
     * Created anew on each successful response, passed to the adapter, and cancelled when the back
     * area is tapped.
     */
    private var toast: Toast?=null
    private var notification_batch: CustomTextView? = null
    var calendar: Calendar? = null
    var notification_icon_relative: RelativeLayout? = null
    var imei: String? = null
    var strHeader:String?=null
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initLayout, because initLayout looks up views by id.
        // initLayout must run before setupToolbar, which writes to pricecontract and feaseaHeader
        // and needs network, strUid and strOtp for the request.
        setContentView(R.layout.activity_asiadetail)
        /**Initialize Layout**/
        initLayout()
        /**Initialize Toolbar**/
         setupToolbar()
        // Footer reads the logoname string followed by the year stored in initLayout.
        txtFooter!!.text = getString(R.string.logoname) + year
        linrBack!!.visibility = View.VISIBLE
        onClickEvent()
    }

    private fun onClickEvent() {
        intrnExcep!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    private fun setupToolbar(){
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // Uses the menu drawable loaded in initLayout.
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // region and type go straight into the request. The success path unwraps both with !!, so
        // they must be present in the Intent.
        product = intent.getStringExtra("product")
        type = intent.getStringExtra("Type")
        strHeader = intent.getStringExtra("header")
        region = intent.getStringExtra("region")
        // Comparisons are exact and case-sensitive. For "fea/sea aromatics", the header changes
        // only when the header extra matches exactly; otherwise the layout's own text remains. Any
        // unmatched type shows the header extra as given.
        if ("aromatics" == type) {
            pricecontract!!.text = "Price"
            feaseaHeader!!.text = "Aromatics Prices"
        }  else if ("fea/sea aromatics" == type) {
            if (strHeader == "FEA/SEA Prices For Aromatics") {
                feaseaHeader!!.text = "FEA/SEA Aromatics Prices"
            }
        } else if ("latin america" == type) {
            feaseaHeader!!.text = "Latin America Prices"
        } else {
            feaseaHeader!!.text = strHeader
           }
        callPriceForAromatics(strUid, strOtp, region, type)
    }

    private fun callPriceForAromatics(uid: String?, otp: String?, region: String?, type: String?) {
        // This local dialog shadows the loading field, which stays null. Every branch below
        // dismisses this local one.
        val loading = Utilities.showProgressDialog(this)
        // When offline no request is made and the retry panel is shown instead.
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val callAromaticsPrice: Call<AromaticsPrice>? = ServiceHelper.getInstance()
                    .getPriceForAromatics(uid, otp, region, type)
            callAromaticsPrice?.enqueue(object : Callback <AromaticsPrice>{
                override fun onResponse(call: Call<AromaticsPrice>, response: Response<AromaticsPrice>) {
                    val aromaticsPrice = response.body()
                    loading?.dismiss()
                    if (aromaticsPrice != null) {
                        // The body must carry at least one status entry. If the OTP is invalid or
                        // access is denied, nothing is shown, the list keeps its previous contents
                        // and the dialog is already dismissed.
                        if (aromaticsPrice.status!![0].isValidOTP!!) {
                            if (aromaticsPrice.status!![0].hasAccess!!) {
                                europeAromatics=aromaticsPrice.data

                                // The hint toast appears before the adapter is built, and the same
                                // Toast instance is handed to the adapter.
                                toast=  Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()

                                val adapter =Price_Aromatics_Adapter_domestics (applicationContext, europeAromatics!!,region!!,type!!,toast!!)
                                recyclerView!!.adapter = adapter
                            }
                        }
                    }

                }
                // A server or transport failure shows the retry panel with the server message and
                // hides the network icon, which tells it apart from the offline case.
                override fun onFailure(call: Call<AromaticsPrice>, t: Throwable) {
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            // The network icon appears only for the no-connection case.
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence=SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid  = sharedPrefrence!!.retrive("UID")
        pricecontract =findViewById<View>(R.id.pricecontract) as CustomTextView
        countrycontract =findViewById<View>(R.id.countrycontract) as CustomTextView
        countrycontract!!.text = "Product"
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        fontFace = Typeface.createFromAsset(assets, "Avenir-Medium.ttf")
        imei=sharedPrefrence!!.retrive("imei")

        calendar = Calendar.getInstance()
        txtNote = findViewById<View>(R.id.txtNote) as TextView
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        year = calendar!!.get(Calendar.YEAR)

        // Retry panel, hidden whenever a request starts and shown on failure or no connection.
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        feaseaHeader  =findViewById(R.id.feaseaHeader)
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        val layoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        // Looks up the same id again. The layout manager and animator set just above stay on that
        // view.
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.setVisibility(View.VISIBLE)
        // Loaded here for the first onResume, which reads counter without reloading it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Retry resends with the uid, otp, region and type already stored.
            R.id.intrnExcep -> callPriceForAromatics(strUid, strOtp, region, type)
            R.id.linrBack-> {
                // Cancels the hint toast so it does not stay on screen after the activity closes.
                if (toast != null) {
                    toast!!.cancel()
                }
                finish()
            }
            R.id.notification_icon_relative ->{
                clearNotification();
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }

    }
    fun clearNotification() {
        val mNotificationManager:NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Removes every notification this app has posted, before the list screen opens.
        mNotificationManager.cancelAll()
    }
    override fun onRestart() {
        super.onRestart()
        // onRestart runs before onResume, so the badge reflects the freshly read preference value
        // when the user returns.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads counter without refreshing it, using the value from initLayout or onRestart.
        if (counter==0){
            notification_batch!!.visibility = View.GONE
        }else{
            notification_batch!!.visibility = View.VISIBLE
        }
    }

     /**
      * Only delegates to the default behaviour, which finishes the activity without cancelling the
      * toast.
      */
     override fun onBackPressed() {
        super.onBackPressed()

    }
}
