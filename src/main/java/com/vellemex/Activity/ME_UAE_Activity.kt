/*
 * Shows monthly contract prices for one product, passed in the "Product" extra, for the current
 * calendar year. onCreate binds the views in initLayout, sets up the toolbar and click listeners,
 * then callUAE sends the UID and OTP stored in shared preferences together with the product and
 * year. A good response fills the note line, the three column headings and the RecyclerView. A
 * valid OTP without access opens MainActivity, and an invalid OTP opens Login_Activity. The note
 * is also saved under "note" until onDestroy, and a badge is shown or hidden from the stored
 * "counter_key" count.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.ME_UAE_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ME_UAE_Data
import com.vellemex.Model.ME_UAE_Model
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

/**
 * One onClick handles the back row, the retry button and the notification icon, all registered in
 * onClickEvent.
 */
class ME_UAE_Activity : AppCompatActivity(), View.OnClickListener {

     var drawable: Drawable?=null
     var strOtp:String?=null
     var strUid:String?=null
     var me_uae_Notes: List<UAE_Notes>? = null
     var me_uae_datas: List<ME_UAE_Data>? = null
     /**
      * Stays 0 until initLayout reads the calendar year, so onCreate must call initLayout before
      * it builds the footer or sends the request.
      */
     var year:Int=0

    lateinit var netIcon:ImageView
    lateinit var network: Network
    lateinit var sharedPrefrence:SharedPrefrence
    lateinit var linrBack:LinearLayout
    lateinit var txtNotes:TextView

    lateinit var fontFace:Typeface
    lateinit var typeFace:Typeface
    lateinit var calendar:Calendar
    lateinit var txtCurrent:TextView
    lateinit var txtPrev:TextView
    lateinit var txtErlr:TextView
    lateinit var txtFooter:TextView

     var type:String?=null
     var product:String?=null

    lateinit var txtNetCon: CustomTextView
    lateinit var intrnExcep:CustomButton
    lateinit var inclTry: LinearLayout
    lateinit var toolbar: Toolbar

    lateinit var feaseaHeader: CustomTextView

    var imei:String?=null

    lateinit var txtHeading:CustomTextView
    var strHeader:String?=null

    lateinit var recyclerView: RecyclerView


    lateinit var notification_icon_relative: RelativeLayout
    private lateinit var notification_batch: CustomTextView
    /**
     * Set on the first timeout and never reset in this class, so each activity instance retries
     * automatically at most once; later failures only show the retry panel.
     */
    private var timeoutRetried = false

    companion object {
          /**
           * Lives in the companion object, so every instance of this activity shares one value,
           * and it decides whether the badge is visible.
           */
          var counter = 0
    }



    public override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.me_uae_activity)

        // initLayout must run first: setupToolbar uses the drawable it loads, and onClickEvent
        // attaches listeners to the views it finds.
        initLayout()
        setupToolbar()
        linrBack.visibility= View.VISIBLE
        // With year 2024 the footer reads the logoname string followed by "2024".
        txtFooter.text=getString(R.string.logoname)+year
        onClickEvent()

        // Stays null when the extra is absent, and is then sent to the request as null.
        product= intent.getStringExtra("Product")
        txtHeading.text="UAE Monthly Contract Prices"

        callUAE(product,year)
    }
    /**
     * Shows a progress dialog, then either shows the offline panel at once or sends an
     * asynchronous request whose callbacks update the screen later.
     */
    private fun callUAE(product:String?,year: Int){

        val loading= Utilities.showProgressDialog(this)
        if(network.isInternetOn(applicationContext)){

            inclTry.visibility=View.GONE
        val call: Call<ME_UAE_Model>? = ServiceHelper.getInstance().getMEUAE(strUid,strOtp,product,year)
            call?.enqueue(object : Callback<ME_UAE_Model> {
                override fun onResponse(call: Call<ME_UAE_Model>, response: Response<ME_UAE_Model>) {
                    Log.i("Request", ""+response.raw().request().url())

                    val datas: ME_UAE_Model? = response.body()

                    loading?.dismiss()

                    // A null body leaves the screen unchanged apart from the dismissed dialog.
                    if (datas != null) {
                        // The OTP is checked before access, so an invalid OTP always leads to
                        // login whatever hasAccess says.
                        if(datas.status!![0].isValidOTP!!) {
                            if (datas.status!![0].hasAccess!!) {


                                me_uae_datas = datas.data
                                me_uae_Notes = datas.notes
                                // Joining the string with the result of Html.fromHtml turns it
                                // into plain text, so tags are removed and no styling remains. An
                                // empty notes list or a null note gives just "Notes :".
                                txtNotes.text = ("Notes :" +  Html.fromHtml(me_uae_Notes!!.firstOrNull()?.notes ?: "")).trimIndent()
                                txtNotes.typeface = fontFace
                                // The saved copy uses a different prefix with a line break, and
                                // onDestroy deletes it again.
                                sharedPrefrence.save(
                                    "note",
                                    ("Notes : \n " +  Html.fromHtml(me_uae_Notes!!.firstOrNull()?.notes ?: ""))
                                    .trimIndent()
                                )


                                // The three column headings come from the first data row, and are
                                // left blank when the data list is empty.
                                txtErlr.text = me_uae_datas!!.firstOrNull()?.earliermonth
                                txtPrev.text = me_uae_datas!!.firstOrNull()?.previousmonth
                                txtCurrent.text = me_uae_datas!!.firstOrNull()?.currentmonth

                                // A new adapter is built on each successful response and replaces
                                // any earlier one.
                                val adapter =
                                    ME_UAE_Adapter(applicationContext, me_uae_datas!!, true)
                                recyclerView.adapter = adapter
                                loading?.dismiss()
                            } else {
                                val intent = Intent(applicationContext, MainActivity::class.java)
                                intent.putExtra("intent", "access")
                                // This activity is not finished here, so it stays on the back
                                // stack behind MainActivity, unlike the CallLogin path.
                                startActivity(intent)
                            }
                        }else
                        {
                            CallLogin()
                        }
                    }

                }


                override fun onFailure(call: Call<ME_UAE_Model>, t: Throwable) {
                    Log.i("Error in Uae", ""+t.message)
                    // The first timeout retries the request once. The retry panel and the server
                    // message are shown first, and the retry hides the panel again when it starts.
                    inclTry.visibility = View.VISIBLE
                    txtNetCon.text = resources.getString(R.string.server)
                    netIcon.visibility = View.GONE
                    loading?.dismiss()
                    // Both the throwable and its cause are checked because a timeout can arrive
                    // wrapped in another exception.
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        // The retry goes through callUAE again, so it opens a new progress dialog
                        // and hides the panel while the request runs.
                        callUAE(product,year)

                    }
                }
            })
        }else
        {
            // With no connection no request is sent: the panel shows the connection message and
            // the network icon.
            inclTry.visibility = View.VISIBLE
            txtNetCon.text = resources.getString(R.string.netConnection)
            netIcon.visibility = View.VISIBLE
            loading?.dismiss()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the note saved after a successful response.
        sharedPrefrence.delete("note")
    }
    private fun onClickEvent() {
        linrBack.setOnClickListener(this)
        intrnExcep.setOnClickListener(this)
        notification_icon_relative.setOnClickListener(this)

        }


    private fun initLayout() {

        network = Network(applicationContext)
        sharedPrefrence= SharedPrefrence(applicationContext)
        linrBack=findViewById(R.id.linrBack)

        // The OTP and UID are read once when the activity is created, and every request and retry
        // reuses these values.
        strOtp=sharedPrefrence.retrive("otp")
        strUid=sharedPrefrence.retrive("UID")
        netIcon=findViewById(R.id.imgNet)
        calendar= Calendar.getInstance()
        year= calendar.get(Calendar.YEAR)
        txtNotes=findViewById(R.id.txtNote)

        typeFace= Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        fontFace= Typeface.createFromAsset(assets, "Avenir-Medium.ttf")
        drawable= ContextCompat.getDrawable(applicationContext, R.mipmap.menu)

        txtCurrent=findViewById(R.id.me_current)
        txtPrev=findViewById(R.id.me_prev)
        txtErlr=findViewById(R.id.me_earlier)
        txtFooter=findViewById(R.id.txtFooter)
        txtHeading=findViewById(R.id.txtHeader)
        // This layout is the retry panel that is shown on failure or when offline and hidden when
        // a request starts.
        inclTry=findViewById<LinearLayout>(R.id.rltTry)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep=findViewById<CustomButton>(R.id.intrnExcep)
        feaseaHeader=findViewById(R.id.feaseaHeader)
        // A missing "header" extra leaves this heading empty.
        feaseaHeader.text = intent.getStringExtra("header")
        imei=sharedPrefrence.retrive("imei")

        recyclerView = findViewById(R.id.recycler_view)
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()


        notification_icon_relative= findViewById(R.id.notification_icon_relative)
        notification_icon_relative.visibility= View.VISIBLE


        // This only reads the count; the badge is set in onResume, which runs after onCreate.
        counter = sharedPrefrence.retriveInt("counter_key")

        notification_batch = findViewById(R.id.notification_batch)

    }

    override fun onClick(v: View) {
        when(v.id)
        {
            R.id.linrBack->
            {
                finish()
            }
               // The retry button resends with the same product and year and does not reset
               // timeoutRetried.
               R.id.intrnExcep ->
               {
                   callUAE(product,year)
               }
            R.id.notification_icon_relative -> {

                  // Notifications are cleared before the list opens, but the stored badge count is
                  // left unchanged.
                  clearNotification()
                  startActivity(Intent(this, NotificationListActivity::class.java))
            }
        }
    }

    /**
     * cancelAll removes every notification this app has posted, not just those tied to this
     * screen.
     */
    fun clearNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning true consumes the event after the confirmation dialog is shown.
            R.id.exit-> {

                Utilities.alertDialog(this, "Are you sure you want to exit?")


                return true
            }
            R.id.home->
            {

                // Opens MainActivity without finishing this screen.
                startActivity(Intent(applicationContext, MainActivity::class.java))


                return true
            }
        }

        // Menu items not handled above go to the default handling.
        return super.onOptionsItemSelected(item)
    }






    /**
     * The overflow icon is replaced with the drawable loaded in initLayout, so initLayout must run
     * before this method.
     */
    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.overflowIcon=drawable
        setSupportActionBar(toolbar)
        val ab = supportActionBar

        ab!!.setDisplayShowHomeEnabled(true) // show or hide the default home button

    }


    /**
     * Finishes this activity so that Back from the login screen does not return to a session that
     * failed its check.
     */
    private  fun CallLogin()
    {
        val intent=Intent(applicationContext,Login_Activity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Reads the count again after the activity was stopped, since it may have changed meanwhile.
     * onResume runs next and applies the same visibility rule.
     */
    override fun onRestart() {
        super.onRestart()
        counter = sharedPrefrence.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch.setVisibility(View.GONE)

        } else {
            notification_batch.setVisibility(View.VISIBLE)
        }

    }

    /**
     * Uses the count already in memory: after onCreate it is the value read in initLayout, and
     * after a restart the value read in onRestart.
     */
    override fun onResume() {
        super.onResume()
        if (counter == 0) {
            notification_batch.setVisibility(View.GONE)
        }
        else
        {
            notification_batch.setVisibility(View.VISIBLE)
        }
    }
}
