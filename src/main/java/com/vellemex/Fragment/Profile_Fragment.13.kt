package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.Activity.Login_Activity
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ProfileData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This fragment shows the user's profile. It loads the profile for a uid and OTP, saves it to
 * SharedPrefrence and fills the edit fields. It then loads the KYC master, salutation and country
 * data.
 */
class Profile_Fragment : Fragment(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    // region class variable
    var network: Network? = null
    var edt_username: EditText? = null
    var edt_fname: EditText? = null
    var edt_lastname: EditText? = null
    var edt_company: EditText? = null
    var edt_phone: EditText? = null
    var loading: ProgressDialog? = null
    var sharedPrefrence: SharedPrefrence? = null
    var edt_company_add: EditText? = null
    var edt_city_nm: EditText? = null
    var edt_state_nm: EditText? = null
    var edt_landline: EditText? = null
    var edt_vat_no: EditText? = null
    var edt_vat_address: EditText? = null
    var txt_companyadd_icon: TextView? = null
    var txt_city_icon: TextView? = null
    var txt_state_icon: TextView? = null
    var landline_icon: TextView? = null

    // endregion class variable
    companion object {
        var counter = 0
    }

    // region userProfile
    private fun userProfile(uid: String?, otp: String?) {
        // network must be set before this call, or the !! throws.
        if (network!!.isInternetOn(context)) {
            val call: Call<ProfileData?>? = ServiceHelper.instance.getUserProfile(uid, otp)
            call?.enqueue(object : Callback<ProfileData?> {
                override fun onFailure(call: Call<ProfileData?>, t: Throwable) {
                    // The dialog is dismissed before any retry and is not shown again for the
                    // retried request.
                    if (loading != null && loading!!.isShowing) {
                        loading?.dismiss()
                    }
                    // Retry the request when it timed out
                    if (t.cause is SocketTimeoutException) {
                        // The retry reuses strUid and strOtp rather than the uid and otp
                        // arguments, and has no retry count, so every timeout starts another
                        // request.
                        userProfile(strUid, strOtp)
                    }
                }

                override fun onResponse(call: Call<ProfileData?>, response: Response<ProfileData?>) {
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (response.body() != null) {
                        // The first status entry's isValidOTP decides the path. When it is false,
                        // the user is sent to Login_Activity and nothing is saved. A null body
                        // does nothing beyond the dismissed dialog.
                        if (response.body()!!.status!!.get(0).isValidOTP!!) {
                            // Every value comes from data[0], so a valid-OTP response must carry
                            // at least one data entry.
                            sharedPrefrence!!.save("salutation", response.body()!!.data!!.get(0).salutationID)
                            sharedPrefrence!!.save("fname", response.body()!!.data!!.get(0).firstName)
                            sharedPrefrence!!.save("lname", response.body()!!.data!!.get(0).lastName)
                            sharedPrefrence!!.save("email", response.body()!!.data!!.get(0).email)
                            sharedPrefrence!!.save("mobile", response.body()!!.data!!.get(0).mobile)
                            sharedPrefrence!!.save("company", response.body()!!.data!!.get(0).companyName)
                            sharedPrefrence!!.save("address", response.body()!!.data!!.get(0).companyAddress)
                            sharedPrefrence!!.save("city", response.body()!!.data!!.get(0).city)
                            sharedPrefrence!!.save("state", response.body()!!.data!!.get(0).state)
                            sharedPrefrence!!.save("StateID", response.body()!!.data!!.get(0).stateID)
                            sharedPrefrence!!.save("phone", response.body()!!.data!!.get(0).phone)
                            sharedPrefrence!!.save("CountryStateConfigurationId", response.body()!!.data!!.get(0).countryStateConfigurationID)
                            sharedPrefrence!!.save("CountryID", response.body()!!.data!!.get(0).countryID)
                            sharedPrefrence!!.save("JobFunctionID", response.body()!!.data!!.get(0).jobFunctionID)
                            sharedPrefrence!!.save("YearlyTurnoverID", response.body()!!.data!!.get(0).yearlyTurnoverID)
                            sharedPrefrence!!.save("DepartmentID", response.body()!!.data!!.get(0).departmentID)
                            sharedPrefrence!!.save("CompanyCategoryID", response.body()!!.data!!.get(0).companyCategoryID)
                            // The country code is stored under both "countrycode" and
                            // "CountryCode", so either key reads the same value; keep the two
                            // writes together.
                            sharedPrefrence!!.save("countrycode", response.body()!!.data!!.get(0).countryCode)
                            sharedPrefrence!!.save("CountryCode", response.body()!!.data!!.get(0).countryCode)
                            sharedPrefrence!!.save("BillingAddress", response.body()!!.data!!.get(0).billingAddress)
                            sharedPrefrence!!.save("BillingState", response.body()!!.data!!.get(0).billingStateID)
                            sharedPrefrence!!.save("PANNo", response.body()!!.data!!.get(0).pANNo)
                            sharedPrefrence!!.save("GSTINNo", response.body()!!.data!!.get(0).gSTINNo)
                            sharedPrefrence!!.save("VATNumber", response.body()!!.data!!.get(0).vATNumber)
                            sharedPrefrence!!.save("VATAddress", response.body()!!.data!!.get(0).vATAddress)
                            str_StateId = response.body()!!.data!!.get(0).stateID
                            str_salutaionid = response.body()!!.data!!.get(0).salutationID
                            str_jobfunctionid = response.body()!!.data!!.get(0).jobFunctionID
                            str_yearlyturnoverid = response.body()!!.data!!.get(0).yearlyTurnoverID
                            str_departmentid = response.body()!!.data!!.get(0).departmentID
                            str_companycategoryid = response.body()!!.data!!.get(0).companyCategoryID
                            str_CountryStateConfigurationID = response.body()!!.data!!.get(0).countryStateConfigurationID
                            // This reads back the StateID just saved. "country" is never written
                            // here, so it holds whatever an earlier save left.
                            stateID = sharedPrefrence!!.retrive("StateID")
                            country = sharedPrefrence!!.retrive("country")
                            // region set value
                            edt_fname!!.setText(sharedPrefrence!!.retrive("fname"))
                            edt_lastname!!.setText(sharedPrefrence!!.retrive("lname"))
                            edt_username!!.setText(sharedPrefrence!!.retrive("email"))
                            edt_company!!.setText(sharedPrefrence!!.retrive("company"))
                            edt_company_add!!.setText(sharedPrefrence!!.retrive("address"))
                            edt_city_nm!!.setText(sharedPrefrence!!.retrive("city"))
                            // The state field is filled straight from the response, not from
                            // preferences, although the same value was saved under "state".
                            edt_state_nm!!.setText(response.body()!!.data!!.get(0).state)
                            edt_phone!!.setText(sharedPrefrence!!.retrive("mobile"))
                            edt_landline!!.setText(sharedPrefrence!!.retrive("phone"))
                            edt_vat_no!!.setText(sharedPrefrence!!.retrive("VATNumber"))
                            edt_vat_address!!.setText(sharedPrefrence!!.retrive("VATAddress"))
                            // endregion set value
                            if (response.body()!!.data!!.get(0).companyAddress != null) {
                                if (response.body()!!.data!!.get(0).companyAddress.equals("")) {
                                    txt_companyadd_icon!!.setBackgroundResource(R.drawable.shape_profile)
                                }
                            } else {
                                txt_companyadd_icon!!.setBackgroundResource(R.drawable.shape_profile)
                            }
                            if (response.body()!!.data!!.get(0).city != null) {
                                if (response.body()!!.data!!.get(0).city.equals("")) {
                                    txt_city_icon!!.setBackgroundResource(R.drawable.shape_profile)
                                }
                            } else {
                                txt_city_icon!!.setBackgroundResource(R.drawable.shape_profile)
                            }
                            if (response.body()!!.data!!.get(0).state != null) {
                                if (response.body()!!.data!!.get(0).state.equals("")) {
                                    txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
                                }
                            } else {
                                txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
                            }
                            if (response.body()!!.data!!.get(0).phone != null) {
                                if (response.body()!!.data!!.get(0).phone.equals("")) {
                                    landline_icon!!.setBackgroundResource(R.drawable.shape_profile)
                                }
                            } else {
                                landline_icon!!.setBackgroundResource(R.drawable.shape_profile)
                            }
                            // This runs only after preferences, the str_ fields and the views are
                            // filled, so the follow-up calls see this response's values.
                            onCalledKycMaster(strUid, strOtp)
                            loadSalutationAndCountryData()
                        } else {
                            val intent = Intent(context, Login_Activity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            })
        } else {
            // With no connection, no request is sent and nothing is shown beyond dismissing the
            // dialog.
            if (loading != null && loading!!.isShowing) {
                loading!!.dismiss()
            }
        }
    }
    // endregion userProfile
}
