/*
 * Shows a price list for the product named in the launching intent, loading it from one of two
 * backend requests. onCreate binds the views in initLayout, reads the "product", "Type" and
 * "header" extras, and picks a request. PET, PS, ABS and SAN show the price column header and go
 * to indianProducerPrices, and every other product goes to callCIFDomestic. Both requests follow
 * one pattern: show a loader, check connectivity, enqueue a Retrofit call, then either fill the
 * note and the adapter, send the user to login or the main screen, or show the retry panel. The
 * note is saved in preferences under "note" and removed in onDestroy, and the notification badge
 * follows counter.
 */
package com.vellemex.Activity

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

import com.vellemex.Adapter.CIF_Price_Domestic_Adapter
import com.vellemex.Adapter.IndianProducerPriceAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.CIF_Price_Domestic
import com.vellemex.Model.CIF_Price_Domestic_Data
import com.vellemex.Model.IndianProducerPrice
import com.vellemex.Model.IndianProducesPricesData
import com.vellemex.Model.UAE_Notes
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CIF_Price_Domestic_Activity : AppCompatActivity(), View.OnClickListener {
    // Toast
    private var toast: Toast? = null
    /**
     * Set on the first timeout in either request's onFailure and never cleared in this class, so
     * each activity instance makes at most one automatic timeout retry across both request paths.
     */
    private var timeoutRetried = false
    /**
     * Column header labels for the price table, filled with fixed text in initLayout.
     */
    var pricecontract: CustomTextView? = null
    var countrycontract: CustomTextView? = null
    /**
     * Overflow menu icon loaded in initLayout and applied in setupToolbar, so initLayout has to
     * run first.
     */
    var drawable: Drawable? = null
    var typeFace: Typeface? = null
    var headerCustomTextView: CustomTextView? = null
    /**
     * Avenir typeface applied to txtNote after each successful load.
     */
    var fontFace: Typeface? = null

    // Otp
    var strOtp: String? = null

    // Uid
    var strUid: String? = null

    // Calender
    var calendar: Calendar? = null

    // Shared preferences
    var sharedPrefrence: SharedPrefrence? = null

    // Year
    var year: Int = 0

    // Text View
    var txtNetCon: CustomTextView? = null
    // Network Class
    var network: Network? = null

    // Custom Btn
    var intrnExcep: CustomButton? = null

    // Loader
    var loading: ProgressDialog? = null

    // Recycle
    var recyclerView: RecyclerView? = null

    // Layout
    var inclTry: LinearLayout? = null

    // Adapter
    private  var cif_price_domestic_adapter: CIF_Price_Domestic_Adapter?=null
    private  var indianProducerPriceAdapter: IndianProducerPriceAdapter?=null

    // Data
    var imei: String? = null
    /**
     * Rows from the general request, passed to CIF_Price_Domestic_Adapter with !!, so a response
     * with null data throws there.
     */
    var ciFPrice: MutableList<CIF_Price_Domestic_Data>? = null
    /**
     * "Type" extra, sent to the general request and passed to both adapters with !!, so both
     * success paths need this extra to be present.
     */
    var type: String? = null
    var product: String? = null
    /**
     * Rows from the producer-price request, passed to IndianProducerPriceAdapter with !!.
     */
    var indianProducesPricesData: MutableList<IndianProducesPricesData>? = null

    // Imageview
    private var netIcon: ImageView? = null

    // Linear
    var linrBack: LinearLayout? = null

    // Header
    var price_header: LinearLayout? = null

    // Text View
    var txtFooter: TextView? = null
    var txtHeading: CustomTextView? =null
    var txtNote: TextView? = null

    // Header
    var strHeader: String? = null

    // Toolbar
    var toolbar: Toolbar? = null


    // Notification
    var notification_icon_relative: RelativeLayout? = null
    /**
     * Badge bound at the end of initLayout and dereferenced in onResume and onRestart.
     */
    private var notification_batch:CustomTextView? = null
    /**
     * The counter is shared by every instance and decides whether notification_batch is shown.
     */
    companion object{
        var counter:Int = 0
    }

    /**
     * initLayout must run before setupToolbar, the footer line and either request, because they
     * use drawable, txtFooter, year, network, strUid and strOtp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cif_price_domestic)
        // Init
        initLayout();

        // Toolbar
        setupToolbar()
        // The current year is appended to the logo string with no separator.
        txtFooter!!.text=getString(R.string.logoname)+year
        linrBack!!.visibility= View.VISIBLE
        // Onclick
        onClickEvent()

        // Product
        product = intent.getStringExtra("product")

        // Type
        type=intent.getStringExtra("Type")

        // Header
        strHeader=intent.getStringExtra("header")

        // A missing product is null, matches none of the four, and takes the general path.
        if (product=="PET" || product=="PS" || product=="ABS" || product=="SAN"){
            price_header!!.visibility=View.VISIBLE
            indianProducerPrices(strUid, strOtp, product!!)
        }
        else{
            price_header!!.visibility=View.GONE
            callCIFDomestic(product,type)
        }


        // For example, product "PVC" and header "Prices" give "PVC >> Prices", and a missing extra
        // appears as the text "null".
        headerCustomTextView!!.setText("$product >> $strHeader")



    }

    /**
     * The local loading dialog shadows the field of the same name, so each call creates and closes
     * its own loader.
     */
    private fun indianProducerPrices(strUid: String?, strOtp: String?, product: String) {
        // Loader
        val loading = Utilities.showProgressDialog(this)

        // check internet

        if (network!!.isInternetOn(this)) {
            // Invisible
            inclTry!!.visibility = View.GONE
            val cifIndianProducerPrices = ServiceHelper.getInstance().getCIFIndianProducerPrices(strUid, strOtp, product)
            cifIndianProducerPrices?.enqueue(object : Callback<IndianProducerPrice> {
                override fun onResponse(call: Call<IndianProducerPrice>, response: Response<IndianProducerPrice>) {
                    // Retrofit gives a null body for non-2xx responses; then only the loader is
                    // dismissed and the list keeps its previous adapter.
                    val indianProducerPrice:IndianProducerPrice? = response.body()
                    // if data is not null
                    if (indianProducerPrice!=null){
                      // Check Login
                        if (indianProducerPrice.status!![0].isValidOTP!!){
                            // Check Access
                            if (indianProducerPrice.status!![0].hasAccess!!){
                                // Data
                                indianProducesPricesData = indianProducerPrice.data

                                // Notes
                                txtNote!!.text  = """
                                    Notes :
                                    ${Html.fromHtml(indianProducerPrice.notes!!.firstOrNull()?.notes ?: "")}
                                    """.trimIndent()
                                // The note above is the first notes entry rendered from HTML, or
                                // empty when the list is empty, and trimIndent strips the shared
                                // indentation so it reads "Notes :" above that text.
                                txtNote!!.typeface = fontFace

                                // shared preferences
                                sharedPrefrence!!.save("note", "Notes : \n ${Html.fromHtml(indianProducerPrice.notes!!.firstOrNull()?.notes ?: "")}".trimIndent())

                                // Toast
                                toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                // The toast is kept in the field so the back button can cancel it,
                                // and it is also handed to the adapter.
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()


                                // Adapter
                                indianProducerPriceAdapter = IndianProducerPriceAdapter(applicationContext, indianProducesPricesData!!, type!!, product, toast, true)
                                recyclerView!!.adapter = indianProducerPriceAdapter

                                if (loading != null)
                                    loading!!.dismiss()
                            }
                            else{
                                // Without access, MainActivity opens with "intent" set to
                                // "access". Unlike the invalid-OTP branch, this activity is not
                                // finished.
                                val intentt = Intent(applicationContext, MainActivity::class.java)
                                intentt.putExtra("intent", "access")
                                startActivity(intentt)
                            }

                        }
                        else{
                            CallLogin()
                        }

                    }

                    // Runs after every non-failing response, including a null body or a redirect,
                    // so the loader is closed on each of those paths.
                    if (loading != null)
                        loading!!.dismiss()

                }

                // Shows the server message with the network icon hidden, which tells it apart from
                // the offline branch, where the icon is shown.
                override fun onFailure(call: Call<IndianProducerPrice>, t: Throwable) {
                    // Internet Exception
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE

                    // Check TimeOut
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        // The first timeout starts the same request once more. The error panel
                        // above is shown first, and the retry hides it again once it starts with a
                        // connection.
                        indianProducerPrices(strUid, strOtp, product)
                    }

                    // Closes this call's loader; a timeout retry has already opened its own.
                    if (loading != null)
                        loading!!.dismiss()
                }

            })
        } else {
            // Internet Exception
            inclTry!!.visibility = View.VISIBLE
            // When offline no request is sent; the panel stays up until the intrnExcep button
            // repeats the request.
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE

            if (loading != null)
                loading!!.dismiss()
        }
    }

    /**
     * The note saved on each successful load is removed here, so it does not outlive this screen.
     */
    override fun onDestroy() {
        sharedPrefrence!!.delete("note")
        super.onDestroy()
    }

    /**
     * Same flow as indianProducerPrices, but it also sends type, uses CIF_Price_Domestic_Adapter
     * and shows no toast.
     */
    private  fun callCIFDomestic(product: String?, type: String?) {

        // Loader
        val loading = Utilities.showProgressDialog(this)

        // check internet

        if (network!!.isInternetOn(this)) {
            // Invisible
            inclTry!!.visibility = View.GONE

            val cifIndiaDomestic = ServiceHelper.getInstance().getCIFIndiaDomestic(strUid, strOtp, product, type)
            cifIndiaDomestic?.enqueue(object : Callback<CIF_Price_Domestic>{
                override fun onResponse(call: Call<CIF_Price_Domestic>, response: Response<CIF_Price_Domestic>) {
                  val domestic:CIF_Price_Domestic? = response.body()
                  if (domestic!=null){
                      // Check Login
                      if (domestic.status!![0].isValidOTP!!){
                          // Check Access
                          if (domestic.status!![0].hasAccess!!){
                              // Data
                              ciFPrice = domestic.data
                              // Notes
                              txtNote!!.text  = """
                                    Notes :
                                    ${Html.fromHtml(domestic.notes!!.firstOrNull()?.notes ?: "")}
                                    """.trimIndent()
                              txtNote!!.typeface = fontFace

                              // shared preferences
                              sharedPrefrence!!.save("note", "Notes : \n ${Html.fromHtml(domestic.notes!!.firstOrNull()?.notes ?: "")}".trimIndent())

                              // Adapter
                              cif_price_domestic_adapter = CIF_Price_Domestic_Adapter(applicationContext, ciFPrice!!, type!!, product!!, true)
                              recyclerView!!.adapter = cif_price_domestic_adapter

                              if (loading != null)
                                  loading!!.dismiss()
                          }
                          else{
                              // Same no-access redirect as in the producer-price path; this
                              // activity stays on the back stack.
                              val intentt = Intent(applicationContext, MainActivity::class.java)
                              intentt.putExtra("intent", "access")
                              startActivity(intentt)
                          }

                      }
                      else{
                          CallLogin()
                      }

                  }

                    if (loading != null)
                        loading!!.dismiss()

                }

                // Shares timeoutRetried with the producer-price path, so a timeout there uses up
                // the only automatic retry for this path as well.
                override fun onFailure(call: Call<CIF_Price_Domestic>, t: Throwable) {
                    // Check TimeOut
                    // Internet Exception
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE

                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        // Retries with the same product and type.
                        callCIFDomestic(product,type)
                    }

                    if (loading != null)
                        loading!!.dismiss()
                }

            })
        } else {
            // Internet Exception
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE

            if (loading != null)
                loading!!.dismiss()
        }
    }

    /**
     * finish removes this screen from the back stack, so Back from the login screen does not
     * return to it.
     */
    private fun CallLogin() {
        startActivity(Intent(applicationContext,Login_Activity::class.java))
        finish()
    }

    /**
     * All three views must already be bound by initLayout; their clicks are routed to onClick
     * below.
     */
    private fun onClickEvent() {
        intrnExcep!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }


    /**
     * Builds the helpers, reads the stored credentials and binds every view; the requests, toolbar
     * and onClick all depend on it.
     */
    private fun initLayout() {
        // Init
        network = Network(applicationContext)

        // Shared preferences
        sharedPrefrence= SharedPrefrence(applicationContext)

        // The stored OTP and UID are sent with every request; a rejected OTP leads to CallLogin.
        strOtp = sharedPrefrence!!.retrive("otp")

        strUid = sharedPrefrence!!.retrive("UID")
        pricecontract = findViewById(R.id.pricecontract)
        countrycontract = findViewById(R.id.countrycontract)
        // These labels belong to price_header, which is hidden further down and shown only for the
        // four producer-price products.
        pricecontract!!.setText("Price \n (Rs/Kg)")
        countrycontract!!.text = "City"


        // Type Face
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        fontFace = Typeface.createFromAsset(assets, "Avenir-Medium.ttf")
        // Imei
        imei = sharedPrefrence!!.retrive("imei")


        // Calender
        calendar = Calendar.getInstance()

        // Text View
        txtNote = findViewById(R.id.txtNote)
        // Overflow menu icon
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)

        // Linear
        linrBack = findViewById(R.id.linrBack)

        // Year
        year=calendar!![Calendar.YEAR]

        inclTry = findViewById(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep = findViewById(R.id.intrnExcep)
        recyclerView = findViewById(R.id.recycler_view)
        price_header = findViewById(R.id.price_header)
        // Hidden by default; onCreate decides the final visibility for each product.
        price_header!!.visibility = View.GONE
        txtFooter = findViewById(R.id.txtFooter)
        txtHeading = findViewById(R.id.txtHeader)
        // recycle
        val layoutManager = LinearLayoutManager(applicationContext)
        // A vertical linear layout manager is set before any adapter is attached by the requests.
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()

        // recycler view
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Imageview
        netIcon = findViewById(R.id.imgNet)
        // Header
        headerCustomTextView = findViewById(R.id.header)
        // Notification
        notification_icon_relative=findViewById(R.id.notification_icon_relative)
        // The icon is always shown on this screen; only the badge depends on counter.
        notification_icon_relative!!.visibility=View.VISIBLE
        // Loaded here so the first onResume has a value to test.
        counter=sharedPrefrence!!.retriveInt("counter_key")
        notification_batch=findViewById(R.id.notification_batch)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                    // Cancelling the toast stops it from staying on screen after this activity
                    // finishes.
                    if (toast!=null){
                        toast!!.cancel()
                    }
                finish()}

            R.id.intrnExcep -> {
                // The retry button repeats the request chosen in onCreate for this product.
                if (product=="PET" || product=="PS" || product=="ABS" || product=="SAN"){
                    indianProducerPrices(strUid, strOtp, product!!)
                }
                else{
                    callCIFDomestic(product,type)
                }
            }

            R.id.notification_icon_relative->
            {
                // cancelAll removes every notification this app has posted before the list screen
                // opens.
                clearNotification()
                startActivity(Intent(this,NotificationListActivity::class.java))

            }
        }
    }

    //Notification clear
    fun clearNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }


    // On Create Options Menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    // Option Item Select
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {

        // This is the menu's own home item from R.menu.main; it opens MainActivity without
        // finishing this screen.
        R.id.home -> {
            val home = Intent(applicationContext, MainActivity::class.java)
            startActivity(home)
            true
        }

        R.id.exit -> {
            Utilities.alertDialog(this,"Are you sure you want to exit?")
            true
        }

        else -> {
            // Items not handled above fall back to the default handling.
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Rereads the stored counter when returning from a stopped state, so the badge matches the
     * saved value after the notification list closes.
     */
    override fun onRestart() {
        super.onRestart()
        counter=sharedPrefrence!!.retriveInt("counter_key")

        if(counter== 0){
            notification_batch!!.visibility=View.GONE
        }
        else{
            notification_batch!!.visibility=View.VISIBLE
        }

    }

    /**
     * Uses counter as last loaded by initLayout or onRestart; a value of zero hides the badge and
     * anything else shows it.
     */
    override fun onResume() {
        super.onResume()
        if(counter== 0){
            notification_batch!!.visibility=View.GONE
        }
        else{
            notification_batch!!.visibility=View.VISIBLE
        }

    }

    /**
     * Unlike the linrBack button, this path does not cancel a pending toast.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Applies the overflow icon from initLayout and installs the toolbar as the action bar, which
     * lets the options menu above inflate into it.
     */
    fun setupToolbar(){
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)


        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }
}
