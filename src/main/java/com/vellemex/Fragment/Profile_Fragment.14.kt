package com.vellemex.Fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.R

/**
 * Holds the profile form's inputs and the icon beside each. Every view is nullable but is read
 * with !! by the watcher, so all of them must be assigned before any watched text changes.
 */
class Profile_Fragment : Fragment(), View.OnClickListener , AdapterView.OnItemSelectedListener {

    var txt_fnm_icon: TextView? = null
    var txt_lnm_icon: TextView? = null
    var txt_company_icon: TextView? = null
    var txt_companyadd_icon: TextView? = null
    var txt_country_icon: TextView? = null
    var txt_city_icon: TextView? = null
    var txt_state_icon: TextView? = null
    var countycode_icon: TextView? = null
    var txt_countrycode: TextView? = null

    var txt_phone_icon: TextView? = null
    var landline_icon: TextView? = null
    var job_fun_icon: TextView? = null

    var icon_vat_no: ImageView? = null
    var icon_vat_address: TextView? = null
    var icon_username: TextView? = null

    var edt_vat_address: EditText? = null
    var edt_vat_no: EditText? = null
    var edt_fname: EditText? = null
    var edt_lastname: EditText? = null
    var edt_company: EditText? = null
    var edt_company_add: EditText? = null
    var edt_city_nm: EditText? = null
    var edt_state_nm: EditText? = null
    var edt_phone: EditText? = null
    var edt_landline: EditText? = null
    var edt_username: EditText? = null
    var edtCntry: AutoCompleteTextView? = null
    var spinner_job_fun: Spinner? = null



    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance of this fragment
         * and starts at 0.
         */
        private var counter: Int = 0

        fun getCounter(): Int = counter

        fun setCounter(value: Int) {
            counter = value
        }
    }

    /**
     * Empty because only the interface needs it; icon state comes from the watcher, not from this
     * listener.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    // Changes the background of each profile field's icon as the field is filled or emptied.
    inner class CustomWatcher(private val view: View) : TextWatcher {
        @Override
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        @Override
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Runs after every edit, including programmatic setText, so pre-filled values also update
         * their icons.
         */
        @Override
        override fun afterTextChanged(editable: Editable) {
            editable.toString()
            // The branch is chosen by the id of the view given when the watcher was built, not by
            // which text changed. A watcher built with an unlisted id does nothing.
            when (view.id) {
                // For plain text fields, an empty field gives its icon pe_iconbg and any text
                // gives it shape_profile.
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
                R.id.edt_country_profile -> {
                    if (edtCntry!!.text.length == 0) {
                        txt_country_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                        // With the country empty, the icon ends as pe_iconbg only while a country
                        // code is shown. Otherwise it ends as shape_profile, replacing the
                        // background set just above.
                        if (edtCntry!!.text.length == 0 && txt_countrycode!!.text.length != 0) {
                            txt_country_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                        } else {
                            txt_country_icon!!.setBackgroundResource(R.drawable.shape_profile)
                        }
                    }

                    else{
                        txt_country_icon!!.setBackgroundResource(R.drawable.shape_profile)
                        // The country-code icon changes only here, once the country has text.
                        // Clearing the country later leaves it as it was.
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
                    // Emptying the landline field sets its icon back to pe_iconbg, the same as the
                    // other text fields.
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
                R.id.icon_vat_no -> {
                    if (edt_vat_no!!.text.length == 0) {
                        icon_vat_no!!.setBackgroundResource(R.drawable.shape_profile_pan)
                    } else {
                        icon_vat_no!!.setBackgroundResource(R.drawable.pe_iconbg)
                    }
                }
                R.id.icon_vat_address -> {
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
