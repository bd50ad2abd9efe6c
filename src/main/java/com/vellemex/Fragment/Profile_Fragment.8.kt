package com.vellemex.Fragment

import android.app.ProgressDialog
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.JsonArray.Client
import com.vellemex.JsonArray.Service
import com.vellemex.JsonArray.Team
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Country picker part of Profile_Fragment: it fills the country list, applies the field
// states for the chosen country, and loads that country's states from the server into the
// lists held by the class.
// Members of the class used here and declared elsewhere in it:
//   var countryname: String?
//   var countrycode: String?
//   val countrycodehash: HashMap<String, String>
//   var CountryStateCOnfigurationID: ArrayList<String>?
//   var CountryCode: ArrayList<String>?
//   var ID: ArrayList<String>?
//   var StateNameList: ArrayList<String>?
//   val StateNameListCap: ArrayList<String>?
//   private fun setCountryDetailsData(countryStateCOnfigurationID: ArrayList<String>, list1: ArrayList<String>, id: ArrayList<String>, stateNameList: ArrayList<String>, s: String)
//   fun <T> getTeamListFromJson(jsonString: String, type: Type): List<T>
class Profile_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    var edtCntry: AutoCompleteTextView? = null
    var edt_state_nm: EditText? = null
    var edt_vat_address: EditText? = null
    var edt_vat_no: EditText? = null
    var loading: ProgressDialog? = null
    private var network: Network? = null
    private var sharedPrefrence: SharedPrefrence? = null
    var str_country_id: String? = null
    var txt_countrycode: TextView? = null
    var CountryNew: ArrayList<String> = ArrayList()
    var CountryIdNew: ArrayList<String> = ArrayList()
    private var teams: List<Team> = ArrayList()

    private fun loadCountryData() {
        // A saved country is restored only when the stored "CountryCode" is present, non-empty and
        // not "0"; otherwise the field starts empty and only the adapter below is set up.
        if (!sharedPrefrence!!.retrive("CountryCode").equals("0") && sharedPrefrence!!.retrive(
                "CountryCode"
            ) != null && sharedPrefrence!!.retrive("CountryCode").toString().length > 0
        ) {
            txt_countrycode!!.text = sharedPrefrence!!.retrive("countrycode")
            // CountryNew and CountryIdNew are parallel lists, so the position of the saved
            // "CountryID" in CountryIdNew gives the country name at the same position.
            val edt_cntryValue: String =
                CountryNew.get(CountryIdNew.indexOf(sharedPrefrence!!.retrive("CountryID")))

            edtCntry!!.setText(edt_cntryValue)
            // India clears and disables both VAT fields. Turkey disables the state field and
            // enables the VAT fields. Any other country clears and disables the VAT fields.
            if (edt_cntryValue.equals("India", ignoreCase = true)) {
                edt_vat_no!!.setText("")
                edt_vat_address!!.setText("")
                edt_vat_no!!.background =
                    resources.getDrawable(R.drawable.edit_state_background)
                edt_vat_no!!.isEnabled = false
                edt_vat_address!!.background =
                    resources.getDrawable(R.drawable.edit_state_background)
                edt_vat_address!!.isEnabled = false
                str_country_id =
                    CountryIdNew[CountryNew.indexOf(edtCntry!!.text.toString())].toString()
                // On restore, only the India branch loads the state list from the server.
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
        val adapter =
            HintArrayAdapter(context, R.layout.populate_autotextview, CountryNew)
        edtCntry!!.setAdapter(adapter)
        edtCntry!!.threshold = 1 //will start working from first character
        edtCntry!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val indexNormal: Int = CountryNew.indexOf(edtCntry!!.text.toString())
                str_country_id = CountryIdNew[indexNormal].toString()
                // Country id "229" disables the state field and enables the VAT fields. Every
                // other id gets the reverse.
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
                // Unlike the restore path, states are loaded for every picked country.
                onLoadSingleCountryStateData(str_country_id!!, edtCntry!!.text.toString())
                countryname = edtCntry!!.text.toString()
                // countrycodehash is keyed by country name, so a name missing from it leaves
                // countrycode null.
                countrycode = countrycodehash.get(countryname)
                txt_countrycode!!.text = countrycode
                txt_countrycode!!.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            }
    }

    private fun onLoadSingleCountryStateData(country_id: String, selected: String) {
        // The dialog is toggled: a showing dialog is dismissed, otherwise it is shown. Exceptions
        // from show() are ignored so the request still runs.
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
        // Without a connection, only the dialog is dismissed and the state lists keep their
        // previous contents.
        if (network!!.isInternetOn(context)) {
            val service: Service = Client.getClient()
            val call: Call<JsonArray> = service.readTeamArray(country_id)
            call.enqueue(object : Callback<JsonArray?> {
                override fun onResponse(call: Call<JsonArray?>, response: Response<JsonArray?>) {
                    Log.d("onResponse", "onResponse")
                    if (loading != null) {
                        if (loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                    }
                    // A null body leaves the previous state lists in place.
                    if (response.body() != null) {
                        try {
                            val jsonData: String = response.body().toString()
                            val listType = object : TypeToken<List<Team?>?>() {}.type
                            teams = getTeamListFromJson(jsonData, listType)
                            // Each response rebuilds these four lists. Index 0 holds a placeholder
                            // ("0" or "Select State / Province"), so teams[i] lands at index i+1.
                            // For example, 3 teams give lists of size 4 with teams[0] at index 1.
                            CountryStateCOnfigurationID = ArrayList<String>()
                            CountryCode = ArrayList<String>()
                            ID = ArrayList<String>()
                            StateNameList = ArrayList<String>()
                            CountryStateCOnfigurationID?.add("0")
                            CountryCode?.add("0")
                            ID?.add("0")
                            StateNameList?.add("Select State / Province")
                            for (i in teams.indices) {
                                // A null field in any team throws here. The catch below logs it,
                                // setCountryDetailsData is skipped, and the lists stay partly
                                // filled.
                                CountryStateCOnfigurationID?.add(teams.get(i).getCountryStateCOnfigurationID()!!)
                                CountryCode?.add(teams.get(i).getCountryCode()!!)
                                ID?.add(teams.get(i).getID()!!)
                                StateNameList?.add(teams.get(i).getName()!!)
                                // Upper-casing uses the device locale, so the result can differ
                                // between locales.
                                StateNameListCap?.add(teams.get(i).getName()!!.uppercase(Locale.getDefault()))
                            }
                            setCountryDetailsData(
                                CountryStateCOnfigurationID!!,
                                CountryCode!!,
                                ID!!,
                                StateNameList!!,
                                selected
                            )
                        } catch (e: Exception) {
                            Log.d("onResponse", "There is an error")
                            e.printStackTrace()
                        }
                    }
                }

                // On failure, only the dialog is dismissed and the lists are left as they were.
                override fun onFailure(call: Call<JsonArray?>, t: Throwable) {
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
}
