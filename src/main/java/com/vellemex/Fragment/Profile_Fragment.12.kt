package com.vellemex.Fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.Activity.MainActivity
import com.vellemex.Constant.Global
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.NewRegistrationRequest
import com.vellemex.Model.UpdateProfile
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Profile_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    var edt_fname: EditText? = null
    var edt_lastname: EditText? = null
    var edt_company: EditText? = null
    var edt_username: EditText? = null
    var txt_countrycode: TextView? = null
    var edt_phone: EditText? = null

    var loading: ProgressDialog? = null
    private var network: Network? = null
    private var hashProfile: HashMap<String, String>? = null

    var sharedPrefrence: SharedPrefrence? = null
    private var str_country: String? = null

    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null

    companion object {
        var counter = 0
    }

    /**
     * Sends the profile form. Each `!!` throws if that request field is null. Every key is always
     * put, with a blank value where it does not apply to the country.
     */
    private fun callRegistration(newRegistrationRequest: NewRegistrationRequest) {
        hashProfile = HashMap()
        hashProfile!!["UID"] = newRegistrationRequest.strUid!!
        hashProfile!!["OTP"] = newRegistrationRequest.strOtp!!
        hashProfile!!["SalutationID"] = newRegistrationRequest.salutaionid!!
        hashProfile!!["FirstName"] = newRegistrationRequest.firstName!!
        hashProfile!!["LastName"] = newRegistrationRequest.lastName!!
        hashProfile!!["CompanyName"] = newRegistrationRequest.companyName!!
        hashProfile!!["CompanyAddress"] = newRegistrationRequest.companyAddress!!
        hashProfile!!["CompanyCategoryID"] = newRegistrationRequest.companycategoryid!!
        hashProfile!!["CountryStateConfigurationID"] = newRegistrationRequest.countryStateConfigurationID!!
        hashProfile!!["City"] = newRegistrationRequest.city!!
        hashProfile!!["Mobile"] = newRegistrationRequest.mobilePhoneNumber!!
        hashProfile!!["Phone"] = newRegistrationRequest.businessPhoneNumber!!
        hashProfile!!["DepartmentID"] = newRegistrationRequest.departmentid!!
        hashProfile!!["JobFunctionID"] = newRegistrationRequest.jobfunctionid!!
        hashProfile!!["YearlyTurnoverID"] = newRegistrationRequest.yearlyturnoverid!!
        hashProfile!!["CompanyPAN"] = ""
        hashProfile!!["GSTIN"] = ""
        hashProfile!!["CustomerPreferredProduct"] = newRegistrationRequest.productIDs!!
        hashProfile!!["CustomerPreferredImportExport"] = newRegistrationRequest.importExportIds!!
        hashProfile!!["CustomerPreferredPolymerConsumption"] = newRegistrationRequest.polymerConsumptionID!!
        // A null str_country matches neither name and falls to the last branch, which needs state
        // to be non-null.
        if (str_country.equals("India", ignoreCase = true)) {
            hashProfile!!["BillingAddress"] = ""
            hashProfile!!["BillingStateID"] = ""
            hashProfile!!["State"] = ""
            hashProfile!!["VATNumber"] = ""
            hashProfile!!["VATAddress"] = ""
        } else if (str_country.equals("Turkey", ignoreCase = true)) {
            hashProfile!!["VATNumber"] = newRegistrationRequest.vatNo!!
            hashProfile!!["VATAddress"] = newRegistrationRequest.vatAdd!!
            hashProfile!!["State"] = ""
            hashProfile!!["BillingAddress"] = ""
            hashProfile!!["BillingStateID"] = ""
        } else {
            hashProfile!!["State"] = newRegistrationRequest.state!!
            hashProfile!!["BillingAddress"] = ""
            hashProfile!!["BillingStateID"] = ""
            hashProfile!!["VATNumber"] = ""
            hashProfile!!["VATAddress"] = ""
        }
        // This toggles the dialog. If it is already showing, it is dismissed and the request still
        // goes out.
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            // Any exception from show() is ignored so the request is still made.
            try {
                loading?.show()
            } catch (e: Exception) {
            }
        }
        // With no connection, only the dialog is dismissed. No request is sent and no message is
        // shown.
        if (network!!.isInternetOn(context)) {
            val updateProfile = ServiceHelper.getInstance().getUpdateProfile(hashProfile)
            updateProfile?.enqueue(object : Callback<UpdateProfile> {
                override fun onResponse(
                    call: Call<UpdateProfile>,
                    response: Response<UpdateProfile>
                ) {
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    // A null body, as with an error status, ends here after the dialog is
                    // dismissed.
                    val updateProfile = response.body()
                    if (updateProfile != null) {
                        val status = updateProfile.status!!
                        // Only the first status entry is read. An empty list throws.
                        val isValidOTP = status[0].isValidOTP!!
                        if (isValidOTP) {
                            if (updateProfile.data != null) {

                                // The values saved are read from the fields when the reply
                                // arrives, so edits made during the request are stored.
                                sharedPrefrence!!.save(
                                    "name",
                                    edt_fname!!.text.toString() + " " + edt_lastname!!.text.toString()
                                )
                                sharedPrefrence!!.save("email", edt_username!!.text.toString())
                                sharedPrefrence!!.save("phone", edt_phone!!.text.toString())
                                sharedPrefrence!!.save(
                                    "cCode",
                                    txt_countrycode!!.text.toString()
                                )
                                sharedPrefrence!!.save("company", edt_company!!.text.toString())
                                val message = updateProfile.data!![0].message
                                val result = updateProfile.data!![0].result
                                // The header views are refreshed from the values just saved.
                                MainActivity.txtName!!.text =
                                    sharedPrefrence!!.retrive("name")
                                MainActivity.txtEmail!!.text =
                                    sharedPrefrence!!.retrive("email")
                                MainActivity.txtPhone!!.text =
                                    sharedPrefrence!!.retrive("company")
                                showSuccesDialog(message, result)
                            }
                        } else {
                            // The OTP was rejected. activity!! throws if the fragment is no longer
                            // attached.
                            Utilities.callLogin(activity!!)
                        }
                    }
                }

                override fun onFailure(call: Call<UpdateProfile>, t: Throwable) {
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    // Any transport failure shows the server message text.
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            if (loading != null && loading!!.isShowing) {
                loading!!.dismiss()
            }
        }
    }

    /**
     * Non-cancellable confirmation with only the OK button visible.
     */
    private fun showSuccesDialog(message: String?, result: Boolean?) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Thank You"
        val textMessage = dialog.findViewById<View>(R.id.txt_msg) as TextView
        textMessage.text = message
        val btnOk = dialog.findViewById<View>(R.id.ok) as TextView
        val btnNo = dialog.findViewById<View>(R.id.cancel) as TextView
        btnNo.visibility = View.GONE
        btnOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                // A null result becomes "null" here, so the drawer and notification icon stay
                // unchanged.
                if (result.toString().equals("true", ignoreCase = true) || result.toString() == "1") {
                    MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
                    (activity as MainActivity?)?.setupDrawerToggle()
                }
            }
        })
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        Global.hideSoftKeyboard(requireActivity())
        // counter lives in the companion, so it is shared by all instances. Any non-zero value,
        // negatives included, shows the badge.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
        // Dismissing here stops a spinner left from an earlier request from staying over the
        // screen.
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing before the fragment goes keeps the dialog from outliving its window.
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        }
    }

}
