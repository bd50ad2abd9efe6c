/*
 * A fragment for changing the account password: it validates the current, new and confirm fields
 * locally, then sends them with the stored UID and OTP through ServiceHelper. onCreateView binds
 * the views, reads the stored OTP and UID and wires the button, the retry panel and one
 * CustomWatcher per field. A tap on the button runs getEdittextValues, checks the fields, then
 * calls callChangePassword, whose Retrofit callback shows a result dialog and saves the returned
 * OTP, or sends the user to Login_Activity when the OTP is rejected. The pe_iconbg background
 * marks a field as empty or invalid, and shape_profile marks it as normal.
 */
package com.vellemex.Fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.vellemex.Activity.Login_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Constant.Global
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.PasswordList
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePassword_Fragment : Fragment() {
    var lin_chng_pass_key: LinearLayout? = null
    var btn_change: Button? = null
    var actualview: ScrollView? = null
    var edt_currentpassword: EditText? = null
    var edt_newpassword: EditText? = null
    var edt_confirmpassword: EditText? = null
    /**
     * These three strings are filled by getEdittextValues on each tap and are null until the first
     * tap.
     */
    var str_oldpassword: String? = null
    var str_newpassword: String? = null
    var str_confirmpassword: String? = null
    var network: Network? = null
    var message: String? = null
    var otp: String? = null
    var icon_currentpassword: TextView? = null
    var icon_newpassword: TextView? = null
    var icon_confirmpassword: TextView? = null
    /**
     * These flags hold the isFieldEmpty results from the most recent tap, one per field, and
     * match_pwd is never written here.
     */
    var old_pwd = false
    var new_pwd = false
    var conf_pwd = false
    var match_pwd = false
    /**
     * strOtp is read once in onCreateView and is only passed along as an argument, while
     * currentOtp is re-read on every tap and is the value actually sent in the request.
     */
    var strOtp: String? = null
    var strUID: String? = null
    private var currentOtp: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    var result = false
    var isInternetPresent = false
    var uid = 0
    var year = 0
    var font: Typeface? = null
    var bundle = Bundle()
    var fragment: Fragment? = null
    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null
    var mainActivity: MainActivity? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.changepassword, container, false)

        actualview = rootView.findViewById<View>(R.id.actualview) as ScrollView
        actualview!!.setVisibility(View.VISIBLE)

        // This Font Awesome typeface is applied to the three icon TextViews, so their text renders
        // as glyphs.
        font = Typeface.createFromAsset(requireActivity().applicationContext.assets, "fontawesome-webfont.ttf")
        lin_chng_pass_key = rootView.findViewById<View>(R.id.lin_chng_pass_key) as LinearLayout
        sharedPrefrence = SharedPrefrence(requireContext())

        strOtp =sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        sharedPrefrence!!.retrive("otp")
        inclTry= rootView.findViewById<View>(R.id.rltTry) as LinearLayout
        intrnExcep= rootView.findViewById<View>(R.id.intrnExcep) as CustomButton
        txtNetCon= rootView.findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon= rootView.findViewById<View>(R.id.imgNet) as ImageView
        icon_currentpassword = rootView.findViewById<View>(R.id.icon_currentpassword) as TextView
        icon_currentpassword!!.setTypeface(font)
        icon_newpassword = rootView.findViewById<View>(R.id.icon_newpassword) as TextView
        icon_newpassword!!.setTypeface(font)
        icon_confirmpassword = rootView.findViewById<View>(R.id.icon_confirmpassword) as TextView
        icon_confirmpassword!!.setTypeface(font)

        edt_currentpassword = rootView.findViewById<View>(R.id.edt_currentpassword) as EditText
        edt_newpassword = rootView.findViewById<View>(R.id.edt_newpassword) as EditText
        edt_confirmpassword = rootView.findViewById<View>(R.id.edt_confirmpassword) as EditText

        edt_currentpassword!!.addTextChangedListener(CustomWatcher(edt_currentpassword!!))
        edt_newpassword!!.addTextChangedListener(CustomWatcher(edt_newpassword!!))
        edt_confirmpassword!!.addTextChangedListener(CustomWatcher(edt_confirmpassword!!))

        network = Network(context)
        btn_change = rootView.findViewById<View>(R.id.btn_change) as Button


        // The no-connection panel is shown at creation if there is no network, and the form stays
        // visible behind it.
        if (!network!!.isInternetOn(context)) {
            inclTry!!.setVisibility(View.VISIBLE)
        }

        lin_chng_pass_key!!.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val heightDiff: Int = (lin_chng_pass_key!!.getRootView().getHeight()
                            - lin_chng_pass_key!!.getHeight())
                    val contentViewTop: Int = lin_chng_pass_key!!.getRootView().getHeight() / 3
                }
            })

        // The retry button only rechecks connectivity and hides the panel once a connection is
        // back, and it does not resend any request.
        intrnExcep!!.setOnClickListener {
            if(network!!.isInternetOn(context))
            {
                inclTry!!.setVisibility(View.GONE);
            }
            else{
                inclTry!!.setVisibility(View.VISIBLE);
            }
        }

        btn_change!!.setOnClickListener {
            // The OTP is read again on every tap because saveOtp may have replaced it after
            // an earlier successful change. The request sends this value.
            currentOtp=sharedPrefrence!!.retrive("otp")

            Global.hideSoftKeyboard(requireActivity())
            if(network!!.isInternetOn(context)){
                getEdittextValues()

                // str_* are non-null here because getEdittextValues has just set them from the
                // EditTexts.
                old_pwd = Global.isFieldEmpty(str_oldpassword!!)
                new_pwd = Global.isFieldEmpty(str_newpassword!!)
                conf_pwd = Global.isFieldEmpty(str_confirmpassword!!)

                if (old_pwd) {
                    icon_currentpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                }
                if (new_pwd) {
                    icon_newpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                }
                if (conf_pwd) {
                    icon_confirmpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                }
                // The request goes ahead only when isFieldEmpty returns false for all three
                // fields. Any field it returned true for has already had its icon set to pe_iconbg
                // above.
                if ((!old_pwd)&&(!new_pwd)&&(!conf_pwd)) {
                    // The new password must be 8 to 20 characters long, so "abc12345" with length
                    // 8 passes, while 7 characters or 21 characters fail and both new-password
                    // icons are marked.
                    if (str_newpassword.toString().length >7 && str_newpassword.toString().length <=20)
                    {
                        // Kotlin == on strings compares their content, so "Pass1234" and
                        // "Pass1234" match even when they are separate objects.
                        if(str_newpassword==str_confirmpassword){
                            // The passwords are read again from the EditTexts, and the result is
                            // the same text that getEdittextValues stored a moment earlier.
                            callChangePassword(strOtp,strUID,edt_currentpassword!!.getText().toString(),edt_newpassword!!.getText().toString())
                        }else{
                            icon_newpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                            icon_confirmpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                            showDialog("Sorry, your 'New Password' and 'Confirm Password' did not match. Please re-type and try again.")
                        }
                    }else{
                        icon_newpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                        icon_confirmpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                        showDialog(resources.getString(R.string.minpassword))
                    }

                } else {
                    showDialog(resources.getString(R.string.changepasswordnofill))
                }
            }else{
                inclTry!!.setVisibility(View.VISIBLE);
            }
        }
        return rootView
    }

    /**
     * This method shows a progress dialog, then enqueues the change request asynchronously, so the
     * callbacks run later on the main thread. The retry path calls it again with the same
     * arguments.
     */
    private fun callChangePassword(
        strOtp:String?,
        strUID:String?,
        oldPass:String?,
        newPass:String?,
    ) {
        val dialog = Utilities.showProgressDialog(context)
        // Connectivity is checked again here because this method is also reached from the timeout
        // retry, not only from the button.
        if( network!!.isInternetOn(context)) {
            val call = ServiceHelper.getInstance().getChangePassword(strUID,currentOtp,oldPass, newPass )
            call?.enqueue(object : Callback<PasswordList?> {
                override fun onResponse(
                    call: Call<PasswordList?>?,
                    response: Response<PasswordList?>
                ) {
                    // Retrofit gives a null body for non-success HTTP codes, and that case falls
                    // into the generic error branch below.
                    val responseData = response.body()
                    // The progress dialog is dismissed before any branching, so every response
                    // path closes it.
                    dialog?.dismiss()
                    if (responseData != null) {
                        if (responseData.getData() != null) {
                            // Only the first element of data is read. A null body shows an error
                            // message and null data shows no dialog; the progress dialog is still
                            // dismissed above.
                            val result = responseData.getData()!!.get(0).getResult()!!
                            if (result) {

                                // OTP validity is read from the first status entry. On success,
                                // the success dialog opens first, and then the new OTP replaces
                                // the stored one so the next tap sends it.
                                if (responseData.getStatus()!!.get(0).getIsValidOTP()!!) {
                                    if (responseData.getData()!!.get(0).getMessage() != null) {
                                        showDialogSuccessPassword(responseData.getData()!!.get(0).getMessage())
                                        saveOtp(responseData.getData()!!.get(0).getOTP())

                                    } else {
                                        showDialog("Response is null")
                                    }
                                } else {
                                    // OTP is no longer valid, so the user has to log in again
                                    callIntent()
                                }

                            } else {
                                // When the server gives no message, this wrong-password text is
                                // shown as the fallback.
                                if (responseData.getData()!!.get(0).getMessage() != null) {
                                    showDialog(responseData.getData()!!.get(0).getMessage())
                                } else
                                    showDialog("The entered current password is incorrect. Please retype and try again.")
                            }
                        }
                    } else {
                        showDialog("Unable to change the password. Please try again.")
                    }
                }

                override fun onFailure(call: Call<PasswordList?>?, t: Throwable) {
                    dialog?.dismiss()
                    if (t is SocketTimeoutException || t.cause is SocketTimeoutException) {
                        // This retries with the same arguments only when the failure or its cause
                        // is a SocketTimeoutException. Any other failure closes the progress
                        // dialog and shows an error message.
                        callChangePassword(strOtp,strUID,oldPass, newPass)
                    } else {
                        showDialog("Unable to change the password. Please try again.")
                    }
                }
            })
        }
    }

    private fun showDialogSuccessPassword(message: String?) {
        // If the fragment is already detached there is no activity, so no dialog is shown and the
        // method returns quietly.
        val dialog = Dialog(activity ?: return)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        // Because the dialog cannot be cancelled by back or by an outside touch, only OK closes
        // it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        (dialog.findViewById<View>(R.id.title) as TextView).text = "Alert"
        (dialog.findViewById<View>(R.id.txt_msg) as TextView).text = message
        val btnOK = dialog.findViewById<View>(R.id.ok) as TextView
        btnOK.text = "OK"
        (dialog.findViewById<View>(R.id.cancel) as TextView).visibility = View.GONE
        btnOK.setOnClickListener {
            // Each setText("") fires CustomWatcher, which sets pe_iconbg because the text length
            // is 0, so the shape_profile resets must come after the clearing to override it.
            edt_currentpassword!!.setText("")
            edt_newpassword!!.setText("")
            edt_confirmpassword!!.setText("")
            icon_currentpassword!!.setBackgroundResource(R.drawable.shape_profile)
            icon_newpassword!!.setBackgroundResource(R.drawable.shape_profile)
            icon_confirmpassword!!.setBackgroundResource(R.drawable.shape_profile)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The stored OTP is overwritten under the same "otp" key, and btn_change reads it again on its
     * next tap.
     */
    private fun saveOtp(
        strOtp: String?,
    ) {
        sharedPrefrence!!.retrive("otp")
        sharedPrefrence!!.save("otp",strOtp)
    }

    private fun callIntent()
    {
        // Without this guard, requireActivity would throw once the fragment is detached, since the
        // response can arrive after the user has left.
        if (!isAdded) return
        // The login screen is started and the host activity is finished, so going back does not
        // return to a session whose OTP is invalid.
        Intent(context, Login_Activity::class.java).apply {
            startActivity(this)
            requireActivity().finish()
        }
    }

    /**
     * This is the generic alert with a single OK button. Like the success dialog, it does nothing
     * when the fragment has no activity.
     */
    private fun showDialog(message: String?) {
        val dialog = Dialog(activity ?: return)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        (dialog.findViewById<View>(R.id.title) as TextView).text = "Alert"
        (dialog.findViewById<View>(R.id.txt_msg) as TextView).text = message
        val btnOK = dialog.findViewById<View>(R.id.ok) as TextView
        btnOK.text = "OK"
        (dialog.findViewById<View>(R.id.cancel) as TextView).visibility = View.GONE
        btnOK.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * These values are copied so the validation in the click listener works on one snapshot of all
     * three fields.
     */
    private fun getEdittextValues() {
        str_oldpassword = edt_currentpassword!!.getText().toString()
        str_newpassword = edt_newpassword!!.getText().toString()
        str_confirmpassword = edt_confirmpassword!!.getText().toString()
    }

    /**
     * counter lives in the companion object, so it is shared by every instance of this fragment
     * and is overwritten on each onResume.
     */
    companion object {
        var counter = 0
    }

    /**
     * This relies on sharedPrefrence having been created in onCreateView, which the fragment
     * lifecycle runs before onResume. The notification views are static fields on MainActivity.
     */
    override fun onResume() {
        super.onResume()
         MainActivity.notification_icon_relative!!.setVisibility(View.VISIBLE)
        counter=sharedPrefrence!!.retriveInt("counter_key");
        // A stored count of 0 hides the badge, and any other value, including a negative one,
        // shows it.
        if (counter==0)
        {
            MainActivity.notification_batch!!.setVisibility(View.GONE)
        }
        else{
            MainActivity.notification_batch!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * One watcher class serves all three fields, and view.id picks which icon to update. The field
     * is marked pe_iconbg while it is empty and shape_profile once it has at least one character.
     */
    inner class CustomWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            when (view.id) {
                R.id.edt_currentpassword -> if (edt_currentpassword!!.getText().length == 0) {
                    icon_currentpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                } else {
                    icon_currentpassword!!.setBackgroundResource(R.drawable.shape_profile)
                }
                R.id.edt_newpassword -> if (edt_newpassword!!.getText().length == 0) {
                    icon_newpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                } else {
                    icon_newpassword!!.setBackgroundResource(R.drawable.shape_profile)
                }
                R.id.edt_confirmpassword -> if (edt_confirmpassword!!.getText().length == 0) {
                    icon_confirmpassword!!.setBackgroundResource(R.drawable.pe_iconbg)
                } else {
                    icon_confirmpassword!!.setBackgroundResource(R.drawable.shape_profile)
                }

            }
        }
    }
}
