/*
 * Shows one of two server-loaded pages, chosen by the fragment's tag: a "ContactUs" page with a
 * contact form, or a "Terms" page without it. onCreateView runs initLayout, which binds the views,
 * reads the stored UID and OTP and fires the matching request; onResume fires that request again
 * and refreshes the notification badge on MainActivity. A request result is wrapped in an HTML
 * shell and loaded into the WebView, a false OTP flag sends the user to Login_Activity, and a
 * failure shows the retry layout. Submitting the form copies the field text into string fields,
 * checks each one, and posts the values through ServiceHelper.
 */
package com.vellemex.Fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.vellemex.Activity.Login_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Constant.Global
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomEditText
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ContacUsData
import com.vellemex.Model.ContactUsBaseModel
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The string fields below hold a snapshot of the form taken at submit time, and the boolean flags
 * hold the check results that sendData combines.
 */
class ContactAndTerm_Fragment : Fragment(), View.OnClickListener {
    var rootView: View? = null
    private var btnSubmit: CustomButton? = null
    var webView: WebView? = null
    private var netIcon: ImageView? = null
    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var loading: ProgressDialog? = null
    var sharedPrefrence: SharedPrefrence? = null
    var network: Network? = null
    var txtNetConn: CustomTextView? = null
    var mainActivity: MainActivity? = null
    private var lin_contact_us_form: LinearLayout? = null
    private var fullName: CustomEditText? = null
    private var companyName: CustomEditText? = null
    private var email_id: CustomEditText? = null
    private var mobileNo: CustomEditText? = null
    private var edtMessage: CustomEditText? = null
    /**
     * Null until getEditTextValue first runs, which the check_ methods rely on because they read
     * these with !!.
     */
    private var fullNameString: String? = null
    private var CompanyNameString: String? = null
    private var emailidString: String? = null
    private var mobileNoString: String? = null
    private var edtMessageString: String? = null
    private var fullName_Icon: TextView? = null
    private var coName_Icon: TextView? = null
    private var email_Icon: TextView? = null
    private var mobile_Icon: TextView? = null
    private var message_Icon: TextView? = null
    /**
     * Set by check_Full_Name and read only in sendData; the flags after it follow the same pattern
     * for the other fields.
     */
    var f_name = false
    var c_name = false
    var isEmailFilled = false
    var isMobileFilled = false
    var isMessageFilled = false
    /**
     * True when Global.checkFieldMobileNumber returns false for the stripped number, as
     * check_Valid_Mobile inverts that result.
     */
    var mobile_valid = false
    var strUID: String? = null
    var strOtp: String? = null
    var pageHeader: CustomTextView? = null
    var font: Typeface? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The soft keyboard is asked to show and the window to resize around it, so the form
        // fields stay visible while typing.
        rootView = inflater.inflate(R.layout.termandcond, container, false)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // initLayout must run before onClickEvent, because it assigns intrnExcep and btnSubmit,
        // which onClickEvent dereferences with !!.
        initLayout()
        onClickEvent()
        return rootView
    }

    private fun onClickEvent() {
        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        intrnExcep!!.setOnClickListener(this)
        btnSubmit!!.setOnClickListener(this)
    }

    private fun initLayout() {
        // Every later show and dismiss of the shared loading dialog uses this instance, so it must
        // be created before any request method runs.
        loading = Utilities.showProgressDialog(activity)
        // The icon TextViews are drawn with this asset font; it is applied only to the four icons
        // for name, company, email and mobile.
        font = Typeface.createFromAsset(requireActivity().applicationContext.assets, "fontawesome-webfont.ttf")
        btnSubmit = rootView!!.findViewById<View>(R.id.btnSubmit) as CustomButton?
        fullName_Icon = rootView!!.findViewById<View>(R.id.full_name_icon) as TextView?
        fullName_Icon?.setTypeface(font)
        coName_Icon = rootView!!.findViewById<View>(R.id.company_name_icon) as TextView?
        coName_Icon?.setTypeface(font)
        email_Icon = rootView!!.findViewById<View>(R.id.email_icon) as TextView?
        email_Icon?.setTypeface(font)
        mobile_Icon = rootView!!.findViewById<View>(R.id.mobile_icon) as TextView?
        mobile_Icon?.setTypeface(font)
        fullName = rootView!!.findViewById<View>(R.id.fullName) as CustomEditText?
        companyName = rootView!!.findViewById<View>(R.id.companyName) as CustomEditText?
        email_id = rootView!!.findViewById<View>(R.id.email_id) as CustomEditText?
        mobileNo = rootView!!.findViewById<View>(R.id.mobileNo) as CustomEditText?
        edtMessage = rootView!!.findViewById<View>(R.id.edtMessage) as CustomEditText?
        fullName?.addTextChangedListener(CustomWatcher(fullName!!))
        companyName?.addTextChangedListener(CustomWatcher(companyName!!))
        email_id?.addTextChangedListener(CustomWatcher(email_id!!))
        mobileNo?.addTextChangedListener(CustomWatcher(mobileNo!!))
        edtMessage?.addTextChangedListener(CustomWatcher(edtMessage!!))
        lin_contact_us_form = rootView!!.findViewById<View>(R.id.lin_contact_us_form) as LinearLayout?
        pageHeader = rootView!!.findViewById<View>(R.id.pageHeader) as CustomTextView?
        pageHeader?.setText(requireArguments().getString("PageTitle"))
        webView = rootView!!.findViewById<View>(R.id.webView) as WebView
        netIcon = rootView!!.findViewById<View>(R.id.imgNet) as ImageView
        inclTry = rootView!!.findViewById<View>(R.id.rltTry) as LinearLayout
        intrnExcep = rootView!!.findViewById<View>(R.id.intrnExcep) as CustomButton
        txtNetConn = rootView!!.findViewById<View>(R.id.txtNetCon) as CustomTextView
        network = Network(context)
        sharedPrefrence = SharedPrefrence(requireContext())
        // The OTP and UID are read before either request method runs, because both send these
        // values to the server.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        mainActivity = MainActivity()
        // The fragment tag selects the page. Any tag other than these two makes no request and
        // leaves the form at its layout visibility.
        if (tag == "ContactUs") {
            callContactusWebservice(strOtp, strUID)
            lin_contact_us_form?.setVisibility(View.VISIBLE)
        } else if (tag == "Terms") {
            lin_contact_us_form?.setVisibility(View.GONE)
            callTermsWebservice()
        }
    }

    /**
     * Loads the terms text into the WebView. Note the dialog toggle: if loading is already
     * showing, this call hides it instead of showing it. On first display initLayout and then
     * onResume both call in, so the second call dismisses the dialog the first one opened.
     */
    private fun callTermsWebservice() {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                // An exception from show, for example when the window can no longer take a dialog,
                // is swallowed so the request still goes out.
                loading!!.show()
            } catch (e: Exception) {
            }
        }
        if (network!!.isInternetOn(context)) {
            val contactTerm = ServiceHelper.getInstance().getTerm(strUID, strOtp)
            contactTerm?.enqueue(object : Callback<ContacUsData?> {
                override fun onResponse(call: Call<ContacUsData?>, response: Response<ContacUsData?>) {
                    val contacUsData = response.body()
                    loading!!.dismiss()
                    inclTry!!.visibility = View.GONE
                    webView!!.settings.javaScriptEnabled = true
                    webView!!.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                    if (contacUsData != null) {
                        // Only the first status entry is read; its isValidOTP decides between
                        // showing the page and forcing a new login.
                        val contactStatus = contacUsData.status!![0].isValidOTP!!
                        if (contactStatus) {
                            val contactUs = contacUsData.contactUs
                            // Only the first contactUs entry is shown, and only its details field
                            // is placed in the body.
                            if (contactUs!![0] != null) {
                                val contactDetails = contactUs!![0].details
                                // The server text is placed unescaped in a body styled with the
                                // bundled Roboto font at 13px, justified.
                                val htmlData = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Roboto-Regular.ttf\")}body {font-family: MyFont;font-size: 13px;text-align: justify;}</style></head><body>" + contactDetails + "</body></html>"
                                webView!!.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
                                webView!!.setBackgroundColor(Color.parseColor("#ededed"))
                            }
                        } else {
                            // A false OTP flag means the stored session is no longer accepted, so
                            // the user is sent back to the login screen.
                            CallLogin()
                        }
                    } else {
                        loading!!.dismiss()
                        // This branch handles a response with no body, such as an HTTP error,
                        // where the other branches are skipped.
                        Utilities.makeToast(context, getString(R.string.servererror))
                    }
                }

                override fun onFailure(call: Call<ContacUsData?>, t: Throwable) {
                    loading!!.dismiss()
                    // The callback can arrive after the fragment has been detached, so context is
                    // checked before reading a string from it.
                    if (context != null) {
                        txtNetConn!!.text = context!!.resources.getString(R.string.server)
                    }
                    inclTry!!.visibility = View.VISIBLE
                    // With the net icon hidden, the retry layout signals a server failure; the
                    // offline branch below shows the icon instead.
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            loading!!.dismiss()
            txtNetConn!!.text = requireContext().resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same flow as callTermsWebservice with the contact endpoint. Unlike the terms path, it also
     * checks that status is not null, shows no toast when the body is null, and does not set the
     * scroll bar style.
     */
    private fun callContactusWebservice(strOtp: String?, strUID: String?) {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }
        }
        if (network!!.isInternetOn(context)) {
            val contactUs = ServiceHelper.getInstance().getContact(strUID, strOtp)
            contactUs?.enqueue(object : Callback<ContacUsData?> {
                override fun onResponse(call: Call<ContacUsData?>, response: Response<ContacUsData?>) {
                    val contacUsData = response.body()
                    inclTry!!.visibility = View.GONE
                    loading!!.dismiss()
                    webView!!.settings.javaScriptEnabled = true
                    if (contacUsData != null && contacUsData.status != null) {
                        val contactStatus = contacUsData.status!![0].isValidOTP!!
                        if (contactStatus) {
                            val contactUs = contacUsData.contactUs
                            if (contactUs!![0] != null) {
                                val contactDetails = contactUs!![0].details
                                val htmlData = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Roboto-Regular.ttf\")}body {font-family: MyFont;font-size: 13px;text-align: justify;}</style></head><body>" + contactDetails + "</body></html>"
                                webView!!.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
                                webView!!.setBackgroundColor(Color.parseColor("#ededed"))
                            }
                        } else {
                            // As in the terms path, a rejected OTP ends this activity and opens
                            // the login screen.
                            CallLogin()
                        }
                    }
                }

                // On failure the retry layout appears with the server message, and the retry
                // button reruns this same request through onClick.
                override fun onFailure(call: Call<ContacUsData?>, t: Throwable) {
                    loading!!.dismiss()
                    if (context != null) {
                        txtNetConn!!.text = context!!.resources.getString(R.string.server)
                    }
                    inclTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            loading!!.dismiss()
            txtNetConn!!.text = requireContext().resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // notification_icon_relative and notification_batch are static views on MainActivity, so
        // the host activity must have set them before this fragment resumes, or the !! throws.
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
        if (tag == "ContactUs") {
            // This runs on every resume, so the page is reloaded each time the fragment comes back
            // to the front.
            callContactusWebservice(strOtp, strUID)
        } else if (tag == "Terms") {
            callTermsWebservice()
        }
        // The value read here is stored in the shared companion counter. A count of 0 hides the
        // badge, and any other value, negative included, shows it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The retry button reruns whichever request matches the tag, so the same fragment can
            // recover both pages.
            R.id.intrnExcep -> if (tag == "ContactUs") {
                callContactusWebservice(strOtp, strUID)
            } else if (tag == "Terms") {
                callTermsWebservice()
            }
            R.id.btnSubmit -> sendData()
        }
    }

    /**
     * Order matters: getEditTextValue must run first, because every check reads the string fields
     * with !!. check_Valid_Mobile runs after check_Mobile_Number and sets the same icon, so its
     * result is what shows. Then the results are tested in turn: all filled, then a valid mobile,
     * then the email pattern, and each failure shows its own alert.
     */
    private fun sendData() {
        Global.hideSoftKeyboard(requireActivity())
        getEditTextValue()
        check_Full_Name()
        check_Company_Name()
        check_Email_Address()
        check_Mobile_Number()
        check_Message_Name()
        check_Valid_Mobile()
        if (f_name && c_name && isEmailFilled && isMobileFilled && isMessageFilled) {
            if (mobile_valid) {
                if (isValidMail(emailidString)) {
                    email_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                    val parameter = HashMap<String, String?>()
                    parameter["uid"] = strUID
                    parameter["otp"] = strOtp
                    parameter["fullName"] = fullNameString
                    parameter["companyName"] = CompanyNameString
                    parameter["email"] = emailidString
                    parameter["mobile"] = mobileNoString
                    parameter["message"] = edtMessageString
                    sendDataToNetwork(
                        strUID, strOtp, fullNameString, CompanyNameString, emailidString,
                        mobileNoString, edtMessageString
                    )
                } else {
                    val messageid = resources.getString(R.string.validemailid)
                    showAlertDialog(messageid)
                    // On a bad email, the alert opens and the email icon is set to the error
                    // background.
                    email_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                }
            } else {
                val messageid = resources.getString(R.string.validphone)
                fillRegistration(messageid, "Alert")
            }
        } else {
            val message = resources.getString(R.string.fillcontactus)
            fillRegistration(message, "Alert")
        }
    }

    /**
     * Posts the form values. The local loading shadows the field, so only this dialog is dismissed
     * by these callbacks, and the shared field dialog is not touched.
     */
    private fun sendDataToNetwork(
        strUID: String?, strOtp: String?, fullNameString: String?, companyNameString: String?,
        emailidString: String?, mobileNoString: String?, edtMessageString: String?
    ) {
        val loading: ProgressDialog? = Utilities.showProgressDialog(activity)
        if (network!!.isInternetOn(context)) {
            val contactus = ServiceHelper.getInstance().getContactUsResponse(
                strUID, strOtp, fullNameString, companyNameString,
                emailidString, mobileNoString, edtMessageString
            )
            contactus?.enqueue(object : Callback<ContactUsBaseModel?> {
                override fun onResponse(call: Call<ContactUsBaseModel?>, response: Response<ContactUsBaseModel?>) {
                    inclTry!!.visibility = View.GONE
                    loading?.dismiss()
                    val contactUsBaseModel = response.body()
                    if (contactUsBaseModel != null) {
                        // The success message comes from the first data entry and is shown with
                        // the title "Thank you"; closing that dialog clears the form.
                        fillRegistrationSuccess(contactUsBaseModel.data!![0].message, "Thank you")
                    } else {
                        val error = "Server error please try again later."
                        // A missing body shows a fixed message; closing it resets the icons but
                        // keeps the typed text for another try.
                        fillRegistrationSuccessFailMessage(error, "Alert")
                    }
                }

                // A transport failure replaces nothing in the form; it shows the retry layout with
                // the server message and hides the net icon.
                override fun onFailure(call: Call<ContactUsBaseModel?>, t: Throwable) {
                    loading?.dismiss()
                    if (context != null) {
                        txtNetConn!!.text = context!!.resources.getString(R.string.server)
                    }
                    inclTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            loading?.dismiss()
            txtNetConn!!.text = requireContext().resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    private fun check_Full_Name() {
        // The helper's result is negated. A false from Global.isFieldEmpty marks the field
        // valid and sets the icon to shape_profile; a true sets pe_iconbg.
        f_name = if (!Global.isFieldEmpty(fullNameString!!)) {
            fullName_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            true
        } else {
            fullName_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            false
        }
    }

    /**
     * Same pattern as check_Full_Name, for the company name and its icon.
     */
    private fun check_Company_Name() {
        c_name = if (!Global.isFieldEmpty(CompanyNameString!!)) {
            coName_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            true
        } else {
            coName_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            false
        }
    }

    /**
     * Checks only that the email is filled in; its format is tested later in sendData through
     * isValidMail.
     */
    private fun check_Email_Address() {
        isEmailFilled = if (!Global.isFieldEmpty(emailidString!!)) {
            email_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            true
        } else {
            email_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            false
        }
    }

    /**
     * Sets the mobile icon from the filled check, but check_Valid_Mobile runs right after and sets
     * the same icon again, so this result is not the one left on screen.
     */
    private fun check_Mobile_Number() {
        isMobileFilled = if (!Global.isFieldEmpty(mobileNoString!!)) {
            mobile_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            true
        } else {
            mobile_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            false
        }
    }

    /**
     * The helper's result is inverted: a false from Global.checkFieldMobileNumber makes
     * mobile_valid true and gives the mobile icon the valid background.
     */
    private fun check_Valid_Mobile() {
        mobile_valid = if (!Global.checkFieldMobileNumber(mobileNoString!!)) {
            mobile_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            true
        } else {
            mobile_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            false
        }
    }

    /**
     * Matches the whole string against the platform EMAIL_ADDRESS pattern, so any extra character
     * makes it fail.
     */
    private fun isValidMail(email: String?): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The message has no icon, so only the flag is set here.
     */
    private fun check_Message_Name() {
        isMessageFilled = !Global.isFieldEmpty(edtMessageString!!)
    }

    /**
     * Email and mobile have every space removed, so "98 76 54" is checked and sent as "987654";
     * name, company and message are kept as typed.
     */
    private fun getEditTextValue() {
        fullNameString = fullName!!.text.toString()
        CompanyNameString = companyName!!.text.toString()
        emailidString = email_id!!.text.toString()
        emailidString = emailidString!!.replace(" ".toRegex(), "")
        mobileNoString = mobileNo!!.text.toString()
        mobileNoString = mobileNoString!!.replace(" ".toRegex(), "")
        edtMessageString = edtMessage!!.text.toString()
    }

    /**
     * Finishing the host activity removes it from the back stack, so pressing back on the login
     * screen does not return here.
     */
    fun CallLogin() {
        val intent = Intent(activity, Login_Activity::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * The second parameter becomes the dialog title. The dialog can only be closed with OK because
     * cancel and outside touches are turned off.
     */
    fun fillRegistrationSuccess(message: String?, error: String?) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = error
        val text = dialog.findViewById<View>(R.id.txt_msg) as TextView
        text.text = message
        val dialogButton = dialog.findViewById<View>(R.id.ok) as TextView
        dialogButton.text = "OK"
        val dialogButton2 = dialog.findViewById<View>(R.id.cancel) as TextView
        dialogButton2.visibility = View.GONE
        dialogButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                // Clearing the fields fires CustomWatcher, which sets the icons to pe_iconbg; the
                // icon resets below run afterward, so the icons end on shape_profile.
                fullName!!.setText("")
                companyName!!.setText("")
                email_id!!.setText("")
                mobileNo!!.setText("")
                edtMessage!!.setText("")
                fullName_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                coName_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                email_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                mobile_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            }
        })
        dialog.show()
    }

    /**
     * Same dialog as fillRegistrationSuccess, but OK keeps the typed text and only resets the four
     * icons.
     */
    fun fillRegistrationSuccessFailMessage(message: String?, error: String?) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = error
        val text = dialog.findViewById<View>(R.id.txt_msg) as TextView
        text.text = message
        val dialogButton = dialog.findViewById<View>(R.id.ok) as TextView
        dialogButton.text = "OK"
        val dialogButton2 = dialog.findViewById<View>(R.id.cancel) as TextView
        dialogButton2.visibility = View.GONE
        dialogButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                fullName_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                coName_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                email_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                mobile_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            }
        })
        dialog.show()
    }

    /**
     * A plain notice with the given title; OK only closes it, leaving the form and its icons as
     * they are.
     */
    fun fillRegistration(message: String?, error: String?) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = error
        val text = dialog.findViewById<View>(R.id.txt_msg) as TextView
        text.text = message
        val dialogButton = dialog.findViewById<View>(R.id.ok) as TextView
        dialogButton.text = "OK"
        val dialogButton2 = dialog.findViewById<View>(R.id.cancel) as TextView
        dialogButton2.visibility = View.GONE
        dialogButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Same layout as fillRegistration, with the title fixed to "Alert".
     */
    private fun showAlertDialog(message: String?) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Alert"
        val text = dialog.findViewById<View>(R.id.txt_msg) as TextView
        text.text = message
        val dialogButton = dialog.findViewById<View>(R.id.ok) as TextView
        dialogButton.text = "OK"
        val dialogButton2 = dialog.findViewById<View>(R.id.cancel) as TextView
        dialogButton2.visibility = View.GONE
        dialogButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Gives instant feedback on the icon while typing: an empty field gets pe_iconbg and any text
     * gets shape_profile. It reads the length from the stored field, not from s. edtMessage also
     * gets a watcher but has no branch, so typing there changes nothing.
     */
    inner class CustomWatcher(private val view: View) : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            when (view.id) {
                R.id.fullName -> {
                    val length = fullName!!.text?.length
                    // If text were null, the length would be null, which is not 0, so the else
                    // branch would apply.
                    if (length == 0) {
                        fullName_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        fullName_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.companyName -> {
                    val length1 = companyName!!.text?.length
                    if (length1 == 0) {
                        coName_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        coName_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.email_id -> {
                    val length2 = email_id!!.text?.length
                    if (length2 == 0) {
                        email_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        email_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.mobileNo -> {
                    val length3 = mobileNo!!.text?.length
                    if (length3 == 0) {
                        mobile_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        mobile_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    /**
     * One counter shared by every instance of this fragment; it holds the value last read in
     * onResume.
     */
    companion object {
        var counter = 0
    }
}
