package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Typeface
import android.telephony.TelephonyManager
import android.view.View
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
import com.vellemex.Activity.MainActivity
import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomEditText
import com.vellemex.Font.CustomTextView
import com.vellemex.JsonArray.CustomerProductDetails
import com.vellemex.JsonArray.Team
import com.vellemex.Model.CountryAndCode
import com.vellemex.Model.ImportExportModel
import com.vellemex.Model.KycProductsModel
import com.vellemex.Model.NewRegistrationRequest
import com.vellemex.Model.PolymerConsumptionModel
import com.vellemex.Model.RegistrationRequest
import com.vellemex.Model.Salutation
import com.vellemex.Model.SalutationAndCountry
import com.vellemex.Model.kycCompanyCategoryModel
import com.vellemex.Network.Network
import com.vellemex.SharedPrefrence.SharedPrefrence
import java.util.Calendar

/**
 * The fragment is its own click and item-selection listener, so views and spinners can register
 * this instance directly instead of separate listener objects.
 */
class Profile_Fragment : Fragment(), View.OnClickListener,AdapterView.OnItemSelectedListener {
    private var selected: String? = null
    private var country: String? = null
    private var countrycode: String? = null
    /**
     * Nullable because a fragment has no view until its view is created and no context until it is
     * attached.
     */
    private var mView: View? = null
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
     * Unlike the other str_ fields, these start as empty strings rather than null. Readers check
     * for an empty value here, not for null.
     */
    private var str_vat_no: String = ""
    private var str_vat_add: String = ""

    /**
     * These start as null rather than empty, so each list must be created before items are added.
     */
    private var ID: ArrayList<String>? = null
    private var CountryCode: ArrayList<String>? = null
    private var CountryStateCOnfigurationID: ArrayList<String>? = null
    private var StateNameList: ArrayList<String>? = null
    private var str_CountryStateConfigurationID: String? = null
    private var StateNameListCap: ArrayList<String>? = null
    private var selected_state_name: String? = null
    private var spinnerText_state: TextView? = null
    private var bol_state_nm_spinner: Boolean = false
    var fontspinnerStatename: Typeface? = null
    private var btnSubmit: Button? = null
    private var radioGroup: RadioGroup? = null

    private var al_country: ArrayList<String> = ArrayList()
    private var al_country_caps: ArrayList<String> = ArrayList()


    private var countryname: String = ""
    /**
     * Each map keeps one value per key. Putting a key that is already present replaces the earlier
     * value, so duplicate keys keep only the last entry.
     */
    private var countrycodehash = java.util.HashMap<String, String>()
    private var countrycodehash_caps = java.util.HashMap<String, String>()

    private var SalutationList: ArrayList<String> = ArrayList()

    /**
     * Null until assigned. These are read-only lists, so they are replaced as a whole rather than
     * edited in place.
     */
    private var SalutationList1: List<Salutation>? = null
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


    private var spnr_Salutation_adapter: HintArrayAdapter? = null
    private var spnr_yrly_trn_cat_adapter: HintArrayAdapter? = null
    private var spnr_cmpny_cat_adapter: HintArrayAdapter? = null
    private var spnr_dept_adapter: HintArrayAdapter? = null
    private var spnr_job_fun_adapter: HintArrayAdapter? = null
    private var spinner_state_nm_adapter: HintArrayAdapter? = null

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


    private var loading: ProgressDialog? = null


    var edtTxtCountryCode2: CustomEditText? = null
    var txtLink: CustomTextView? = null
    var network: Network? = null
    private var  netIcon:ImageView?=null
    var  txtIconGSt:ImageView?=null
    var  txtIconPAN:ImageView?=null
    var icon_vat_no:ImageView?=null


    /**
     * Lives in the companion object, so one value is shared by every instance of this fragment. It
     * keeps its count when the fragment is recreated and returns to 0 only when the process
     * restarts.
     */
    companion object {
        var counter = 0
    }

    var lnrMain: LinearLayout? = null

    private var polyConsuBorder:LinearLayout? = null

    private var Import_Export: CustomTextView? = null
    private var Import_Export_Icon: TextView? = null
    private var Which_Products_Do_You_Deal_In: CustomTextView? = null
    private var Which_Products_Do_You_Deal_In_Icon: TextView? = null


    private var relOne: LinearLayout? = null
    var sharedPrefrence: SharedPrefrence? = null

    private var edtCntry: AutoCompleteTextView? = null
    private var btn_update_profile: CustomButton? = null

    private var edt_Pan:EditText?=null

    /**
     * Readable from outside the fragment, but only this fragment can assign it.
     */
    var registrationRequest: RegistrationRequest? = null
        private set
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


    /**
     * The only flag in this class that starts as true. All the other Boolean flags start as false.
     */
    private var bool_cunt_code: Boolean = true
    /**
     * Stays 0 and null until set.
     */
    var year: Int = 0
    var calendar: Calendar? = null
    private var strValue = ""
    private var job_fun_item: String? = null
    var font: Typeface? = null



    /**
     * Names and ids are kept in separate lists. Any code that pairs them by index relies on both
     * lists having the same length and order.
     */
    private var kycImportExportList: ArrayList<String> = ArrayList()
    private var kycImportExportListId: ArrayList<String> = ArrayList()
    private var SelectedImportExportList: ArrayList<String> = ArrayList()
    private var SelectedImportExportIdList: ArrayList<String> = ArrayList()
   /**
    * A BooleanArray has a fixed length. It must be reallocated whenever kycImportExportList
    * changes size, because indexing past its end throws.
    */
   var checkedItemsImportExport: BooleanArray? = null
   private var  mImportExportItems = ArrayList<Int>()
    private var  mImportExportItemsId = ArrayList<Int>()

    /**
     * Same separate name and id lists as the import/export ones. Pairing by index needs equal
     * length and order.
     */
    private var kycProductsList: ArrayList<String> = ArrayList()
    private var kycProductsListId: ArrayList<String> = ArrayList()
    private var SelectedProductsList: ArrayList<String> = ArrayList()
    private var SelectedProductsIdList: ArrayList<String> = ArrayList()
    /**
     * Fixed length like checkedItemsImportExport. It has to match the size of kycProductsList, or
     * indexing it throws.
     */
    var checkedItemsProducts: BooleanArray? = null
    private var mProductItems = ArrayList<Int>()
    private var mProductItemsId = ArrayList<Int>()
    private var mProductItemsRemoveOnDismiss = ArrayList<Int>()
    private var mImportExportItemsRemoveOnDismiss = ArrayList<Int>()


    private var polymerConsumptionList: ArrayList<String> = ArrayList()
    private var polymerConsumptionListId: ArrayList<String> = ArrayList()
    private var SelectedPolymerConsumptionList: ArrayList<String> = ArrayList()
    private var CompanyCategoryList: ArrayList<String> = ArrayList()
    private var CompanyCategoryListId: ArrayList<String> = ArrayList()


    private var CheckProducts:String = ""
    private var CheckProductsId:String = ""
    private var CheckImport_ExportId:String = ""
    private var selected_dept: String? = null
    private var selected_yrly_cat: String? = null
    private var selected_job_fun: String? = null
    private var selected_cmpny_cat: String? = null
    private var kycCompanyCategoryModel: List<kycCompanyCategoryModel>?=null
    private var importExportModel: List<ImportExportModel>?=null
    private var kycProductsModel: List<KycProductsModel>?=null
    private var polymerConsumptionModel: List<PolymerConsumptionModel>?=null
    private var kycImportExport: List<CustomerProductDetails>? = null
    private var kycPolymerConsumption: List<CustomerProductDetails>? = null
    private var kycProducts: List<CustomerProductDetails>? = null
    private var Company_CategoryId:String = ""
    private var str_companyCategory:String = ""
    private var str_poly_consu:String = ""
    private var cPId:String = ""
    private var str_product:String = ""
    private var str_polymer_consu:String = ""
    private var str_imp_exp:String = ""
    private var str_com_cat:String = ""


    private var CountryList: ArrayList<String> = ArrayList()
    private var CountryCodeList: ArrayList<String> = ArrayList()
    private var DuplicateCountryList: ArrayList<String> = ArrayList()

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
    private var SalutationNew: ArrayList<String> = ArrayList()
    private var SalutationIdNew: ArrayList<String> = ArrayList()
    private var CountryNew: ArrayList<String> = ArrayList()
    private var CountryIdNew: ArrayList<String> = ArrayList()

    /**
     * kotlin.collections.HashMap is a typealias for java.util.HashMap, so this is the same class
     * as the maps above. It stays null until assigned.
     */
    var hashProfile: HashMap<String, String>?=null

    /**
     * Both start empty and are never null, so an empty list means no teams.
     */
    private var teams: MutableList<Team> = ArrayList()
    private var teamsKYC: MutableList<Team> = ArrayList()
}
