/*
 * Runs the app's launch screen: it reads a news id and host from a deep link or launch extras,
 * optionally asks for notification permission, then checks the app version with the server after a
 * short delay. If the server flags an update, ForceUpdate_Activity opens. Otherwise a login check
 * and, when an OTP is stored, a profile fetch run side by side: an invalid OTP sends the user to
 * Login_Activity, and a valid profile is cached in shared preferences before MainActivity opens. A
 * retry panel (inclTry) replaces the main layout (rltMain) when there is no connection or a
 * request fails, and its button restarts the check. The progress dialog in loading is shared by
 * all callbacks and is also dismissed in onPause, onStop and onDestroy.
 */
package com.vellemex.Activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ForceUpdate
import com.vellemex.Model.ForceUpdateData
import com.vellemex.Model.ModelLogin
import com.vellemex.Model.ProfileData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Sql.DatabaseHelper
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener so the retry button, registered in onClickEvent, routes its taps
 * to onClick.
 */
class Splash_Activity : Activity(), View.OnClickListener{
    var network: Network? = null
    var strOtp: String? = null
    var intrnExcep: Button? = null
    var txtNetCon: TextView? = null
    var netIcon: ImageView? = null
    var img: ImageView? = null
    var strUID: String? = null
    var loading: ProgressDialog? = null
    var inclTry: LinearLayout? = null
    var rltMain: RelativeLayout? = null
    /**
     * Set from the deep link's "id" query parameter, then overwritten by a "NewsID" extra if one
     * is present. It is forwarded as "newsID" to MainActivity and Login_Activity.
     */
    private var newsId: String? = null
    var currentAppVersion: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Set from the deep link's host, then overwritten by a "Language" extra if present. It is
     * forwarded to MainActivity under "host".
     */
    private var host: String? = null
    var textfooter: TextView? = null
    var calendar : Calendar? = null
    var year = 0
    var arrayList: ArrayList<ForceUpdateData>? = null
    /**
     * Must match the branch in onRequestPermissionsResult, or the permission result never
     * continues startup.
     */
    private val PERMISSION_REQUEST_CODE = 112
    /**
     * Allows one extra force-update request after a socket timeout for the life of this activity.
     * It is never reset, so a later timeout after a retry-button tap goes straight to the error
     * panel.
     */
    private var timeoutRetried = false

    /**
     * Order matters: initLayout assigns the views, network and preferences that onClickEvent and
     * onCheckForeceUpdate dereference with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        processExtraIntent()
        initLayout()
        onClickEvent()
        // On API 33 and later, notifications need a runtime permission. In that case startup
        // continues from onRequestPermissionsResult instead of calling onCheckForeceUpdate
        // directly.
        if (Build.VERSION.SDK_INT > 32) {
            if (!shouldShowRequestPermissionRationale("112")) {
                getNotificationPermission()
            }
        } else {
            onCheckForeceUpdate()
        }

    }
    /**
     * The request is asynchronous, and its answer arrives in onRequestPermissionsResult. Any
     * exception thrown while requesting is caught and ignored.
     */
    fun getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > 32) {
                ActivityCompat.requestPermissions(
                    this, arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS), PERMISSION_REQUEST_CODE
                )
            }
        } catch (e: Exception) {

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            PERMISSION_REQUEST_CODE -> {
                // Both branches call onCheckForeceUpdate, so a denial does not block startup; only
                // the log line differs. An empty grantResults array, as on a cancelled request,
                // takes the denied branch.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.d("body","granted")
                    onCheckForeceUpdate()
                } else {
                    Log.d("permission", "denied")
                    onCheckForeceUpdate()
                }
            }
        }
    }

    /**
     * Deep-link data is read first and extras second, so extras win when both are present. Key
     * matching ignores case, so "newsid" also sets newsId.
     */
    private fun processExtraIntent() {
        val appLinkIntent = intent
        val appLinkData = appLinkIntent.data
        if (appLinkData != null) {
            newsId = appLinkData.getQueryParameter("id")
            host = appLinkData.host
        }
        if (intent.extras != null) {
            val bundle = intent.extras
            for (key in bundle!!.keySet()) {
                intent.extras!!.getString(key)
                if (key.equals("NewsID", ignoreCase = true)) {
                    newsId = intent.extras!!.getString(key)
                }
                if (key.equals("Language", ignoreCase = true)) {
                    host = intent.extras!!.getString(key)
                }
            }
        }
    }
    /**
     * Fills the footer with the logoname string followed by the current year's digits. It loads
     * the stored "otp" and "UID" values that the login and profile requests send, and hides the
     * retry panel at start.
     */
    private fun initLayout() {
        calendar = Calendar.getInstance()
        textfooter = findViewById<View>(R.id.txtFootertry) as TextView
        year = calendar!!.get(Calendar.YEAR)
        textfooter!!.text = getString(R.string.logoname) + year
        network = Network(this)
        rltMain = findViewById<View>(R.id.rltMain) as RelativeLayout
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        intrnExcep = findViewById<View>(R.id.intrnExcep1) as Button
        txtNetCon = findViewById<View>(R.id.txtNetCon) as TextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        img = findViewById<View>(R.id.imgLogo) as ImageView

        sharedPrefrence = SharedPrefrence(this.applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")

        inclTry!!.visibility = View.GONE
        // If the package lookup fails, currentAppVersion stays null and is sent to the server as
        // null.
        try {
            currentAppVersion =
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        DatabaseHelper(this)
    }
    private fun onClickEvent() {
        intrnExcep!!.setOnClickListener(this)
    }
    /**
     * When online, this shows the main layout and schedules the version check after
     * SPLASH_TIME_OUT milliseconds. When offline, it shows the retry panel with the connection
     * message and icon.
     */
    private fun onCheckForeceUpdate() {
        if (network!!.isInternetOn(this.applicationContext)) {
            inclTry!!.visibility = View.GONE
            rltMain!!.visibility = View.VISIBLE
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    // The activity may be closing by the time the delay ends; this check keeps the
                    // request and its progress dialog from starting on a finishing or destroyed
                    // activity.
                    if (!isFinishing && !isDestroyed) {
                        callCheckForceUpdate()
                    }
                }
            }, SPLASH_TIME_OUT.toLong())

        } else {
            inclTry!!.visibility = View.VISIBLE
            rltMain!!.visibility = View.GONE
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
        }
    }

    // check for force update
    private fun callCheckForceUpdate() {
        // The dialog is created before the connectivity check, so every path below has to dismiss
        // it.
        loading = Utilities.showProgressDialog(this@Splash_Activity)
        if (network!!.isInternetOn(this.applicationContext)) {
            val call = ServiceHelper.getInstance()
                .getForceUpdate("android", currentAppVersion)

            call?.enqueue (object : Callback<ForceUpdate> {
                override fun onResponse(call: Call<ForceUpdate>, response: Response<ForceUpdate>) {

                    inclTry!!.visibility = View.GONE
                    val model = response.body()
                    arrayList = ArrayList()
                    if (model != null) {
                        // Only the first entry of data is read; any further entries are ignored.
                        if (model.data!![0] != null) {
                            val update = model.data!![0].update
                            val forceUpdate = model.data!![0].forceUpdate
                            val url = model.data!![0].imgURL

                            // Only "1" or "true" count as an update; any other value, including
                            // null, falls through to the login path.
                            if (update == "1" || update == "true") {
                                val intent = Intent(this@Splash_Activity, ForceUpdate_Activity::class.java)
                                intent.putExtra("url", url)
                                intent.putExtra("forceUpdate", forceUpdate)
                                // The splash activity is not finished here, so it stays beneath
                                // ForceUpdate_Activity.
                                startActivity(intent)
                                if(loading != null){
                                    if(loading!!.isShowing){
                                        loading!!.dismiss()
                                    }
                                }
                            } else {

                                // The login check always runs here, and the profile fetch runs
                                // only when a non-empty OTP is stored. The two requests run
                                // concurrently, and either callback may navigate away.
                                callCheckLogin(strUID, strOtp, "true")

                                if (strOtp!!.isNotEmpty()){
                                    userProfile(strUID, strOtp)
                                }
                            }
                        }
                    } else {
                        // A null body, which Retrofit returns for unsuccessful HTTP responses,
                        // shows the server-error panel without the network icon.
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        inclTry!!.visibility = View.VISIBLE
                        rltMain!!.visibility = View.GONE
                        txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                    }
                }
                override fun onFailure(call: Call<ForceUpdate>, t: Throwable) {
                    if(loading!!.isShowing){
                        loading!!.dismiss()
                    }
                    // On the first socket timeout the check is issued once more; the server-error
                    // panel below is shown when that fails too.
                    if((t is java.net.SocketTimeoutException || t.cause is java.net.SocketTimeoutException) && !timeoutRetried){
                        timeoutRetried = true
                        callCheckForceUpdate()
                        return
                    }
                    inclTry!!.visibility = View.VISIBLE
                    rltMain!!.visibility = View.GONE
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                }

            })

        } else {
            if (loading!!.isShowing()) {
                loading!!.dismiss()
            }
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Opens MainActivity only when the server says the OTP is valid. Before that it copies the
     * first profile record into shared preferences under the keys below, which later screens can
     * read. An invalid OTP does nothing here; callCheckLogin routes that case to Login_Activity.
     */
    private fun userProfile(strUID: String?, strOtp: String?) {
        if (network!!.isInternetOn(this)) {

            val call = ServiceHelper.getInstance().getUserProfile(strUID, strOtp)

            call?.enqueue(object : Callback<ProfileData> {
                override fun onResponse(call: Call<ProfileData>, response: Response<ProfileData>) {
                    if(loading != null){
                        if (loading!!.isShowing) loading!!.dismiss()
                    }
                    inclTry!!.visibility = View.GONE
                    val profileData = response.body()

                    if (profileData != null) {
                        val status = profileData!!.getStatus()
                        val isValidOTP = status[0].getIsValidOTP()

                        if (isValidOTP!!) {

                            val intent = Intent(this@Splash_Activity, MainActivity::class.java)
                            sharedPrefrence!!.save("salutation", profileData.data[0].salutationID)
                            sharedPrefrence!!.save("fname", profileData.data[0].firstName)
                            sharedPrefrence!!.save("lname", profileData.data[0].lastName)
                            sharedPrefrence!!.save("email", profileData.data[0].email)
                            sharedPrefrence!!.save("mobile", profileData.data[0].mobile)
                            sharedPrefrence!!.save("company", profileData.data[0].companyName)
                            sharedPrefrence!!.save("address", profileData.data[0].companyAddress)
                            sharedPrefrence!!.save("city", profileData.data[0].city)
                            sharedPrefrence!!.save("state", profileData.data[0].state)
                            sharedPrefrence!!.save("jobfunc", profileData.data[0].jobFunctionID)
                            sharedPrefrence!!.save("phone", profileData.data[0].phone)
                            sharedPrefrence!!.save("countrycode", profileData.data[0].countryCode)
                            sharedPrefrence!!.save("yturnover", profileData.data[0].yearlyTurnoverID)
                            sharedPrefrence!!.save("GSTINNo", profileData.data[0].getGSTINNo())
                            sharedPrefrence!!.save("PANNo", profileData.data[0].getPANNo())
                            sharedPrefrence!!.save("BillingAddress", profileData.data[0].billingAddress)
                            sharedPrefrence!!.save("BillingState", profileData.data[0].billingStateID)

                            // Forwards the deep-link or notification target so MainActivity can
                            // open the requested item.
                            intent.putExtra("newsID", newsId)
                            intent.putExtra("host", host)
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Any failure, including a timeout, replaces the main layout with the server-error
                // panel; unlike the version check, there is no retry.
                override fun onFailure(call: Call<ProfileData>, t: Throwable) {
                    if(loading != null){
                        loading!!.dismiss()
                    }
                    val cause = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    rltMain!!.visibility = View.GONE
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                }

            })
        }else{
            if(loading != null){
                loading!!.dismiss()
            }
        }
    }
    /**
     * The retry button reruns the whole delayed check from onCheckForeceUpdate, which then
     * reissues the login and profile requests.
     */
    override fun onClick(view: View) {

        when (view.id) {
            R.id.intrnExcep1 -> {
                onCheckForeceUpdate()
            }
            R.id.rltMain -> userProfile(strUID, strOtp)
        }
    }
    /**
     * Closing the dialog when the activity leaves the foreground keeps its window from outliving
     * the activity. Pending callbacks still run afterwards and may start another activity.
     */
    override fun onPause() {
        super.onPause()
        if (loading != null) {
            if (loading!!.isShowing()) {
                loading!!.dismiss()
            }
        }
    }
    /**
     * Has three outcomes. With a valid OTP and access, it saves checkClick "true" and isKycDone.
     * With a valid OTP but no access, it saves checkClick "false", the server's authMessage and
     * isKycDone. With an invalid OTP, it opens Login_Activity and finishes. A null body or an
     * empty status list changes nothing.
     */
    private fun callCheckLogin(strUID: String?, strOtp: String?, isAndroid: String) {

        if (network!!.isInternetOn(applicationContext)) {
            val call = ServiceHelper.getInstance().getCheckLogin(strUID, strOtp, isAndroid)

            call?.enqueue(object : Callback<ModelLogin> {
                override fun onResponse(call: Call<ModelLogin>, response: Response<ModelLogin>) {
                    inclTry!!.visibility = View.GONE
                    val login = response.body()
                    if (login != null) {
                        val status = login.getStatus()
                        if (status.size > 0) {
                            if (status[0].getIsValidOTP()) {
                                if (status[0].getHasAccess()) {
                                    if (login.getData() != null) {

                                        sharedPrefrence!!.save("checkClick", "true")
                                        val isKycDone = login.data[0].isKycDone
                                        sharedPrefrence!!.save("isKycDone", isKycDone)
                                    }

                                } else {
                                    if (login.getData() != null) {
                                        sharedPrefrence!!.save("checkClick", "false")
                                        sharedPrefrence!!.save("authMessage", login.data[0].message)
                                        val isKycDone = login.data[0].isKycDone
                                        sharedPrefrence!!.save("isKycDone", isKycDone)
                                    }
                                }
                            } else {
                                val intent = Intent(applicationContext, Login_Activity::class.java)
                                intent.putExtra("newsID", newsId)
                                // With CLEAR_TOP, if Login_Activity is already in the task, the
                                // activities above it are removed instead of stacking a new copy
                                // on top.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                                finish()
                            }
                        }
                    }


                }

                // Only the message text and icon change here; the panels' visibility is left as it
                // was, so the retry panel may stay hidden.
                override fun onFailure(call: Call<ModelLogin>, t: Throwable) {
                    txtNetCon!!.text = applicationContext.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                }

            })

        } else {
            // When offline, the logo is hidden too, and a toast repeats the connection message
            // shown in the retry panel.
            Utilities.makeToast(
                applicationContext,
                applicationContext.resources.getString(R.string.netConnection)
            )
            inclTry!!.visibility = View.VISIBLE
            rltMain!!.visibility = View.GONE
            img!!.visibility = View.GONE
            txtNetCon!!.text = applicationContext.resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses the dialog before the window is torn down, so the dialog does not outlive the
     * activity.
     */
    override fun onDestroy() {
        if (loading != null) {
            if (loading!!.isShowing) {
                loading!!.dismiss()
            }
        }
        super.onDestroy()
    }
    /**
     * Also dismisses here, because the activity can stop after a new screen opens without
     * finishing, as with ForceUpdate_Activity.
     */
    override fun onStop() {
        if (loading != null) {
            if (loading!!.isShowing()) {
                loading!!.dismiss()
            }
        }
        super.onStop()
    }

    companion object {
        /**
         * Delay in milliseconds before the version check starts; 1000 gives one second of splash
         * display.
         */
        private const val SPLASH_TIME_OUT = 1000
    }
}
