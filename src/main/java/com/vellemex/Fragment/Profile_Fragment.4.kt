package com.vellemex.Fragment

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.JsonArray.CustomerProductDetails
import com.vellemex.Model.SalutationAndCountry

/**
 * The fragment implements both listener interfaces, so it can be passed directly as the click and
 * spinner selection handler.
 */
class Profile_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    var spinner_dept: Spinner? = null

    var dept_icon: TextView? = null
    var str_departmentname: String? = null
    var str_departmentid: String? = null

    var str_companycategoryid: String? = null
    var str_yearlyturnoverid: String? = null
    var str_jobfunctionid: String? = null
    var str_salutaionid: String? = null

    var str_country_id: String? = null
    /**
     * These lists start null, while the ArrayList fields below start empty, so readers must treat
     * null and empty separately.
     */
    var SalutationNewAll: List<SalutationAndCountry>? = null
    var CountryNewAll: List<SalutationAndCountry>? = null
    var SalutationNew = ArrayList<String>()
    var SalutationIdNew = ArrayList<String>()
    var CountryNew = ArrayList<String>()
    var CountryIdNew = ArrayList<String>()


    /**
     * These lists stay null until they are assigned, so add calls need a null check first.
     */
    var CountryStateCOnfigurationID: ArrayList<String>? = null
    var CountryCode: ArrayList<String>? = null
    var ID: ArrayList<String>? = null
    var StateNameList: ArrayList<String>? = null
    var StateNameListCap: ArrayList<String>? = null
    var str_StateId: String? = null


    var kycProducts: List<CustomerProductDetails>? = null

    var kycPolymerConsumption: List<CustomerProductDetails>? = null

    var kycImportExport: List<CustomerProductDetails>? = null

}
