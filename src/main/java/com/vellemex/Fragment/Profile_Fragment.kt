/*
 * Shows the signed-in user's profile in an Android fragment, lets the user edit it, checks the
 * input and posts the update to the server. onCreateView inflates the layout and runs initLayout,
 * which binds every view and calls userProfile. A valid profile reply saves each field to
 * SharedPrefrence, fills the form, then starts the KYC master request and
 * loadSalutationAndCountryData. That second reply builds parallel name and id lists, after which
 * loadCountryData and setAdapter use the saved ids to preselect the country, state and spinner
 * rows. On the update button, onClick snapshots the form, runs the chk_ methods (each sets one
 * flag and one icon background) and calls callRegistration only when every flag passes and the
 * country is known.
 */
package com.vellemex.Fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.vellemex.Activity.Login_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Constant.Global
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomEditText
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.JsonArray.CustomerProductDetails
import com.vellemex.JsonArray.Team
import com.vellemex.Model.CountryAndCode
import com.vellemex.Model.CountryDetailsObject
import com.vellemex.Model.ImportExportModel
import com.vellemex.Model.KycProductsModel
import com.vellemex.Model.NewRegistrationRequest
import com.vellemex.Model.PojoCountry
import com.vellemex.Model.PolymerConsumptionModel
import com.vellemex.Model.ProfileData
import com.vellemex.Model.RegistrationRequest
import com.vellemex.Model.RegistrationSaluAndCountry
import com.vellemex.Model.Salutation
import com.vellemex.Model.SalutationAndCountry
import com.vellemex.Model.UpdateProfile
import com.vellemex.Model.kycCompanyCategoryModel
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.Calendar
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is the click listener for the update button and also declares spinner selection
 * callbacks. The spinners used on screen get their own anonymous listeners in onClickEvent and
 * setCountryDetailsData.
 */
class Profile_Fragment : Fragment(), View.OnClickListener,AdapterView.OnItemSelectedListener {
    /**
     * Salutation text. The fragment-level callbacks store an empty string for the prompt row or
     * for no selection. The listener in onClickEvent stores the selected item's text as it is.
     */
    private var selected: String? = null
    private var country: String? = null
    private var countrycode: String? = null
    /**
     * Root of the inflated profile layout. onCreateView sets it before initLayout because every
     * findViewById there goes through it, and the !! would throw on null.
     */
    var mView: View? = null
    private var ctx: Context? = null
    private var spinner_item: String? = null
    var telephonyManager: TelephonyManager? = null
    private var str_countrycode: String? = null
    private var str_lname: String? = null
    private var str_fname: String? = null
    private var str_email: String? = null
    private var str_landline: String? = null
    private var str_state: String? = null
    private var str_city: String? = null
    private var str_country: String? = null
    private var str_country_id: String? = null
    private var str_StateId:String?=null
    private var StateID: String? = null
    /**
     * Becomes true the first time the profile request times out. Nothing in this class resets it,
     * so each fragment instance retries at most once.
     */
    private var timeoutRetried = false

    private var str_compname: String? = null
    private var str_compadd: String? = null
    private var str_uname: String? = null
    private var str_jobfunctionid: String? = null
    private var str_departmentid: String? = null
    private var str_yearlyturnoverid: String? = null
    private var str_mobile: String? = null
    private var str_gst: String? = null
    private var str_pan: String? = null
    private var str_companycategoryid: String? = null
    private var str_salutaionid: String? = null
    private var str_message: String? = null
    private var str_city_code: String? = null
    private var str_departmentname: String? = null
    /**
     * These start as empty strings rather than null because the VAT checks and the request read
     * them without null handling. getEdittextVaue overwrites both on every submit.
     */
    private var str_vat_no: String = ""
    private var str_vat_add: String = ""

    /**
     * Parallel lists from the latest country details reply. Each reply replaces them with new
     * lists, and the same index in each list refers to one state.
     */
    private var ID: ArrayList<String>? = null
    private var CountryCode: ArrayList<String>? = null
    private var CountryStateCOnfigurationID: ArrayList<String>? = null
    private var StateNameList: ArrayList<String>? = null
    /**
     * Configuration id sent as CountryStateConfigurationID. The profile reply sets it first, then
     * a state reply or a state spinner pick overwrites it, so the last of these wins.
     */
    private var str_CountryStateConfigurationID: String? = null
    private var StateNameListCap: ArrayList<String>? = null
    /**
     * Name of the row chosen in the state spinner. getstatevalue copies it into str_state only
     * while the spinner is the visible state input.
     */
    private var selected_state_name: String? = null
    private var spinnerText_state: TextView? = null
    private var bol_state_nm_spinner: Boolean = false
    var fontspinnerStatename: Typeface? = null
    private var btnSubmit: Button? = null
    private var radioGroup: RadioGroup? = null

    /**
     * Country names in their original case and in default-locale upper case, in the same order.
     * checkValidCountry tests the upper-cased input against al_country_caps, so no country is
     * accepted until loadSalutationAndCountryData has filled it.
     */
    private var al_country: ArrayList<String> = ArrayList()
    private var al_country_caps: ArrayList<String> = ArrayList()


    private var countryname: String = ""
    private var countrycodehash = java.util.HashMap<String, String>()
    private var countrycodehash_caps = java.util.HashMap<String, String>()

    private var SalutationList: ArrayList<String> = ArrayList()

    private var SalutationList1: List<Salutation>? = null
    /**
     * Raw lists from the salutation and country reply. They are kept after their names and ids are
     * copied into the parallel ArrayLists further down.
     */
    private var SalutationNewAll: List<SalutationAndCountry>? = null
    private var CountryNewAll: List<SalutationAndCountry>? = null

    private var YearlyTurnoverList: List<SalutationAndCountry>? = null

    var strCntryCode: String? = null
    var strUid: String? = null
    var strOtp: String? = null
    var strBsnsCntryCode: String? = null

    private var yrlyList: ArrayList<String> = ArrayList()


    private var cmpny_funList: ArrayList<String> = ArrayList()
    private var CompanyCategoryList1: List<SalutationAndCountry>? = null

    private var DepartmentList: List<SalutationAndCountry>? = null

    private var job_funList: ArrayList<String> = ArrayList()
    private var JobFunctionList: List<SalutationAndCountry>? = null


    /**
     * Adapters for the form spinners. Each wraps one name list filled by
     * loadSalutationAndCountryData or by a state reply, so its positions match that list's id
     * list.
     */
    private var spnr_Salutation_adapter: HintArrayAdapter? = null
    private var spnr_yrly_trn_cat_adapter: HintArrayAdapter? = null
    private var spnr_cmpny_cat_adapter: HintArrayAdapter? = null
    private var spnr_dept_adapter: HintArrayAdapter? = null
    private var spnr_job_fun_adapter: HintArrayAdapter? = null
    private var spinner_state_nm_adapter: HintArrayAdapter? = null

    /**
     * Per-field validation flags. On submit, each chk_ method recomputes only its own flag, and
     * onClick reads them all together. A flag whose check is skipped, such as the state flag for
     * Turkey, keeps its older value but is then not read.
     */
    private var bool_country: Boolean = false
    private var bool_state: Boolean = false
    private var bool_city: Boolean = false
    private var bol_cmpny_cat: Boolean = false
    private var bol_dept: Boolean = false
    private var bol_job_fun: Boolean = false
    private var bol_yrly_cat: Boolean = false
    private var bool_city_code: Boolean = false
    private var bool_country_code_icon: Boolean = false
    private var bool_fname: Boolean = false
    private var bool_lname: Boolean = false
    private var bool_mobile: Boolean = false
    private var bool_mobile_empty: Boolean = false
    private var bool_product: Boolean = false
    private var bool_products: Boolean = false
    private var bool_importexport: Boolean = false
    private var bool_polymerconsumption: Boolean = false
    private var bool_imp_exp: Boolean = false
    private var bool_polymer_consu: Boolean = false
    private var bool_com_cater: Boolean = false
    private var bool_cmpny_nm: Boolean = false
    private var bool_cmpny_add: Boolean = false
    private var bool_landline: Boolean = false
    private var bool_landline_empty: Boolean = false
    private var bool_uname: Boolean = false
    private var bol_GST: Boolean = false
    private var bol_Pan: Boolean = false
    private var bol_VAT_No: Boolean = false
    private var bol_VAT_Add: Boolean = false


    /**
     * One progress dialog shared by every request. Most request methods dismiss it if it is
     * already showing and show it otherwise, and each callback dismisses it when a reply or
     * failure arrives.
     */
    var loading: ProgressDialog? = null


    var edtTxtCountryCode2: CustomEditText? = null
    var txtLink: CustomTextView? = null
    /**
     * Created in initLayout. Every request first asks it whether the device is online; if not, the
     * call is skipped and only the dialog is closed.
     */
    var network: Network? = null
    private var  netIcon:ImageView?=null
    var  txtIconGSt:ImageView?=null
    var  txtIconPAN:ImageView?=null
    var icon_vat_no:ImageView?=null


    /**
     * Lives in the companion object, so one value is shared by all instances. onResume reloads it
     * from "counter_key" before deciding whether MainActivity's notification badge shows.
     */
    companion object {
        var counter = 0
    }

    var lnrMain: LinearLayout? = null

    var polyConsuBorder:LinearLayout? = null

    var Import_Export: CustomTextView? = null
    var Import_Export_Icon: TextView? = null
    var Which_Products_Do_You_Deal_In: CustomTextView? = null
    var Which_Products_Do_You_Deal_In_Icon: TextView? = null


    private var relOne: LinearLayout? = null
    /**
     * Key-value store that links the steps. The profile reply writes the user's fields into it,
     * and the form filling, loadCountryData, setAdapter and setCountryDetailsData read them back
     * by the same keys.
     */
    var sharedPrefrence: SharedPrefrence? = null

    private var edtCntry: AutoCompleteTextView? = null
    private var btn_update_profile: CustomButton? = null

    private var edt_Pan:EditText?=null

    /**
     * Created in initLayout. The private setter means only this class can replace it, while other
     * code can read it.
     */
    var registrationRequest: RegistrationRequest? = null
        private set
    /**
     * Built from the form on a submit that passes every check, then handed straight to
     * callRegistration. Each such submit replaces it.
     */
    private var newRegistrationRequest: NewRegistrationRequest? = null
    private var DataCountryState: List<CountryAndCode>?=null
    private var ListOfCountry: List<CountryAndCode>? = null


    private var edt_fname: EditText? = null
    private var edt_lastname: EditText? = null
    private var edtEmail: EditText? = null
    private var edt_phone: EditText? = null
    private var edt_landline: EditText? = null
    private var edt_state_nm:EditText?=null
    private var edt_city_nm:EditText?=null
    private var edt_company:EditText?=null
    private var edt_company_add:EditText?=null
    private var edt_username:EditText?=null
    private var edt_GST:EditText?=null
    var edt_vat_no:EditText?=null
    var edt_vat_address:EditText?=null



    var txtCountryCode2: TextView? = null
    var txt_user_icon_salutation: TextView? = null

    private var spinnerText_job_fun: TextView? = null
    private var spinnerText_salutation: TextView? = null
    var fontspinner: Typeface? = null


    private var dept_icon: TextView? = null
    var job_fun_icon: TextView? = null
    var yrly_turn_icon: TextView? = null
    var cmpny_cat_icon: TextView? = null
    var countycode_icon: TextView? = null
    var landline_icon: TextView? = null
    var txt_fnm_icon: TextView? = null
    var txt_lnm_icon: TextView? = null
    var txt_phone_icon: TextView? = null
    var txt_state_icon: TextView? = null
    var txt_city_icon: TextView? = null
    var txt_country_icon: TextView? = null
    var txt_countrycode: TextView? = null
    var txt_country: TextView? = null
    var txt_email: TextView? = null
    var txt_phone: TextView? = null
    var icon_username:TextView?=null
    var icon_vat_address:TextView?=null

    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var intrnExcep: CustomButton? = null

    var txt_company: TextView? = null
    var txt_company_icon: TextView? = null
    var txt_companyadd_icon: TextView? = null
    var mainActivity: MainActivity? = null

    private var spinner_job_fun: Spinner? = null
    private var spinner_dept: Spinner? = null
    private var spinner_yrly_trn_cat: Spinner? = null
    private var spinner_cmpny_cat: Spinner? = null
    private var spinner_state_nm:Spinner? = null
    private var spnr_Salutation: Spinner? = null


    private var bool_cunt_code: Boolean = true
    var year: Int = 0
    var calendar: Calendar? = null
    private var strValue = ""
    private var job_fun_item: String? = null
    var font: Typeface? = null



    var kycImportExportList: ArrayList<String> = ArrayList()
    var kycImportExportListId: ArrayList<String> = ArrayList()
    var SelectedImportExportList: ArrayList<String> = ArrayList()
    var SelectedImportExportIdList: ArrayList<String> = ArrayList()
   lateinit var checkedItemsImportExport: BooleanArray
   var  mImportExportItems = ArrayList<Int>()
    var  mImportExportItemsId = ArrayList<Int>()

    var kycProductsList: ArrayList<String> = ArrayList()
    var kycProductsListId: ArrayList<String> = ArrayList()
    var SelectedProductsList: ArrayList<String> = ArrayList()
    var SelectedProductsIdList: ArrayList<String> = ArrayList()
    lateinit var checkedItemsProducts: BooleanArray
    var mProductItems = ArrayList<Int>()
    var mProductItemsId = ArrayList<Int>()
    var mProductItemsRemoveOnDismiss = ArrayList<Int>()
    var mImportExportItemsRemoveOnDismiss = ArrayList<Int>()


    var polymerConsumptionList: ArrayList<String> = ArrayList()
    var polymerConsumptionListId: ArrayList<String> = ArrayList()
    private var SelectedPolymerConsumptionList: ArrayList<String> = ArrayList()
    private var CompanyCategoryList: ArrayList<String> = ArrayList()
    private var CompanyCategoryListId: ArrayList<String> = ArrayList()


    /**
     * chk_Products, chk_ImportExport and chk_PolymerConsumption pass only when their string is not
     * empty. The same strings are sent unchanged as the preferred product, import/export and
     * polymer consumption ids.
     */
    private var CheckProducts:String = ""
    var checkProductsId:String = ""
    var checkImport_ExportId:String = ""
    private var selected_dept: String? = null
    private var selected_yrly_cat: String? = null
    private var selected_job_fun: String? = null
    private var selected_cmpny_cat: String? = null
    private var kycCompanyCategoryModel: List<kycCompanyCategoryModel>?=null
    private var importExportModel: List<ImportExportModel>?=null
    private var kycProductsModel: List<KycProductsModel>?=null
    private var polymerConsumptionModel: List<PolymerConsumptionModel>?=null
    var kycImportExport: List<CustomerProductDetails>? = null
    var kycPolymerConsumption: List<CustomerProductDetails>? = null
    var kycProducts: List<CustomerProductDetails>? = null
    private var Company_CategoryId:String = ""
    private var str_companyCategory:String = ""
    var str_poly_consu:String = ""
    var cPId:String = ""
    private var str_product:String = ""
    private var str_polymer_consu:String = ""
    private var str_imp_exp:String = ""
    private var str_com_cat:String = ""


    private var CountryList: ArrayList<String> = ArrayList()
    private var CountryCodeList: ArrayList<String> = ArrayList()
    private var DuplicateCountryList: ArrayList<String> = ArrayList()

    /**
     * Name lists paired by index with the id lists that follow, so JobFun[i] goes with
     * JobFunId[i]. The spinner listeners read the id at the chosen position, so a name and its id
     * must always be added together.
     */
    private var CountryID: ArrayList<String> = ArrayList()
    private var CountryStateConfigurationID: ArrayList<String> = ArrayList()
    private var StateName: ArrayList<String> = ArrayList()
    private var JobFun: ArrayList<String> = ArrayList()
    private var Salut: ArrayList<String> = ArrayList()
    private var YearlyTurn: ArrayList<String> = ArrayList()
    private var CompanyCateg: ArrayList<String> = ArrayList()
    private var Dept: ArrayList<String> = ArrayList()

    private var JobFunId: ArrayList<String> = ArrayList()
    private var SalutId: ArrayList<String> = ArrayList()
    private var YearlyTurnId: ArrayList<String> = ArrayList()
    private var CompanyCategId: ArrayList<String> = ArrayList()
    private var DeptId: ArrayList<String> = ArrayList()
    /**
     * Salutation and country names with their ids. Unlike the four lookup lists above, these get
     * no prompt row, so position i is item i of the reply.
     */
    private var SalutationNew: ArrayList<String> = ArrayList()
    private var SalutationIdNew: ArrayList<String> = ArrayList()
    private var CountryNew: ArrayList<String> = ArrayList()
    private var CountryIdNew: ArrayList<String> = ArrayList()

    /**
     * Rebuilt by each callRegistration call. Its keys are the form fields that getUpdateProfile
     * posts.
     */
    var hashProfile: HashMap<String, String>?=null

    private var teams: MutableList<Team> = ArrayList()
    private var teamsKYC: MutableList<Team> = ArrayList()

 /**
  * Position 0 of each of these spinners is the prompt row, so it maps to an empty string; any
  * other position stores the trimmed item text. For the company category spinner, "Others" turns
  * the company field's hint into a category prompt.
  */
 override public fun onItemSelected(adapterView: AdapterView<*>,
                                 view: View?, i: Int, l: Long) {
        when (adapterView!!.id) {

            R.id.spnr_salutation -> {
                if (i == 0) {
                    selected = ""
                } else {
                    selected = adapterView.getItemAtPosition(i).toString().trim()

                }

            }
            R.id.spnr_job_fun -> {
                if (i == 0) {
                    selected_job_fun = ""
                } else {
                    selected_job_fun = adapterView.getItemAtPosition(i).toString().trim()


                }

            }
            R.id.spnr_dept -> {
                if (i == 0) {
                    selected_dept = ""
                }else {
                    selected_dept = adapterView.getItemAtPosition(i).toString().trim()

                }
            }
            R.id.spnr_cmpny_cat -> {
                if (i == 0){
                    selected_cmpny_cat = ""

                }else{
                    if (adapterView.getItemAtPosition(i).toString().trim().equals("Others")) {
                        edt_company?.setHint("Enter The Category")
                        selected_cmpny_cat = adapterView.getItemAtPosition(i).toString().trim()
                    }else{
                        edt_company?.setHint("Company Name")
                        selected_cmpny_cat = adapterView.getItemAtPosition(i).toString().trim()
                        // Any category other than Others is written into the company field,
                        // replacing whatever the user typed there.
                        edt_company?.setText(selected_cmpny_cat)

                    }

                }

            }
            R.id.spnr_yrly_trnover -> {
                if (i == 0) {
                    selected_yrly_cat = ""
                } else {
                    selected_yrly_cat = adapterView.getItemAtPosition(i).toString().trim()
                }


            }
        }
    }


    /**
     * Only the spinner whose id is R.id.spnr_Salutation is cleared here; every other spinner keeps
     * its last stored value.
     */
    public override fun onNothingSelected(adapterView: AdapterView<*>) {
        var id = adapterView!!.id
        if (id == R.id.spnr_Salutation) {
            selected = ""
        }
    }

    /**
     * If the shared dialog is already showing, it is dismissed rather than shown again; otherwise
     * it is shown, and any exception from show is ignored. When online, the KYC master request for
     * strUid is queued and handed to a KycMasterCallback given this fragment. When offline,
     * nothing is fetched.
     */
    private fun onCalledKycMaster(strUid: String?, strOtp: String?) {
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (ignored: Exception) {
            }

        }

        if (network!!.isInternetOn(context)) {
            val kyc = ServiceHelper.getInstance().getKYCMasterNew(strUid)
            kyc?.enqueue(KycMasterCallback(this))
        } else {
            if (loading != null && loading!!.isShowing) {
                loading!!.dismiss()
            }


        }
    }

    private fun checkGST() {
        if (!Global.isFieldEmpty(str_gst!!)) {
            bol_GST = true

        } else {
            bol_GST = false
        }
    }

    private fun chk_username() {
        if (!Global.isFieldEmpty(str_uname!!)) {
            icon_username!!.setBackgroundResource(R.drawable.shape_profile_pan)
            bool_uname = true

        } else {
            icon_username!!.setBackgroundResource(R.drawable.shape_profile_pan)
            bool_uname = false
        }
    }

    /**
     * matches() tests the whole string against Android's Patterns.EMAIL_ADDRESS, so a valid
     * address followed by a space fails.
     */
    private fun isValidMail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Sets bool_landline_empty and the landline icon from whether Global.isFieldEmpty reports
     * str_landline as filled. The icon shows shape_profile on pass and pe_iconbg on fail, as in
     * the other chk_ methods. str_landline must already be set, or the !! throws.
     */
    private fun chk_landline_notempty() {
        if (!Global.isFieldEmpty(str_landline!!)) {
            landline_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_landline_empty = true

        } else {
            landline_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_landline_empty = false
        }
    }

    /**
     * Same pattern for the mobile number. onClick treats an empty mobile as missing mandatory
     * data, before the mobile format check runs.
     */
    private fun chk_mobile_notempty() {
        if (!Global.isFieldEmpty(str_mobile!!)) {
            txt_phone_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_mobile_empty = true

        } else {
            txt_phone_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_mobile_empty = false
        }
    }

    /**
     * The flag is true when Global.checkFieldMobileNumber returns false for the landline, so a
     * false result from that helper counts as acceptable here.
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

    /**
     * Same inverted use of Global.checkFieldMobileNumber for the mobile number. onClick shows the
     * validphone alert only after all mandatory fields have passed.
     */
    private fun chk_mobile() {
        if (!Global.checkFieldMobileNumber(str_mobile!!)) {
            txt_phone_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_mobile = true

        } else {
            txt_phone_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_mobile = false
        }
    }


    private fun chk_countryCode() {
        if (!Global.isFieldEmpty(strBsnsCntryCode!!)) {
            txtCountryCode2!!.setBackgroundResource(R.drawable.shape_profile)
            bool_cunt_code = true
        } else {
            txtCountryCode2!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_cunt_code = false
        }
    }

    /**
     * Rejects an empty value and the exact spinner prompt "Select State / Province". getstatevalue
     * copies that prompt when row 0 of the state spinner is chosen.
     */
    private fun chk_state() {
        if (!Global.isFieldEmpty(str_state!!)
            && !str_state!!.equals("Select State / Province")
        ) {
            txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_state = true

        } else {
            txt_state_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_state = false
        }
    }

    /**
     * City passes when Global.isFieldEmpty reports it filled. The text comes untrimmed from
     * getEdittextVaue.
     */
    private fun chk_city() {
        if (!Global.isFieldEmpty(str_city!!)) {
            txt_city_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_city = true

        } else {
            txt_city_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_city = false
        }
    }

    /**
     * Passes on any non-empty country text. Whether the name is a known country is tested later,
     * by checkValidCountry.
     */
    private fun checkCountry() {
        if (!Global.isFieldEmpty(str_country!!)) {
            txt_country_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_country = true

        } else {
            txt_country_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_country = false
        }
    }

    /**
     * Tests the same str_country as checkCountry but drives the country code icon and its own
     * flag.
     */
    private fun checkCountry_code() {
        if (!Global.isFieldEmpty(str_country!!)) {
            countycode_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_country_code_icon = true

        } else {
            countycode_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_country_code_icon = false
        }
    }

    /**
     * Company address check, same pattern as the other text fields.
     */
    private fun chk_cmpadd() {
        if (!Global.isFieldEmpty(str_compadd!!)) {
            txt_companyadd_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_cmpny_add = true

        } else {
            txt_companyadd_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_cmpny_add = false
        }
    }

    /**
     * Company name check. For a category other than Others, this field may hold text that the
     * category spinner wrote there.
     */
    private fun chk_compname() {
        if (!Global.isFieldEmpty(str_compname!!)) {
            txt_company_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_cmpny_nm = true

        } else {
            txt_company_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_cmpny_nm = false
        }
    }

    /**
     * Last name check, same pattern as chk_fname.
     */
    private fun chk_lname() {
        if (!Global.isFieldEmpty(str_lname!!)) {
            txt_lnm_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_lname = true

        } else {
            txt_lnm_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_lname = false
        }
    }

    /**
     * Reads the state from whichever input setCountryDetailsData left visible: the typed box or
     * the spinner's chosen name. If neither is visible, str_state keeps its earlier value.
     */
    private fun getstatevalue() {

        if (edt_state_nm!!.visibility == View.VISIBLE) {
            str_state = edt_state_nm!!.text.toString()
        } else if (spinner_state_nm!!.visibility == View.VISIBLE) {
            str_state = selected_state_name
        }
    }

    /**
     * First name check. Like every chk_ method, it throws through !! if getEdittextVaue has not
     * run first.
     */
    private fun chk_fname() {
        if (!Global.isFieldEmpty(str_fname!!)) {
            txt_fnm_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_fname = true

        } else {
            txt_fnm_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_fname = false
        }
    }

    /**
     * The flag goes false only when the text is non-empty and equals the "Select Department"
     * prompt, ignoring case; any real department passes. selected_dept comes from the spinner's
     * selected item in getEdittextVaue.
     */
    private fun chk_spinner_dept() {
        if (!Global.isFieldEmpty(selected_dept!!)
            && selected_dept.equals("Select Department", ignoreCase = true)
        ) {
            dept_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_dept = false
        } else {
            dept_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bol_dept = true
        }
    }

    /**
     * Same prompt rule for yearly turnover. For example, "Select Yearly Turnover" fails, while "1
     * - 2 Million" passes.
     */
    private fun chk_spinner_yrly_trn_cat() {
        if (!Global.isFieldEmpty(selected_yrly_cat!!)
            && selected_yrly_cat.equals("Select Yearly Turnover", ignoreCase = true)
        ) {
            yrly_turn_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_yrly_cat = false
        } else {
            yrly_turn_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bol_yrly_cat = true
        }
    }

    /**
     * Same prompt rule for company category. Choosing Others passes as a category.
     */
    private fun chk_spinner_cmpny_cat() {
        if (!Global.isFieldEmpty(selected_cmpny_cat!!)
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
     * Passes whenever checkProductsId holds any text; the id format is not checked here.
     */
    private fun chk_Products() {
        if (!Global.isFieldEmpty(checkProductsId)) {
            Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_products = true

        } else {
            Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_products = false
        }
    }


    /**
     * Passes whenever checkImport_ExportId holds any text.
     */
    private fun chk_ImportExport() {
        if (!Global.isFieldEmpty(checkImport_ExportId)) {
            Import_Export_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_importexport = true

        } else {
            Import_Export_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_importexport = false
        }
    }

    /**
     * Unlike the other checks, this one recolours the 1-pixel stroke of the border drawable:
     * edticonbgOne when cPId has text, red2 when it is empty. The cast throws ClassCastException
     * if polyConsuBorder's background is not a GradientDrawable.
     */
    private fun chk_PolymerConsumption() {
        if (!Global.isFieldEmpty(cPId)) {
            val drawable = polyConsuBorder!!.background as GradientDrawable
            drawable.setStroke(1, resources.getColor(R.color.edticonbgOne))
            bool_polymerconsumption = true

        } else {
            val drawable = polyConsuBorder!!.background as GradientDrawable
            drawable.setStroke(1, resources.getColor(R.color.red2))
            bool_polymerconsumption = false
        }
    }


    private fun chk_Pan_Detail() {
        if (!Global.isFieldEmpty(str_pan!!)) {
            bol_Pan = true

        } else {
            bol_Pan = false
        }
    }

    private fun chk_GST_Detail() {
        if (!Global.isFieldEmpty(str_gst!!)) {
            bol_GST = true

        } else {
            bol_GST = false
        }
    }


    /**
     * onClick runs this check, and the VAT address check, only for Turkey. On pass the icon gets
     * the shape_profile_pan background instead of shape_profile.
     */
    private fun chk_VAT__NO_Detail() {
        if (!Global.isFieldEmpty(str_vat_no!!)) {
            icon_vat_no!!.setBackgroundResource(R.drawable.shape_profile_pan)
            bol_VAT_No = true
        } else {
            icon_vat_no!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_VAT_No = false
        }

    }

    /**
     * Turkey-only VAT address check, same pattern as the VAT number check.
     */
    private fun chk_VAT__Address_Detail() {
        if (!Global.isFieldEmpty(str_vat_add!!)) {
            icon_vat_address!!.setBackgroundResource(R.drawable.shape_profile_pan)
            bol_VAT_Add = true
        } else {
            icon_vat_address!!.setBackgroundResource(R.drawable.pe_iconbg)
            bol_VAT_Add = false
        }
    }

    /**
     * Same prompt rule as the other spinner checks, with "Select Job Function" as the only failing
     * text.
     */
    private fun chk_spinner_job_fun() {
        if (!Global.isFieldEmpty(selected_job_fun!!)
            && selected_job_fun.equals("Select Job Function", ignoreCase = true)
        ) {
            job_fun_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            spinnerText_salutation!!.setTextColor(Color.BLACK)
            bol_job_fun = false
        } else {
            job_fun_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bol_job_fun = true
        }
    }

    /**
     * Shows a modal dialog from R.layout.dialog with the given title and message and an OK button
     * only. With setCancelable(false) and no outside-touch cancel, OK is the only way to close it.
     * context!! throws if the fragment is detached.
     */
    fun fillregistration(message: String?, title: String?) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val txt_error_title = dialog.findViewById(R.id.title) as TextView
        txt_error_title.text = title
        val txt_error_msg = dialog.findViewById(R.id.txt_msg) as TextView
        txt_error_msg.text = message
        val ok = dialog.findViewById(R.id.ok) as TextView
        ok.text = "OK"
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        cancel.visibility = View.GONE
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Copies the form into the str_ and selected_ fields that the checks and the request read, so
     * onClick must call it before any check. The state is read separately by getstatevalue.
     */
    private fun getEdittextVaue() {
        selected_job_fun = spinner_job_fun!!.selectedItem.toString()
        selected_cmpny_cat = spinner_cmpny_cat!!.selectedItem.toString()
        selected_yrly_cat = spinner_yrly_trn_cat!!.selectedItem.toString()
        selected_dept = spinner_dept!!.selectedItem.toString()
        str_fname = edt_fname!!.text.toString()
        str_lname = edt_lastname!!.text.toString()
        str_compname = edt_company!!.text.toString()
        str_compadd = edt_company_add!!.text.toString()
        str_country = edtCntry!!.text.toString().trim { it <= ' ' }
        str_countrycode = txt_countrycode!!.text.toString()
        str_city = edt_city_nm!!.text.toString()

        str_mobile = edt_phone!!.text.toString()
        // Spaces are removed from the mobile number and the username, so "98 76 543" becomes
        // "9876543". The landline keeps its spaces.
        str_mobile = str_mobile!!.replace(" ", "")
        str_landline = edt_landline!!.text.toString()
        str_uname = edt_username!!.text.toString()
        str_uname = str_uname!!.replace(" ", "")
        str_vat_no = edt_vat_no!!.text.toString()
        str_vat_add = edt_vat_address!!.text.toString()
    }

    /**
     * Expects a name already upper-cased, as onClick passes it. For example, typed "india" becomes
     * "INDIA" and is accepted when the list held "India": both icons pass and the dropdown closes.
     */
    private fun checkValidCountry(countryname: String): Boolean {
        return if (al_country_caps.contains(countryname)) {

            countycode_icon!!.setBackgroundResource(R.drawable.shape_profile)
            txt_country_icon!!.setBackgroundResource(R.drawable.shape_profile)

            txt_countrycode!!.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            edtCntry!!.dismissDropDown()

            true
        } else {
            txt_country_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            countycode_icon!!.setBackgroundResource(R.drawable.pe_iconbg)

            // The alert shows only when the box has text. Either way, the code label is reset to
            // "Code" in the idle colour.
            if (edtCntry!!.getText().length != 0) {
                val header_msg_valid_country = resources.getString(R.string.validcountry)
                showAlertDialog(header_msg_valid_country)
            }
            txt_countrycode!!.setTextColor(resources.getColor(R.color.edticonbgOne))
            txt_countrycode!!.text = "Code"
            false

        }
    }

    /**
     * Same fixed-layout dialog as fillregistration, with the title always "Alert".
     */
    private fun showAlertDialog(message: String?) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val txt_error_title = dialog.findViewById(R.id.title) as TextView
        txt_error_title.text = "Alert"
        val txt_error_msg = dialog.findViewById(R.id.txt_msg) as TextView
        txt_error_msg.text = message
        val ok = dialog.findViewById(R.id.ok) as TextView
        ok.text = "OK"
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        cancel.visibility = View.GONE
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Fetches salutations, countries and the four lookup categories in one call, and turns each
     * into a name list plus a parallel id list. Offline or on failure, no list is built and
     * setAdapter is never reached.
     */
    private fun loadSalutationAndCountryData() {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {
            }
        }

        if (network!!.isInternetOn(context)) {
            val call = ServiceHelper.getInstance().getSalutationAndCountry()
            call?.enqueue(object : Callback<RegistrationSaluAndCountry> {
                override fun onResponse(
                    call: Call<RegistrationSaluAndCountry>,
                    response: Response<RegistrationSaluAndCountry>
                ) {
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    Log.d("Country_Data", "onResponse: $response")
                    response.body()?.let { dataResponse ->
                        SalutationNewAll = dataResponse.data?.salutations
                        CountryNewAll = dataResponse.data?.countries
                        JobFunctionList = dataResponse.data?.jobFunctions
                        YearlyTurnoverList = dataResponse.data?.yearlyTurnovers
                        CompanyCategoryList1 = dataResponse.data?.companyCategories
                        DepartmentList = dataResponse.data?.departments

                        // Prompt entries at index 0, paired with id "0"
                        JobFun.add("Select Job Function")
                        YearlyTurn.add("Select Yearly Turnover")
                        CompanyCateg.add("Select Company Category")
                        Dept.add("Select Department")

                        JobFunId.add("0")
                        YearlyTurnId.add("0")
                        CompanyCategId.add("0")
                        DeptId.add("0")

                        // Salutations and countries are copied without a prompt row. A null list,
                        // name or id in the data throws at the !! inside this callback.
                        for (i in SalutationNewAll!!.indices) {
                            SalutationNew?.add(SalutationNewAll!![i].name!!)
                            SalutationIdNew?.add(SalutationNewAll!![i].id!!)
                        }
                        for (i in CountryNewAll!!.indices) {
                            CountryNew?.add(CountryNewAll!![i].name!!)
                            CountryIdNew?.add(CountryNewAll!![i].id!!)
                        }
                        // These four lists follow their prompt rows, so reply item i lands at i+1.
                        // For example, two departments give Dept [prompt, d0, d1] and DeptId ["0",
                        // id0, id1].
                        for (i in JobFunctionList!!.indices) {
                            JobFun.add(JobFunctionList!![i].name!!)
                            JobFunId.add(JobFunctionList!![i].id!!)
                        }
                        for (i in YearlyTurnoverList!!.indices) {
                            YearlyTurn.add(YearlyTurnoverList!![i].name!!)
                            YearlyTurnId.add(YearlyTurnoverList!![i].id!!)
                        }
                        for (i in CompanyCategoryList1!!.indices) {
                            CompanyCateg.add(CompanyCategoryList1!![i].name!!)
                            CompanyCategId.add(CompanyCategoryList1!![i].id!!)
                        }
                        for (i in DepartmentList!!.indices) {
                            Dept.add(DepartmentList!![i].name!!)
                            DeptId.add(DepartmentList!![i].id!!)
                        }

                        // PojoCountry objects only carry each name on its way into al_country and
                        // al_country_caps.
                        val pojoCountry = arrayOfNulls<PojoCountry>(CountryNew!!.size)
                        (0 until CountryNew!!.size).forEach { i ->
                            pojoCountry[i] = PojoCountry()
                            pojoCountry[i]!!.name = CountryNew!![i]
                            al_country.add(pojoCountry[i]!!.name!!)
                            al_country_caps.add(pojoCountry[i]!!.name!!.uppercase(Locale.getDefault()))
                        }
                        // loadCountryData maps the saved CountryID to a name by index, and
                        // setAdapter maps saved ids to rows. Both need the lists filled above, so
                        // they run last.
                        loadCountryData()
                        setAdapter()
                    }
                }

                // Only logs the error and closes the dialog. setAdapter is skipped, so the
                // spinners get no lookup adapters from this call.
                override fun onFailure(call: Call<RegistrationSaluAndCountry>, t: Throwable) {
                    Log.d("Country_Data", "onResponse: $t")
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                }
            })
        } else {
            if (loading != null && loading!!.isShowing) {
                loading!!.dismiss()
            }
        }
    }

    /**
     * The saved-country block runs only when "CountryCode" is present, not "0" and not empty. The
     * code label shows the separate "countrycode" key.
     */
    private fun loadCountryData() {
        if (!sharedPrefrence!!.retrive("CountryCode").equals("0") && sharedPrefrence!!.retrive(
                "CountryCode"
            ) != null && sharedPrefrence!!.retrive("CountryCode").toString().length > 0
        ) {
            txt_countrycode!!.text = sharedPrefrence!!.retrive("countrycode")
            // The saved CountryID is found in CountryIdNew, and the name at that index is shown.
            // An unknown id gives -1, and getOrElse turns that into an empty name, so no branch
            // below matches India or Turkey.
            val edt_cntryValue: String =
                CountryNew.getOrElse(CountryIdNew.indexOf(sharedPrefrence!!.retrive("CountryID"))) { "" }

            edtCntry!!.setText(edt_cntryValue)
            // India clears and disables both VAT fields and loads its states at once, because
            // India picks its state from a spinner.
            if (edt_cntryValue.equals("India", ignoreCase = true)) {
                edt_vat_no!!.setText("")
                edt_vat_address!!.setText("")
                edt_vat_no!!.background =
                    resources.getDrawable(R.drawable.edit_state_background)
                edt_vat_no!!.isEnabled = false
                edt_vat_address!!.background =
                    resources.getDrawable(R.drawable.edit_state_background)
                edt_vat_address!!.isEnabled = false
                // indexOf on the name just set finds the same entry, so this id equals the saved
                // CountryID.
                str_country_id =
                    CountryIdNew[CountryNew.indexOf(edtCntry!!.text.toString())].toString()
                onLoadSingleCountryStateData(str_country_id!!, edtCntry!!.text.toString())
            } else if (edt_cntryValue.equals("Turkey", ignoreCase = true)) {
                edt_state_nm!!.background =
                    resources.getDrawable(R.drawable.edit_state_background)
                edt_state_nm!!.isEnabled = false
                edt_vat_no!!.background = null
                edt_vat_no!!.isEnabled = true
                edt_vat_address!!.background = null
                edt_vat_address!!.isEnabled = true
            } else {
                edt_vat_no!!.setText("")
                edt_vat_address!!.setText("")
                edt_vat_no!!.background =
                    resources.getDrawable(R.drawable.edit_state_background)
                edt_vat_no!!.isEnabled = false
                edt_vat_address!!.background =
                    resources.getDrawable(R.drawable.edit_state_background)
                edt_vat_address!!.isEnabled = false
            }
        }
        // The adapter is attached whether or not a country was saved, so the box always offers
        // completion once CountryNew is filled.
        val adapter =
            HintArrayAdapter(context, R.layout.populate_autotextview, CountryNew)
        edtCntry!!.setAdapter(adapter)
        edtCntry!!.threshold = 1 //will start working from first character
        // Maps the picked name back to its id by its position in CountryNew; a name listed twice
        // resolves to its first index. Id "229" enables the VAT fields and disables the typed
        // state, and any other id does the reverse.
        edtCntry!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val indexNormal: Int = CountryNew.indexOf(edtCntry!!.text.toString())
                str_country_id = CountryIdNew[indexNormal].toString()
                if ("229" == str_country_id) {
                    edt_state_nm!!.background =
                        resources.getDrawable(R.drawable.edit_state_background)
                    edt_state_nm!!.isEnabled = false
                    edt_vat_no!!.background = null
                    edt_vat_no!!.isEnabled = true
                    edt_vat_address!!.background = null
                    edt_vat_address!!.isEnabled = true
                } else {
                    edt_state_nm!!.background = null
                    edt_state_nm!!.isEnabled = true
                    edt_vat_no!!.background =
                        resources.getDrawable(R.drawable.edit_state_background)
                    edt_vat_no!!.isEnabled = false
                    edt_vat_address!!.background =
                        resources.getDrawable(R.drawable.edit_state_background)
                    edt_vat_address!!.isEnabled = false
                }
                // Every pick starts a state request. Its reply arrives later, and
                // setCountryDetailsData then writes the dial code again, replacing the label set
                // just below.
                onLoadSingleCountryStateData(str_country_id!!, edtCntry!!.text.toString())
                countryname = edtCntry!!.text.toString()
                countrycode = countrycodehash.get(countryname)
                txt_countrycode!!.text = countrycode
                txt_countrycode!!.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            }
    }

    /**
     * Fetches one country's states and configuration ids, then hands them to
     * setCountryDetailsData. The country name passed along decides between the state spinner and
     * the typed box. Offline, nothing is requested.
     */
    private fun onLoadSingleCountryStateData(country_id: String, countryName: String) {
        if (loading != null) {
            if (loading!!.isShowing) {
                loading!!.dismiss()
            } else {
                try {
                    loading!!.show()
                } catch (e: Exception) {
                }
            }
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }
        }
        if (network!!.isInternetOn(context)) {
            val call = ServiceHelper.getInstance().getCountryDetails(country_id)
            call.enqueue(object : Callback<CountryDetailsObject?> {
                override fun onResponse(call: Call<CountryDetailsObject?>, response: Response<CountryDetailsObject?>) {
                    Log.d("onResponse", "onResponse")
                    if (loading != null) {
                        if (loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                    }
                    // A reply with a null body or no data leaves the earlier lists and state
                    // inputs as they were.
                    if (response.body()?.data != null) {
                        try {
                            val states = response.body()!!.data!!
                            // Each response rebuilds these four lists. Index 0 holds a placeholder
                            // ("0" or "Select State / Province"), so state i lands at index i+1.
                            // For example, 3 states give lists of size 4 with state 0 at index 1.
                            CountryStateCOnfigurationID = ArrayList<String>()
                            CountryCode = ArrayList<String>()
                            ID = ArrayList<String>()
                            StateNameList = ArrayList<String>()
                            CountryStateCOnfigurationID?.add("0")
                            CountryCode?.add("0")
                            ID?.add("0")
                            StateNameList?.add("Select State / Province")
                            for (i in states.ID!!.indices) {
                                // A null list in the reply throws here. The catch below logs it,
                                // setCountryDetailsData is skipped, and the lists stay partly
                                // filled.
                                CountryStateCOnfigurationID?.add(states.CountryStateCOnfigurationID!![i])
                                CountryCode?.add(states.CountryCode!![i])
                                ID?.add(states.ID!![i])
                                StateNameList?.add(states.Name!![i])
                                StateNameListCap?.add(states.Name!![i].uppercase(Locale.getDefault()))
                            }
                            setCountryDetailsData(
                                CountryStateCOnfigurationID!!,
                                CountryCode!!,
                                ID!!,
                                StateNameList!!,
                                countryName
                            )
                        } catch (e: Exception) {
                            Log.d("onResponse", "There is an error")
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CountryDetailsObject?>, t: Throwable) {
                    Log.d("onFailure", t.toString())
                    if (loading != null) {
                        if (loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                    }
                }
            })
        } else {
            if (loading != null) {
                if (loading!!.isShowing) {
                    loading!!.dismiss()
                }
            }
        }
    }

    /**
     * Receives the lists from one state reply. Both branches read index 1 for the dial code, so a
     * reply with no states throws there, and the caller's catch logs it.
     */
    private fun setCountryDetailsData(
        configurationIds: ArrayList<String>,
        CountryCodes: ArrayList<String>,
        stateIds: ArrayList<String>,
        StateName: ArrayList<String>,
        clickcountryname: String
    ) {
        // This comparison is case-sensitive, unlike the ignoreCase country checks elsewhere in the
        // class.
        if (clickcountryname == "India") {
            txt_countrycode!!.setText(CountryCodes[1])
            spinner_state_nm!!.setVisibility(View.VISIBLE)
            edt_state_nm!!.setVisibility(View.GONE)

            spinner_state_nm_adapter =
                HintArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, StateName)
            spinner_state_nm_adapter!!.setDropDownViewResource(R.layout.state_spin_item)
            spinner_state_nm!!.setAdapter(spinner_state_nm_adapter)
            // A saved StateID preselects its row: its position in stateIds is also its position in
            // StateName, because both lists carry the placeholder at 0. A saved id not in the list
            // gives -1, and the lookup throws into the caller's catch.
            if (sharedPrefrence!!.retrive("StateID") != null && sharedPrefrence!!.retrive("StateID") != "0"
                && sharedPrefrence!!.retrive("StateID") != ""
            ) {
                val index = stateIds.indexOf(sharedPrefrence!!.retrive("StateID"))
                if (StateName.contains(StateName[index])) {
                    if (spinner_state_nm != null) {
                        spinner_state_nm!!.setSelection(StateName.indexOf(StateName[index]))
                    }
                }
            }
            // Each pick records the state id and configuration id at the chosen position; row 0
            // records the placeholder "0". A real state gets newsTextH text, and the prompt gets
            // maxText.
            spinner_state_nm!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>?, arg1: View?, position: Int,
                    arg3: Long
                ) {
                    str_StateId = stateIds[position]
                    selected_state_name = spinner_state_nm!!.getSelectedItem().toString()
                    val state_list_nm_pos = StateName.indexOf(selected_state_name.toString())
                    // The configuration ID is read from configurationIds at the selected state's
                    // position in StateName, so configurationIds must line up with StateName here.
                    str_CountryStateConfigurationID = configurationIds.get((state_list_nm_pos))
                    // getChildAt(0) is the view showing the current choice. It can be null before
                    // layout, hence the ?. calls.
                    spinnerText_state = spinner_state_nm!!.getChildAt(0) as TextView?
                    spinnerText_state?.typeface = fontspinner
                    txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    if (Global.isFieldEmpty(selected_state_name!!) || !selected_state_name.equals(
                            "Select State / Province",
                            ignoreCase = true
                        )
                    ) {
                        if (resources != null) {
                            spinnerText_state?.setTextColor(
                                (getResources().getColor(R.color.newsTextH))
                            )
                            spinnerText_state?.textSize = 14f
                        }
                    } else {
                        if (resources != null) {
                            spinnerText_state?.setTextColor(
                                (getResources().getColor(R.color.maxText)
                                        )
                            )
                            spinnerText_state?.textSize = 14f
                        }
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {
                    txt_state_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                }
            })
        } else {
            // Outside India the state is typed: the box is shown and cleared, and this removes any
            // state filled earlier from the profile reply.
            spinner_state_nm!!.setVisibility(View.GONE)
            edt_state_nm!!.setVisibility(View.VISIBLE)
            edt_state_nm!!.setText("")
            txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
            // Outside India the configuration ID is fixed to position 1 of configurationIds rather than
            // following a state.
            str_CountryStateConfigurationID = configurationIds.get(1)
            txt_countrycode!!.setText(CountryCodes[1])
        }
    }


    /**
     * Returns null for text that JsonParser rejects; otherwise Gson builds the list. T is erased
     * at runtime, so the element class comes only from type.
     */
    fun <T> getTeamListFromJson(text: String?, type: Type?): MutableList<T>? {
        if (!isValid(text)) {
            return null
        }
        val gson = Gson()
        return gson.fromJson<MutableList<T>>(text, type)
    }

    fun isValid(json: String?): Boolean {
        try {
            JsonParser().parse(json)
            return true
        } catch (jse: JsonSyntaxException) {
            return false
        }
    }

    /**
     * Attaches each lookup list and selects the row whose id matches the saved preference. Each
     * selection later fires the listener from onClickEvent, which then stores that row's id.
     */
    private fun setAdapter() {
        spnr_Salutation_adapter =
            HintArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, SalutationNew)
        spnr_Salutation_adapter!!.setDropDownViewResource(R.layout.spin_reg_item)
        spnr_Salutation!!.setAdapter(spnr_Salutation_adapter)
        // Salutation has no prompt row, so selection happens only when the saved id exists.
        // Otherwise the spinner stays on its first entry.
        if (SalutationIdNew.contains(sharedPrefrence!!.retrive("salutation"))) {
            val index = SalutationIdNew.indexOf(sharedPrefrence!!.retrive("salutation"))
            spnr_Salutation!!.setSelection(SalutationNew.indexOf(SalutationNew[index]))
        }

        spnr_job_fun_adapter =
            HintArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, JobFun)
        spnr_job_fun_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
        spinner_job_fun!!.setAdapter(spnr_job_fun_adapter)
        // coerceAtLeast(0) turns a missing id's -1 into the prompt row. For example, a saved
        // JobFunctionID not in JobFunId selects "Select Job Function".
        var index = JobFunId.indexOf(sharedPrefrence!!.retrive("JobFunctionID")).coerceAtLeast(0)
        spinner_job_fun!!.setSelection(JobFun.indexOf(JobFun[index]))

        spnr_cmpny_cat_adapter =
            HintArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, CompanyCateg)
        spnr_cmpny_cat_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
        spinner_cmpny_cat!!.setAdapter(spnr_cmpny_cat_adapter)
        index = CompanyCategId.indexOf(sharedPrefrence!!.retrive("CompanyCategoryID")).coerceAtLeast(0)
        spinner_cmpny_cat!!.setSelection(CompanyCateg.indexOf(CompanyCateg[index]))

        spnr_yrly_trn_cat_adapter =
            HintArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, YearlyTurn)
        spnr_yrly_trn_cat_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
        spinner_yrly_trn_cat!!.setAdapter(spnr_yrly_trn_cat_adapter)
        index = YearlyTurnId.indexOf(sharedPrefrence!!.retrive("YearlyTurnoverID")).coerceAtLeast(0)
        spinner_yrly_trn_cat!!.setSelection(YearlyTurn.indexOf(YearlyTurn[index]))

        spnr_dept_adapter =
            HintArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, Dept)
        spnr_dept_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
        spinner_dept!!.setAdapter(spnr_dept_adapter)
        index = DeptId.indexOf(sharedPrefrence!!.retrive("DepartmentID")).coerceAtLeast(0)
        spinner_dept!!.setSelection(Dept.indexOf(Dept[index]))
    }

    /**
     * initLayout must run before onClickEvent, because the listeners attach to the spinners it
     * binds. The button listener also needs btn_update_profile bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_profile, container, false)
        initLayout()
        onClickEvent()
        btn_update_profile!!.setOnClickListener(this)
        return mView
    }

    /**
     * Method for initializing the layout of this fragment.
     * Fills the dropdown option lists, binds the views, sets the icon fonts and text watchers and then loads the user's profile.
     */
    private fun initLayout() {
        //For showing the progress dialog
        loading = Utilities.showProgressDialog(context)
        //Bind the Job functions in ArrayList to show in the DropDown menu
        job_funList.clear()
        job_funList.add("Select Job Function")
        job_funList.add("Director")
        job_funList.add("Purchasing")
        job_funList.add("Information")
        job_funList.add("R&D / Engineering")
        job_funList.add("Director: Sales / Marketing")
        job_funList.add("Others")
        job_funList.add("MD")
        job_funList.add("Sales / Marketing")
        job_funList.add("Assistant General Manager")
        job_funList.add("Resins")
        job_funList.add("Sales and Marketing")
        job_funList.add("Sales")
        job_funList.add("Trader/ Distributor")
        job_funList.add("Processor")
        job_funList.add("Traders")
        job_funList.add("Manufacturer of Masterbatch")
        job_funList.add("Data")
        job_funList.add("General Corporate Management")
        job_funList.add("Manager")
        job_funList.add("Design / Design Engineer")
        job_funList.add("indenting agents")
        job_funList.add("Polymers & Petrochemicals -Export & Import")
        job_funList.add("Programming")
        job_funList.add("swa")
        job_funList.add("Purchasing Head")
        job_funList.add("MANAGING DIRECTOR")
        job_funList.add("Individual")
        job_funList.add("Production /  Manufacturing")
        job_funList.add("Global Sales Director")
        job_funList.add("PARTNER")
        job_funList.add("Reprocess Plastic Granules")
        job_funList.add("Manufacturing of Cables & Wires.")
        job_funList.add("Mfg Company")
        job_funList.add("Proprietor")
        job_funList.add("Petrochemicals")
        job_funList.add("plastic raw material")
        job_funList.add("Trader")
        job_funList.add("Administrator")
        job_funList.add("Trading")
        job_funList.add("Specialist Analyst")
        job_funList.add("owner")
        //Bind the Company Categories in ArrayList to show in the DropDown menu
        cmpny_funList.clear()
        cmpny_funList.add("Select Company Category")
        cmpny_funList.add("Indentors")
        cmpny_funList.add("OEM")
        cmpny_funList.add("Others")
        cmpny_funList.add("Printers")
        cmpny_funList.add("Publications")
        cmpny_funList.add("Traders")
        cmpny_funList.add("Spare Part Suppliers")
        cmpny_funList.add("Representatives")
        cmpny_funList.add("Processors")
        cmpny_funList.add("Raw Material Producers")
        cmpny_funList.add("Mould/Die Manufacturers")
        cmpny_funList.add("Suppliers")
        cmpny_funList.add("Consultants")
        cmpny_funList.add("Distributors")
        cmpny_funList.add("Machinery Manufacturers")
        //Bind the yearly turnovers of the company in the dropdown menu
        yrlyList.clear()
        yrlyList.add("Select Yearly Turnover")
        yrlyList.add("1 - 2 Million")
        yrlyList.add("2 - 3 Million")
        yrlyList.add("3 - 5 Million")
        yrlyList.add("Above 5 Million")
        //Bind the Mr, Ms, Mrs, Dr, M/s values in the dropdown menu
        SalutationList.clear()
        SalutationList.add("Mr")
        SalutationList.add("Ms")
        SalutationList.add("Mrs")
        SalutationList.add("Dr")
        SalutationList.add("M/s")

        // Network, the store and the saved UID and otp must be ready before userProfile at the
        // end, which reads all of them.
        network = Network(context)
        mainActivity = MainActivity()
        sharedPrefrence = SharedPrefrence(requireActivity().applicationContext)

        //retriving userid and otp from sharedPrefrence
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        registrationRequest = RegistrationRequest()
        inclTry = mView!!.findViewById(R.id.rltTry)
        intrnExcep = mView!!.findViewById(R.id.intrnExcep)
        telephonyManager= requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        relOne = mView!!.findViewById(R.id.relOne)
        calendar= Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        txtNetCon = mView!!.findViewById(R.id.txtNetCon)
        edt_vat_no = mView!!.findViewById(R.id.edt_vat_no)
        edt_vat_address = mView!!.findViewById(R.id.edt_vat_address)
        lnrMain = mView!!.findViewById(R.id.lnrMain_profile)
        //Binding the spinners and tinting their backgrounds
        spnr_Salutation = mView!!.findViewById(R.id.spnr_Salutation_profile)
        // SRC_ATOP tints each spinner background with navList. The state spinner gets the same
        // tint further down.
        spnr_Salutation!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)
        spinner_job_fun = mView!!.findViewById(R.id.spinner_job_fun_profile)
        spinner_job_fun!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)
        spinner_cmpny_cat = mView!!.findViewById(R.id.spinner_cmpny_cat_profile)
        spinner_cmpny_cat!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)

        spinner_yrly_trn_cat = mView!!.findViewById(R.id.spinner_yrly_trn_cat_profile)
        spinner_yrly_trn_cat!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)
        spinner_dept = mView!!.findViewById<View>(R.id.spinner_dept) as Spinner
        spinner_dept!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)

        // font goes on the icon TextViews, and fontspinner on the text shown in the spinners.
        font =  Typeface.createFromAsset(requireActivity().applicationContext.assets, "fontawesome-webfont.ttf")
        fontspinner =  Typeface.createFromAsset(requireContext().assets, "Roboto-Regular.ttf")

        btn_update_profile = mView!!.findViewById(R.id.btn_update_profile)
        edtCntry = mView!!.findViewById(R.id.edt_country_profile)
        edtCntry!!.addTextChangedListener(CustomWatcher(edtCntry!!))
        txt_fnm_icon = mView!!.findViewById(R.id.txt_usernm_icon_profile)
        txt_fnm_icon!!.typeface = font
        txt_user_icon_salutation= mView!!.findViewById(R.id.txt_user_icon_salutation_profile)
        txt_user_icon_salutation!!.typeface = font
        txt_lnm_icon = mView!!.findViewById(R.id.txt_userlnm_icon_profile)
        txt_lnm_icon!!.typeface = font
        txt_company_icon = mView!!.findViewById(R.id.txt_company_icon_profile)
        txt_company_icon!!.typeface = font
        txt_companyadd_icon = mView!!.findViewById(R.id.txt_companyadd_icon_profile)
        txt_companyadd_icon!!.typeface = font
        txt_phone = mView!!.findViewById(R.id.txt_phone_icon_profile)
        txt_phone!!.typeface = font
        txt_company= mView!!.findViewById(R.id.txt_company_icon_profile)
        txt_company!!.typeface = font
        txt_country_icon = mView!!.findViewById(R.id.txt_country_icon_profile)
        txt_country_icon!!.typeface = font
        txt_city_icon = mView!!.findViewById(R.id.txt_city_icon_profile)
        txt_city_icon!!.typeface = font
        txt_state_icon = mView!!.findViewById(R.id.txt_state_icon_profile)
        txt_state_icon!!.typeface = font
        countycode_icon= mView!!.findViewById(R.id.countycode_icon_profile)
        countycode_icon!!.typeface = font
        txt_phone_icon= mView!!.findViewById(R.id.txt_phone_icon_profile)
        txt_phone_icon!!.typeface = font
        landline_icon= mView!!.findViewById(R.id.landline_icon_profile)
        landline_icon!!.typeface = font
        job_fun_icon= mView!!.findViewById(R.id.job_fun_icon_profile)
        job_fun_icon!!.typeface = font
        cmpny_cat_icon= mView!!.findViewById(R.id.cmpny_cat_icon_profile)
        cmpny_cat_icon!!.typeface = font
        yrly_turn_icon= mView!!.findViewById(R.id.yrly_turn_icon_profile)
        yrly_turn_icon!!.typeface = font
        dept_icon= mView!!.findViewById<View>(R.id.dept_icon) as TextView
        dept_icon!!.typeface = font
        icon_username = mView!!.findViewById(R.id.icon_username_profile)
        icon_username!!.typeface = font
        edt_fname = mView!!.findViewById(R.id.edt_fname_profile)
        edt_lastname = mView!!.findViewById(R.id.edt_lastname_profile)
        edt_company = mView!!.findViewById(R.id.edt_company_profile)
        edt_company_add = mView!!.findViewById(R.id.edt_company_add_profile)
        edt_city_nm = mView!!.findViewById(R.id.edt_city_nm_profile)
        edt_state_nm = mView!!.findViewById(R.id.edt_state_nm_profile)
        spinner_state_nm = mView!!.findViewById(R.id.spinner_state_nm)
        spinner_state_nm!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)
        edt_phone = mView!!.findViewById(R.id.edt_phone_profile)
        edt_landline = mView!!.findViewById(R.id.edt_landline_profile)
        edt_username = mView!!.findViewById(R.id.edt_username_profile)
        txt_countrycode= mView!!.findViewById(R.id.txt_countrycode_profile)
        netIcon= mView!!.findViewById(R.id.imgNet)
        icon_vat_no=mView!!.findViewById(R.id.icon_vat_no)
        icon_vat_address= mView!!.findViewById(R.id.icon_vat_address)
        icon_vat_address!!.typeface = font

        // These watchers only recolour icons while the user types. onClick recomputes every flag
        // from the current text, so the watchers never decide whether a submit passes.
        edt_fname!!.addTextChangedListener(CustomWatcher(edt_fname!!))
        edt_lastname!!.addTextChangedListener(CustomWatcher(edt_lastname!!))
        edt_company!!.addTextChangedListener(CustomWatcher(edt_company!!))
        edt_company_add!!.addTextChangedListener(CustomWatcher(edt_company_add!!))
        edt_city_nm!!.addTextChangedListener(CustomWatcher(edt_city_nm!!))
        edt_state_nm!!.addTextChangedListener(CustomWatcher(edt_state_nm!!))
        edt_phone!!.addTextChangedListener(CustomWatcher(edt_phone!!))
        edt_landline!!.addTextChangedListener(CustomWatcher(edt_landline!!))
        edt_username!!.addTextChangedListener(CustomWatcher(edt_username!!))
        edt_vat_no!!.addTextChangedListener(CustomWatcher(edt_vat_no!!))
        edt_vat_address!!.addTextChangedListener(CustomWatcher(edt_vat_address!!))

        Which_Products_Do_You_Deal_In_Icon = mView!!.findViewById(R.id.Which_Products_Do_You_Deal_In_Icon)
        Import_Export_Icon = mView!!.findViewById(R.id.Import_Export_Icon)
        Which_Products_Do_You_Deal_In_Icon?.setTypeface(font)
        Import_Export_Icon?.setTypeface(font)

        polyConsuBorder = mView!!.findViewById(R.id.polyConsuBorder)
        Which_Products_Do_You_Deal_In = mView!!.findViewById(R.id.Which_Products_Do_You_Deal_In)
        Import_Export = mView!!.findViewById(R.id.Import_Export)


        // Runs last because its reply writes into every view bound above.
        userProfile(strUid,strOtp)
    }

    /**
     * Order matters: snapshot the values, recompute every flag, then try the alerts in turn
     * (missing mandatory data, bad mobile, unknown country). The request is built only when all
     * three pass.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_update_profile -> {
                getEdittextVaue()
                getstatevalue()
                chk_fname(); chk_lname(); chk_compname(); chk_cmpadd(); checkCountry(); chk_city(); chk_mobile_notempty(); chk_mobile()
                chk_spinner_job_fun(); chk_spinner_cmpny_cat(); chk_spinner_yrly_trn_cat(); chk_spinner_dept()
                chk_Products(); chk_ImportExport(); chk_PolymerConsumption()
                // For example, country "turkey" makes the VAT number and address flags decide in
                // place of the state flag. Any other country needs the state flag.
                val turkey = str_country.equals("Turkey", ignoreCase = true)
                if (turkey) { chk_VAT__NO_Detail(); chk_VAT__Address_Detail() } else chk_state()
                if (!bool_fname || !bool_lname || !bool_cmpny_nm || !bool_cmpny_add || !bool_country || !bool_city || !bool_mobile_empty
                    || !bol_job_fun || !bol_cmpny_cat || !bol_yrly_cat || !bol_dept || !bool_products || !bool_importexport
                    || !bool_polymerconsumption || (if (turkey) !bol_VAT_No || !bol_VAT_Add else !bool_state)) {
                    fillregistration(resources.getString(R.string.not_fill_mandatory_data), "Alert")
                } else if (!bool_mobile) {
                    fillregistration(resources.getString(R.string.validphone), "Alert")
                } else if (checkValidCountry(str_country!!.uppercase(Locale.getDefault()))) {
                    // Inside apply the request is the receiver, so the fragment's strUid and
                    // strOtp need the qualified this to avoid reading the request's own fields.
                    // The ids come from the profile reply or the spinner listeners, not from the
                    // form text.
                    newRegistrationRequest = NewRegistrationRequest().apply {
                        strUid = this@Profile_Fragment.strUid; strOtp = this@Profile_Fragment.strOtp
                        salutaionid = str_salutaionid; firstName = str_fname; lastName = str_lname
                        companyName = str_compname; companyAddress = str_compadd; companycategoryid = str_companycategoryid
                        CountryStateConfigurationID = str_CountryStateConfigurationID; city = str_city; state = str_state
                        mobilePhoneNumber = str_mobile; businessPhoneNumber = str_landline; departmentid = str_departmentid
                        jobfunctionid = str_jobfunctionid; yearlyturnoverid = str_yearlyturnoverid; productIDs = checkProductsId
                        importExportIds = checkImport_ExportId; polymerConsumptionID = cPId; vatNo = str_vat_no; vatAdd = str_vat_add
                    }
                    callRegistration(newRegistrationRequest!!)
                }
            }
        }
    }

    /**
     * Each listener stores the id at the chosen position in its parallel id list. The adapters
     * that setAdapter attaches must therefore be built from name lists aligned with those id
     * lists.
     */
    private fun onClickEvent() {
        spnr_Salutation!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                arg2: Int,
                arg3: Long
            ) {
                selected = spnr_Salutation!!.selectedItem.toString()
                // Salutation has no prompt row, so position 0 already maps to a real salutation
                // id.
                str_salutaionid = SalutationIdNew.get(arg2)
                spinnerText_salutation = spnr_Salutation!!.getChildAt(0) as TextView?
                spinnerText_salutation?.setTextColor(Color.BLACK)
                spinnerText_salutation?.textSize = 14f
                spinnerText_salutation?.typeface = fontspinner
                // spinner_item keeps the last choice other than "Mr", and keeps it when Mr is
                // picked afterwards.
                if (selected != "Mr") {
                    spinner_item = selected
                }
                spnr_Salutation!!.setSelection(arg2)
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }

        spinner_job_fun!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                arg2: Int,
                arg3: Long
            ) {
                selected_job_fun = spinner_job_fun!!.selectedItem.toString()
                // Row 0, the prompt, stores the placeholder id "0".
                str_jobfunctionid = JobFunId.get(arg2)
                spinnerText_job_fun = spinner_job_fun!!.getChildAt(0) as TextView?
                spinnerText_job_fun?.typeface = fontspinner
                job_fun_icon!!.setBackgroundResource(R.drawable.shape_profile)
                // A real choice gets newsTextH text and the prompt gets maxText. The icon is
                // marked passed either way.
                if (Global.isFieldEmpty(selected_job_fun!!) || !selected_job_fun.equals(
                        "Select Job Function",
                        ignoreCase = true
                    )
                ) {
                    spinnerText_job_fun?.setTextColor(resources.getColor(R.color.newsTextH))
                    spinnerText_job_fun?.textSize = 14f
                } else {
                    spinnerText_job_fun?.setTextColor(resources.getColor(R.color.maxText))
                    spinnerText_job_fun?.textSize = 14f
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
                job_fun_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
        }

        spinner_cmpny_cat!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                arg2: Int,
                arg3: Long
            ) {
                selected_cmpny_cat = spinner_cmpny_cat!!.selectedItem.toString()
                // Row 0 stores "0"; the other rows store the matching category id from the
                // salutation and country reply.
                str_companycategoryid = CompanyCategId.get(arg2)
                val spinnerText_cmp_category =
                    spinner_cmpny_cat!!.getChildAt(0) as TextView?
                spinnerText_cmp_category?.typeface = fontspinner
                cmpny_cat_icon!!.setBackgroundResource(R.drawable.shape_profile)
                if (Global.isFieldEmpty(selected_cmpny_cat!!) || !selected_cmpny_cat.equals(
                        "Select Company Category",
                        ignoreCase = true
                    )
                ) {
                    spinnerText_cmp_category?.setTextColor(resources.getColor(R.color.newsTextH))
                    spinnerText_cmp_category?.textSize = 14f
                } else {
                    spinnerText_cmp_category?.setTextColor(resources.getColor(R.color.maxText))
                    spinnerText_cmp_category?.textSize = 14f
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
                cmpny_cat_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
        }

        spinner_yrly_trn_cat!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>?,
                    arg1: View?,
                    arg2: Int,
                    arg3: Long
                ) {
                    selected_yrly_cat = spinner_yrly_trn_cat!!.selectedItem.toString()
                    // Same position-to-id mapping, with the turnover's placeholder id "0" at the
                    // prompt row.
                    str_yearlyturnoverid = YearlyTurnId.get(arg2)
                    val spinnerText_yrly_turn_over =
                        spinner_yrly_trn_cat!!.getChildAt(0) as TextView?
                    spinnerText_yrly_turn_over?.setTextColor(Color.BLACK)
                    spinnerText_yrly_turn_over?.typeface = fontspinner
                    yrly_turn_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    if (Global.isFieldEmpty(selected_yrly_cat!!) || !selected_yrly_cat.equals(
                            "Select Yearly Turnover",
                            ignoreCase = true
                        )
                    ) {
                        spinnerText_yrly_turn_over?.setTextColor(resources.getColor(R.color.newsTextH))
                        spinnerText_yrly_turn_over?.textSize = 14f
                    } else {
                        spinnerText_yrly_turn_over?.setTextColor(resources.getColor(R.color.maxText))
                        spinnerText_yrly_turn_over?.textSize = 14f
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {
                    yrly_turn_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                }
            }

        spinner_dept!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                arg2: Int,
                arg3: Long
            ) {
                selected_dept = spinner_dept!!.selectedItem.toString()
                // Records the id at the selected position. With DeptId = ["7", "9"], choosing
                // position 1 stores "9".
                str_departmentid = DeptId.get(arg2)
                val spinnerText_department = spinner_dept!!.getChildAt(0) as TextView?
                spinnerText_department?.setTextColor(Color.BLACK)
                spinnerText_department?.typeface = fontspinner
                dept_icon!!.setBackgroundResource(R.drawable.shape_profile)
                if (Global.isFieldEmpty(selected_dept!!) || !selected_dept.equals(
                        "Select Department",
                        ignoreCase = true
                    )
                ) {
                    if (resources != null) {
                        spinnerText_department?.setTextColor(resources.getColor(R.color.newsTextH))
                        spinnerText_department?.textSize = 14f
                    }
                } else {
                    if (resources != null) {
                        spinnerText_department?.setTextColor(resources.getColor(R.color.maxText))
                        spinnerText_department?.textSize = 14f
                    }
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
                dept_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
        }

    }

    /**
     * Turns the request into the form map the update endpoint takes. Each !! throws
     * NullPointerException if that value was never set, for example a department id that neither
     * the profile reply nor the spinner supplied.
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
        hashProfile!!["CountryStateConfigurationID"] = newRegistrationRequest.CountryStateConfigurationID!!
        hashProfile!!["City"] = newRegistrationRequest.city!!
        hashProfile!!["Mobile"] = newRegistrationRequest.mobilePhoneNumber!!
        hashProfile!!["Phone"] = newRegistrationRequest.businessPhoneNumber!!
        hashProfile!!["DepartmentID"] = newRegistrationRequest.departmentid!!
        hashProfile!!["JobFunctionID"] = newRegistrationRequest.jobfunctionid!!
        hashProfile!!["YearlyTurnoverID"] = newRegistrationRequest.yearlyturnoverid!!
        // The PAN and GSTIN keys always go out empty from this screen.
        hashProfile!!["CompanyPAN"] = ""
        hashProfile!!["GSTIN"] = ""
        hashProfile!!["CustomerPreferredProduct"] = newRegistrationRequest.productIDs!!
        hashProfile!!["CustomerPreferredImportExport"] = newRegistrationRequest.importExportIds!!
        hashProfile!!["CustomerPreferredPolymerConsumption"] = newRegistrationRequest.polymerConsumptionID!!
        // India sends an empty State and empty VAT fields; its state reaches the server only
        // through CountryStateConfigurationID. Turkey sends VAT and an empty State. Any other
        // country sends the typed state.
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
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {
            }
        }
        if (network!!.isInternetOn(context)) {
            // The map is passed as built, so its keys must match what the endpoint expects.
            val updateProfile = ServiceHelper.getInstance().getUpdateProfile(hashProfile!!)
            updateProfile?.enqueue(object : Callback<UpdateProfile> {
                override fun onResponse(
                    call: Call<UpdateProfile>,
                    response: Response<UpdateProfile>
                ) {
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    // A null body, for example on an error status, is dropped after the dialog
                    // closes, with no message.
                    val updateProfile = response.body()
                    if (updateProfile != null) {
                        val status = updateProfile.status!!
                        // status[0] must exist. An invalid OTP sends the user to login through
                        // Utilities.callLogin.
                        val isValidOTP = status[0].isValidOTP!!
                        if (isValidOTP) {
                            if (updateProfile.data != null) {

                                // Saved values are read from the edit boxes, not from the request.
                                // The email key takes the username field's text.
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
                                // MainActivity's static header views are refreshed from the store.
                                // txtPhone receives the company name saved just above.
                                MainActivity.txtName!!.text =
                                    sharedPrefrence!!.retrive("name")
                                MainActivity.txtEmail!!.text =
                                    sharedPrefrence!!.retrive("email")
                                MainActivity.txtPhone!!.text =
                                    sharedPrefrence!!.retrive("company")
                                showSuccesDialog(message, result)
                            }
                        } else {
                            Utilities.callLogin(activity!!)
                        }
                    }
                }

                // The dialog closes and a server message is set in txtNetCon; the form stays as
                // filled.
                override fun onFailure(call: Call<UpdateProfile>, t: Throwable) {
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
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
     * result is compared as text, so true passes and null, which prints "null", does not. On pass,
     * OK shows MainActivity's notification icon and sets up its drawer toggle.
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
                if (result.toString().equals("true", ignoreCase = true) || result.toString() == "1") {
                    MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
                    (activity as MainActivity?)?.setupDrawerToggle()
                }
            }
        })
        dialog.show()
    }

    /**
     * Hides the keyboard, refreshes the notification badge from the saved counter, and closes any
     * dialog still showing from an earlier request.
     */
    override fun onResume() {
        super.onResume()
        Global.hideSoftKeyboard(requireActivity())
        // For example, a stored 0 hides MainActivity's badge, and any other value shows it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        }
    }

    /**
     * Closes the dialog so it does not outlive the fragment's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loading != null && loading!!.isShowing) {
            loading?.dismiss()
        }
    }

    // region userProfile
    private fun userProfile(uid: String?, otp: String?) {
        // Loads the profile for the given UID and OTP. Offline, the form stays empty apart from
        // the dialog being closed.
        if (network!!.isInternetOn(context)) {
            val call: Call<ProfileData>? = ServiceHelper.instance.getUserProfile(uid, otp)
            call?.enqueue(object : Callback<ProfileData> {
                // A failure other than a timeout, or a second timeout, only closes the dialog and
                // shows no message.
                override fun onFailure(call: Call<ProfileData>, t: Throwable) {
                    if (loading != null && loading!!.isShowing) {
                        loading?.dismiss()
                    }
                    // Retry the request once when it timed out
                    if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                        timeoutRetried = true
                        // The retry reuses strUid and strOtp rather than the uid and otp
                        // arguments, and only the first timeout starts another request.
                        userProfile(strUid, strOtp)
                    }
                }

                override fun onResponse(call: Call<ProfileData>, response: Response<ProfileData>) {
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (response.body() != null) {
                        // The first status entry decides: an invalid OTP opens Login_Activity, and
                        // a valid one copies the first data record into the store.
                        if (response.body()!!.status!!.get(0).isValidOTP!!) {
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
                            sharedPrefrence!!.save("countrycode", response.body()!!.data!!.get(0).countryCode)
                            // The country code is saved under both "countrycode" and
                            // "CountryCode". loadCountryData tests the second and displays the
                            // first.
                            sharedPrefrence!!.save("CountryCode", response.body()!!.data!!.get(0).countryCode)
                            sharedPrefrence!!.save("BillingAddress", response.body()!!.data!!.get(0).billingAddress)
                            sharedPrefrence!!.save("BillingState", response.body()!!.data!!.get(0).billingStateID)
                            sharedPrefrence!!.save("PANNo", response.body()!!.data!!.get(0).pANNo)
                            sharedPrefrence!!.save("GSTINNo", response.body()!!.data!!.get(0).gSTINNo)
                            sharedPrefrence!!.save("VATNumber", response.body()!!.data!!.get(0).vATNumber)
                            sharedPrefrence!!.save("VATAddress", response.body()!!.data!!.get(0).vATAddress)
                            // These ids are what the request sends if the user never changes the
                            // matching spinner.
                            str_StateId = response.body()!!.data!!.get(0).stateID
                            str_salutaionid = response.body()!!.data!!.get(0).salutationID
                            str_jobfunctionid = response.body()!!.data!!.get(0).jobFunctionID
                            str_yearlyturnoverid = response.body()!!.data!!.get(0).yearlyTurnoverID
                            str_departmentid = response.body()!!.data!!.get(0).departmentID
                            str_companycategoryid = response.body()!!.data!!.get(0).companyCategoryID
                            str_CountryStateConfigurationID = response.body()!!.data!!.get(0).countryStateConfigurationID
                            StateID = sharedPrefrence!!.retrive("StateID")
                            country = sharedPrefrence!!.retrive("country")
                            // region set value
                            edt_fname!!.setText(sharedPrefrence!!.retrive("fname"))
                            edt_lastname!!.setText(sharedPrefrence!!.retrive("lname"))
                            edt_username!!.setText(sharedPrefrence!!.retrive("email"))
                            edt_company!!.setText(sharedPrefrence!!.retrive("company"))
                            edt_company_add!!.setText(sharedPrefrence!!.retrive("address"))
                            edt_city_nm!!.setText(sharedPrefrence!!.retrive("city"))
                            // The state box is filled straight from the reply rather than from the
                            // store.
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
                            // Both follow-up requests start only after the store is filled,
                            // because the lookup reply ends in loadCountryData and setAdapter,
                            // which read these keys.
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
            if (loading != null && loading!!.isShowing) {
                loading!!.dismiss()
            }
        }
    }
    // endregion userProfile

    // Changes the background of each profile field's icon as the field is filled or emptied.
    inner class CustomWatcher(private val view: View) : TextWatcher {
        @Override
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        @Override
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        @Override
        override fun afterTextChanged(editable: Editable) {
            editable.toString()
            when (view.id) {
                R.id.edt_fname_profile -> {
                    if (edt_fname!!.text.length == 0) {
                        txt_fnm_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        txt_fnm_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.edt_lastname_profile -> {
                    if (edt_lastname!!.text.length == 0) {
                        txt_lnm_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        txt_lnm_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.edt_company_profile -> {
                    if (edt_company!!.text.length == 0) {
                        txt_company_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        txt_company_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.edt_company_add_profile -> {
                    if (edt_company_add!!.text.length == 0) {
                        txt_companyadd_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        txt_companyadd_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                // With an empty country box, the icon ends as pe_iconbg whenever the code label
                // has text, as it does while "Code" or a dial code is shown. Non-empty text marks
                // both country icons passed.
                R.id.edt_country_profile -> {
                    if (edtCntry!!.text.length == 0) {
                        txt_country_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                        if (edtCntry!!.text.length == 0 && txt_countrycode!!.text.length != 0) {
                            txt_country_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                        } else {
                            txt_country_icon!!.setBackgroundResource(R.drawable.shape_profile)
                        }
                    }

                    else{
                        txt_country_icon!!.setBackgroundResource(R.drawable.shape_profile)
                        countycode_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }

                }

                R.id.edt_city_nm_profile -> {
                    if (edt_city_nm!!.text.length == 0) {
                        txt_city_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        txt_city_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                // Only the typed state box has a watcher; the state spinner colours its icon in
                // its own listener.
                R.id.edt_state_nm_profile -> {
                    if (edt_state_nm!!.text.length == 0) {
                        txt_state_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.edt_phone_profile -> {
                    if (edt_phone!!.text.length == 0) {
                        txt_phone_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        txt_phone_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.edt_landline_profile -> {
                    if (edt_landline!!.text.length == 0) {
                        landline_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    } else {
                        landline_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }
                }
                R.id.spinner_job_fun_profile -> {
                    if (spinner_job_fun!!.getSelectedItem().toString() == null || spinner_job_fun!!.getSelectedItem().toString().equals(
                            "Select Job Function", ignoreCase = true
                        )
                    ) {
                        job_fun_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    } else {
                        job_fun_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    }
                }
                R.id.edt_username_profile -> {
                    if (edt_username!!.text.length == 0) {
                        icon_username!!.setBackgroundResource(R.drawable.shape_profile_pan)
                    } else {
                        icon_username!!.setBackgroundResource(R.drawable.shape_profile_pan)
                    }
                }
                R.id.edt_vat_no -> {
                    if (edt_vat_no!!.text.length == 0) {
                        icon_vat_no!!.setBackgroundResource(R.drawable.shape_profile_pan)
                    } else {
                        icon_vat_no!!.setBackgroundResource(R.drawable.pe_iconbg)
                    }
                }
                R.id.edt_vat_address -> {
                    if (edt_vat_address!!.text.length == 0) {
                        icon_vat_address!!.setBackgroundResource(R.drawable.shape_profile_pan)
                    } else {
                        icon_vat_address!!.setBackgroundResource(R.drawable.pe_iconbg)
                    }
                }

            }
        }
    }
}
