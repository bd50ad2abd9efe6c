/*
 * Fetches open-market price rows for the region passed in the launching Intent and shows them in a
 * RecyclerView through OpenMarketDetailAdapter. onCreate runs initLayout, which creates the
 * network helper, reads stored credentials and finds the views, and only then setupToolbar and the
 * first request. The Retrofit callback either fills the list, opens Access_Fragment, or sends the
 * user to Login_Activity, and a retry panel covers offline and server errors. A notification badge
 * is driven by a stored count kept in the companion field and rechecked when the screen resumes or
 * restarts.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.OpenMarketDetailAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Fragment.Access_Fragment
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.OpenMarket
import com.vellemex.Model.OpenMarketData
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
 * The item-selection callbacks have empty bodies; all view clicks go through the single onClick
 * below.
 */
class OpenMarket_Detail_Activity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {


    lateinit var calendar: Calendar
    var year: Int = 0
    var rootView: View? = null
    lateinit var txtArrow: TextView
    var drawable: Drawable? = null
    var typeFace: Typeface? = null
    var txtFooter: TextView? = null
    var strUid: String? = null
    var bundle: Bundle? = null
    lateinit var inclTry: LinearLayout
    lateinit var intrnExcep: CustomButton
    var strOtp: String? = null
    lateinit var network: Network
    var llmPP: LinearLayoutManager? = null
    var txtHeading: TextView? = null
    var imei: String? = null
    lateinit var txtPrice: CustomTextView
    var openMarketDetailAdapter: OpenMarketDetailAdapter? = null
    var listEurope: List<OpenMarket>? = null
    var lnrTop: LinearLayout? = null
    var region : String? = null
    var mainActivity: MainActivity? = null
    lateinit var linrBack: LinearLayout
    lateinit var notification_icon_relative: RelativeLayout

    var feaseaHeader: CustomTextView? = null

    private lateinit var netIcon: ImageView
    lateinit var txtNetCon: CustomTextView
    lateinit var openMarketRecy: RecyclerView
    lateinit var toolbar: Toolbar
    lateinit var sharedPrefrence: SharedPrefrence
    /**
     * Allows one automatic retry after a socket timeout; it is cleared on any response and on any
     * failure that is not retried, so each fresh request gets its own retry.
     */
    private var timeoutRetried = false
    private lateinit var notification_batch : CustomTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_open_market)
        // Must come first: network, sharedPrefrence and drawable are assigned there and are read
        // by setupToolbar and the connectivity check below.
        initLayout()
        setupToolbar()
        val intent = intent
        linrBack.visibility = View.VISIBLE
        // May be null when the extra is missing; it is passed to the service call unchanged.
        region = intent.getStringExtra("Region")
        // The request starts only when online here; the offline branch inside
        // callOpenMarketProducts is then reached only from the retry button.
        if (network.isInternetOn(applicationContext)) {
            callOpenMarketProducts()
        }
        onClickEvent()

    }

    private fun initLayout() {

        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        // The otp and UID are read once and sent with every request made by this instance,
        // including retries.
        strOtp = sharedPrefrence.retrive("otp")
        strUid = sharedPrefrence.retrive("UID")
        calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        txtArrow  =  findViewById(R.id.txtArrow)
        intrnExcep = findViewById(R.id.intrnExcep)
        txtArrow.setTypeface(typeFace)
        txtHeading = findViewById(R.id.txtHeader) as TextView
        txtPrice = findViewById(R.id.pricecontract)
        txtPrice.setText("Price (Rs/Kg)")
        inclTry = findViewById(R.id.rltTry)
        linrBack = findViewById(R.id.linrBack)
        netIcon = findViewById(R.id.imgNet)
        feaseaHeader = findViewById(R.id.feaseaHeader)
        feaseaHeader?.setText(intent.getStringExtra("header"))
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        txtNetCon  = findViewById(R.id.txtNetCon)
        openMarketRecy = findViewById(R.id.recycler_view)
        // The row views are not expected to change the RecyclerView's own size, so adapter changes
        // do not re-measure the list.
        openMarketRecy.setHasFixedSize(true)
        llmPP = LinearLayoutManager(applicationContext)
        openMarketRecy.setLayoutManager(llmPP)
        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        notification_icon_relative.visibility = View.VISIBLE
        // Unread notification count shown on the badge
        counter = sharedPrefrence.retriveInt("counter_key");
        notification_batch = findViewById(R.id.notification_batch)
    }
    /**
     * The counter is shared by every instance of this screen. notification_batch is assigned in
     * initLayout, so onResume and onRestart depend on onCreate having already run.
     */
    companion object {
        var counter = 0
    }
    override fun onResume() {
        super.onResume()
        // Uses the count last loaded by initLayout or onRestart; preferences are not reread here.
        if (counter == 0){
            notification_batch.visibility = View.GONE
        }else{
            notification_batch.visibility = View.VISIBLE
        }
    }
    override fun onRestart() {
        super.onRestart()
        // Rereads the stored count so changes made while the screen was stopped show; onResume
        // runs next and applies the same visibility again.
        counter = sharedPrefrence.retriveInt("counter_key");
        if (counter == 0){
            notification_batch.visibility = View.GONE
        }else{
            notification_batch.visibility = View.VISIBLE
        }
    }

    private fun onClickEvent() {

        inclTry.setOnClickListener(this)
        linrBack.setOnClickListener(this)
        intrnExcep.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)
    }

    private fun callOpenMarketProducts() {
        var call: Call<OpenMarketData>?
        val loading = Utilities.showProgressDialog(this@OpenMarket_Detail_Activity)
        if (network.isInternetOn(applicationContext)){
            call = ServiceHelper.getInstance().getOpenMarketDetail(strUid,strOtp,region)
            call?.enqueue(object : Callback<OpenMarketData>{
                override fun onResponse(
                    call: Call<OpenMarketData>,
                    response: Response<OpenMarketData>
                ) {
                    // The panel is hidden first and shown again only if the body turns out to be
                    // null.
                    inclTry.visibility = View.GONE
                    val result = response.body()
                    timeoutRetried = false
                    // Retrofit gives a null body for non-2xx responses, so these are shown as the
                    // server-error message with the network icon hidden.
                    if (result == null) {
                        loading?.dismiss()
                        inclTry.visibility = View.VISIBLE
                        txtNetCon.setText(applicationContext.getResources().getString(R.string.server))
                        netIcon.visibility = View.GONE
                        return
                    }
                    Log.i("strUid"+strUid,"region"+region)
                    // Only the first status entry is read. An invalid OTP leads to login and
                    // closes this screen, and a missing access flag opens Access_Fragment. A null
                    // status list or flag throws NullPointerException.
                    if (result!!.status!![0].isValidOTP!!){
                        if (result.status!![0].hasAccess!!){
                            listEurope = result?.data
                            val noteStatus = result!!.notes!!.firstOrNull()?.notes
                            // The first notes entry is converted from HTML to plain text and saved
                            // under "note" with a "Notes : " prefix and a line break. An empty
                            // notes list saves the prefix with an empty body.
                            sharedPrefrence.save("note",("Notes"+" : "+ "\n " +     Html.fromHtml(result!!.notes!!.firstOrNull()?.notes ?: "")).trimIndent())
                            // The cast requires data to be non-null; the adapter receives the same
                            // list object stored in listEurope.
                            openMarketDetailAdapter = OpenMarketDetailAdapter(applicationContext, listEurope as ArrayList<OpenMarket>,true)
                            openMarketRecy.adapter = openMarketDetailAdapter
                            loading?.dismiss()


                        }else{
                            Utilities.callFragmentManager(applicationContext, Access_Fragment())

                        }
                    }else{

                        val intent = Intent(applicationContext, Login_Activity::class.java)

                        startActivity(intent)
                        finish()
                    }
                    // This also dismisses the dialog on the access-denied and login branches,
                    // which do not dismiss it earlier.
                    loading?.dismiss()

                }

                override fun onFailure(call: Call<OpenMarketData>, t: Throwable) {
                    loading?.dismiss()
                    // Retry once more when the request timed out
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        callOpenMarketProducts()
                        return
                    }
                    // Cleared so a later manual retry again gets one automatic retry.
                    timeoutRetried = false
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.setText(applicationContext.getResources().getString(R.string.server))
                    netIcon.visibility = View.GONE
                }


            })
        }
        else{
            // Offline shows the connection message with the network icon visible, while server
            // errors hide the icon.
            if (loading != null) {
                loading.dismiss()
            }
            inclTry.visibility = View.VISIBLE
            txtNetCon.setText(applicationContext.getResources().getString(R.string.netConnection))
            netIcon.visibility = View.VISIBLE
        }

    }

    override fun onClick(v: View) {

        // Only the retry button, back area and notification icon have branches; other registered
        // views such as inclTry take no action.
        when(v.getId()){
            R.id.intrnExcep ->{
                callOpenMarketProducts()
            }
            R.id.linrBack ->{
                finish()
            }
            R.id.notification_icon_relative ->{
                // Notifications are cleared before the list opens; counter itself is not changed
                // here, and onRestart rereads the stored value on return.
                clearNotification()
                startActivity(Intent(this,NotificationListActivity::class.java))
            }
        }

    }
    /**
     * cancelAll removes every notification this app has posted, not only those related to this
     * screen.
     */
    fun  clearNotification(){
        var manager : NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.getItemId()
        when(id){
            R.id.exit -> {
                // Returning true consumes the item so the default menu handling does not also run.
                Utilities.alertDialog(this,"Are you sure you want to exit?")

                return true
            }
            R.id.home -> {
                // MainActivity is started without finishing this screen, so this screen stays on
                // the back stack.
                val intent = Intent(applicationContext, MainActivity::class.java)
                startActivity(intent)
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }
    fun setupToolbar() {
        // The overflow icon uses the drawable loaded in initLayout, which is null if this runs
        // first. After setSupportActionBar, supportActionBar is non-null, so the !! holds.
        toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar.overflowIcon = drawable
        setSupportActionBar(toolbar)
        val actionBars = supportActionBar
        actionBars!!.setDisplayShowHomeEnabled(true)
    }

}
