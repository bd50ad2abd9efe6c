/*
 * Fetches CIF prices for one product from the web service and shows them in a RecyclerView, with a
 * retry panel for offline or failed requests and a notification badge. onCreate runs initLayout,
 * which binds the views and reads the intent extras and the saved UID and OTP, then setupToolbar,
 * then callCIFWebService. callCIFWebService shows a progress dialog, checks connectivity and
 * queues an asynchronous Retrofit call. Its response either fills the list, sends the user to
 * MainActivity or sends them to Login_Activity. The badge follows the shared counter, which is
 * read from SharedPrefrence under "counter_key".
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Adapter.CIFIndia_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.CIFPrice_India
import com.vellemex.Model.CIFPrice_IndiaData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities
import java.net.SocketException
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One onClick handles the retry button, the back area and the notification icon, telling them
 * apart by view id.
 */
class CIFIndia_Activity : AppCompatActivity(), View.OnClickListener{
    lateinit var toolbar : Toolbar
    lateinit var txtHeading  : CustomTextView
    lateinit var txtFooter  : TextView
    private lateinit var txtArrow : TextView
    lateinit var linrBack : LinearLayout
    lateinit var rclerView : RecyclerView
    lateinit var intrnExcep : CustomButton
    lateinit var inclTry : LinearLayout
    private lateinit var netIcon : ImageView
    lateinit var txtNetCon : CustomTextView
    var heading :String? = null
    var header : CustomButton? = null
    var headerStr :String? = null
    lateinit var headerCustomTextView :CustomTextView
    var drawable: Drawable? = null
    var llmCIF : LinearLayoutManager? = null
    var calendar : Calendar? = null
    var year : Int = 0
    /**
     * Replaced on each response that passes both the access check and the OTP check.
     */
    var listCifPrice : List<CIFPrice_IndiaData>? = null
    var type :String? = null
    var product :String? = null
    lateinit var sharedPrefrence : SharedPrefrence
    var strOtp :String? = null
    var imei :String? =null
    var strUid :String? = null
    var checkClick:String? = null
    var fontAwesomeFont : Typeface? = null
    lateinit var network: Network
    lateinit var notification_icon_relative: RelativeLayout
    lateinit var notification_batch: CustomTextView
    /**
     * Guards the single automatic retry: onFailure sets it before retrying, and any response
     * clears it.
     */
    private var socketRetried : Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cifindi_activity)
        // initLayout must come first, because it loads the drawable that setupToolbar uses, the
        // year for the footer, and the network helper, UID, OTP and product that the web call
        // needs.
        initLayout()
        setupToolbar()
        onClickEvent()
        txtFooter.text = getString(R.string.logoname) + year
        // This listener replaces the one that onClickEvent just set on linrBack; both of them end
        // in finish().
        linrBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }

        })
        // The request runs asynchronously, so the heading below is set before any result arrives.
        callCIFWebService(imei)
        headerCustomTextView.text = heading
    }

    private fun onClickEvent() {
        linrBack.setOnClickListener(this)
        intrnExcep.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)
    }

    private fun callCIFWebService(imei: String?) {
        // The dialog is created before the connectivity check, so the online and offline branches
        // each dismiss it.
        val loading : ProgressDialog? = Utilities.showProgressDialog(this@CIFIndia_Activity)
        if (network.isInternetOn(applicationContext)) {
            val callCifIndia  = ServiceHelper.getInstance().getCIFIndia(strUid,strOtp,product)
            // On Android, Retrofit delivers these callbacks on the main thread, so they can change
            // the views directly.
            callCifIndia?.enqueue(object : Callback<CIFPrice_India>{
                override fun onFailure(call: Call<CIFPrice_India>, t: Throwable) {
                    loading?.dismiss()
                    // The error panel is shown even when an automatic retry follows; onResponse
                    // hides it again if the retry reaches the server.
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.text =  resources.getString(R.string.server)
                    netIcon.visibility = View.GONE
                    // Retry when the connection dropped at socket level
                    if (t.cause is SocketException && !socketRetried) {
                        // Only one automatic retry is made; later attempts come from the retry button.
                        socketRetried = true
                        // The retry opens a new progress dialog. If it fails as well,
                        // socketRetried is still true, so no third attempt is made. Only the cause
                        // of the Throwable is checked, not the Throwable itself.
                        callCIFWebService(imei)

                    }
                }

                override fun onResponse(call: Call<CIFPrice_India>, response: Response<CIFPrice_India>) {
                    val cifPriceIndia : CIFPrice_India? = response.body()
                    // The flag is cleared on every response, even one with a null body, so a later
                    // socket drop gets one automatic retry again.
                    socketRetried = false
                    loading?.dismiss()
                    inclTry.visibility= View.GONE
                    if (cifPriceIndia != null) {
                        // Only the first statusData entry is consulted.
                        val hasAccess : Boolean? = cifPriceIndia.statusData?.get(0)?.hasAccess
                        // Decision order: if hasAccess is false, go to login; if hasAccess is true
                        // but isValidOTP is false, go to MainActivity with "intent" set to
                        // "access"; if both are true, show the list.
                        if(hasAccess!!) {
                            val isValidOTP : Boolean? = cifPriceIndia.statusData!![0].isValidOTP
                            if(isValidOTP!!){
                                listCifPrice = cifPriceIndia.data
                                // At this point this value is always true, because the check on
                                // hasAccess above has already passed.
                                val hasAccess : Boolean = cifPriceIndia.statusData!![0].hasAccess!!
                                if (listCifPrice != null) {
                                    val adapter = CIFIndia_Adapter(applicationContext, listCifPrice!!,product!!,hasAccess)
                                    rclerView.adapter = adapter
                                }

                            }
                            else{
                                // Unlike the login path, this activity is not finished, so it
                                // stays on the back stack.
                                startActivity(Intent(applicationContext,MainActivity::class.java).putExtra("intent","access"))

                            }
                        }
                        else{
                            CallLogin()
                        }
                    }
                    else{
                        // A null body gives only a toast, and the retry panel stays hidden.
                        Utilities.makeToast(applicationContext,"Records are not found")
                    }
                }
            })}
        else {
            // Offline branch: no request is made, and the panel shows the network message with its
            // icon, while the server-failure path hides the icon.
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            loading?.dismiss()
            inclTry.visibility = View.VISIBLE
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The counter is reloaded here because it may have changed while another screen was in
        // front; onResume then applies the same visibility rule again.
        counter = sharedPrefrence.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch.visibility = View.GONE
        } else {
            notification_batch.visibility = View.VISIBLE
        }
    }
    override fun onResume() {
        super.onResume()

        // onResume does not reload the counter. It uses the value set by initLayout on the first
        // start or by onRestart later, and another instance may also have changed it.
        if (counter == 0) {
            notification_batch.visibility = View.GONE
        } else {
            notification_batch.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun initLayout(){
        // Provides the arrow glyph for txtArrow.
        fontAwesomeFont = Typeface.createFromAsset(applicationContext.assets, "fontawesome-webfont.ttf")
        txtArrow = findViewById(R.id.txtArrow) as TextView
        calendar = Calendar.getInstance()
        // Appended as digits to the logo name in the footer set in onCreate.
        year = calendar!!.get(Calendar.YEAR)
        inclTry = findViewById(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon)
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        intrnExcep =  findViewById(R.id.intrnExcep)


        txtHeading = findViewById(R.id.txtHeader)
        txtFooter = findViewById(R.id.txtFooter)
        linrBack = findViewById(R.id.linrBack)
        rclerView = findViewById(R.id.id_recycler)
        rclerView.setHasFixedSize(true)
        llmCIF = LinearLayoutManager(applicationContext)
        rclerView.layoutManager = llmCIF
        network = Network(applicationContext)
        txtArrow.typeface = fontAwesomeFont
        linrBack.visibility = View.VISIBLE

        // The heading is shown in the header view, and Product is sent both to the service and to
        // the adapter.
        heading = intent.getStringExtra("heading")
        headerStr = intent.getStringExtra("header")
        product = intent.getStringExtra("Product")
        type = intent.getStringExtra("Type")
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence.retrive("otp")
        strUid = sharedPrefrence.retrive("UID")
        imei = sharedPrefrence.retrive("imei")
        checkClick= sharedPrefrence.retrive("checkClick")
        netIcon= findViewById(R.id.imgNet)
        headerCustomTextView = findViewById(R.id.header)
        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        notification_icon_relative.visibility = View.VISIBLE
        // Seeded here so that the first onResume after onCreate shows the badge correctly.
        counter = sharedPrefrence.retriveInt("counter_key")
        notification_batch = findViewById(R.id.notification_batch)
    }


    /**
     * The counter is shared by every instance.
     */
    companion object {
        /**
         * The value is only as fresh as its last read from "counter_key": 0 hides the badge, and
         * any other value shows it.
         */
        var counter :Int = 0
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.intrnExcep ->{
                // The retry button reruns the request without clearing socketRetried. After an
                // automatic retry has been used, a socket drop from this call gets no further
                // automatic retry until some response arrives.
                callCIFWebService(imei)
            }

            R.id.linrBack ->
                finish()

            R.id.notification_icon_relative ->{
                // cancelAll removes every notification this app is showing before the list opens.
                clearNotification()
                startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }

    }

    fun clearNotification() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        when(id){
            R.id.exit ->{
                // Returning true marks the item as handled; unmatched ids fall through to super.
                Utilities.alertDialog(this,"Are you sure you want to exit?")
                return true
            }
            R.id.home -> {
                startActivity(Intent(applicationContext,MainActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }



    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar) as Toolbar
        // The drawable is loaded in initLayout, so this method must run after it.
        toolbar.overflowIcon = drawable
        setSupportActionBar(toolbar)
        // supportActionBar is non-null only after the setSupportActionBar call above.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }
    private fun CallLogin() {
        // finish() removes this screen, so pressing back from login does not return to it.
        startActivity(Intent(applicationContext,Login_Activity::class.java))
        finish()
    }
}
