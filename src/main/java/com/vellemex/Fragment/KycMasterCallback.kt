/*
 * Takes the result of a Retrofit call that loads KYC choices and writes them into the given
 * Profile_Fragment's fields and views. When a body arrives, it copies each of three option groups
 * (products, import/export and polymer consumption) into name and id lists on the fragment. It
 * joins the entries flagged as selected for display and for the fragment's id strings, then wires
 * click listeners or radio buttons over the full lists. A null body opens Login_Activity instead,
 * and a failed call only logs and closes the loading dialog. The fragment's views must exist
 * before this runs, since every one is dereferenced with !!.
 */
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

class KycMasterCallback(val fragment: Profile_Fragment) :
    Callback<KYCTeam> {

    override fun onResponse(call: Call<KYCTeam>, response: Response<KYCTeam>) {
        Log.d("Kyc", "onResponse: ${response}")
                    // inclTry is hidden and the loading dialog is closed before the body is
                    // checked, so both happen even when the user is sent to login.
                    fragment.inclTry!!.visibility=View.GONE
                    if (fragment.loading !=null && fragment.loading!!.isShowing){
                        fragment.loading!!.dismiss()
                    }
                    var kycTeam = response.body()
                    if (kycTeam != null) {
                        // Any of the three groups can be null if data or the field is missing; the
                        // !! on its indices below then throws, so all three must be present.
                        fragment.kycProducts=kycTeam.data?.customerProductDetails
                        fragment.kycImportExport=kycTeam.data?.customerImportExportDetails
                        fragment.kycPolymerConsumption=kycTeam.data?.customerPolymerConsumptionDetails
                        val productIndices = fragment.kycProducts!!.indices
                        for (i in productIndices) {
                            fragment.kycProductsList.add(fragment.kycProducts!![i].name!!)
                            fragment.kycProductsListId.add(fragment.kycProducts!![i].id!!)
                            // isSelected is a string compared case-insensitively, so "true" and
                            // "TRUE" both count as selected, while any other value, including
                            // null, does not.
                            if(fragment.kycProducts!![i].isSelected.equals("true", ignoreCase = true)) {
                                fragment.SelectedProductsList.add(fragment.kycProducts!![i].name!!)
                                fragment.SelectedProductsIdList.add(fragment.kycProducts!![i].id!!)
                            }
                        }
                        // Joins the selected names with ", " between them: for selected names A
                        // and B this gives "A, B", and with none selected the field gets an empty
                        // string.
                        var outputString=""
                        for (j in 0 until fragment.SelectedProductsList.size){
                            outputString +=fragment.SelectedProductsList[j]
                            if (j != fragment.SelectedProductsList.size - 1) {
                                outputString += ", "
                            }
                        }
                        fragment.Which_Products_Do_You_Deal_In!!.text=outputString

                        // The same join over ids keeps checkProductsId matching the names shown
                        // above, in the same order.
                        var outputStringId=""
                        for (j in 0 until fragment.SelectedProductsIdList.size){
                            outputStringId +=fragment.SelectedProductsIdList[j]
                            if (j != fragment.SelectedProductsIdList.size - 1) {
                                outputStringId += ", "
                            }
                        }
                        fragment.checkProductsId=outputStringId

                        // The names and ids are copied into two arrays at the same positions, so
                        // items[i] and itemsId[i] always describe the same product inside
                        // ProductsClickListener.
                        val items = arrayOfNulls<String>(fragment.kycProductsList.size)
                        for (s in 0 until fragment.kycProductsList.size) {
                            items[s] = fragment.kycProductsList[s]
                        }
                        val itemsId = arrayOfNulls<String>(fragment.kycProductsListId.size)
                        for (r in 0 until fragment.kycProductsListId.size) {
                            itemsId[r] = fragment.kycProductsListId[r]
                        }
                        // checkedItemsProducts has one slot per product and starts all false; it
                        // does not reflect the isSelected flags read above.
                        fragment.checkedItemsProducts= BooleanArray(fragment.kycProductsList!!.size)
                        (fragment.Which_Products_Do_You_Deal_In)!!.setOnClickListener(ProductsClickListener(this, items, itemsId))
                        // Import/export goes through the same steps as products, filling
                        // Import_Export, checkImport_ExportId and checkedItemsImportExport.
                        val importExportIndices = fragment.kycImportExport!!.indices
                        for (i in importExportIndices) {
                            fragment.kycImportExportList.add(fragment.kycImportExport!![i].name!!)
                            fragment.kycImportExportListId.add(fragment.kycImportExport!![i].id!!)
                            if(fragment.kycImportExport!![i].isSelected.equals("true", ignoreCase = true)) {
                                fragment.SelectedImportExportList.add(fragment.kycImportExport!![i].name!!)
                                fragment.SelectedImportExportIdList.add(fragment.kycImportExport!![i].id!!)
                            }
                        }
                        var outputStringImportExport=""
                        for (k in 0 until fragment.SelectedImportExportList.size){
                            outputStringImportExport +=fragment.SelectedImportExportList[k]
                            if (k != fragment.SelectedImportExportList.size - 1) {
                                outputStringImportExport += ", "
                            }
                        }
                        fragment.Import_Export!!.text=outputStringImportExport

                        var outputStringImportExportId=""
                        for (k in 0 until fragment.SelectedImportExportIdList.size){
                            outputStringImportExportId +=fragment.SelectedImportExportIdList[k]
                            if (k != fragment.SelectedImportExportIdList.size - 1) {
                                outputStringImportExportId += ", "
                            }
                        }
                        fragment.checkImport_ExportId=outputStringImportExportId

                        val items_ImportExport = arrayOfNulls<String>(fragment.kycImportExportList.size)
                        for (c in 0 until fragment.kycImportExportList.size) {
                            items_ImportExport[c] = fragment.kycImportExportList[c]
                        }
                        val itemsId_ImportExport = arrayOfNulls<String>(fragment.kycImportExportListId.size)
                        for (v in 0 until fragment.kycImportExportListId.size) {
                            itemsId_ImportExport[v] = fragment.kycImportExportListId[v]
                        }
                        fragment.checkedItemsImportExport= BooleanArray(fragment.kycImportExportList!!.size)
                        (fragment.Import_Export)!!.setOnClickListener(ImportExportClickListener(this, items_ImportExport, itemsId_ImportExport))

                        // Name and id of the last selected polymer consumption entry
                        var pc=""
                        var CPId_temp=""
                        val polymerIndices = fragment.kycPolymerConsumption!!.indices
                        // Polymer consumption is single choice: if several entries are flagged,
                        // each later one overwrites pc and CPId_temp.
                        for (i in polymerIndices) {
                            fragment.polymerConsumptionList.add(fragment.kycPolymerConsumption!![i].name!!)
                            fragment.polymerConsumptionListId.add(fragment.kycPolymerConsumption!![i].id!!)
                            if(fragment.kycPolymerConsumption!![i].isSelected.equals("true", ignoreCase = true)) {
                                pc=fragment.kycPolymerConsumption!![i].name!!
                                CPId_temp=fragment.kycPolymerConsumption!![i].id!!
                            }
                        }

                        // cPId stays an empty string when no entry is flagged as selected.
                        fragment.cPId=CPId_temp

                        var group = fragment.mView!!.findViewById(R.id.radioGroup) as RadioGroup
                        fragment.sharedPrefrence!!.retrive("PolymerConsumption")
                        // Builds one RadioButton per entry and uses its list index as the view id,
                        // so a button id maps straight back to polymerConsumptionList; the button
                        // whose text equals the selected name starts checked.
                        for (i in 0 until fragment.polymerConsumptionList.size) {
                            val text = fragment.polymerConsumptionList[i]
                            val rb = RadioButton(fragment.context)
                            rb.id = i
                            rb.text = text
                            rb.setOnClickListener(PolymerConsumptionClickListener(this, i, group, rb))
                            if (text == pc){
                                rb.isChecked = true
                            }
                            group.addView(rb)
                        }
                    } else {
                        // A missing body, as Retrofit gives for a non-success response, leads only
                        // to Login_Activity; no lists or views are filled on this path.
                        val intent = Intent(fragment.context, Login_Activity::class.java)
                        fragment.startActivity(intent)
                    }
    }

    /**
     * On a network or conversion failure, only the dialog is closed; inclTry keeps its visibility
     * and no fields are filled.
     */
    override fun onFailure(call: Call<KYCTeam>, t: Throwable) {
        Log.d("Kyc", "onResponse: ${t}")
        if (fragment.loading !=null && fragment.loading!!.isShowing){
            fragment.loading!!.dismiss()
        }
    }
}
