/*
 * Shows contract prices for the product and value passed in the launching intent, loaded with one
 * Retrofit call through ServiceHelper using the uid and otp read from SharedPrefrence. onCreate
 * binds the views in initLayout, sets up the toolbar and click listeners, reads the extras, then
 * calls callPPContract. Its callback fills the RecyclerView and a notes text, sends the user to
 * another screen, or shows a retry panel. The pending call is kept in ppCall so onDestroy can
 * cancel it. The notification badge follows the shared counter, which is reloaded from preferences
 * in initLayout and onRestart and applied in onResume.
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

import com.vellemex.Adapter.EuropePP_ContractAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.PPContarctData
import com.vellemex.Model.PPContractModel
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PPContarct_Activity : AppCompatActivity(), View.OnClickListener {
    var typeFace: Typeface? = null
    var fontFace: Typeface? = null
    var toolbar: Toolbar? = null
    var drawable: Drawable? = null
    var linrBack: LinearLayout? = null
    var calendar: Calendar? = null
    var year: Int = 0
    var txtPriceContract: CustomTextView? = null
    var network: Network? = null
    var imei: String? = null
    var inclTry: LinearLayout? = null
    var recyclerView: RecyclerView? = null
    var ppContract: List<PPContractModel>? = null
    var header: CustomTextView? = null
    var value: String? = null
    private var toast: Toast? = null
    var strOtp: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    var strUid: String? = null
    var txtNetCon: CustomTextView? = null
    var intrnExcep: CustomButton? = null
    var region: String? = null
    private var netIcon: ImageView? = null
    var txtHeading: CustomTextView? = null
    var strHeader: String? = null
    var txtNote: TextView? = null
    var type: String? = null
    var product: String? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    var txtFooter: TextView? = null
    /**
     * Holds only the latest request, because every callPPContract call overwrites it, so onDestroy
     * cancels only the most recent call.
     */
    private var ppCall: Call<PPContarctData>? = null
    /**
     * Set on the first timeout retry and never reset, so the activity makes at most one automatic
     * retry in its life; a retry tapped on intrnExcep does not clear it.
     */
    private var timeoutRetried = false
    companion object {
        /**
         * Held in the companion object, so every instance of this screen shares the counter.
         */
        var counter:Int=0
    }



    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ppcontract_activity)
        // initLayout must run before setupToolbar, because it loads the drawable that setupToolbar
        // uses as the overflow icon, and before the next line, which needs year.
        initLayout()
        setupToolbar()
        // year comes from the Calendar in initLayout, so the footer is the logoname string with
        // the current year appended.
        txtFooter!!.text=getString(R.string.logoname)+year
        linrBack!!.visibility = View.VISIBLE
        txtNote!!.visibility=View.GONE
        // Listeners are attached only after initLayout has bound these views; the !! calls would
        // throw if they were still null.
        onClickEvent()
        // Any of these extras can be null; region, type and product are later dereferenced with !!
        // when the adapter is built.
        product = intent.getStringExtra("Product")
        value = intent.getStringExtra("Value")
        strHeader = intent.getStringExtra("header")
        type = intent.getStringExtra("Type")
        region = intent.getStringExtra("region")
        txtHeading!!.text = "Contract Prices"

        callPPContract(product, value)
    }

    private fun callPPContract(product: String?, value: String?) {
        // The dialog is created before the network check, and every callback path and the offline
        // branch dismiss it.
        val loading:ProgressDialog?= Utilities.showProgressDialog(this)
        if (network!!.isInternetOn(this)) {
            Log.i("PP CONTRACT", product + "")
            Log.i("PP CONTRACT", value + "")
            inclTry!!.visibility = View.GONE

            val ppContarct = ServiceHelper.getInstance().getPPContarct(strUid, strOtp, product, value)
            ppCall = ppContarct
            ppContarct?.enqueue(object : Callback<PPContarctData> {
                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<PPContarctData>, response: Response<PPContarctData>) {
                    // Retrofit gives a null body for an unsuccessful HTTP status, so such
                    // responses fall to the server-error panel below.
                    val data = response.body()
                    if (data != null) {
                        loading?.dismiss()
                      // Only the first status entry is read. A valid OTP with access shows the
                      // prices. A valid OTP without access opens Login_Activity and closes this
                      // screen. An invalid OTP opens MainActivity with the extra intent=access and
                      // leaves this screen on the back stack.
                      if (data.status!![0].isValidOTP!!) {
                            if (data.status!![0].hasAccess!!) {
                                ppContract=data.prices
                                loading?.dismiss()
                                // Kept in a field so the back control can cancel it and so the
                                // adapter receives it.
                                toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                                // The string template turns the Spanned from Html.fromHtml into
                                // plain text, so tags are dropped and no styling is kept. An empty
                                // uae_notes list leaves just the Notes heading.
                                txtNote!!.text="""
                                    Notes :
                                    ${Html.fromHtml(data.uae_notes!!.firstOrNull()?.notes ?: "")}
                                    """.trimIndent()
                                txtNote!!.typeface = fontFace
                                // The same text is stored under "note", and onDestroy deletes it,
                                // so the saved value lasts only as long as this screen.
                                sharedPrefrence!!.save("note","Notes : \n ${Html.fromHtml(data.uae_notes!!.firstOrNull()?.notes ?: "")}".trimIndent() )

                                // The cast requires the deserialized list to be an ArrayList. The
                                // region is uppercased first, so eu becomes EU.
                                val adapter = EuropePP_ContractAdapter(applicationContext, ppContract as ArrayList<PPContractModel>, region!!.toUpperCase(), type!!,toast,true,product!!)
                                recyclerView!!.adapter = adapter
                            } else {
                                startActivity(Intent(applicationContext, Login_Activity::class.java))
                                finish()
                            }
                        } else {
                            val intent = Intent(applicationContext, MainActivity::class.java)
                            intent.putExtra("intent","access")
                            startActivity(intent)
                        }
                    } else {
                        // A null body shows the server message with the network icon hidden. The
                        // offline branch shows the icon, which tells the two cases apart.
                        loading?.dismiss()
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                    }
                }


                override fun onFailure(call: Call<PPContarctData>, t: Throwable) {
                    // A cancel from onDestroy lands here; returning early keeps the callback from
                    // touching views of a destroyed activity.
                    if (call.isCanceled) return
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                    // The first timeout starts one fresh request with its own progress dialog.
                    // That request hides the retry panel again.
                    if((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried){
                        // Set before the new call, so a second timeout on the retried request
                        // leaves the retry panel showing and stops.
                        timeoutRetried = true
                        callPPContract(product, value)
                    }
                }
            }
            )
        } else {
            // No request is sent while offline; the panel shows the connection message with the
            // network icon visible, and intrnExcep repeats the attempt.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    @SuppressLint("CommitPrefEdits")
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling makes the pending callback reach onFailure with isCanceled true, where it
        // returns at once.
        ppCall?.cancel()
        sharedPrefrence!!.delete("note")
    }

    private fun onClickEvent() {
        intrnExcep!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    /**
     * Reads the otp, uid and imei from preferences and binds every view the other methods use with
     * !!, so it has to run first in onCreate.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        header = findViewById<View>(R.id.header) as CustomTextView?
        header?.text = intent.getStringExtra("header")
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        fontFace = Typeface.createFromAsset(assets, "Avenir-Medium.ttf")
        imei = sharedPrefrence!!.retrive("imei")
        calendar = Calendar.getInstance()
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        // Only the year is taken from the Calendar, and it is used solely for the footer.
        year = calendar!!.get(Calendar.YEAR)
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        txtPriceContract = findViewById<View>(R.id.pricecontract) as CustomTextView
        // Fixed heading text for the price column, set in code rather than taken from a resource.
        txtPriceContract!!.text = "Price"
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        txtNote = findViewById<View>(R.id.txtNote) as TextView
        txtFooter = findViewById<View>(R.id.txtFooter) as TextView
        txtHeading = findViewById<View>(R.id.txtHeader) as CustomTextView
        val layoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        notification_icon_relative=findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility=View.VISIBLE
        // Stored in the companion object, so every instance of this screen sees the same count.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch=findViewById<View>(R.id.notification_batch) as CustomTextView
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Repeats the request with the product and value from the intent; each attempt opens
            // its own progress dialog.
            R.id.intrnExcep -> callPPContract(product, value)
            R.id.linrBack -> {
                toast?.cancel()
                finish()
            }
            R.id.notification_icon_relative -> {
                // Clears all of this app's shown notifications before the list opens.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }
    }
    fun clearNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        return when (id) {
            R.id.exit -> {
                // Returning true marks the item as handled; the confirmation itself is left to
                // Utilities.alertDialog.
                Utilities.alertDialog(this,"Are you sure you want to exit?")
                true
            }

            R.id.home -> {
                // Opens MainActivity without finishing this screen, so back returns here.
                startActivity(Intent(applicationContext, MainActivity::class.java))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @SuppressLint("WrongConstant")
    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // Uses the menu drawable loaded in initLayout as the overflow icon.
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayShowHomeEnabled(true)

    }
    override fun onRestart() {
        super.onRestart()
        // Reread because the stored count can change while this screen is stopped; onResume runs
        // next and applies the same check again.
        counter=sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }


    }

    override fun onResume() {
        super.onResume()
        // On first launch this uses the value read in initLayout. A count of 0 hides the badge,
        // and any other value, such as 3, shows it; the badge text is not changed here.
        if(counter==0){
            notification_batch!!.visibility=View.GONE
        }else{
            notification_batch!!.visibility=View.VISIBLE
        }
    }
}
