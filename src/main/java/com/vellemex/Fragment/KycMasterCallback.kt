package com.vellemex.Fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.vellemex.Activity.Login_Activity
import com.vellemex.JsonArray.KYCTeam
import com.vellemex.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the KYC master lists. It fills the list fields of Profile_Fragment and
 * builds the product, import/export and polymer pickers.
 */
class KycMasterCallback(private val profileFragment: Profile_Fragment) :
    Callback<KYCTeam> {

    override fun onResponse(call: Call<KYCTeam>, response: Response<KYCTeam>) {
        Log.d("Kyc", "onResponse: ${response}")
                    // The retry view and loading dialog are cleared before the body is checked, so
                    // this happens for both outcomes.
                    profileFragment.inclTry!!.visibility=View.GONE
                    if (profileFragment.loading !=null && profileFragment.loading!!.isShowing){
                        profileFragment.loading!!.dismiss()
                    }
                    var SearchjsonObject = response.body()
                    // A null body, which Retrofit gives for non-2xx responses, sends the user to
                    // the login screen.
                    if (SearchjsonObject != null) {
                        profileFragment.kycProducts=SearchjsonObject.data?.customerProductDetails
                        profileFragment.kycImportExport=SearchjsonObject.data?.customerImportExportDetails
                        profileFragment.kycPolymerConsumption=SearchjsonObject.data?.customerPolymerConsumptionDetails
                        // All three lists, and every entry's name and id, must be non-null, or the
                        // `!!` calls throw.
                        val productIndices = profileFragment.kycProducts!!.indices
                        for (i in productIndices) {
                            profileFragment.kycProductsList.add(profileFragment.kycProducts!![i].name!!)
                            profileFragment.kycProductsListId.add(profileFragment.kycProducts!![i].id!!)
                            // The comparison ignores case, and a null or any other value counts as
                            // not selected.
                            if(profileFragment.kycProducts!![i].isSelected.equals("true", ignoreCase = true)) {
                                profileFragment.selectedProductsList.add(profileFragment.kycProducts!![i].name!!)
                                profileFragment.selectedProductsIdList.add(profileFragment.kycProducts!![i].id!!)
                            }
                        }
                        // Selected names joined with ", ", e.g. ["A","B"] gives "A, B". No
                        // selection gives "".
                        var outputString=""
                        for (j in 0 until profileFragment.selectedProductsList.size){
                            outputString +=profileFragment.selectedProductsList[j]
                            if (j != profileFragment.selectedProductsList.size - 1) {
                                outputString += ", "
                            }
                        }
                        profileFragment.Which_Products_Do_You_Deal_In!!.text=outputString

                        var outputStringId=""
                        for (j in 0 until profileFragment.selectedProductsIdList.size){
                            outputStringId +=profileFragment.selectedProductsIdList[j]
                            if (j != profileFragment.selectedProductsIdList.size - 1) {
                                outputStringId += ", "
                            }
                        }
                        // Ids are joined the same way and in the same order as the names shown
                        // above.
                        profileFragment.checkProductsId=outputStringId

                        // The items and itemsId arrays share indices, so position i in the picker
                        // maps to the id at i.
                        val items = arrayOfNulls<String>(profileFragment.kycProductsList.size)
                        for (s in 0 until profileFragment.kycProductsList.size) {
                            items[s] = profileFragment.kycProductsList[s]
                        }
                        val itemsId = arrayOfNulls<String>(profileFragment.kycProductsListId.size)
                        for (r in 0 until profileFragment.kycProductsListId.size) {
                            itemsId[r] = profileFragment.kycProductsListId[r]
                        }
                        // The checked flags start all false and are sized to the full product
                        // list, not the selection.
                        profileFragment.checkedItemsProducts= BooleanArray(profileFragment.kycProductsList!!.size)
                        (profileFragment.Which_Products_Do_You_Deal_In)!!.setOnClickListener(KycProductsClickListener(this, items, itemsId))
                        // The import/export list follows the same rules as products: aligned name
                        // and id lists, and a comma-joined selection.
                        val importExportIndices = profileFragment.kycImportExport!!.indices
                        for (i in importExportIndices) {
                            profileFragment.kycImportExportList.add(profileFragment.kycImportExport!![i].name!!)
                            profileFragment.kycImportExportListId.add(profileFragment.kycImportExport!![i].id!!)
                            if(profileFragment.kycImportExport!![i].isSelected.equals("true", ignoreCase = true)) {
                                profileFragment.selectedImportExportList.add(profileFragment.kycImportExport!![i].name!!)
                                profileFragment.selectedImportExportIdList.add(profileFragment.kycImportExport!![i].id!!)
                            }
                        }
                        var outputStringImportExport=""
                        for (k in 0 until profileFragment.selectedImportExportList.size){
                            outputStringImportExport +=profileFragment.selectedImportExportList[k]
                            if (k != profileFragment.selectedImportExportList.size - 1) {
                                outputStringImportExport += ", "
                            }
                        }
                        profileFragment.Import_Export!!.text=outputStringImportExport

                        var outputStringImportExportId=""
                        for (k in 0 until profileFragment.selectedImportExportIdList.size){
                            outputStringImportExportId +=profileFragment.selectedImportExportIdList[k]
                            if (k != profileFragment.selectedImportExportIdList.size - 1) {
                                outputStringImportExportId += ", "
                            }
                        }
                        profileFragment.checkImport_ExportId=outputStringImportExportId

                        val items_ImportExport = arrayOfNulls<String>(profileFragment.kycImportExportList.size)
                        for (c in 0 until profileFragment.kycImportExportList.size) {
                            items_ImportExport[c] = profileFragment.kycImportExportList[c]
                        }
                        val itemsId_ImportExport = arrayOfNulls<String>(profileFragment.kycImportExportListId.size)
                        for (v in 0 until profileFragment.kycImportExportListId.size) {
                            itemsId_ImportExport[v] = profileFragment.kycImportExportListId[v]
                        }
                        profileFragment.checkedItemsImportExport= BooleanArray(profileFragment.kycImportExportList!!.size)
                        (profileFragment.Import_Export)!!.setOnClickListener(KycImportExportClickListener(this, items_ImportExport, itemsId_ImportExport))

                        // Name and id of the last selected polymer consumption entry
                        var pc=""
                        var CPId_temp=""
                        val polymerIndices = profileFragment.kycPolymerConsumption!!.indices
                        for (i in polymerIndices) {
                            profileFragment.polymerConsumptionList.add(profileFragment.kycPolymerConsumption!![i].name!!)
                            profileFragment.polymerConsumptionListId.add(profileFragment.kycPolymerConsumption!![i].id!!)
                            // Only one entry is kept, so if several are marked selected, the last
                            // one wins.
                            if(profileFragment.kycPolymerConsumption!![i].isSelected.equals("true", ignoreCase = true)) {
                                pc=profileFragment.kycPolymerConsumption!![i].name!!
                                CPId_temp=profileFragment.kycPolymerConsumption!![i].id!!
                            }
                        }

                        // cPId stays "" when no entry is selected.
                        profileFragment.cPId=CPId_temp

                        var group = profileFragment.mView!!.findViewById(R.id.radioGroup) as RadioGroup
                        profileFragment.sharedPrefrence!!.retrive("PolymerConsumption")
                        for (i in 0 until profileFragment.polymerConsumptionList.size) {
                            val text = profileFragment.polymerConsumptionList[i]
                            val rb = RadioButton(profileFragment.context)
                            // Each button id equals its index in polymerConsumptionList, starting
                            // at 0, so a checked id maps straight back to a list position.
                            rb.id = i
                            rb.text = text
                            rb.setOnClickListener(PolymerRadioClickListener(this, i, group, rb))
                            // The preselection is matched by name, not id, so every button whose
                            // text equals pc is checked.
                            if (text == pc){
                                rb.isChecked = true
                            }
                            group.addView(rb)
                        }
                    } else {
                        val intent = Intent(profileFragment.context, Login_Activity::class.java)
                        profileFragment.startActivity(intent)
                    }
    }

    /**
     * On failure only the loading dialog is dismissed. The retry view keeps its state and there is
     * no navigation.
     */
    override fun onFailure(call: Call<KYCTeam>, t: Throwable) {
        Log.d("Kyc", "onResponse: ${t}")
        if (profileFragment.loading !=null && profileFragment.loading!!.isShowing){
            profileFragment.loading!!.dismiss()
        }
    }
}
