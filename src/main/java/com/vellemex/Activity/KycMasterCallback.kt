/*
 * Retrofit callback that fills the KYC activity's pickers from the server response. When the first
 * status entry reports a valid OTP, it stores the four model lists on the activity and calls its
 * onLoad hooks. It then copies names and ids into parallel lists, hands arrays to the product and
 * import/export dialog listeners, adds one radio button per polymer option, and binds the company
 * category spinner. An invalid OTP opens Login_Activity and finishes this activity; a null body
 * only hides the retry view and the loading dialog.
 */
package com.vellemex.Activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RadioButton
import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Model.knowingOurCustData
import com.vellemex.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KycMasterCallback(val activity: KnowingOurCustomer_Activity) : Callback<knowingOurCustData> {

    override fun onResponse(call: Call<knowingOurCustData>, response: Response<knowingOurCustData>) {
        Log.d("Kyc", "onResponse: $response")
        // The retry view is hidden for any response, even one whose body turns out null.
        activity.inclTry!!.visibility = View.GONE
        if (activity.loading != null && activity.loading!!.isShowing) {
            activity.loading!!.dismiss()
        }

        val iend: Int
        val jend: Int
        val kend: Int
        val ncend: Int
        val body = response.body()

        if(body != null)
        {
            // Only the first status entry is read, and the !! operators throw if status or
            // isValidOTP is null.
            val isOtpValid = body.status!![0].isValidOTP!!
            if(isOtpValid)
            {
                activity.polymerConsumptionModel=body.polymerConsumption
                activity.importExportModel=body.importExport
                activity.kycProductsModel=body.products
                activity.kycCompanyCategoryModel=body.companyCategory
                activity.onLoadPolymerConsumption()
                activity.onLoadImportExport()
                activity.onLoadProduct()
                activity.onLoadCompanyCategory()

                // With an empty list, iend is -1 and the range 0..-1 is empty, so the loop does
                // not run.
                iend = activity.kycProductsModel!!.size - 1
                for (i in 0..iend)
                {
                    // Names and ids are appended at the same index, so entry i of each list
                    // describes the same product.
                    activity.kycProductsList.add(activity.kycProductsModel!![i].name!!)
                    activity.kycProductsListId.add(activity.kycProductsModel!![i].id!!)
                }

                // The copies keep list order, so index i of the name array and of the id array
                // still pair up.
                val kycProductsArray = arrayOfNulls<String>(activity.kycProductsList.size)
                for (i in activity.kycProductsList.indices) {
                    kycProductsArray[i] = activity.kycProductsList[i]
                }

                val kycProductsArrayId = arrayOfNulls<String>(activity.kycProductsListId.size)
                for (i in activity.kycProductsListId.indices) {
                    kycProductsArrayId[i] = activity.kycProductsListId[i]
                }

                // One false flag per product, index-aligned with the arrays passed to the dialog
                // listener.
                activity.checkedItemsProducts = BooleanArray(activity.kycProductsList.size)

                activity.Which_Products_Do_You_Deal_In!!.setOnClickListener(ProductsDialogClickListener(this,kycProductsArray,kycProductsArrayId))

                jend = activity.importExportModel!!.size - 1
                for (j in 0..jend)
                {
                    activity.kycImportExportList.add(activity.importExportModel!![j].name!!)
                    activity.kycImportExportListId.add(activity.importExportModel!![j].id!!)
                }

                val kycImportExportArray = arrayOfNulls<String>(activity.kycImportExportList.size)
                for (i in activity.kycImportExportList.indices) {
                    kycImportExportArray[i] = activity.kycImportExportList[i]
                }

                val kycImportExportArrayId = arrayOfNulls<String>(activity.kycImportExportListId.size)
                for (i in activity.kycImportExportListId.indices) {
                    kycImportExportArrayId[i] = activity.kycImportExportListId[i]
                }

                // Sized like kycImportExportList, so each flag matches one import/export entry.
                activity.checkedItemsImportExport = BooleanArray(activity.kycImportExportList.size)

                activity.Import_Export!!.setOnClickListener(ImportExportDialogClickListener(this,kycImportExportArray,kycImportExportArrayId))

                kend=activity.polymerConsumptionModel!!.size-1;
                for (k in 0..kend) {
                    activity.polymerConsumptionList.add(activity.polymerConsumptionModel!![k].name!!)
                    activity.polymerConsumptionListId.add(activity.polymerConsumptionModel!![k].id!!)
                }

                // One radio button per polymer consumption option
                for (l in activity.polymerConsumptionList.indices) {
                    val polymerConsumptionName = activity.polymerConsumptionList[l]
                    // activity.button ends up holding only the last button created.
                    activity.button = RadioButton(activity)
                    activity.button!!.text = polymerConsumptionName
                    // The listener gets index l, which points into both polymerConsumptionList and
                    // polymerConsumptionListId.
                    activity.button!!.setOnClickListener(PolymerConsumptionClickListener(this,l))
                    activity.rg1!!.addView(activity.button)
                }

                // The category lists are cleared and seeded with a placeholder and the id "0", so
                // spinner position n maps to model entry n-1; with three categories each list
                // holds four entries.
                activity.company_CategoryId=""
                activity.companyCategoryList.clear()
                activity.companyCategoryList.add("Select Company Category")
                activity.companyCategoryListId.clear()
                activity.companyCategoryListId.add("0")


                ncend=activity.kycCompanyCategoryModel!!.size-1;
                for (n in 0..ncend) {
                    activity.companyCategoryList.add(activity.kycCompanyCategoryModel!![n].name!!)
                    activity.companyCategoryListId.add(activity.kycCompanyCategoryModel!![n].id!!)
                }

                activity.spnr_cmpny_cat_adapter = HintArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, activity.companyCategoryList)
                activity.spnr_cmpny_cat_adapter!!.setDropDownViewResource(R.layout.registration_spin_item)
                activity.spinner_cmpny_cat!!.adapter = activity.spnr_cmpny_cat_adapter
                // The listener is set after the adapter, and it reads these two lists by spinner
                // position.
                activity.spinner_cmpny_cat!!.onItemSelectedListener = KycCompanyCategorySelectedListener(this)

            } else {
                // Invalid OTP: return to login
                val intent = Intent(activity, Login_Activity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    /**
     * Failures are logged, the loading dialog is closed and the retry view is shown; the
     * pickers stay unset.
     */
    override fun onFailure(call: Call<knowingOurCustData>, t: Throwable) {
        // The failure is logged under the same "onResponse" text used for responses.
        Log.d("Kyc", "onResponse: $t")
        if (activity.loading != null && activity.loading!!.isShowing) {
            activity.loading!!.dismiss()
        }
        // Showing the retry view is the only way this callback lets the user retry.
        activity.inclTry!!.visibility = View.VISIBLE
    }
}
