package com.vellemex.Fragment

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.Constant.Global
import com.vellemex.R

/**
 * Profile form screen. Field values are read into the str_/selected_ properties by getEdittextVaue
 * before they are checked.
 */
class Profile_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    var str_uname: String? = null
    private val al_country_caps = ArrayList<String>()
    var spinnerText_salutation: TextView? = null
    var spinner_job_fun: Spinner? = null
    private var edt_fname: EditText? = null
    private var edt_lastname: EditText? = null
    private var spinner_cmpny_cat: Spinner? = null
    private var spinner_yrly_trn_cat: Spinner? = null
    private var edt_company: EditText? = null
    private var spinner_dept: Spinner? = null
    private var edt_company_add: EditText? = null
    private var edt_city_nm: EditText? = null
    private var txt_countrycode: TextView? = null
    private var edt_phone: EditText? = null
    var edt_landline: EditText? = null
    var edt_username: EditText? = null
    var selected_job_fun: String? = null
    var selected_cmpny_cat: String? = null
    var selected_yrly_cat: String? = null
    var selected_dept: String? = null
    var str_fname: String? = null
    var str_lname: String? = null
    var str_compname: String? = null
    private var str_compadd: String? = null
    var str_city: String? = null
    private var str_mobile: String? = null
    private var str_countrycode: String? = null
    var str_landline: String? = null
    var edtCntry: AutoCompleteTextView? = null
    private var str_country: String? = null
    private var job_fun_icon: TextView? = null
    private var txt_country_icon: TextView? = null
    private var countycode_icon: TextView? = null
    private var str_vat_no: String = ""
    private var str_vat_add: String = ""
    private var edt_vat_no: EditText? = null
    private var edt_vat_address: EditText? = null

    /**
     * Stays false until chk_spinner_job_fun runs and accepts a job function.
     */
    private var bol_job_fun: Boolean = false

    /**
     * Needs selected_job_fun already set by getEdittextVaue; the !! throws while it is still null.
     * "Select Job Function" is the spinner's placeholder text and counts as no choice.
     */
    private fun chk_spinner_job_fun() {
        if (!Global.checkFieldNotEmpty(selected_job_fun!!)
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

    fun fillregistration(message: String?, error: String?) {
        // Throws if the fragment is not attached to a context.
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        // Neither back nor an outside touch closes the dialog, so OK is the only way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val txt_error_title = dialog.findViewById(R.id.title) as TextView
        txt_error_title.text = error
        val txt_error_msg = dialog.findViewById(R.id.txt_msg) as TextView
        txt_error_msg.text = message
        val ok = dialog.findViewById(R.id.ok) as TextView
        ok.text = "OK"
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        // Only the OK button is shown.
        cancel.visibility = View.GONE
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun getEdittextVaue() {
        selected_job_fun = spinner_job_fun!!.selectedItem.toString()
        selected_cmpny_cat = spinner_cmpny_cat!!.selectedItem.toString()
        selected_yrly_cat = spinner_yrly_trn_cat!!.selectedItem.toString()
        selected_dept = spinner_dept!!.selectedItem.toString()
        str_fname = edt_fname!!.text.toString()
        str_lname = edt_lastname!!.text.toString()
        str_compname = edt_company!!.text.toString()
        str_compadd = edt_company_add!!.text.toString()
        // Trims spaces and control characters at both ends so the exact match in checkValidCountry
        // is not broken by stray whitespace.
        str_country = edtCntry!!.text.toString().trim { it <= ' ' }
        str_countrycode = txt_countrycode!!.text.toString()
        str_city = edt_city_nm!!.text.toString()

        str_mobile = edt_phone!!.text.toString()
        // Spaces inside the number are removed, so "98 765" becomes "98765".
        str_mobile = str_mobile!!.replace(" ", "")
        str_landline = edt_landline!!.text.toString()
        str_uname = edt_username!!.text.toString()
        str_uname = str_uname!!.replace(" ", "")
        str_vat_no = edt_vat_no!!.text.toString()
        str_vat_add = edt_vat_address!!.text.toString()
    }

    /**
     * Exact, case-sensitive match against al_country_caps. If that list is empty, every country
     * fails.
     */
    private fun checkValidCountry(countryname: String): Boolean {
        return if (al_country_caps.contains(countryname)) {

            countycode_icon!!.setBackgroundResource(R.drawable.shape_profile)
            txt_country_icon!!.setBackgroundResource(R.drawable.shape_profile)

            txt_countrycode!!.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            // Closes the suggestion list once a valid country is matched.
            edtCntry!!.dismissDropDown()

            true
        } else {
            txt_country_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            countycode_icon!!.setBackgroundResource(R.drawable.pe_iconbg)

            // An empty field gets the error styling but no alert; the alert appears only for text
            // that matches no country.
            if (edtCntry!!.getText().length != 0) {
                val header_msg_valid_country = resources.getString(R.string.validcountry)
                showUserNameExistDialog(header_msg_valid_country)
            }
            txt_countrycode!!.setTextColor(resources.getColor(R.color.edticonbgOne))
            // Puts back the "Code" placeholder so an earlier country's code is not left showing.
            txt_countrycode!!.text = "Code"
            false

        }
    }

    /**
     * Same layout as fillregistration, but the title is always "Alert".
     */
    private fun showUserNameExistDialog(message: String?) {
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
}
