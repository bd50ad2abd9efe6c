package com.vellemex.Fragment

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Constant.Global
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import java.lang.reflect.Type

class Profile_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    private var sharedPrefrence: SharedPrefrence? = null
    var selected_state_name: String? = null

    private var edt_state_nm: EditText? = null
    var str_CountryStateConfigurationID: String? = null

    var spinnerText_state: TextView? = null
    var spinner_state_nm: Spinner? = null
    private var spinner_state_nm_adapter: HintArrayAdapter<String>? = null
    private var SalutationNew: ArrayList<String> = ArrayList<String>()
    private var SalutationIdNew: ArrayList<String> = ArrayList<String>()
    private var spnr_Salutation_adapter: HintArrayAdapter<String>? = null
    var txt_state_icon: TextView? = null
    private var txt_countrycode: TextView? = null
    private var spnr_Salutation: Spinner? = null
    private var spnr_job_fun_adapter: HintArrayAdapter<String>? = null
    private var spinner_job_fun: Spinner? = null
    private var spnr_cmpny_cat_adapter: HintArrayAdapter<String>? = null
    private var spinner_cmpny_cat: Spinner? = null
    private var spnr_yrly_trn_cat_adapter: HintArrayAdapter<String>? = null
    private var spinner_yrly_trn_cat: Spinner? = null
    private var spnr_dept_adapter: HintArrayAdapter<String>? = null
    private var spinner_dept: Spinner? = null

    private var JobFun: ArrayList<String> = ArrayList()
    private var YearlyTurn: ArrayList<String> = ArrayList()
    private var CompanyCateg: ArrayList<String> = ArrayList()
    private var Dept: ArrayList<String> = ArrayList()
    private var JobFunId: ArrayList<String> = ArrayList()
    private var YearlyTurnId: ArrayList<String> = ArrayList()
    private var CompanyCategId: ArrayList<String> = ArrayList()
    private var DeptId: ArrayList<String> = ArrayList()

    companion object {
        var counter: Int = 0
    }

    private fun setCountryDetailsData(
        CountryIds: ArrayList<String>,
        CountryCodes: ArrayList<String>,
        stateIds: ArrayList<String>,
        StateName: ArrayList<String>,
        clickcountryname: String
    ) {
        // Only "India" uses the state spinner; every other country gets a free-text state field
        // instead.
        if (clickcountryname == "India") {
            // The country code is always taken from position 1 of CountryCodes, whichever branch
            // runs.
            txt_countrycode!!.setText(CountryCodes[1])
            spinner_state_nm!!.setVisibility(View.VISIBLE)
            edt_state_nm!!.setVisibility(View.GONE)
            val statelist = StateName

            spinner_state_nm_adapter =
                HintArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, statelist)
            spinner_state_nm_adapter!!.setDropDownViewResource(R.layout.state_spin_item)
            spinner_state_nm!!.setAdapter(spinner_state_nm_adapter)
            // A stored StateID that is null, "0" or empty leaves the spinner at its default item.
            if (sharedPrefrence!!.retrive("StateID") != null && sharedPrefrence!!.retrive("StateID") != "0"
                && sharedPrefrence!!.retrive("StateID") != ""
            ) {
                // StateID is a stored ID, mapped to a position through the parallel stateIds list.
                val index = stateIds.indexOf(sharedPrefrence!!.retrive("StateID"))
                if (StateName.contains(StateName[index])) {
                    if (spinner_state_nm != null) {
                        // indexOf returns the first match, so with duplicate names, e.g. [A, B, A]
                        // and index 2, position 0 is selected.
                        spinner_state_nm!!.setSelection(StateName.indexOf(StateName[index]))
                    }
                }
            }
            spinner_state_nm!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>?, arg1: View, position: Int,
                    arg3: Long
                ) {
                    // stateIds is indexed by the spinner's position, so it must stay parallel to
                    // StateName, the adapter's list.
                    str_StateId = stateIds[position]
                    selected_state_name = spinner_state_nm!!.getSelectedItem().toString()
                    val state_list_nm_pos = StateName.indexOf(selected_state_name.toString())
                    // The configuration ID is read from CountryIds at the selected state's
                    // position in StateName, so CountryIds must line up with StateName here.
                    str_CountryStateConfigurationID = CountryIds.get((state_list_nm_pos))
                    // The spinner's first child is its currently shown item view, which is
                    // restyled on every selection.
                    spinnerText_state = spinner_state_nm!!.getChildAt(0) as TextView?
                    spinnerText_state!!.typeface = fontspinner
                    txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    if (Global.checkFieldNotEmpty(selected_state_name!!) || !selected_state_name.equals(
                            "Select State / Province",
                            ignoreCase = true
                        )
                    ) {
                        if (resources != null) {
                            spinnerText_state!!.setTextColor(
                                (getResources().getColor(R.color.newsTextH))
                            )
                            spinnerText_state!!.textSize = 14f
                        }
                    } else {
                        if (resources != null) {
                            spinnerText_state!!.setTextColor(
                                (getResources().getColor(R.color.maxText)
                                        )
                            )
                            spinnerText_state!!.textSize = 14f
                        }
                    }
                }

                // Resets the icon background when the spinner loses its selection.
                override fun onNothingSelected(arg0: AdapterView<*>?) {
                    txt_state_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                }
            })
        } else {
            spinner_state_nm!!.setVisibility(View.GONE)
            edt_state_nm!!.setVisibility(View.VISIBLE)
            // Clears any state typed for a previous country.
            edt_state_nm!!.setText("")
            txt_state_icon!!.setBackgroundResource(R.drawable.shape_profile)
            // Outside India the configuration ID is fixed to position 1 of CountryIds rather than
            // following a state.
            str_CountryStateConfigurationID = CountryIds.get(1)
            txt_countrycode!!.setText(CountryCodes[1])
        }
    }


    /**
     * Returns null instead of throwing when the text is not valid JSON. Since T is erased, type
     * must carry the full list type for Gson to build elements of T.
     */
    fun <T> getTeamListFromJson(text: String?, type: Type?): MutableList<T>? {
        if (!isValid(text)) {
            return null
        }
        val gson = Gson()
        return gson.fromJson<MutableList<T>>(text, type)
    }

    /**
     * Only a JsonSyntaxException is turned into false; any other exception from parsing
     * propagates.
     */
    fun isValid(json: String?): Boolean {
        try {
            JsonParser().parse(json)
            return true
        } catch (jse: JsonSyntaxException) {
            return false
        }
    }

    private fun setAdapter() {
        spnr_Salutation_adapter =
            HintArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, SalutationNew)
        spnr_Salutation_adapter!!.setDropDownViewResource(R.layout.spin_reg_item)
        spnr_Salutation!!.setAdapter(spnr_Salutation_adapter)
        // A salutation is preselected only when the stored ID appears in SalutationIdNew.
        if (SalutationIdNew.contains(sharedPrefrence!!.retrive("salutation"))) {
            val index = SalutationIdNew.indexOf(sharedPrefrence!!.retrive("salutation"))
            // Picks the first label equal to the one at index, so duplicate labels resolve to the
            // earliest position.
            spnr_Salutation!!.setSelection(SalutationNew.indexOf(SalutationNew[index]))
        }

        spnr_job_fun_adapter =
            HintArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, JobFun)
        spnr_job_fun_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
        spinner_job_fun!!.setAdapter(spnr_job_fun_adapter)
        // Each ID list is parallel to its label list: the stored ID's position in the ID list is
        // used as the label position.
        var index = JobFunId.indexOf(sharedPrefrence!!.retrive("JobFunctionID"))
        spinner_job_fun!!.setSelection(JobFun.indexOf(JobFun[index]))

        spnr_cmpny_cat_adapter =
            HintArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, CompanyCateg)
        spnr_cmpny_cat_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
        spinner_cmpny_cat!!.setAdapter(spnr_cmpny_cat_adapter)
        index = CompanyCategId.indexOf(sharedPrefrence!!.retrive("CompanyCategoryID"))
        spinner_cmpny_cat!!.setSelection(CompanyCateg.indexOf(CompanyCateg[index]))

        spnr_yrly_trn_cat_adapter =
            HintArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, YearlyTurn)
        spnr_yrly_trn_cat_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
        spinner_yrly_trn_cat!!.setAdapter(spnr_yrly_trn_cat_adapter)
        index = YearlyTurnId.indexOf(sharedPrefrence!!.retrive("YearlyTurnoverID"))
        spinner_yrly_trn_cat!!.setSelection(YearlyTurn.indexOf(YearlyTurn[index]))

        spnr_dept_adapter =
            HintArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, Dept)
        spnr_dept_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
        spinner_dept!!.setAdapter(spnr_dept_adapter)
        index = DeptId.indexOf(sharedPrefrence!!.retrive("DepartmentID"))
        spinner_dept!!.setSelection(Dept.indexOf(Dept[index]))
    }
}
