/*
 * Runs a sign-in screen. It checks that both fields are filled and sends the typed credentials
 * through ServiceHelper. On success it runs a second check call before opening MainActivity. The
 * btn_login handler copies the fields into the companion values, marks any empty field and calls
 * callLoginWebservice. When that call succeeds, it stores the returned profile fields in
 * SharedPrefrence and passes the returned uID and oTP to callCheckLogin. callCheckLogin records
 * the access and KYC flags, then starts MainActivity with the incoming newsID and closes this
 * screen. One ProgressDialog in loading serves every step, and lnrTry is the no-connection panel
 * shown when Network reports no connection or the login call fails.
 */
package com.vellemex.Activity

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.vellemex.Constant.Global
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.LoginModelData
import com.vellemex.Model.ModelLogin
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.RegistrationActivity_New
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registered as the click listener only for the eye icon, so onClick always means a show/hide
 * password toggle; every other clickable view uses its own lambda.
 */
class Login_Activity : AppCompatActivity(), View.OnClickListener {

    var edt_username: EditText? = null
    var txt_signup: TextView? = null
    var btn_login: Button? = null
    var edt_password: EditText? = null
    var bol_checkusername:Boolean = false
    var bol_checkpassword:Boolean = false
    var icon_eye: TextView? =null
    /**
     * Tracks whether the password is shown in plain text; it starts false to match the
     * PasswordTransformationMethod set in onCreate.
     */
    private var passShow = false
    var icon_user: TextView? =null
    var icon_password: TextView? =null
    var network: Network? =null
    var isInternetPresent = false
    var listLoginModel: List<LoginModelData>?=null
    var email: String?=null
    var otp: String?=null
    var uid:Int=0
    private var backColor=false
    var firstName: String?=null
    var lastName: String?=null
    var mobile: String?=null
    var result:Boolean=false
    var loading: ProgressDialog? = null
    private var newsId:String? = null
    var forgotpassword: TextView? = null
    var sharedPrefrence:SharedPrefrence? = null
    var imagePath:String? = null
    var dialog: Dialog? = null
    var lnrTry: LinearLayout? = null
    var btnExpt: Button? = null
    private var netIcon: ImageView? = null
    var fingerprintManager: FingerprintManagerCompat? = null
    var tv_footer: TextView?=null
    var str_message:String? = null
    /**
     * Set on the first timed-out login and never cleared in this class, so each activity instance
     * retries a timeout automatically at most once.
     */
    private var timeoutRetried = false
    /**
     * These values sit on the companion object, so they outlive this instance; only str_username
     * and str_password are written here, by getEdittextVaue.
     */
    companion object{
        var str_username:String? = null
        var str_password:String? = null
        var str_countryname:String? = null
        var str_countrycode:String? = null
        var str_landline:String? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_new)
        // The dialog is built once and reused by every network step; if it comes back already
        // showing, it is closed at once so the screen opens without a spinner.
        loading = Utilities.showProgressDialog(this)
        if (loading!=null) {
            if (loading!!.isShowing) loading!!.dismiss()
        }
        // Null when the launching intent has no such extra; it is forwarded unchanged to
        // MainActivity after the check call.
        newsId=intent.getStringExtra("newsID")
        val c: Calendar = Calendar.getInstance()
        val  year:Int = c.get(Calendar.YEAR)
        sharedPrefrence= SharedPrefrence(this)
        network= Network(this)
        txt_signup=findViewById(R.id.btn_signup)
        forgotpassword=findViewById(R.id.forgotpassword)
        btn_login=findViewById(R.id.btn_login)
        edt_username=findViewById(R.id.edt_username)
        Typeface.createFromAsset(assets, "Avenir-Medium.ttf")
        edt_password = findViewById(R.id.edt_password)
        // Masking is set explicitly so the field starts hidden, which is the state passShow false
        // assumes.
        edt_password!!.transformationMethod = PasswordTransformationMethod()
        lnrTry=findViewById(R.id.rltTry)
        btnExpt=findViewById(R.id.intrnExcep)
        netIcon=findViewById(R.id.imgNet)
        dialog = Dialog(this@Login_Activity,android.R.style.Theme_Translucent_NoTitleBar)
        dialog!!.setContentView(R.layout.loadercontent)
        fingerprintManager=FingerprintManagerCompat.from(application)
        val font = Typeface.createFromAsset(applicationContext.assets, "fontawesome-webfont.ttf")
        icon_user=findViewById(R.id.icon_new_user)
        icon_user!!.typeface=font
        icon_password=findViewById(R.id.icon_password)
        icon_password!!.typeface=font
        icon_eye=findViewById(R.id.eyes)
        icon_eye!!.setOnClickListener(this)
        icon_eye!!.typeface=font
        // Each watcher swaps the matching icon background as the user types: pe_iconbg while the
        // field is empty, shape_profile once it has text.
        edt_username!!.addTextChangedListener(CustomWatcher(edt_username!!))
        edt_password!!.addTextChangedListener(CustomWatcher(edt_password!!))
        txt_signup!!.setOnClickListener {
            val intent=Intent(this@Login_Activity, RegistrationActivity_New::class.java)
            startActivity(intent)
        }
        btn_login!!.setOnClickListener {
            // This must run before the emptiness checks, because they read the companion fields it
            // fills; those fields come from toString, so they are non-null here.
            getEdittextVaue()
            bol_checkusername= Global.isFieldEmpty(str_username!!)
            bol_checkpassword= Global.isFieldEmpty(str_password!!)
            // Marks an empty field with the same pe_iconbg background the watcher uses for empty
            // input.
            if (bol_checkusername){
                icon_user!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
            if (bol_checkpassword){
                icon_password!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
            if (!bol_checkusername && !bol_checkpassword){
                // Toggles the progress dialog: hides it when showing, otherwise shows it
                if (loading != null && loading!!.isShowing) {
                    loading!!.dismiss()
                } else {
                    try {
                        loading!!.show()
                    } catch (ignore: Exception) {
                    }
                }
                // The connection is checked here and again inside callLoginWebservice; when
                // offline, the request is skipped, the retry panel appears and the spinner closes.
                if(network!!.isInternetOn(this@Login_Activity)){
                    callLoginWebservice()
                }
                else{
                    lnrTry!!.visibility = View.VISIBLE
                    loading!!.dismiss()
                }
            }
            else{
                // Reached when either field is empty, for example a filled username with a blank
                // password; the spinner is closed and the signupnofill text is shown.
                if (loading != null) {
                    if (loading!!.isShowing) loading!!.dismiss()
                }
                showUserNamePasswordNot(resources.getString(R.string.signupnofill))
            }
        }
        forgotpassword!!.setOnClickListener {
            // Opens the forgot-password page in whatever app handles the view intent, leaving this
            // screen on the back stack.
            val forgotPasswordIntent = Intent(Intent.ACTION_VIEW)
            forgotPasswordIntent.type="html"
            forgotPasswordIntent.data= Uri.parse("https://www.sample-portal.example/profile/forgot-password.aspx")
            startActivity(forgotPasswordIntent)
        }

        /////////////////////Retry button of the no-connection view////////////
        btnExpt!!.setOnClickListener {
            // Retry only hides the panel once a connection exists; it does not resend the login,
            // so the user has to tap login again.
            if(network!!.isInternetOn(this@Login_Activity)){
                lnrTry!!.visibility=View.GONE
            }else{
                lnrTry!!.visibility=View.VISIBLE
            }
        }
    }

    /**
     * Sends the current field text, not the companion copies, and enqueues the call. Retrofit on
     * Android delivers the callbacks on the main thread, so they can touch views directly.
     */
    private fun callLoginWebservice() {
        if(network!!.isInternetOn(applicationContext)) {
            val loginCall = ServiceHelper.getInstance().getLogin(edt_username!!.text.toString(), edt_password!!.text.toString())
            // When getLogin returns null, no request is made and the spinner is left as it is.
            if (loginCall!=null){
                loginCall.enqueue(object : Callback<ModelLogin> {
                    override fun onResponse(call: Call<ModelLogin>, response: Response<ModelLogin>) {
                        lnrTry!!.visibility = View.GONE
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        // Retrofit gives a null body for unsuccessful HTTP codes; in that case
                        // only the spinner and the retry panel change, and the user stays on this
                        // screen.
                        val responseModel= response.body()
                        if(responseModel!=null){
                            // Only the first entry of the data list is read, and its result flag
                            // decides between storing the profile and showing the server message.
                            if (responseModel.getData().get(0).getResult()){
                                // Each profile field of that first entry is saved under its own
                                // case-sensitive key; PAid is turned into a string first, and the
                                // rest are passed as returned.
                                sharedPrefrence!!.save("otp",responseModel.getData().get(0).getoTP())
                                sharedPrefrence!!.save("UID",responseModel.getData().get(0).getuID())
                                sharedPrefrence!!.save("salutation", responseModel.getData().get(0).getSalutation())
                                sharedPrefrence!!.save("fname",responseModel.getData().get(0).getFname())
                                sharedPrefrence!!.save("lname", responseModel.getData().get(0).getLname())
                                sharedPrefrence!!.save("email",responseModel.getData().get(0).getUsr())
                                sharedPrefrence!!.save("mobile",responseModel.getData().get(0).getMobileno())
                                sharedPrefrence!!.save("Designation", responseModel.getData().get(0).getDesignation())
                                sharedPrefrence!!.save("company", responseModel.getData().get(0).getCompany())
                                sharedPrefrence!!.save("address",responseModel.getData().get(0).getAddress())
                                sharedPrefrence!!.save("city",responseModel.getData().get(0).getCity())
                                sharedPrefrence!!.save("state",responseModel.getData().get(0).getState())
                                sharedPrefrence!!.save("jobfunc",responseModel.getData().get(0).getJobfunc())
                                sharedPrefrence!!.save("country",responseModel.getData().get(0).getCountry())
                                sharedPrefrence!!.save("phone",responseModel.getData().get(0).getPhoneno())
                                sharedPrefrence!!.save("compcate",responseModel.getData().get(0).getCompcate())
                                sharedPrefrence!!.save("regdate", responseModel.getData().get(0).getRegdate())
                                sharedPrefrence!!.save("yturnover", responseModel.getData().get(0).getYturnover())
                                sharedPrefrence!!.save("rtype",responseModel.getData().get(0).getRtype())
                                sharedPrefrence!!.save("PAid",responseModel.getData().get(0).getPAid().toString())
                                sharedPrefrence!!.save("GSTINNo",responseModel.getData().get(0).getGSTINNo())
                                sharedPrefrence!!.save("PANNo",responseModel.getData().get(0).getPANNo())
                                sharedPrefrence!!.save("BillingAddress", responseModel.getData().get(0).getBillingAddress())
                                sharedPrefrence!!.save("BillingState", responseModel.getData().get(0).getBillingState())
                                // These locals shadow the uid and otp fields, which keep their
                                // defaults; the values go straight to callCheckLogin with the
                                // string "true" as the isAndroid argument.
                                var uid=responseModel.getData().get(0).getuID()
                                var otp=responseModel.getData().get(0).getoTP()
                                callCheckLogin(uid!!,otp!!,"true")
                            }else{

                                // On a false result, the server's own message is shown in a
                                // one-button dialog and the user stays on this screen.
                                val responseMessage=responseModel.getData().get(0).getMessage()
                                showSuccesDialog(responseMessage!!)
                            }

                        }
                    }

                    override fun onFailure(call: Call<ModelLogin>, t: Throwable) {
                        Log.i("The error are the","" + t.cause)
                        // Only a timeout, as the throwable or its cause, starts one more attempt.
                        // Otherwise the retry view is shown and the dialog dismissed.
                        if((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried){
                            timeoutRetried = true
                            // The recursive call checks the connection again and builds a new
                            // Call, while the spinner stays visible for the second attempt.
                            callLoginWebservice()
                        }else{
                            lnrTry!!.visibility = View.VISIBLE
                            loading!!.dismiss()
                        }
                    }
                })
            }

        }else{
            // Reached if the connection drops between the click handler's check and this one.
            loading!!.dismiss()
            lnrTry!!.visibility = View.VISIBLE
        }


    }
    /**
     * The result depends on the first status entry. A valid OTP with access saves checkClick
     * "true" and isKycDone. A valid OTP without access saves checkClick "false", authMessage and
     * isKycDone. An invalid OTP saves nothing. In all three cases the app moves on to
     * MainActivity.
     */
    private fun callCheckLogin(strUID: String, strOtp: String, isAndroid: String) {
        if(network!!.isInternetOn(applicationContext)) {
            val checkLogin = ServiceHelper.getInstance().getCheckLogin(strUID, strOtp, isAndroid)
            if (checkLogin != null) {
                checkLogin.enqueue(object : Callback<ModelLogin> {
                    override fun onResponse(call: Call<ModelLogin>, response: Response<ModelLogin>) {
                        if (loading != null) {
                           if (loading!!.isShowing) loading!!.dismiss()
                        }
                        val responseModel = response.body()
                        // Navigation needs both a body and a non-null data list; otherwise the
                        // user stays here with the spinner closed.
                        if (responseModel != null && responseModel.getData() != null) {
                            // Reads the first status entry; the !! throws if the server leaves
                            // isValidOTP out.
                            val isValidOTP = responseModel.getStatus().get(0).getIsValidOTP()
                            if (isValidOTP!!) {
                                val hasAccess = responseModel.getStatus().get(0).getHasAccess()
                                if (hasAccess!!) {
                                    // This repeats the outer data check, so inside it data is
                                    // already known to be present.
                                    if (responseModel.getData() != null) {
                                        sharedPrefrence!!.save("checkClick", "true")
                                        val isKycDone = responseModel.getData().get(0).getIsKycDone()
                                        sharedPrefrence!!.save("isKycDone", isKycDone)
                                    }
                                } else if (responseModel.getData() != null) {
                                    sharedPrefrence!!.save("checkClick", "false")
                                    sharedPrefrence!!.save("authMessage", responseModel.getData().get(0).getMessage())
                                    val isKycDone = responseModel.getData().get(0).getIsKycDone()
                                    sharedPrefrence!!.save("isKycDone", isKycDone)
                                }
                            }
                            // Reached after any OTP or access outcome, for example isValidOTP
                            // false, which saves nothing and still starts MainActivity carrying
                            // newsID.
                            val intent = Intent(this@Login_Activity, MainActivity::class.java)
                            intent.putExtra("newsID", newsId)
                            startActivity(intent)
                            // Closing the login screen keeps it off the back stack once
                            // MainActivity opens.
                            finish()
                        }
                    }

                    // On failure, the error is only logged and the spinner closed; no message or
                    // retry panel is shown, so the user stays on the login screen.
                    override fun onFailure(call: Call<ModelLogin>, t: Throwable) {
                        Log.i("Check data", "Check Registrai" + t.message)
                        if (loading != null) {
                            if (loading!!.isShowing) loading!!.dismiss()
                        }
                    }
                })
            }
        }else{
            if (loading != null) {
                if (loading!!.isShowing) loading!!.dismiss()
            }
        }
    }

    //////////////////Show empty username/password alert/////////
    private fun showUserNamePasswordNot(message:String) {
        // Builds a non-cancelable dialog from the shared dialog layout, with the cancel button
        // hidden, so only OK closes it.
        val dialog = Dialog(this@Login_Activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById(R.id.title) as TextView
        title.text = "Alert"
        val msg = dialog.findViewById(R.id.txt_msg) as TextView
        msg.text = message
        val ok = dialog.findViewById(R.id.ok) as TextView
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        cancel.visibility=View.GONE
        ok!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    //////////////////Save Edit text value///////////
    private fun getEdittextVaue(){
        // Copies both fields into the companion object, where the click handler's emptiness check
        // reads them.
        str_username=edt_username!!.text.toString()
        str_password=edt_password!!.text.toString()
    }

    /**
     * Flips between plain and masked text. A null transformation shows the characters, and
     * setSelection moves the cursor back to the end after each switch. The eye glyph changes to
     * match the new state.
     */
    override fun onClick(v: View) {
        Log.d("TAG", "onClick: " + passShow)
        if (!passShow) {
            icon_eye!!.setText(resources.getString(R.string.fa_eye))
            passShow = true
            edt_password!!.transformationMethod =null
            edt_password!!.setSelection(edt_password!!.text.length)
            // Both branches reset the password icon to shape_profile, clearing any empty-field
            // mark left by the login check.
            icon_password!!.setBackgroundResource(R.drawable.shape_profile)
        } else {
            icon_eye!!.setText(resources.getString(R.string.fa_eye_slash))
            passShow = false
            edt_password!!.transformationMethod = PasswordTransformationMethod()
            edt_password!!.setSelection(edt_password!!.text.length)
            icon_password!!.setBackgroundResource(R.drawable.shape_profile)
        }
    }
    //////////////////////////Custom Watcher for user name and password///////////////////
    inner class CustomWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            when (view.id) {
                R.id.edt_username -> if (edt_username!!.text.length==0){
                    icon_user!!.setBackgroundResource(R.drawable.pe_iconbg)
                }else{
                    icon_user!!.setBackgroundResource(R.drawable.shape_profile)
                }
                R.id.edt_password -> if (edt_password!!.text.length==0){
                    icon_password!!.setBackgroundResource(R.drawable.pe_iconbg)
                }else{
                    icon_password!!.setBackgroundResource(R.drawable.shape_profile)
                }
            }
        }
    }

    /**
     * super.onBackPressed is not called, so back alone never leaves the screen; only OK in the
     * exit dialog finishes the activity.
     */
    override fun onBackPressed() {
        showUpdateMessage("Are you sure you want to exit?")
    }

    /**
     * Shares the dialog layout with the alert dialogs but keeps cancel visible: OK dismisses and
     * finishes the activity, and cancel only dismisses.
     */
    private fun showUpdateMessage(message:String) {
        val dialog = Dialog(this@Login_Activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById(R.id.title) as TextView
        title.text = "Exit"
        val msg = dialog.findViewById(R.id.txt_msg) as TextView
        msg.text = message
        val ok = dialog.findViewById(R.id.ok) as TextView
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        ok!!.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        cancel!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    /**
     * Builds a two-button exit dialog. Yes sends the user to the home screen, finishes this
     * activity and ends the process through System.exit(0). No only dismisses.
     */
    private fun AskOption(): AlertDialog? {
        val myQuittingDialogBox = AlertDialog.Builder(this)

                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")

                .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, which ->
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                    System.exit(0)

                })


                .setNegativeButton("No", { dialog, which -> dialog.dismiss() })
                .create()
        return myQuittingDialogBox

    }
    /**
     * Closes the progress dialog before the activity goes away, so its window does not outlive the
     * activity.
     */
    override fun onDestroy() {
        if (loading != null) {
            if (loading!!.isShowing) loading!!.dismiss()
        }
        super.onDestroy()
    }
    //////////////////Show Success Dialog/////////
    private fun showSuccesDialog(message:String) {
        // Shown with the server message when the login result is false; its layout and one-button
        // behavior match showUserNamePasswordNot apart from the message source.
        val dialog = Dialog(this@Login_Activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById(R.id.title) as TextView
        title.text = "Alert"
        val msg = dialog.findViewById(R.id.txt_msg) as TextView
        msg.text = message
        val ok = dialog.findViewById(R.id.ok) as TextView
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        cancel.visibility=View.GONE
        ok!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
