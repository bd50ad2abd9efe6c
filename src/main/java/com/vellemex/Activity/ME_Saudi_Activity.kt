/*
 * Shows Saudi Arabia prices for the product named in the launching intent, fetched through
 * ServiceHelper with the UID and OTP stored in preferences. onCreate binds every view in
 * initLayout before it wires clicks, sets up the toolbar and calls callSaudi, so the fields are
 * set before any callback can touch them. callSaudi branches on connectivity and on the reply.
 * Data and notes fill the RecyclerView and the note text. An invalid OTP leads to login, no access
 * leads to MainActivity, and failures show the retry panel. A notification badge follows a counter
 * read from preferences, and the saved "note" entry is deleted in onDestroy.
 */
package com.vellemex.Activity

import android.app.NotificationManager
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

import com.vellemex.Adapter.ME_Saudi_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ME_Saudi_Data
import com.vellemex.Model.ME_Saudi_Model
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

class ME_Saudi_Activity : AppCompatActivity(), View.OnClickListener {
    private lateinit var netIcon: ImageView
    lateinit var network: Network
    lateinit var sharedPrefrence: SharedPrefrence
    var drawable:Drawable?=null

    var toolbar: Toolbar? = null
    var imei: String? = null
    var fontFace: Typeface? = null
    var typeFace: Typeface?=null
    var strUid: String? = null
    var strOtp:String?=null
    var strHeader:String?=null

    var product:String?=null
    var type:String?=null
    lateinit var linrBack:LinearLayout
    lateinit var txtFooter:TextView
    lateinit var txtHeading:CustomTextView
    var calendar:Calendar?=null
    var year:Int=0

    /**
     * Filled only by a successful reply with access, together with me_saudi_notes; both stay null
     * until then.
     */
    var me_saudi_datas: List<ME_Saudi_Data>? = null
    lateinit var intrnExcep:CustomButton
    lateinit var recyclerView:RecyclerView
    lateinit var notification_icon_relative: RelativeLayout
    private var notification_batch: CustomTextView?=null
    companion object {
        /**
         * Held in the companion, so one count is shared by every instance of this activity; the
         * count comes from "counter_key" in preferences.
         */
        var counter:Int=0
    }
    lateinit var inclTry:LinearLayout
    lateinit var txtNote:TextView
    lateinit var txtNetCon:CustomTextView
    var me_saudi_notes:List<UAE_Notes>?=null
    var txtPrice:TextView?=null
    private var feaseaHeader:CustomTextView?=null
    private var toast:Toast?=null
    /**
     * Set by the first socket timeout and never reset here. Over the activity's life, only one
     * timeout triggers an automatic retry. Later timeouts, including those after the retry button,
     * go to the server-error panel.
     */
    private var timeoutRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_me_saudi)

        initLayout()
        linrBack.visibility= View.VISIBLE
        txtFooter.text = getString(R.string.logoname) + year
        onClickEvent()

         // Read after initLayout and may be null when the extra is absent. It is passed to the
         // request as is, but a successful reply then needs it non-null when building the adapter.
         product= intent.getStringExtra("Product")
        txtHeading.text="Saudi Arabia Prices"
        setupToolbar()
        callSaudi(product)

    }

    private fun onClickEvent() {


        linrBack.setOnClickListener(this)
        intrnExcep.setOnClickListener(this)
        notification_icon_relative.setOnClickListener (this)
    }


    /**
     * Every branch dismisses the progress dialog opened here, whether offline, failed, retried or
     * answered. This matters because each call, including the retry button and the timeout retry,
     * opens a new dialog.
     */
    private fun callSaudi(product:String?)
    {
        val myDialog=Utilities.showProgressDialog(this)
        if(network.isInternetOn(applicationContext))
        {
            inclTry.visibility= View.GONE

            val call = ServiceHelper.getInstance().getMESaudi(strUid,strOtp,product)
            call?.enqueue(object : Callback<ME_Saudi_Model> {
                override fun onFailure(call: Call<ME_Saudi_Model>, t: Throwable) {

                    // The current dialog is dismissed before recursing, because the recursive call
                    // opens its own dialog. Returning here keeps the error panel hidden while the
                    // retry runs.
                    if (t is SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true
                        myDialog?.dismiss()
                        callSaudi(product)
                        return
                    }
                    inclTry.visibility= View.VISIBLE
                    txtNetCon.setText(resources.getString(R.string.server))
                    netIcon.visibility = View.GONE
                    if(myDialog!=null)
                    {
                        myDialog.dismiss()
                    }
                }

                override fun onResponse(call: Call<ME_Saudi_Model>, response: Response<ME_Saudi_Model>) {


                    // Retrofit gives a null body for non-2xx responses, so those land in the
                    // server-error branch below, just like a null payload.
                    val meSaudiModel = response.body()
                    if (meSaudiModel != null) {

                        // The first status entry must exist and carry non-null isValidOTP and
                        // hasAccess flags. Otherwise the non-null assertions throw.
                        if(meSaudiModel.status!![0].isValidOTP!!) {

                            if(meSaudiModel.status!![0].hasAccess!!) {
                                me_saudi_datas = meSaudiModel.data
                                me_saudi_notes = meSaudiModel.notes
                                toast = Toast.makeText(applicationContext,"Click on the prices for graphical overview", Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                                // Only the first note is used, converted from HTML. An empty notes
                                // list or a null note text yields just "Notes :". trimIndent then
                                // strips common indentation and blank first or last lines.
                                txtNote.text = ("Notes :" + Html.fromHtml(me_saudi_notes!!.firstOrNull()?.notes ?: "")).trimIndent()
                                txtNote.typeface = fontFace
                                // The same text, with a line break after the label, is kept under
                                // "note" until onDestroy deletes it.
                                sharedPrefrence.save("note", ("Notes : \n " + Html.fromHtml(me_saudi_notes!!.firstOrNull()?.notes ?: "")).trimIndent())
                                // The adapter gets the same toast instance and the product, which
                                // must be non-null at this point.
                                recyclerView?.adapter = ME_Saudi_Adapter(applicationContext,me_saudi_datas!!,product!!,toast,true)


                                if(myDialog!=null)
                                {
                                    myDialog.dismiss()
                                }
                            }
                            else
                            {
                                // This activity stays open behind MainActivity. The dialog is
                                // dismissed by the shared check after the branches.
                                val intent = Intent(applicationContext, MainActivity::class.java)
                                intent.putExtra("intent", "access")
                                startActivity(intent)
                            }
                        }
                        else
                        {
                            // An invalid OTP ends this screen and opens login, so a stale session
                            // cannot keep showing prices.
                            CallLogin()
                        }
                    }
                    else
                    {
                        inclTry.visibility= View.VISIBLE
                        txtNetCon.setText(resources.getString(R.string.server))
                        netIcon.visibility = View.GONE
                    }
                    // Covers the no-access, invalid-OTP and null-body paths. On the success path
                    // the dialog was already dismissed above, and dismissing it again does
                    // nothing.
                    if(myDialog!=null)
                    {
                        myDialog.dismiss()
                    }

                }

            })

        }
        else
        {
            // Offline path: no request is sent. The network icon is shown here, while the
            // server-error paths hide it, so the two failures look different.
            inclTry.visibility= View.VISIBLE
            txtNetCon.setText(resources.getString(R.string.netConnection))
            netIcon.visibility = View.VISIBLE
            if(myDialog!=null)
            {
                myDialog.dismiss()
            }
        }

    }


    private fun CallLogin() {


        val intent = Intent(applicationContext, Login_Activity::class.java)
        startActivity(intent)
        finish()

    }


    /**
     * Preferences must be created before the OTP, UID and counter reads. The layout manager is set
     * here so the RecyclerView can display the adapter attached later in callSaudi.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        strOtp=sharedPrefrence?.retrive("otp")
        strUid=sharedPrefrence?.retrive("UID")
        txtNote=findViewById(R.id.txtNote) as TextView
        txtNote.visibility=View.GONE
        calendar= Calendar.getInstance()
        // The current year is appended to the footer text in onCreate.
        year= calendar!!.get(Calendar.YEAR)
        inclTry=findViewById(R.id.rltTry) as LinearLayout
        txtNetCon=findViewById(R.id.txtNetCon) as CustomTextView
        linrBack=findViewById(R.id.linrBack) as LinearLayout
        txtPrice=findViewById(R.id.txtPrice) as TextView
        intrnExcep=findViewById(R.id.intrnExcep) as CustomButton
        feaseaHeader=findViewById(R.id.feaseaHeader) as CustomTextView
        // Comes from the "header" extra and may be null.
        feaseaHeader!!.text=intent.getStringExtra("header")
        typeFace= Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        fontFace= Typeface.createFromAsset(assets, "Avenir-Medium.ttf")

        imei=sharedPrefrence.retrive("imei")
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        txtFooter = findViewById(R.id.txtFooter) as TextView
        txtHeading = findViewById(R.id.txtHeader) as CustomTextView
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView?.layoutManager = mLayoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        netIcon = findViewById(R.id.imgNet) as ImageView
        notification_icon_relative=findViewById(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative.visibility= View.VISIBLE
        // Read here so that onResume, which follows onCreate, can set the badge visibility on
        // first display.
        counter = sharedPrefrence.retriveInt("counter_key")
        notification_batch = findViewById(R.id.notification_batch) as CustomTextView;
    }

    /**
     * One handler serves the back row, the retry button and the notification icon, told apart by
     * view id.
     */
    override fun onClick(v: View) {

        when (v.getId()) {
            R.id.linrBack -> {
                // The long price hint toast is cancelled so it does not stay on screen after the
                // activity finishes.
                if(toast!=null)
                {
                    toast!!.cancel()
                }

                finish()

            }

            R.id.intrnExcep -> {
                // The retry reuses the product from the intent. The timeout flag is not cleared,
                // so no second automatic retry happens.
                callSaudi(product)
            }

            R.id.notification_icon_relative -> {
                // Removes all of this app's status-bar notifications before opening the list. The
                // badge counter is not changed here.
                clearNotification()
                val intent = Intent(this@ME_Saudi_Activity, NotificationListActivity::class.java)
                startActivity(intent)
            }

        }

    }




    fun clearNotification() {
        val nMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-read because it may have changed while another activity was in front. onResume runs
        // next and applies the same visibility again.
        counter = sharedPrefrence.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility= View.GONE
        }
        else
        {
            notification_batch!!.visibility= View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the counter as last read, in initLayout on first start or in onRestart afterwards.
        if(counter==0)
        {
            notification_batch!!.visibility= View.GONE
        }
        else
        {
            notification_batch!!.visibility= View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            // Opens MainActivity on top without finishing this screen.
            R.id.home -> {
                val intent = Intent(applicationContext, MainActivity::class.java)
                startActivity(intent)
                return true
            }

            R.id.exit -> {
                // The exit confirmation and its outcome are handled entirely by
                // Utilities.alertDialog.
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }

            else -> {}
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Needs the drawable loaded in initLayout for the overflow icon. Once the toolbar has been set
     * as the action bar, supportActionBar is non-null, so the assertion holds.
     */
    fun setupToolbar() {
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.overflowIcon=drawable
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        actionbar!!.setDisplayShowHomeEnabled(true)

    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the note saved on a successful load, so it does not outlive this screen.
        sharedPrefrence.delete("note")
    }
}
