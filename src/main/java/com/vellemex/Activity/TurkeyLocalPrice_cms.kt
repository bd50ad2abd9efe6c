/*
 * Loads price content and notes for the user whose UID and OTP are stored in SharedPrefrence, then
 * shows them in a list with an optional alert header, or shows an error panel with a retry button.
 * onCreate binds the views and registers the click listeners before it calls getTurkeyLocalPrices,
 * because the callbacks and error branches dereference those views with !!. getTurkeyLocalPrices
 * enqueues a Retrofit call: a response with a body builds the adapter, while a failure or a null
 * body shows the panel, whose button calls the same method again. The notification badge follows
 * the shared counter, which is read from preferences.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.Turkey_Note_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.BaseModelData
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Model.TurkeyLocalPriceData
import com.vellemex.Model.TurkeyLocalPriceModel
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TurkeyLocalPrice_cms : AppCompatActivity(), View.OnClickListener {
    var webView: WebView? = null

    var product = ""
    var region: String? = null

    var recyclerView: RecyclerView? = null

    private var roboto_Regular: Typeface? = null
    var strOtp: String? = null
    var strUid:String? = null
    var strAlaram:String? = null

    var type:String=""
    var webData:TurkeyLocalPriceData? = null
    var notes:FEA_Notes_Data? = null
    var me_fea_datas: TurkeyLocalPriceData? = null
    var NoteHeader:CustomTextView? = null
    var productHeader:CustomTextView? = null
    var linrBack: LinearLayout? = null
    var inclTry: LinearLayout? = null
    var loading: ProgressDialog? = null
    var network: Network? = null
    var intrnExcep: CustomButton? = null
    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null
    var sharedPrefrence: SharedPrefrence? = null
    var notification_icon_relative: RelativeLayout? = null
    var lnrTop: LinearLayout? = null
    var list: List<BaseModelData>? = null
    var listData: ArrayList<String>? = null
    var listOfNotes:ArrayList<String>? = null
    private var notification_batch: CustomTextView? = null
    /**
     * Set once and never reset, so each activity instance retries automatically after at most one
     * timeout. A retry started from the intrnExcep button does not clear it.
     */
    private var timeoutRetried = false

    companion object
    {
        // Companion members are shared by every instance.
        var counter:Int =0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_turkey_local_price_main)
        bindView()
        onClickEvent()
        getTurkeyLocalPrices()

    }

    private fun bindView() {
        loading = Utilities.showProgressDialog(this)
        network = Network(applicationContext)
        recyclerView = findViewById<View>(R.id.recycler_view_below_webview) as RecyclerView?
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = mLayoutManager
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout

        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        // If the extra is absent, toString on the null String? gives the text "null" rather than
        // null.
        product = intent.getStringExtra("product").toString()

        NoteHeader = findViewById<View>(R.id.NoteHeader) as CustomTextView?

        roboto_Regular = Typeface.createFromAsset(assets, "Roboto-Regular.ttf")

        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        linrBack!!.visibility = View.VISIBLE

        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        region = getIntent().getStringExtra("region")


        productHeader = findViewById<View>(R.id.feaseaHeader) as CustomTextView?
        productHeader?.text = getIntent().getStringExtra("Header")

        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        notification_icon_relative!!.visibility = View.VISIBLE
        // Read here so that the first onResume after onCreate already has the stored count for the
        // badge.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView


    }

    private fun onClickEvent() {
        inclTry!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        notification_icon_relative!!.setOnClickListener(this)
    }
    private fun getTurkeyLocalPrices()
    {
        if(network!!.isInternetOn(applicationContext))
        {
            // If the helper returns null, nothing is enqueued and neither the list nor the error
            // panel changes.
            val turkeyLocalPrices = ServiceHelper.getInstance().getTurkeyLocalPrices(strUid,strOtp)
            if (turkeyLocalPrices != null) {
                turkeyLocalPrices.enqueue(object : Callback<TurkeyLocalPriceModel> {
                    override fun onResponse(call: Call<TurkeyLocalPriceModel>, response: Response<TurkeyLocalPriceModel>)
                    {
                        // Hidden on any HTTP response, and shown again below if the body is null.
                        inclTry!!.visibility = View.GONE
                        val turkeyLocalPriceModel = response.body()

                        // Retrofit gives a null body for non-success HTTP codes; that case shows
                        // the server error panel.
                        if (turkeyLocalPriceModel!=null)
                        {
                            var strData = turkeyLocalPriceModel.data?.content
                            webData = turkeyLocalPriceModel.data

                            // strAlaram is overwritten only when notes is present, so a later
                            // response without notes keeps the earlier alarm text.
                            notes = turkeyLocalPriceModel.data?.notes
                            if (notes != null)
                            {
                                listOfNotes = notes!!.notes
                                strAlaram = notes!!.alarm
                            }
                            // Gives a fresh list when there are no notes or the notes list is
                            // null, so the add below cannot throw.
                            if (notes == null || listOfNotes == null)
                            {
                                listOfNotes = ArrayList()
                            }
                            // A "Note" entry is always appended. For example, notes ["a","b"]
                            // become ["a","b","Note"], and missing notes become ["Note"], so the
                            // adapter always gets at least one entry.
                            listOfNotes!!.add("Note")

                            // The success path does not dismiss loading here; the dialog is passed
                            // to Turkey_Note_Adapter along with the content data and the notes.
                            val turkey_note_adapter = Turkey_Note_Adapter(applicationContext,webData,listOfNotes,true,loading)
                            recyclerView!!.adapter = turkey_note_adapter

                            // The alert header shows only for a non-null, non-empty alarm.
                            // Otherwise it is hidden, so an alert from an earlier response is not
                            // left on screen when the new value is empty.
                            if (strAlaram != "" && strAlaram != null)
                            {
                                NoteHeader!!.visibility = View.VISIBLE
                                NoteHeader!!.text = "Alert : ${strAlaram!!}"
                                NoteHeader!!.typeface = roboto_Regular
                            }
                            else
                            {
                                NoteHeader!!.visibility = View.GONE
                            }

                        }
                        else
                        {
                            loading!!.dismiss()
                            txtNetCon!!.text = applicationContext!!.resources.getString(R.string.server)
                            netIcon!!.visibility = View.GONE
                            inclTry!!.visibility = View.VISIBLE
                        }
                    }

                    override fun onFailure(call: Call<TurkeyLocalPriceModel>, t: Throwable) {

                        // The first timeout triggers one fresh request. The error panel below is
                        // still shown, so it stays visible until a later response hides it.
                        if((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried)
                        {
                            timeoutRetried = true
                            // The recursive call checks connectivity again. If the device is now
                            // offline, that branch sets the netConnection text and a visible icon,
                            // and then the lines below replace them with the server text and a
                            // hidden icon.
                            getTurkeyLocalPrices()
                        }
                        // Runs on every failure, including the one that just started a retry.
                        loading!!.dismiss()
                        txtNetCon!!.text = applicationContext!!.resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        inclTry!!.visibility = View.VISIBLE

                    }

                })
            }

        }
        else
        {
            // Offline case: the same panel is shown, but with the connection message and a visible
            // network icon, whereas server errors hide the icon.
            loading!!.dismiss()
            txtNetCon!!.text = applicationContext!!.resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }


    /**
     * Only updates the badge from the in-memory counter. The stored value is reloaded in bindView
     * and onRestart, which run before this.
     */
    override fun onResume() {
        super.onResume()
        if(counter==0)
        {
            notification_batch!!.visibility = View.GONE
        }
        else
        {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the count because it may have changed in preferences while this activity was
        // stopped. onResume, which runs next, repeats the same visibility check.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if(counter==0)
        {
            notification_batch!!.visibility = View.GONE
        }
        else
        {
            notification_batch!!.visibility = View.VISIBLE
        }
    }
    /**
     * Clicks on inclTry also reach this method, but no branch matches its id, so they have no
     * effect.
     */
    override fun onClick(v: View) {
        when (v.id)
        {
            R.id.linrBack ->
            {
                this.finish()

            }
            R.id.intrnExcep ->
            {
                // Shows the dialog again before the retry because every error branch of
                // getTurkeyLocalPrices dismisses it.
                loading!!.show()
                getTurkeyLocalPrices()
            }
            R.id.notification_icon_relative ->
            {
                // Cancels this app's shown notifications before NotificationListActivity is
                // opened.
                clearNotification()
                val notification_list = Intent(this@TurkeyLocalPrice_cms, NotificationListActivity::class.java)
                startActivity(notification_list)
            }

        }
    }
    /**
     * Uses the system NotificationManager, so it clears every notification this app has posted,
     * not only the ones that belong to this screen.
     */
    fun clearNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

    }

}
