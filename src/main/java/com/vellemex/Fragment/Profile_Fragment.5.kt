package com.vellemex.Fragment

import android.app.ProgressDialog
import android.graphics.drawable.GradientDrawable
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.Constant.Global
import com.vellemex.Interface.ServiceHelper
import com.vellemex.JsonArray.KYCTeam
import com.vellemex.Network.Network
import com.vellemex.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Helpers that check the profile form fields and set the icon or border of each
// field to match, plus the KYC master lookup.
class Profile_Fragment : Fragment(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    var polyConsuBorder: LinearLayout? = null
    var Which_Products_Do_You_Deal_In_Icon: TextView? = null
    var Import_Export_Icon: TextView? = null

    private var str_fname: String? = null
    private var str_lname: String? = null
    private var str_compadd: String? = null
    private var str_state: String? = null
    private var str_country: String? = null
    private var str_city: String? = null
    private var str_landline: String? = null
    private var str_mobile: String? = null
    private var str_gst: String? = null
    private var str_compname: String? = null
    private var str_uname: String? = null
    private var str_pan: String? = null
    /**
     * The VAT fields start as empty strings, so their checks work before any input, and an
     * untouched field is flagged as empty.
     */
    private var str_vat_no: String? = ""
    private var str_vat_add: String? = ""
    private var bol_GST: Boolean = false
    private var bol_Pan: Boolean = false
    private var bol_VAT_No: Boolean = false
    private var bol_VAT_Add: Boolean = false
    private var bool_fname: Boolean = false
    private var bool_lname: Boolean = false
    private var bool_cmpny_add: Boolean = false
    private var bool_state: Boolean = false
    private var bool_country: Boolean = false
    private var bool_country_code_icon: Boolean = false
    private var bool_city: Boolean = false
    private var bool_landline: Boolean = false
    private var bool_landline_empty: Boolean = false
    private var bool_mobile_empty: Boolean = false
    private var bool_mobile: Boolean = false
    private var bool_cmpny_nm: Boolean = false
    private var bool_uname: Boolean = false
    private var spinner_state_nm: Spinner? = null
    private var edt_state_nm: EditText? = null
    private var selected_state_name: String? = null
    private var selected_yrly_cat: String? = null
    private var selected_cmpny_cat: String? = null
    private var selected_dept: String? = null
    private var bol_yrly_cat: Boolean = false
    private var bol_cmpny_cat: Boolean = false
    private var bol_dept: Boolean = false
    private var bool_products: Boolean = false
    private var bool_importexport: Boolean = false
    private var bool_polymerconsumption: Boolean = false

    private var loading: ProgressDialog? = null
    private var network: Network? = null

    private var txt_fnm_icon: TextView? = null
    private var txt_lnm_icon: TextView? = null
    private var txt_companyadd_icon: TextView? = null
    private var txt_state_icon: TextView? = null
    private var txt_country_icon: TextView? = null
    private var countycode_icon: TextView? = null
    private var txt_city_icon: TextView? = null
    private var landline_icon: TextView? = null
    private var txt_phone_icon: TextView? = null
    private var txt_company_icon: TextView? = null
    private var icon_username: TextView? = null
    private var icon_vat_no: ImageView? = null
    private var icon_vat_address: TextView? = null
    private var yrly_turn_icon: TextView? = null
    private var cmpny_cat_icon: TextView? = null
    private var dept_icon: TextView? = null
    private var strBsnsCntryCode: String? = null
    private var txtCountryCode2 :TextView? = null

    /**
     * Shows the progress dialog if it is hidden and dismisses it if it is already showing, so a
     * second call while a request is in flight hides the dialog. The network check below must
     * follow this step.
     */
    private fun onCalledKycMaster(strUid: String?, strOtp: String?) {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                // show() can throw if the window is no longer usable, for example after the
                // fragment's activity has gone. The exception is swallowed so the request below
                // still runs.
                loading?.show()
            } catch (ignored: Exception) {
            }

        }

        // network must be assigned before this call, or the !! throws.
        if (network!!.isInternetOn(context)) {
            val kyc = ServiceHelper.getInstance().getKYCMasterNew(strUid)
            // If getKYCMasterNew returns null, no request is sent and nothing below dismisses a
            // dialog that was just shown.
            kyc?.enqueue(
                object : Callback<KYCTeam> {
                    // The response body is not read. Both callbacks only close the progress
                    // dialog.
                    override fun onResponse(call: Call<KYCTeam>, response: Response<KYCTeam>) {
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                    }

                    override fun onFailure(call: Call<KYCTeam>, t: Throwable) {
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                    }
                }
            )
        } else {
            if (loading != null && loading!!.isShowing) {
                loading!!.dismiss()
            }


        }
    }

    /**
     * Only sets the flag and leaves every icon unchanged. chk_GST_Detail applies the same rule.
     */
    private fun checkGST() {
        if (!Global.checkFieldNotEmpty(str_gst!!)) {
            bol_GST = true

        } else {
            bol_GST = false
        }
    }

    private fun chk_username() {
        if (!Global.checkFieldNotEmpty(str_uname!!)) {
            icon_username!!.setBackgroundResource(R.drawable.shape_profile_pan)
            bool_uname = true

        } else {
            icon_username!!.setBackgroundResource(R.drawable.shape_profile_pan)
            bool_uname = false
        }
    }

    private fun isValidMail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Shares landline_icon with chk_landline, so whichever check runs last decides the icon.
     */
    private fun chk_landline_notempty() {
        if (!Global.checkFieldNotEmpty(str_landline!!)) {
            landline_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_landline_empty = true

        } else {
            landline_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_landline_empty = false
        }
    }

    /**
     * Shares txt_phone_icon with chk_mobile, so the later call decides the icon.
     */
    private fun chk_mobile_notempty() {
        if (!Global.checkFieldNotEmpty(str_mobile!!)) {
            txt_phone_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_mobile_empty = true

        } else {
            txt_phone_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_mobile_empty = false
        }
    }

    /**
     * The landline goes through the same mobile-number rule as the mobile field.
     */
    private fun chk_landline() {
        if (!Global.checkFieldMobileNumber(str_landline!!)) {
            landline_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_landline = true

        } else {
            landline_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_landline = false
        }
    }

    private fun chk_mobile() {
        if (!Global.checkFieldMobileNumber(str_mobile!!)) {
            txt_phone_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_mobile = true

        } else {
            txt_phone_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_mobile = false
        }
    }

    /**
     * Starts true, so the country code counts as missing until chk_countryCode has run at least
     * once.
     */
    private var bool_cunt_code = true

    /**
     * strBsnsCntryCode must be non-null here, or the !! throws NullPointerException.
     */
    private fun chk_countryCode() {
        if (!Global.checkFieldNotEmpty(strBsnsCntryCode!!)) {
            txtCountryCode2!!.setBackgroundResource(R.drawable.shape_profile)
            bool_cunt_code = true
        } else {
            txtCountryCode2!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_cunt_code = false
        }
    }

    private fun chk_state() {
        if (!Global.checkFieldNotEmpty(str_state!!)
            && !str_state!!.equals("Select State / Province")
        ) {
            txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_state = true

        } else {
            txt_state_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_state = false
        }
    }

    private fun chk_city() {
        if (!Global.checkFieldNotEmpty(str_city!!)) {
            txt_city_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_city = true

        } else {
            txt_city_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_city = false
        }
    }

    private fun checkCountry() {
        if (!Global.checkFieldNotEmpty(str_country!!)) {
            txt_country_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_country = true

        } else {
            txt_country_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_country = false
        }
    }

    private fun checkCountry_code() {
        if (!Global.checkFieldNotEmpty(str_country!!)) {
            countycode_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_country_code_icon = true

        } else {
            countycode_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_country_code_icon = false
        }
    }

    private fun chk_cmpadd() {
        if (!Global.checkFieldNotEmpty(str_compadd!!)) {
            txt_companyadd_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_cmpny_add = true

        } else {
            txt_companyadd_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_cmpny_add = false
        }
    }

    private fun chk_compname() {
        if (!Global.checkFieldNotEmpty(str_compname!!)) {
            txt_company_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_cmpny_nm = true

        } else {
            txt_company_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_cmpny_nm = false
        }
    }

    private fun chk_lname() {
        if (!Global.checkFieldNotEmpty(str_lname!!)) {
            txt_lnm_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_lname = true

        } else {
            txt_lnm_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_lname = false
        }
    }

    /**
     * Must run before chk_state so the state check sees the current value. The edit text wins when
     * both views are visible. If neither is visible, str_state keeps its previous value.
     */
    private fun getstatevalue() {

        if (edt_state_nm!!.visibility == View.VISIBLE) {
            str_state = edt_state_nm!!.text.toString()
        } else if (spinner_state_nm!!.visibility == View.VISIBLE) {
            str_state = selected_state_name
        }
    }

    /**
     * Each chk_* helper follows the same rule: its flag is true when the field is empty or invalid
     * and false when it passes. The matching icon gets shape_profile or pe_iconbg. The string must
     * already be assigned, because a null value throws at the !!.
     */
    private fun chk_fname() {
        if (!Global.checkFieldNotEmpty(str_fname!!)) {
            txt_fnm_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_fname = true

        } else {
            txt_fnm_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_fname = false
        }
    }

    private fun chk_spinner_dept() {
        if (!Global.checkFieldNotEmpty(selected_dept!!)
            && selected_dept.equals("Select Department", ignoreCase = true)
        ) {
            dept_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_dept = false
        } else {
            dept_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bol_dept = true
        }
    }

    private fun chk_spinner_yrly_trn_cat() {
        if (!Global.checkFieldNotEmpty(selected_yrly_cat!!)
            && selected_yrly_cat.equals("Select Yearly Turnover", ignoreCase = true)
        ) {
            yrly_turn_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_yrly_cat = false
        } else {
            yrly_turn_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bol_yrly_cat = true
        }
    }

    private fun chk_spinner_cmpny_cat() {
        if (!Global.checkFieldNotEmpty(selected_cmpny_cat!!)
            && selected_cmpny_cat.equals("Select Company Category", ignoreCase = true)
        ) {
            cmpny_cat_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_cmpny_cat = false
        } else {
            cmpny_cat_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bol_cmpny_cat = true
        }

    }

    /**
     * These start as empty strings, not null, so their checks never throw but do flag the field
     * until an id is stored.
     */
    private var CheckProductsId = ""
    private var CheckImport_ExportId = ""
    private var cPId = ""

    private fun chk_Products() {
        if (!Global.checkFieldNotEmpty(CheckProductsId)) {
            Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_products = true

        } else {
            Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_products = false
        }
    }


    private fun chk_ImportExport() {
        if (!Global.checkFieldNotEmpty(CheckImport_ExportId)) {
            Import_Export_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_importexport = true

        } else {
            Import_Export_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_importexport = false
        }
    }

    /**
     * The background must be a GradientDrawable or the cast throws ClassCastException. The stroke
     * width of 1 is in pixels. resources needs the fragment attached to a context.
     */
    private fun chk_PolymerConsumption() {
        if (!Global.checkFieldNotEmpty(cPId)) {
            val drawable = polyConsuBorder!!.background as GradientDrawable
            drawable.setStroke(1, resources.getColor(R.color.edticonbgOne))
            bool_polymerconsumption = true

        } else {
            val drawable = polyConsuBorder!!.background as GradientDrawable
            drawable.setStroke(1, resources.getColor(R.color.red2))
            bool_polymerconsumption = false
        }
    }


    /**
     * Sets bol_Pan only. No icon reflects the PAN state.
     */
    private fun chk_Pan_Detail() {
        if (!Global.checkFieldNotEmpty(str_pan!!)) {
            bol_Pan = true

        } else {
            bol_Pan = false
        }
    }

    private fun chk_GST_Detail() {
        if (!Global.checkFieldNotEmpty(str_gst!!)) {
            bol_GST = true

        } else {
            bol_GST = false
        }
    }


    /**
     * Marks a missing VAT value with shape_profile_pan rather than shape_profile.
     */
    private fun chk_VAT__NO_Detail() {
        if (!Global.checkFieldNotEmpty(str_vat_no!!)) {
            icon_vat_no!!.setBackgroundResource(R.drawable.shape_profile_pan)
            bol_VAT_No = true
        } else {
            icon_vat_no!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_VAT_No = false
        }

    }

    private fun chk_VAT__Address_Detail() {
        if (!Global.checkFieldNotEmpty(str_vat_add!!)) {
            icon_vat_address!!.setBackgroundResource(R.drawable.shape_profile_pan)
            bol_VAT_Add = true
        } else {
            icon_vat_address!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_VAT_Add = false
        }
    }

}
