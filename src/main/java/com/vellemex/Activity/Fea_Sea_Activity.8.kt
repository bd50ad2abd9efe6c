package com.vellemex.Activity

import android.app.ProgressDialog
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Adapter.Gcc_Spot_Weekly_Middle_East_Prices_Adapter
import com.vellemex.Adapter.Middle_East_Adapter
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FEAPriceModel3
import com.vellemex.Model.FEA_Data3
import com.vellemex.Model.FEA_Data4
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.Utilities
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Fea_Sea_Activity : AppCompatActivity(), View.OnClickListener {
    private var network: Network? = null
    private var CategoryID: String? = null
    var priceMINMAX: CustomTextView? = null
    var listOfNotes: ArrayList<String>? = null
    private var frequencyID: String? = null
    var notes: FEA_Notes_Data? = null
    var recyclerView: RecyclerView? = null
    var inclTry: LinearLayout? = null
    private var netIcon: ImageView? = null
    private var toast: Toast? = null
    var txtNetCon: CustomTextView? = null
    private var strUid: String? = null
    private var strOtp: String? = null
    private var productID: String? = null
    var priceFEASEA: String? = null
    private var roboto_Regular: Typeface? = null
    var me_fea_datas: List<FEA_Data4>? = null
    var data: FEA_Data3? = null
    var loading: ProgressDialog? = null
    /**
     * Fetches prices for productID, CategoryID and frequencyID using the stored uid and OTP, then
     * fills recyclerView.
     */
    private fun prepareListDataMiddleEast() {
        val chk =
            network!!.isInternetOn(this)
        if (chk) {
            inclTry!!.visibility = View.GONE
            val call =
                ServiceHelper.getInstance().getMiddleEastPriceNew2(strUid, strOtp, productID, CategoryID,frequencyID)

            call?.enqueue(object : Callback<FEAPriceModel3> {
                override fun onResponse(call: Call<FEAPriceModel3>, response: Response<FEAPriceModel3>) {
                    Log.i("Request", "" + response.raw().request().url())

                    inclTry!!.visibility = View.GONE
                    val model = response.body()
                    // The dialog closes before the body is checked, so it also closes on a null
                    // body.
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (model != null) {
                        // If access is granted but the OTP is invalid or data is null, nothing on
                        // screen changes except that the loading dialog closes.
                        if (model.status!![0].hasAccess!!) {
                            if (model.status!![0].isValidOTP!!) {
                                if (model.data != null) {
                                    data = model.data
                                    me_fea_datas = data!!.price

                                    // An empty or null price list leaves the adapter, notes, toast
                                    // and alert header unchanged.
                                    if(me_fea_datas!=null && me_fea_datas!!.size>0){
                                        var boolRange="false"
                                        var minRange:String?=null
                                        if(me_fea_datas!!.size>0){
                                            // stop at the first entry that is shown as a price range
                                            for(i in 0 until me_fea_datas!!.size){
                                                // If no entry is a range, the loop ends with the
                                                // last entry's values, so boolRange is not a range
                                                // flag and priceMINMAX stays hidden.
                                                boolRange=me_fea_datas!![i].isRange!!
                                                minRange=me_fea_datas!![i].uSDMinPrice
                                                // isRange counts as a range when it is "true" in any
                                                // letter case, or "1".
                                                if(boolRange.equals("true", ignoreCase = true) || boolRange=="1"){
                                                    break
                                                }
                                            }
                                        }

                                        notes = data!!.notes
                                        // When notes are null, listOfNotes and strAlaram keep the
                                        // values they already had.
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }


                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()

                                        // Only the SPOT adapter receives the range flag. Other
                                        // categories get title_2 instead.
                                        if (category.equals("SPOT", ignoreCase = true)) {
                                            val adapter = Gcc_Spot_Weekly_Middle_East_Prices_Adapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true, intent.getStringExtra("header"), category!!,boolRange)
                                            recyclerView!!.adapter = adapter
                                        } else {
                                            val adapter = Middle_East_Adapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true, intent.getStringExtra("header"), category, title_2)
                                            recyclerView!!.adapter = adapter
                                        }

                                        // The alert header is shown only for a non-empty alarm.
                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text = "Alert : $strAlaram"
                                            noteHeader!!.typeface = roboto_Regular
                                        } else {
                                            noteHeader!!.visibility = View.GONE
                                        }


                                        // The min/max header is shown only when the chosen entry
                                        // is a range and it has a USD minimum price.
                                        if(boolRange.equals("true", ignoreCase = true) || boolRange=="1"){
                                            if(minRange!=null){
                                                priceMINMAX!!.visibility = View.VISIBLE
                                            }else {
                                                priceMINMAX!!.visibility = View.GONE
                                            }
                                        }else {
                                            priceMINMAX!!.visibility = View.GONE
                                        }
                                    }


                                }
                            }
                        } else {
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                override fun onFailure(call: Call<FEAPriceModel3>, t: Throwable) {
                    val s = t.cause is SocketTimeoutException
                    // A failed call shows the retry panel with the server message and hides the
                    // network icon. This separates it from the offline case.
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            // Offline: the retry panel shows the connection message with the network icon, and no
            // request is sent.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }
}
