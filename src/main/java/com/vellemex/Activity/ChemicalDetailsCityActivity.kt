/*
 * Shows a chemical price list screen whose labels and heading come from intent extras, with a
 * notification badge and an options menu. onCreate runs initLayout, then setupToolbar, then reads
 * the extras, then onClickEvent, and that order matters. initLayout finds every view and loads the
 * overflow drawable and the badge count. The toolbar needs that drawable, and the click wiring
 * needs those views. The companion counter holds the count stored under "counter_key" in
 * SharedPrefrence, and onRestart and onResume use it to show or hide the badge.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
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

import com.vellemex.Adapter.ChemicalDetailAdapter
import com.vellemex.Adapter.ChemicalDrumMumbaiAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.ChemicalBulk
import com.vellemex.Model.ChemicalBulk2
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.util.Calendar
import java.util.List

class ChemicalDetailsCityActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    var network: Network? = null
    var sharedPrefrence: SharedPrefrence? = null
    var strOtp: String? = null
    var strUid: String? = null
    var rootView: View? = null
    var mainActivity: MainActivity? = null
    var drawable: Drawable? = null
    var inclTry: LinearLayout? = null
    private var netIcon: ImageView? = null
    var type: String? = null
    var market: String? = null
    var serviceUrl: String? = null
    var imei: String? = null
    var txtArrow: TextView? = null
    var calendar: Calendar? = null
    var year: Int = 0
    var txtFooter: TextView? = null
    var typeFace: Typeface? = null
    var header: String? = null
    var txtGrade: CustomTextView? = null
    var txt_product: TextView? = null
    var txt_region: TextView? = null
    var txt_change: TextView? = null
    var txt_price_rs: TextView? = null
    var txt_price_usd: TextView? = null
    var txtPrice: CustomTextView? = null
    var feaseaHeader: CustomTextView? = null
    var chemicalDrumMumbaiAdapter: ChemicalDrumMumbaiAdapter? = null
    var chemicalDetailAdapter: ChemicalDetailAdapter? = null
    var txtHeading: TextView? = null
    var intrnExcep: CustomButton? = null
    var lnrTop: LinearLayout? = null
    var linrBack: LinearLayout? = null
    var toolbar: Toolbar? = null
    var opentypeRecy: RecyclerView? = null
    var bundle: Bundle? = null

    var llmPP: LinearLayoutManager? = null

    var listBulk: List<ChemicalBulk>? = null
    var listEurope: List<ChemicalBulk>? = null
    var listEuropeM: List<ChemicalBulk2>? = null

    var txtNetCon: CustomTextView? = null

    var notification_icon_relative: RelativeLayout? = null
    /**
     * Badge view shown on the notification icon whenever counter is non-zero.
     */
    private var notification_batch : CustomTextView?=null

    /**
     * The counter is shared by every instance.
     */
    companion object{
        /**
         * Notification count from SharedPrefrence; being in the companion object, its value
         * outlives a single instance of this screen.
         */
        var counter:Int=0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chemical_details_city)
        // initLayout must come first: it loads the drawable that setupToolbar uses as the overflow
        // icon and finds the views dereferenced below with !!.
        initLayout()
        setupToolbar()

        val intent = intent
        linrBack!!.visibility=View.VISIBLE
        // The footer is the logo name string with the year computed in initLayout appended to it.
        txtFooter!!.text =getString(R.string.logoname)+year

        type = intent.getStringExtra("type")
        market = intent.getStringExtra("market")
        serviceUrl = intent.getStringExtra("Url")
        imei = intent.getStringExtra("IMEI")
        header=intent.getStringExtra("Header")

        // Only the "drum" type relabels the price column; any other or missing type keeps the
        // label set by the layout.
        if (type== "drum"){
            txtPrice!!.text = "Price (Rs/Kg)"
        }

        network!!.isInternetOn(applicationContext)

        // Wiring comes last because every listener target is found in initLayout and dereferenced
        // with !!.
        onClickEvent()

    }

    override fun onRestart() {
        super.onRestart()
        // The count is read again on restart, so a value stored while this screen was stopped
        // reaches the badge before onResume runs.
        counter = sharedPrefrence!!.retriveInt("counter_key")

        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {

            notification_batch!!.visibility = View.VISIBLE

        }
    }

    override fun onResume() {
        super.onResume()
        // On first launch counter comes from initLayout, and after a restart from onRestart; 0
        // hides the badge and any other value shows it.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {

            notification_batch!!.visibility = View.VISIBLE

        }
    }
        private fun initLayout() {

        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)

        // Loads the icon font from assets for the arrow glyph; createFromAsset throws if the file
        // is not packaged.
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        txtArrow = findViewById(R.id.txtArrow) as TextView
        txtArrow!!.typeface = typeFace
        intrnExcep = findViewById(R.id.intrnExcep) as CustomButton
        txtFooter = findViewById(R.id.txtFooter) as TextView
        txtHeading = findViewById(R.id.txtHeader) as TextView
        linrBack=findViewById(R.id.linrBack) as LinearLayout
        feaseaHeader= findViewById(R.id.feaseaHeader)as CustomTextView?
        if (feaseaHeader != null){
            feaseaHeader!!.text=intent.getStringExtra("Header")
        }

        txtGrade= findViewById(R.id.countrycontract) as CustomTextView
        txtGrade!!.text="Product"

        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        inclTry = findViewById(R.id.rltTry) as LinearLayout?

        txtNetCon = findViewById(R.id.txtNetCon) as CustomTextView?
        txt_product  = findViewById(R.id.ind_product)as TextView?

        txt_region  = findViewById(R.id.ind_region)as TextView?

        txt_price_rs=findViewById(R.id.ind_price)as TextView?

        txtPrice = findViewById(R.id.pricecontract) as CustomTextView?

        opentypeRecy = findViewById(R.id.recycler_view) as RecyclerView?
        opentypeRecy!!.setHasFixedSize(true)
        // The vertical list uses the application context; setHasFixedSize above lets the
        // RecyclerView skip resizing itself when adapter contents change.
        llmPP=LinearLayoutManager(applicationContext)
        opentypeRecy!!.layoutManager = llmPP
        netIcon = findViewById(R.id.imgNet) as ImageView
        notification_icon_relative = findViewById(R.id.notification_icon_relative)as RelativeLayout
        // The icon container is always visible, while the badge inside it is toggled by counter.
        notification_icon_relative!!.visibility=View.VISIBLE
        // Read here so the first onResume already has the stored count.
        counter = sharedPrefrence!!.retriveInt("counter_key")

        notification_batch = findViewById(R.id.notification_batch)as CustomTextView

    }

    private fun onClickEvent() {
        inclTry!!.setOnClickListener(this)

        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }

    /**
     * Dispatches on view id; registered views with no matching branch do nothing on click.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.linrBack -> finish()

            R.id.notification_icon_relative ->
            {
                clearNotification()
                // Notifications are cancelled before the list screen opens, so the status bar is
                // cleared when the user goes to read them.
                startActivity(Intent(this@ChemicalDetailsCityActivity, NotificationListActivity::class.java))


            }

        }
    }

    /**
     * Cancels every notification this app has posted.
     */
    fun clearNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    /**
     * Home opens MainActivity without finishing this screen; exit only shows a confirmation
     * through Utilities.alertDialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }
            R.id.exit -> {
                Utilities.alertDialog(this@ChemicalDetailsCityActivity,"Are you sure you want to exit?")
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // The items of this menu are handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.main, menu)
        return true

    }

    fun setupToolbar() {

        // Depends on initLayout having already set drawable; before that it is null and the
        // toolbar gets no custom overflow icon.
        toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)

        val ab = supportActionBar
        ab!!.setDisplayShowHomeEnabled(true)

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}


}
