package com.vellemex.Fragment

import android.app.ProgressDialog
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.Activity.MainActivity
import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Model.KycProductsModel
import com.vellemex.Model.NewRegistrationRequest
import com.vellemex.Model.RegistrationRequest
import com.vellemex.R

/**
 * Profile screen that listens for clicks and for spinner selections, keeping each spinner's
 * current choice in its own field.
 */
class Profile_Fragment : Fragment(),View.OnClickListener,AdapterView.OnItemSelectedListener{
    var  spinnerText_salutation :TextView? = null
    var  spinnerText_job_fun :TextView? = null
    var spnr_Salutation : Spinner? = null
    var spinner_job_fun : Spinner? = null
    var spinner_cmpny_cat: Spinner? = null
    var spinner_yrly_trn_cat: Spinner? = null
    var edt_state_nm: EditText? = null
    var edt_city_nm: EditText? = null
    var registrationRequest : RegistrationRequest? = null
    var newRegistrationRequest : NewRegistrationRequest? =null
    var edtEmail : EditText? = null
    var edt_fname : EditText? = null
    var  edt_lastname :EditText? = null
    var edt_company : EditText? = null
    var edtCntry :AutoCompleteTextView? = null
    var edt_phone : EditText? = null
    var edt_landline: EditText? = null
    var edt_company_add: EditText? = null
    var edt_Pan: EditText? = null
    var edt_GST: EditText? = null
    var relOne: LinearLayout? = null
    var loading: ProgressDialog? = null
    var btn_update_profile: CustomButton? = null
    var spinner_item: String? = null
    var countrycode:String?=null
    var spnr_job_fun_adapter: HintArrayAdapter? = null
    var spnr_Salutation_adapter: HintArrayAdapter? = null
    var spnr_yrly_trn_cat_adapter: HintArrayAdapter? = null
    var spnr_cmpny_cat_adapter: HintArrayAdapter? = null
    var spnr_dept_adapter: HintArrayAdapter? = null
    var edt_username : EditText? = null
    var str_city: String? = null
    var str_state: String? = null
    var countrycodehash  : HashMap<String,String> = HashMap()
    var countrycodehash_caps : HashMap<String,String> = HashMap()
    var str_email: String? = null
    var str_fname: String? = null
    var str_lname : String? = null
    var str_compname:String? = null
    var str_compadd:String? = null
    var str_pan : String? = null
    var str_gst :String? = null
    var str_vat_no : String? = ""
    var str_vat_add : String? = ""
    var str_countrycode : String? = null
    var str_country: String? =null
    var str_mobile : String? = null
    var str_city_code: String? =null
    var str_landline : String? = null
    var str_uname :String? =null
    var countryname : String = ""
    var strValue: String = ""


    // VariableList For Spinner
    var SalutationList= ArrayList<String>()
    var yrlyList= ArrayList<String>()
    var cmpny_funList= ArrayList<String>()
    var job_funList= ArrayList<String>()
    // boolean
    var bool_uname: Boolean = false
    var bool_fname: Boolean = false
    var bool_lname: Boolean = false
    var bool_cmpny_nm:Boolean = false
    var bool_cmpny_add:Boolean = false
    var bol_job_fun:Boolean = false
    var bool_country: Boolean = false
    var bool_mobile: Boolean = false
    var bool_landline: Boolean = false
    var bool_city: Boolean = false
    var bool_state: Boolean = false
    var bool_city_code: Boolean =false
    var bool_country_code_icon: Boolean = false
    var bol_state_nm_spinner: Boolean = false
    var bol_Pan : Boolean = false
    var bol_GST : Boolean = false
    var selected:String? = null
    var selected_job_fun:String? =null
    var str_message: String? = null
    var bol_cmpny_cat: Boolean = false
    var bol_dept: Boolean = false
    var bol_yrly_cat: Boolean = false
    var bol_VAT_No: Boolean = false
    var bol_VAT_Add: Boolean = false
    var bool_importexport : Boolean = false
    var bool_products : Boolean  = false
    var bool_polymerconsumption : Boolean = false
    var job_fun_item :String? = null
    var selected_dept: String? = null
var selected_cmpny_cat:String? =null
    var selected_yrly_cat :String? = null
    var mainActivity: MainActivity? = null
    var al_country: ArrayList<String> = ArrayList()
    var al_country_caps: ArrayList<String> = ArrayList()
    var mView: View? = null
    var bool_cunt_code: Boolean = true
    var  kycProductsModel: List<KycProductsModel>? = null
 /**
  * One handler serves every spinner in this fragment, told apart by view id. Position 0 is treated
  * as the hint row and stored as an empty string, so a null selection means no callback has fired
  * yet, while "" means the hint row is chosen.
  */
 override public fun onItemSelected(adapterView: AdapterView<*>,
                                 view: View, i: Int, l: Long) {
        when (adapterView!!.id) {

            R.id.spnr_salutation -> {
                if (i == 0) {
                    selected = ""
                } else {
                    // Stored trimmed so later comparisons ignore padding in the list entries.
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
            // Besides recording the choice, this spinner also changes the company field's hint and
            // text.
            R.id.spnr_cmpny_cat -> {
                if (i == 0){
                    selected_cmpny_cat = ""

                }else{
                    // Exact, case-sensitive match on the trimmed label: only "Others" makes the
                    // company field a free-text category entry and leaves whatever text it already
                    // holds.
                    if (adapterView.getItemAtPosition(i).toString().trim().equals("Others")) {
                        edt_company?.setHint("Enter The Category")
                        selected_cmpny_cat = adapterView.getItemAtPosition(i).toString().trim()
                    }else{
                        // Any other category overwrites the company field's text with the category
                        // label, so a name typed earlier is lost on each such selection.
                        edt_company?.setHint("Company Name")
                        selected_cmpny_cat = adapterView.getItemAtPosition(i).toString().trim()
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
     * Only the spinner with this id is reset to an empty selection; the other selections keep
     * their last value.
     */
    public override fun onNothingSelected(adapterView: AdapterView<*>) {
        var id = adapterView!!.id
        if (id == R.id.spnr_Salutation) {
            selected = ""
        }
    }


}
