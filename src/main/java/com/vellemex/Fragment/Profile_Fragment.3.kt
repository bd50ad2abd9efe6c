package com.vellemex.Fragment

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Model.CountryAndCode
import com.vellemex.Model.ImportExportModel
import com.vellemex.Model.PolymerConsumptionModel
import com.vellemex.Model.Salutation
import com.vellemex.Model.SalutationAndCountry
import com.vellemex.Model.kycCompanyCategoryModel

// Holds the state and accessor properties for the import/export, product, polymer,
// company category, country, state and salutation lists and selections.
class Profile_Fragment : Fragment(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    /**
     * Null until a list is assigned, so readers must handle null as well as an empty list.
     */
    var kycCompanyCategoryModel: List<kycCompanyCategoryModel>? =
        null
    /**
     * Each list is created with the fragment and starts empty; it is not null unless another list
     * is assigned, since the property is a var.
     */
    var kycImportExportList = ArrayList<String>()
    var kycImportExportListId = ArrayList<String>()
    var SelectedImportExportList = ArrayList<String>()
    var SelectedImportExportIdList = ArrayList<String>()
    var mImportExportItems = ArrayList<Int>()
    var mImportExportItemsId = ArrayList<Int>()

    var kycProductsList = ArrayList<String>()
    var kycProductsListId = ArrayList<String>()
    var SelectedProductsList = ArrayList<String>()
    var SelectedProductsIdList = ArrayList<String>()
    var mProductItems = ArrayList<Int>()
    var mProductItemsId = ArrayList<Int>()

    var mProductItemsRemoveOnDismiss = ArrayList<Int>()
    var mImportExportItemsRemoveOnDismiss = ArrayList<Int>()

    var polymerConsumptionList = ArrayList<String>()
    var polymerConsumptionListId = ArrayList<String>()
    var SelectedPolymerConsumptionList = ArrayList<String>()

    var CompanyCategoryList = ArrayList<String>()
    var CompanyCategoryListId = ArrayList<String>()

    var CheckProducts = ""
    var CheckProductsId = ""
    var CheckImport_ExportId = ""
    var Company_CategoryId = ""
    var str_companyCategory = ""

    var polymerConsumptionModel: List<PolymerConsumptionModel>? =
        null
    /**
     * Reading either array before it is assigned throws UninitializedPropertyAccessException, so
     * each must be set before its first read.
     */
    lateinit var checkedItemsImportExport: BooleanArray
    lateinit var checkedItemsProducts: BooleanArray

    var SalutationList1: List<Salutation>? = null
    var CompanyCategoryList1: List<SalutationAndCountry>? =
        null

    var DepartmentList: List<SalutationAndCountry>? =
        null
    var JobFunctionList: List<SalutationAndCountry>? = null
    var YearlyTurnoverList: List<SalutationAndCountry>?=null
    /**
     * Starts as an empty string, not null, although the type allows null.
     */
    var cPId: String? = ""
    var bool_polymer_consu = false
    var bool_product = false
    var bool_com_cater = false
    var bool_imp_exp = false
    var CountryList = ArrayList<String>()
    var CountryCodeList = ArrayList<String>()
    var DuplicateCountryList = ArrayList<String>()
    var CountryID = ArrayList<String>()
    var CountryStateConfigurationID = ArrayList<String>();
    var StateName = ArrayList<String>()
    var JobFun = ArrayList<String>()
    var Salut = ArrayList<String>()
    var YearlyTurn = ArrayList<String>()
    var CompanyCateg = ArrayList<String>()
    var Dept = ArrayList<String>()
    var JobFunId = ArrayList<String>()
    var SalutId = ArrayList<String>()
    var YearlyTurnId = ArrayList<String>()
    var CompanyCategId = ArrayList<String>()
    var DeptId = ArrayList<String>()
    /**
     * Null until a view or adapter is assigned.
     */
    var spinner_state_nm_adapter: HintArrayAdapter? = null


    var ListOfCountry: List<CountryAndCode>? = null
    var DataCountryState: List<CountryAndCode>? = null
    /**
     * These start null, unlike the String fields below, which start empty, so a check for "nothing
     * selected" differs between the two groups.
     */
    var StateID: String? = null
    var str_product : String = ""
    var str_polymer_consu : String = ""
    var str_imp_exp : String = ""
    var str_com_cat : String = ""
    var str_CountryStateConfigurationID: String? = null
    var country: String? = null
    var str_poly_consu="" ;
    var spinner_state_nm: Spinner? = null
    var spinnerText_state: TextView? = null
    var selected_state_name: String? = null
    var importExportModel: List<ImportExportModel>? = null

}
