package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.telephony.TelephonyManager
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import com.vellemex.Activity.MainActivity
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.RegistrationRequest
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities
import java.util.ArrayList
import java.util.Calendar

/**
 * Profile screen fragment that receives its own click and spinner selection callbacks. initLayout
 * expects mView to be set before it runs, because every lookup goes through mView!! and throws a
 * NullPointerException when it is null.
 */
class Profile_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener{
    private var sharedPrefrence : SharedPrefrence? = null
    private var strOtp :String? = null
    private var strUid :String? = null
    private lateinit var loading: ProgressDialog
    private var edt_fname: EditText? = null
    private var edt_lastname: EditText? = null
    private var edt_company: EditText? = null
    private var edt_company_add: EditText? = null
    private var edt_city_nm: EditText? = null
    private var edt_state_nm: EditText? = null
    private var edt_phone: EditText? = null
    private var edt_landline : EditText? = null
    private var edt_username : EditText? = null
    private var  txt_countrycode :TextView? = null
    private var  icon_vat_address :TextView? = null
    private var edt_vat_no :EditText? = null
    private var edt_vat_address :EditText? = null
    private var icon_username : TextView? = null
    private var countycode_icon : TextView? = null
    private var dept_icon : TextView? = null
    private lateinit var network: Network
    private var spnr_Salutation: Spinner? = null
    private var spinner_job_fun: Spinner? = null
    private var spinner_cmpny_cat: Spinner? = null
    private var spinner_yrly_trn_cat: Spinner? = null
    private var spinner_dept: Spinner? = null
    private var spinner_state_nm: Spinner? = null
    private var txt_user_icon_salutation : TextView? = null
    private var year: Int = 0
    private lateinit var registrationRequest: RegistrationRequest
    private var calendar: Calendar? = null

    private var SalutationList = ArrayList<String>()
    private var yrlyList = ArrayList<String>()
    private var cmpny_funList = ArrayList<String>()
    private var job_funList = ArrayList<String>()
    private var btn_update_profile: CustomButton? = null
    private var txt_fnm_icon: TextView? = null
    private var txt_lnm_icon: TextView? = null
    private var txt_company_icon: TextView? = null
    private var txt_companyadd_icon: TextView? = null
    private var txt_phone: TextView? = null
    private var txt_city_icon: TextView? = null
    private var txt_company: TextView? = null
    private var icon_vat_no :ImageView? = null
    private var txt_country_icon: TextView? = null
    private var txt_state_icon: TextView? = null
    private var txt_phone_icon: TextView? = null
    private var landline_icon: TextView? = null
    private var job_fun_icon: TextView? = null
    private var cmpny_cat_icon: TextView? = null
    private var yrly_turn_icon: TextView? = null
    private lateinit var mainActivity: MainActivity
    private var font : Typeface? = null
    var  Which_Products_Do_You_Deal_In_Icon : TextView? = null
    var  Import_Export_Icon : TextView? = null

    private var relOne : LinearLayout? = null
    private var lnrMain : LinearLayout? = null
    private var fontspinner : Typeface? = null
    var Which_Products_Do_You_Deal_In : CustomTextView? = null
    var Import_Export : CustomTextView? = null
    private var edtCntry: AutoCompleteTextView? = null
    private var mView : View? = null
    private lateinit var telephonyManager: TelephonyManager
    private var inclTry: LinearLayout? = null
    private var intrnExcep: CustomButton? = null
    private var  txtNetCon : CustomTextView? = null
    private var  netIcon : ImageView? = null
    var  polyConsuBorder : LinearLayout? = null


    /**
     * Method for initializing the layout of this fragment.
     * Fills the dropdown option lists, binds the views, sets the icon fonts and text watchers and then loads the user's profile.
     */
    private fun initLayout() {
        //For showing the progress dialog
        loading = Utilities.showProgressDialog(context)
        //Bind the Job functions in ArrayList to show in the DropDown menu
        job_funList.clear()
        // Index 0 is a prompt, not a job function, so a selected position of 0 holds no real
        // value. The list is cleared first so running initLayout again does not append the entries
        // a second time.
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
        // As with the job functions, index 0 is the prompt and the real categories start at index
        // 1.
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
        // Index 0 is the prompt, so the four turnover bands sit at positions 1 to 4.
        yrlyList.add("Select Yearly Turnover")
        yrlyList.add("1 - 2 Million")
        yrlyList.add("2 - 3 Million")
        yrlyList.add("3 - 5 Million")
        yrlyList.add("Above 5 Million")
        //Bind the Mr, Ms, Mrs, Dr, M/s values in the dropdown menu
        SalutationList.clear()
        // Unlike the other lists, this one has no prompt entry, so position 0 is the real value
        // "Mr".
        SalutationList.add("Mr")
        SalutationList.add("Ms")
        SalutationList.add("Mrs")
        SalutationList.add("Dr")
        SalutationList.add("M/s")

        network = Network(context)
        mainActivity = MainActivity()
        sharedPrefrence = SharedPrefrence(requireActivity().applicationContext)

        //retriving userid and otp from sharedPrefrence
        strOtp = sharedPrefrence!!.retrive("otp")
        // Both values are read before any view is bound but are used only at the end, when
        // userProfile is called.
        strUid = sharedPrefrence!!.retrive("UID")
        registrationRequest = RegistrationRequest()
        // This view and the network icon and text below are bound here but are not shown or hidden
        // within this method.
        inclTry = mView!!.findViewById(R.id.rltTry)
        intrnExcep = mView!!.findViewById(R.id.intrnExcep)
        // The cast throws a ClassCastException if the service lookup returns anything other than a
        // TelephonyManager.
        telephonyManager= requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        relOne = mView!!.findViewById(R.id.relOne)
        calendar= Calendar.getInstance()
        // This is the current calendar year from the device clock and default time zone, for
        // example 2024 for any instant in that year.
        year = calendar!!.get(Calendar.YEAR)
        txtNetCon = mView!!.findViewById(R.id.txtNetCon)
        edt_vat_no = mView!!.findViewById(R.id.edt_vat_no)
        edt_vat_address = mView!!.findViewById(R.id.edt_vat_address)
        lnrMain = mView!!.findViewById(R.id.lnrMain_profile)
        //Binding the spinners and tinting their backgrounds
        spnr_Salutation = mView!!.findViewById(R.id.spnr_Salutation_profile)
        // SRC_ATOP tints only the opaque pixels of the background, so the spinner keeps its shape
        // and arrow but takes the navList colour. The same tint is repeated for each spinner
        // below.
        spnr_Salutation!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)
        spinner_job_fun = mView!!.findViewById(R.id.spinner_job_fun_profile)
        spinner_job_fun!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)
        spinner_cmpny_cat = mView!!.findViewById(R.id.spinner_cmpny_cat_profile)
        spinner_cmpny_cat!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)

        spinner_yrly_trn_cat = mView!!.findViewById(R.id.spinner_yrly_trn_cat_profile)
        spinner_yrly_trn_cat!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)
        // The explicit cast throws a ClassCastException if the view with this id is not a Spinner.
        spinner_dept = mView!!.findViewById<View>(R.id.spinner_dept) as Spinner
        spinner_dept!!.background.setColorFilter(  resources.getColor(R.color.navList), PorterDuff.Mode.SRC_ATOP)

        // createFromAsset throws if the font file is missing from assets, so initLayout fails here
        // before any icon gets a typeface.
        font =  Typeface.createFromAsset(requireActivity().applicationContext.assets, "fontawesome-webfont.ttf")
        fontspinner =  Typeface.createFromAsset(requireContext().assets, "Roboto-Regular.ttf")

        btn_update_profile = mView!!.findViewById(R.id.btn_update_profile)
        edtCntry = mView!!.findViewById(R.id.edt_country_profile)
        edtCntry!!.addTextChangedListener(CustomWatcher(edtCntry!!))
        txt_fnm_icon = mView!!.findViewById(R.id.txt_usernm_icon_profile)
        // The icon TextViews take the icon font so that their text draws as glyphs. Each one must
        // be looked up before its typeface is set, or the !! throws.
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
        // This uses the same id as txt_company_icon, so both fields point to one view, and a
        // change through either one shows on both.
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
        // This uses the same id as txt_phone, so both fields refer to the same view.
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
        // The state has both a free-text field and a spinner. Each gets its own binding, and only
        // the spinner is tinted.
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

        // Each watcher is built around the EditText it is attached to, so every field gets its own
        // CustomWatcher instance rather than a shared one.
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
        // Safe calls are used here, so a layout without these icons is skipped instead of throwing
        // as the !! lookups above would.
        Which_Products_Do_You_Deal_In_Icon?.setTypeface(font)
        Import_Export_Icon?.setTypeface(font)

        polyConsuBorder = mView!!.findViewById(R.id.polyConsuBorder)
        Which_Products_Do_You_Deal_In = mView!!.findViewById(R.id.Which_Products_Do_You_Deal_In)
        Import_Export = mView!!.findViewById(R.id.Import_Export)


        // This is called last so that all views, fonts and watchers are in place before the
        // profile is loaded for this UID and OTP.
        userProfile(strUid,strOtp)
    }


}
