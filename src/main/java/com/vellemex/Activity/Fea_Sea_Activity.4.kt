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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Adapter.USA_Price_Adapter
import com.vellemex.Adapter.UsaLatinAmerica_Price_Adapter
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

/**
 * Shows price lists fetched by the two loader methods, with an optional alert header and a min/max
 * caption above the list. Both loaders toggle the inclTry panel for offline and failed-request
 * states.
 */
class Fea_Sea_Activity : AppCompatActivity(), View.OnClickListener {

    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null
    private var network: Network? = null
    private var strUid: String? = null
    private var strOtp: String? = null
    private var CategoryID: String? = null
    private var frequencyID: String? = null
    var loading: ProgressDialog? = null
    private var productID: String? = null
    var me_fea_datas: List<FEA_Data4>? = null
    var priceFEASEA: String? = null
    var data: FEA_Data3? = null
    var notes: FEA_Notes_Data? = null
    var listOfNotes: ArrayList<String>? = null
    var priceMINMAX: CustomTextView? = null
    var recyclerView: RecyclerView? = null
    private var roboto_Regular: Typeface? = null
    private var toast: Toast? = null
    var inclTry: LinearLayout? = null

    /**
     * Loads prices from getUsLatinAmericaPrice2 into a UsaLatinAmerica_Price_Adapter. Apart from
     * the endpoint and the adapter class, this matches prepareListDataForUs2, so a change to one
     * usually belongs in both.
     */
    private fun prepareListDataForUsLatinAmerica() {
        // When offline, no request is made and the else branch shows the no-connection panel with
        // its icon.
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val usLatinAmericaPrice2 = ServiceHelper.getInstance()
                .getUsLatinAmericaPrice2(strUid, strOtp, productID, CategoryID, frequencyID)
            if (usLatinAmericaPrice2 != null) {
                usLatinAmericaPrice2.enqueue(object : Callback<FEAPriceModel3> {
                    override fun onResponse(
                            call: Call<FEAPriceModel3>,
                            response: Response<FEAPriceModel3>
                    ) {
                        Log.i("Request", "" + response.raw().request().url())
                        inclTry!!.visibility = View.GONE
                        val feaPriceModel3 = response.body()
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        var isRange = "false"
                        var minPrice: String? = null
                        if (feaPriceModel3 != null) {
                            // status!![0] throws if status is null or empty. A response without
                            // hasAccess or isValidOTP also throws here.
                            if (feaPriceModel3.status!![0].hasAccess!!) {
                                // With access but an invalid OTP, nothing on screen changes, so
                                // the list and alert from an earlier load stay visible.
                                if (feaPriceModel3.status!![0].isValidOTP!!) {
                                    if (feaPriceModel3.data != null) {
                                        data = feaPriceModel3.data
                                        me_fea_datas = data!!.price
                                        if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                            // After the loop, isRange and minPrice come from the
                                            // first entry flagged "true" (any case) or "1". For
                                            // flags "0", "TRUE", "1" the loop stops at index 1. If
                                            // no entry is flagged, they hold the last entry's
                                            // values and the range check below hides priceMINMAX.
                                            // An entry with a null isRange throws.
                                            if (me_fea_datas!!.size > 0) {
                                                // Stop at the first entry that is marked as a price range
                                                for (i in 0 until me_fea_datas!!.size) {
                                                    isRange = me_fea_datas!![i].isRange!!
                                                    minPrice = me_fea_datas!![i].minPrice
                                                    if (isRange.equals("true", ignoreCase = true)
                                                            || isRange == "1"
                                                    ) {
                                                        break
                                                    }
                                                }
                                            }
                                            notes = data!!.notes
                                            if (notes != null) {
                                                listOfNotes = notes!!.notes
                                                // strAlaram and listOfNotes are only assigned when
                                                // notes is present. A response without notes keeps
                                                // the values from the previous response.
                                                strAlaram = notes!!.alarm
                                            }
                                            toast = Toast.makeText(
                                                    applicationContext,
                                                    resources.getString(R.string.showGraph),
                                                    Toast.LENGTH_LONG
                                            )
                                            toast?.setGravity(Gravity.CENTER, 0, 0)
                                            toast?.show()

                                            val priceAdapter = UsaLatinAmerica_Price_Adapter(
                                                    applicationContext,
                                                    me_fea_datas!!,
                                                    priceFEASEA,
                                                    listOfNotes,
                                                    true,
                                                    intent.getStringExtra("header"),
                                                    category,
                                                    title_2
                                            )
                                            recyclerView!!.adapter = priceAdapter
                                            // Both a null alarm and an empty alarm hide the
                                            // header.
                                            if (strAlaram != "" && strAlaram != null) {
                                                noteHeader!!.visibility = View.VISIBLE
                                                noteHeader!!.text = "Alert : $strAlaram"
                                                noteHeader!!.typeface = roboto_Regular

                                            } else {
                                                noteHeader!!.visibility = View.GONE
                                            }
                                            // priceMINMAX is shown only when a flagged entry was
                                            // found and that entry has a minPrice.
                                            if (isRange.equals("true", ignoreCase = true)
                                                    || isRange == "1"
                                            ) {
                                                if (minPrice != null) priceMINMAX!!.visibility =
                                                        View.VISIBLE
                                                else priceMINMAX!!.visibility = View.GONE

                                            } else priceMINMAX!!.visibility = View.GONE
                                        }

                                    }
                                }
                            } else {
                                // Without access, no prices are shown and control passes to
                                // Utilities.callFragmentManager.
                                var fragment: Fragment? = null
                                Utilities.callFragmentManager(this@Fea_Sea_Activity, fragment)

                            }
                        }
                    }

                    override fun onFailure(
                            call: Call<FEAPriceModel3>,
                            t: Throwable
                    ) {
                        val isServerOutage = t.cause is SocketTimeoutException
                        // A failed request shows the server message with netIcon hidden. The
                        // no-connection case shows the icon, so the icon tells the two panels
                        // apart.
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text =
                                resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null) loading!!.dismiss()
                    }
                })
            }
        } else {
            // The loading dialog is dismissed here as well, so it does not stay up when no request
            // is sent.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text =
                    resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading!!.dismiss()
        }
    }

    /**
     * Loads prices from getUsPrice2 into a USA_Price_Adapter. The parsing and visibility rules
     * match prepareListDataForUsLatinAmerica.
     */
    private fun prepareListDataForUs2() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val usPrice2 = ServiceHelper.getInstance()
                .getUsPrice2(strUid, strOtp, productID, CategoryID, frequencyID)
            if (usPrice2 != null) {
                usPrice2.enqueue(object : Callback<FEAPriceModel3> {
                    override fun onResponse(
                            call: Call<FEAPriceModel3>,
                            response: Response<FEAPriceModel3>
                    ) {
                        Log.i("Request", "" + response.raw().request().url())
                        inclTry!!.visibility = View.GONE
                        val feaPriceModel3 = response.body()
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        var isRange = "false"
                        var minPrice: String? = null
                        if (feaPriceModel3 != null) {
                            // status!![0] throws if status is null or empty. A response without
                            // hasAccess or isValidOTP also throws here.
                            if (feaPriceModel3.status!![0].hasAccess!!) {
                                // With access but an invalid OTP, nothing on screen changes.
                                if (feaPriceModel3.status!![0].isValidOTP!!) {
                                    if (feaPriceModel3.data != null) {
                                        data = feaPriceModel3.data
                                        me_fea_datas = data!!.price
                                        if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                            // After the loop, isRange and minPrice come from the
                                            // first entry flagged "true" (any case) or "1", or
                                            // from the last entry if none is flagged. An entry
                                            // with a null isRange throws.
                                            if (me_fea_datas!!.size > 0) {
                                                // Stop at the first entry that is marked as a price range
                                                for (i in 0 until me_fea_datas!!.size) {
                                                    isRange = me_fea_datas!![i].isRange!!
                                                    minPrice = me_fea_datas!![i].minPrice
                                                    if (isRange.equals("true", ignoreCase = true)
                                                            || isRange == "1"
                                                    ) {
                                                        break
                                                    }
                                                }
                                            }
                                            notes = data!!.notes
                                            if (notes != null) {
                                                listOfNotes = notes!!.notes
                                                // Assigned only when notes is present, so earlier
                                                // values survive a response without notes.
                                                strAlaram = notes!!.alarm
                                            }
                                            toast = Toast.makeText(
                                                    applicationContext,
                                                    resources.getString(R.string.showGraph),
                                                    Toast.LENGTH_LONG
                                            )
                                            toast?.setGravity(Gravity.CENTER, 0, 0)
                                            toast?.show()
                                            val priceAdapter = USA_Price_Adapter(
                                                    applicationContext,
                                                    me_fea_datas!!,
                                                    priceFEASEA,
                                                    listOfNotes,
                                                    true,
                                                    intent.getStringExtra("header"),
                                                    category,
                                                    title_2
                                            )
                                            recyclerView!!.adapter = priceAdapter
                                            // Both a null alarm and an empty alarm hide the
                                            // header.
                                            if (strAlaram != "" && strAlaram != null) {
                                                noteHeader!!.visibility = View.VISIBLE
                                                noteHeader!!.text = "Alert : $strAlaram"
                                                noteHeader!!.typeface = roboto_Regular
                                            } else {
                                                noteHeader!!.visibility = View.GONE
                                            }
                                            // priceMINMAX is shown only when a flagged entry was
                                            // found and that entry has a minPrice.
                                            if (isRange.equals("true", ignoreCase = true)
                                                    || isRange == "1"
                                            ) {
                                                if (minPrice != null) priceMINMAX!!.visibility =
                                                        View.VISIBLE
                                                else priceMINMAX!!.visibility = View.GONE

                                            } else priceMINMAX!!.visibility = View.GONE
                                        }

                                    }
                                }
                            } else {
                                var fragment: Fragment? = null
                                Utilities.callFragmentManager(this@Fea_Sea_Activity, fragment)
                            }
                        }
                    }

                    override fun onFailure(
                            call: Call<FEAPriceModel3>,
                            t: Throwable
                    ) {
                        val isServerOutage = t.cause is SocketTimeoutException
                        // A failed request shows the server message with netIcon hidden, unlike
                        // the no-connection panel.
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text =
                                resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null) loading!!.dismiss()
                    }
                })
            }
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text =
                    resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading!!.dismiss()
        }
    }

}
