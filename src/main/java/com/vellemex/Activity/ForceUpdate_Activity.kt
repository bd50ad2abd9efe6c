/*
 * Shows an update prompt whose image URL and mode arrive as intent extras, then either sends the
 * user to the store page or lets them continue. onCreate binds views, reads the saved UID and OTP,
 * loads the image with Glide and picks which buttons to show from the "forceUpdate" extra. The
 * update buttons open the store URL. Cancel and the retry button re-fetch the profile, which
 * routes the user to the main screen or the login screen. The error panel and the main layout are
 * toggled against each other, and a shared flag limits automatic retries on timeouts.
 */
package com.vellemex.Activity

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.NewProfileData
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
 * Acts as its own click listener, so every registered button goes through onClick and is
 * dispatched by view id.
 */
class ForceUpdate_Activity : AppCompatActivity(), View.OnClickListener {
    var imgSequence: ImageView? = null

    var sharedPrefrence: SharedPrefrence? = null
    var txtUpdate: CustomTextView? = null
    var txtForceUpdate: CustomTextView? = null
    var txtCancel: CustomTextView? = null
    var txtFooter: TextView? = null
    var linearForceUpdate: LinearLayout? = null
    var i: Intent? = null
    var calendar: Calendar? = null
    var isForceUpdate: String? = null
    var likPath: String? = null
    var urlForceUpdate: String? = null
    /**
     * Opened by callPlayStoreLink as an ACTION_VIEW URI, so whichever installed app handles that
     * link shows the page.
     */
    var plyStore: String = "https://play.google.com/store/apps/details?id=com.vellemex"
    var year = 0

    var strOtp: String? = null
    var strUID: String? = null
    var network: Network? = null
    private var inclTry: LinearLayout? = null
    private var linrMain: LinearLayout? = null
    private var txtNetCon: TextView? = null
    private var intrnExcep: Button? = null
    var loading: ProgressDialog? = null
    private var netIcon: ImageView? = null
    /**
     * Set before an automatic retry and cleared on any response. Example: timeout, retry (flag
     * true), timeout again, no further retry and the error view stays; after a later response the
     * next timeout may retry once more.
     */
    private var timeoutRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forceupdate)

        // initLayout creates sharedPrefrence, so it must run before the retrive calls below or the
        // !! would throw.
        initLayout()
        onClickEvent()

        // Read once here; every later callProfile from onClick uses these values, not ones saved
        // after a successful response.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")

        // The retry panel starts hidden and is shown only by callProfile's failure or offline
        // paths.
        inclTry!!.visibility = View.GONE
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        // The current year is appended directly to the logo string, with no separator.
        txtFooter!!.text = getString(R.string.logoname) + year

        i = intent
        urlForceUpdate = i?.getStringExtra("url")
        isForceUpdate = i?.getStringExtra("forceUpdate")


        Glide.with(this)
            .load(urlForceUpdate)
            .thumbnail(0.5f)
            .crossFade()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imgSequence)

        // Must follow reading the "forceUpdate" extra, because checkUpdate branches on
        // isForceUpdate.
        checkUpdate()
    }
    /**
     * All four views share the activity as listener; onClick tells them apart by id.
     */
    private fun onClickEvent() {
        intrnExcep!!.setOnClickListener(this)
        txtUpdate!!.setOnClickListener(this)
        txtForceUpdate!!.setOnClickListener(this)
        txtCancel!!.setOnClickListener(this)
    }

    /**
     * Runs after setContentView, since every findViewById here needs the inflated layout.
     */
    private fun initLayout() {
        network = Network(this)
        imgSequence = findViewById(R.id.id_fu_imgupdate)
        txtUpdate = findViewById(R.id.btn_Update)
        txtForceUpdate = findViewById(R.id.btnForceUpdate)
        txtCancel = findViewById(R.id.btnCancel)
        txtFooter = findViewById(R.id.txtFooter)
        linearForceUpdate = findViewById(R.id.layoutForceUpdate)

        inclTry = findViewById(R.id.rltTry)
        linrMain = findViewById(R.id.linrMain)

        sharedPrefrence = SharedPrefrence(applicationContext)
        txtNetCon = findViewById(R.id.txtNetCon)
        intrnExcep = findViewById(R.id.intrnExcep1)
        netIcon = findViewById(R.id.imgNet)
    }

    /**
     * Shows a progress dialog first and dismisses it on each outcome: response, failure and no
     * connection.
     */
    private fun callProfile(uid: String?, otp: String?) {
        val loadingDialog = Utilities.showProgressDialog(this@ForceUpdate_Activity)

        // Without a connection no request is made and only the offline message is shown.
        if (network!!.isInternetOn(applicationContext)) {
            val splashProfile = ServiceHelper.getInstance().getSplashProfile(uid, otp)
            // The call is asynchronous. Retrofit on Android delivers these callbacks on the main
            // thread, so the views can be changed directly.
            splashProfile?.enqueue(object : Callback<NewProfileData?> {
                override fun onResponse(
                    call: Call<NewProfileData?>,
                    response: Response<NewProfileData?>
                ) {
                    if (loadingDialog != null) loadingDialog.dismiss()
                    // Any response, even a non-success one, re-enables one automatic timeout
                    // retry.
                    timeoutRetried = false

                    inclTry!!.visibility = View.GONE
                    linrMain!!.visibility = View.VISIBLE

                    // body() is null for non-success HTTP codes. In that case the main layout is
                    // restored but no screen change happens.
                    val newProfileData = response.body()
                    if (newProfileData != null) {
                        // Expects status and data to each hold at least one entry. A valid OTP
                        // with access goes to MainActivity; a valid OTP without access, or an
                        // invalid OTP, goes to Login_Activity.
                        if (newProfileData.status!![0].isValidOTP!!) {
                            if (newProfileData.status!![0].hasAccess!!) {
                                val myIntent =
                                    Intent(applicationContext, MainActivity::class.java)
                                // Each field of the first data entry is stored under its own key.
                                // otp and UID are overwritten with the server's values.
                                sharedPrefrence!!.save("otp", newProfileData.data!![0].getoTP())
                                sharedPrefrence!!.save("UID", newProfileData.data!![0].getuID())
                                sharedPrefrence!!.save(
                                    "salutation",
                                    newProfileData.data!![0].salutation
                                )
                                sharedPrefrence!!.save("fname", newProfileData.data!![0].fname)
                                sharedPrefrence!!.save("lname", newProfileData.data!![0].lname)
                                sharedPrefrence!!.save("email", newProfileData.data!![0].usr)
                                sharedPrefrence!!.save("mobile", newProfileData.data!![0].mobileno)
                                sharedPrefrence!!.save(
                                    "Designation",
                                    newProfileData.data!![0].designation
                                )
                                sharedPrefrence!!.save("company", newProfileData.data!![0].company)
                                sharedPrefrence!!.save("address", newProfileData.data!![0].address)
                                sharedPrefrence!!.save("city", newProfileData.data!![0].city)
                                sharedPrefrence!!.save("state", newProfileData.data!![0].state)
                                sharedPrefrence!!.save("jobfunc", newProfileData.data!![0].jobfunc)
                                sharedPrefrence!!.save("country", newProfileData.data!![0].country)
                                sharedPrefrence!!.save("phone", newProfileData.data!![0].phoneno)
                                sharedPrefrence!!.save("compcate", newProfileData.data!![0].compcate)
                                sharedPrefrence!!.save(
                                    "countrycode",
                                    newProfileData.data!![0].countrycode
                                )
                                sharedPrefrence!!.save("regdate", newProfileData.data!![0].regdate)
                                sharedPrefrence!!.save(
                                    "yturnover",
                                    newProfileData.data!![0].yturnover
                                )
                                sharedPrefrence!!.save("rtype", newProfileData.data!![0].rtype)
                                // Converted with String.valueOf so the value can be stored through
                                // the same string-based save.
                                sharedPrefrence!!.save(
                                    "PAid",
                                    java.lang.String.valueOf(newProfileData.data!![0].getPAid())
                                )
                                sharedPrefrence!!.save(
                                    "GSTINNo",
                                    newProfileData.data!![0].getGSTINNo()
                                )
                                sharedPrefrence!!.save("PANNo", newProfileData.data!![0].getPANNo())
                                sharedPrefrence!!.save(
                                    "BillingAddress",
                                    newProfileData.data!![0].billingAddress
                                )
                                sharedPrefrence!!.save(
                                    "BillingState",
                                    newProfileData.data!![0].billingState
                                )
                                // finish after startActivity removes this screen from the back
                                // stack, so Back does not return to the update prompt.
                                startActivity(myIntent)
                                finish()
                            } else {
                                val myIntent =
                                    Intent(applicationContext, Login_Activity::class.java)
                                startActivity(myIntent)
                                finish()
                            }
                        } else {
                            val myIntent = Intent(applicationContext, Login_Activity::class.java)
                            startActivity(myIntent)
                            finish()
                        }
                    }
                }

                override fun onFailure(call: Call<NewProfileData?>, t: Throwable) {
                    // Retry on timeout; the error view is shown in any case
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        // Only a timeout, as the throwable or its cause, triggers a retry. The
                        // retry opens another progress dialog and runs once until a response
                        // arrives, while this call still shows the error view.
                        timeoutRetried = true
                        callProfile(uid, otp)
                    }
                    // Shows the server-error text and hides the network icon, unlike the offline
                    // branch, which shows the icon with the connection message.
                    inclTry!!.visibility = View.VISIBLE
                    linrMain!!.visibility = View.GONE
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE

                    if (loadingDialog != null) loadingDialog.dismiss()
                }
            })
        } else {
            // Unlike the failure path, this does not hide linrMain, so the retry panel appears
            // alongside the main layout.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE

            if (loadingDialog != null) loadingDialog.dismiss()
        }
    }

    private fun checkUpdate() {
        // Only "1" or "true" take this branch. Any other value, including null when the extra is
        // missing, shows linearForceUpdate instead; for example, "0" hides txtUpdate.
        if (isForceUpdate == "1" || isForceUpdate == "true") {
            txtUpdate!!.visibility = View.VISIBLE
            linearForceUpdate!!.visibility = View.GONE
        } else {
            txtUpdate!!.visibility = View.GONE
            linearForceUpdate!!.visibility = View.VISIBLE
        }
    }

    private fun callPlayStoreLink() {
        val uri = Uri.parse(plyStore)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Both update buttons open the same store link. Cancel and the retry button re-run callProfile
     * with the UID and OTP read in onCreate.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_Update -> {
                callPlayStoreLink()
            }
            R.id.btnForceUpdate -> {
                callPlayStoreLink()
            }
            R.id.btnCancel -> {
                callProfile(strUID, strOtp)
            }
            R.id.linrMain -> callProfile(strUID, strOtp)
            R.id.intrnExcep1 -> callProfile(strUID, strOtp)
        }
    }
}
