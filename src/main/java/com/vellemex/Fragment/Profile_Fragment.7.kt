package com.vellemex.Fragment

import android.app.ProgressDialog
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.PojoCountry
import com.vellemex.Model.RegistrationSaluAndCountry
import com.vellemex.Network.Network
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class Profile_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    private var network: Network? = null
    var loading: ProgressDialog? = null

    var al_country = ArrayList<String>()
    var al_country_caps = ArrayList<String>()

    private var country: String? = null

    companion object {
        var counter = 0
    }

    private fun loadSalutationAndCountryData() {
        // Toggles the dialog: a showing one is dismissed, otherwise it is shown. Any exception
        // from show is swallowed so the request still goes out.
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading?.show()
            } catch (e: Exception) {
            }
        }

        // Throws if network was never assigned. When offline, no request is made and only the
        // dialog is dismissed.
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
                    // A null body (for example an error response) skips all list building and
                    // adapter setup.
                    response.body()?.let { dataResponse ->
                        salutationNewAll = dataResponse.data?.salutations
                        countryNewAll = dataResponse.data?.countries
                        jobFunctionList = dataResponse.data?.jobFunctions
                        yearlyTurnoverList = dataResponse.data?.yearlyTurnovers
                        companyCategoryList1 = dataResponse.data?.companyCategories
                        departmentList = dataResponse.data?.departments

                        // Prompt entries at index 0, paired with id "0"
                        jobFun.add("Select Job Function")
                        yearlyTurn.add("Select Yearly Turnover")
                        companyCateg.add("Select Company Category")
                        dept.add("Select Department")

                        // Each id list stays index-aligned with its name list, so position 0 maps
                        // a prompt to "0".
                        jobFunId.add("0")
                        yearlyTurnId.add("0")
                        companyCategId.add("0")
                        deptId.add("0")

                        // Salutation and country lists get no prompt, so their index 0 is the
                        // first real entry. A null list, name or id throws here.
                        for (i in salutationNewAll!!.indices) {
                            salutationNew?.add(salutationNewAll!![i].name!!)
                            salutationIdNew?.add(salutationNewAll!![i].id!!)
                        }
                        for (i in countryNewAll!!.indices) {
                            countryNew?.add(countryNewAll!![i].name!!)
                            countryIdNew?.add(countryNewAll!![i].id!!)
                        }
                        for (i in jobFunctionList!!.indices) {
                            jobFun.add(jobFunctionList!![i].name!!)
                            jobFunId.add(jobFunctionList!![i].id!!)
                        }
                        for (i in yearlyTurnoverList!!.indices) {
                            yearlyTurn.add(yearlyTurnoverList!![i].name!!)
                            yearlyTurnId.add(yearlyTurnoverList!![i].id!!)
                        }
                        for (i in companyCategoryList1!!.indices) {
                            companyCateg.add(companyCategoryList1!![i].name!!)
                            companyCategId.add(companyCategoryList1!![i].id!!)
                        }
                        for (i in departmentList!!.indices) {
                            dept.add(departmentList!![i].name!!)
                            deptId.add(departmentList!![i].id!!)
                        }

                        // al_country_caps[i] is al_country[i] upper-cased with the device locale.
                        // Both lists are only appended to, so a repeat call duplicates every
                        // entry.
                        val pojoCountry = arrayOfNulls<PojoCountry>(countryNew!!.size)
                        (0 until countryNew!!.size).forEach { i ->
                            pojoCountry[i] = PojoCountry()
                            pojoCountry[i]!!.name = countryNew!![i]
                            al_country.add(pojoCountry[i]!!.name!!)
                            al_country_caps.add(pojoCountry[i]!!.name!!.uppercase(Locale.getDefault()))
                        }
                        // Runs only after every list above is filled.
                        loadCountryData()
                        setAdapter()
                    }
                }

                // On failure, all lists keep their previous contents.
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


}
