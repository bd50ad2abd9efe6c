package com.vellemex.Activity

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Adapter.Recycler_Price_Adapter
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FEA_Data3
import com.vellemex.Model.FEA_Data4
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Model.TurkeyLocalPriceModel
import com.vellemex.Network.Network
import com.vellemex.R
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen that shows sea-freight prices in a list, with a disclaimer page in a WebView and an
 * optional alert line above the notes.
 */
class Fea_Sea_Activity : AppCompatActivity(), View.OnClickListener {

    var recyclerView: RecyclerView? = null

    private var strUid: String? = null
    private var strOtp: String? = null
    private var network: Network? = null
    var loading: ProgressDialog? = null
    var inclTry: LinearLayout? = null
    private var netIcon: ImageView? = null
    var txtNetCon: CustomTextView? = null

    private var toast: Toast? = null
    var listOfNotes: ArrayList<String>? = null
    var priceFEASEA: String? = null
    var webView: WebView? = null
    var me_fea_datas: List<FEA_Data4>? = null

    var priceMINMAX: CustomTextView? = null

    var notes: FEA_Notes_Data? = null
    var data: FEA_Data3? = null

    private var roboto_Regular: Typeface? = null

    /**
     * Fetches prices when online. Otherwise it shows the retry panel with the no-connection
     * message and the network icon.
     */
    private fun prepareListDataForTurkeyLocalPrices() {
        if (network!!.isInternetOn(this@Fea_Sea_Activity)) {
            inclTry!!.visibility = View.GONE

            // Retrofit Start
            val call = ServiceHelper.getInstance().getTurkeyLocalPrices(strUid, strOtp)

            // Callbacks arrive on the main thread, so the views below are touched directly.
            call?.enqueue(object : Callback<TurkeyLocalPriceModel> {
                override fun onResponse(call: Call<TurkeyLocalPriceModel>, response: Response<TurkeyLocalPriceModel>) {
                    Log.i("Request", ""+response.raw().request().url())
                    // Any HTTP reply hides the retry panel. A non-2xx reply gives a null body and
                    // only dismisses the loader.
                    inclTry!!.visibility = View.GONE
                    val details = response.body()
                    // The loader is dismissed only while it is showing, so a later reply cannot
                    // dismiss it twice.
                    if (loading != null && loading!!.isShowing)
                        loading!!.dismiss()

                    // Only the first status entry decides access, and both flags must be true. A
                    // null status list or a null flag throws here instead of skipping.
                    if (details != null && details.status!![0].hasAccess!!
                        && details.status!![0].isValidOTP!!) {
                        if (details.data != null) {
                            details.data!!.content
                            val text = "<html><head>"
                                .plus("<style type=\"text/css\">@font-face {font-family: MyFont;")
                                .plus("src: url(\"file:///android_asset/Roboto-Regular.ttf\")}")
                                .plus("body {font-family: MyFont;font-size: 13px;text-align: justify;}")
                                .plus("</style></head><body>")
                                .plus("                    <div class=\"disclaimer\">\n" +
                                        "                            <strong>DISCLAIMER</strong>\n" +
                                        "                            <p>\n" +
                                        "                                To the extent permitted by law, all rights are reserved BY SAMPLECO RECYCLING CORP. \n" +
                                        "                                SAMPLECO makes NO WARRANTIES AS TO THE ACCURACY OF INFORMATION, OR RESULTS TO  BE OBTAINED FROM USE. \n" +
                                        "                                NO PORTION OF THIS PUBLICATION MAY BE PHOTOCOPIED, REPRODUCED, RETRANSMITTED, PUT INTO A COMPUTER SYSTEM OR \n" +
                                        "                                OTHERWISE REDISTRIBUTED WITHOUT PRIOR WRITTEN AUTHORIZATION FROM SAMPLECO.\n" +
                                        "                            </p>\n" +
                                        "                            <strong>IMPORTANT DISCLAIMER</strong>\n" +
                                        "                            <p>\n" +
                                        "                                SAMPLECO advises that the information contained in this publication of recycled granules pricing on polymer comprises general statements based on research. \n" +
                                        "                                The reader is advised and needs to be aware that such information may be incomplete or unable to be used in any specific situation. SAMPLECO will not be \n" +
                                        "                                responsible for any decisions made based on the information provided on this web site.\n" +
                                        "                            </p>\n" +
                                        "                            <p>\n" +
                                        "                                Further, SAMPLECO makes every effort to ensure that the information displayed on this web site is accurate and complete, \n" +
                                        "                                however it is not liable for any errors, inaccuracies or omissions. The majority of information is liable to change without \n" +
                                        "                                any intimation or Notice. No reliance or actions must therefore be made on that information without seeking prior expert       \n" +
                                        "                                professional, scientific and technical advices. \n" +
                                        "                            </p>\n" +
                                        "                            <p>\n" +
                                        "                                To the extent permitted by law, SAMPLECO (including its employees and consultants) excludes all liability to any person for any consequences, \n" +
                                        "                                including but not limited to all losses, damages, costs, expenses and any other compensation, arising directly or indirectly from using this \n" +
                                        "                                publication (in part or in whole) and any information or material contained in it. \n" +
                                        "                            </p>\n" +
                                        "                            <strong>MARKETFEED DISCLAIMER</strong>\n" +
                                        "                            <p>\n" +
                                        "                                This Web-Page is specifically co-branded for SAMPLECO, and all Data/Material/Quote/Prices regarding recycled plastic and polymers with all \n" +
                                        "                                its categories & versions, is as received from SAMPLECO and merely published on a weekly basis on the MarketFeed Web-Page.                        \n" +
                                        "                            </p>\n" +
                                        "                            <p>\n" +
                                        "                                All subscribers of this information, making use by whichever mode/medium including (written/oral/print/digital/telecommunication) of the \n" +
                                        "                                same, shall be at their own discretion and risk. DEMOINFO hold no responsibility and/or liability whatsoever for authenticity of such \n" +
                                        "                                information/Data/Material/Quotes/Prices received from SAMPLECO, neither profess it to be the base of any further business transaction/use \n" +
                                        "                                by any third party.\n" +
                                        "                            </p>\n" +
                                        "                            <p>\n" +
                                        "                                In case of any such claim for damages, loss, penalty by whatsoever name called against DEMOINFO will be the sole responsibility & liability of \n" +
                                        "                                SAMPLECO and that SAMPLECO shall keep DEMOINFO indemnified against all such eventualities & claims. \n" +
                                        "                            </p>\n" +
                                        "                            <p>\n" +
                                        "                                The subscriber is prohibited from making any secondary distribution of SAMPLECO Data/Material/Quote/Pricesinformation without prior written \n" +
                                        "                                permission of DEMOINFO & SAMPLECO management. \n" +
                                        "                            </p>\n" +
                                        "                            <p>\n" +
                                        "                                The subscriber\u2019s user agreement prohibits forwarding e-mail/YouTube/Twitter/Instagram/Facebook or such other social media platform publications \n" +
                                        "                                to unauthorized users without the prior written authorization of SAMPLECO Management. Printing and distributing copies of the e-mail to \n" +
                                        "                                unauthorized users is also prohibited.\n" +
                                        "                            </p>\n" +
                                        "                    </div>\n\n" +
                                        "                </div>")
                                .plus("</body></html>")
                            // The page is built inline and does not depend on the response
                            // content. It uses the bundled Roboto asset at 13px, justified.
                            webView!!.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)

                            // Light grey background for the WebView.
                            webView!!.setBackgroundColor(Color.parseColor("#ededed"))

                            // Prices are read from the data field, not from this response, so that
                            // field must already be non-null when a reply arrives.
                            me_fea_datas = data!!.price

                            if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                // After the loop, isRange and minPrice hold the first range entry.
                                // If there is none, they hold the last entry's values.
                                var isRange: String? = "false"
                                var minPrice: String? = null
                                if (me_fea_datas!!.size > 0) {
                                    // Stop at the first price given as a range
                                    var i = 0
                                    val l = me_fea_datas!!.size
                                    while (i < l) {
                                        isRange = me_fea_datas!![i].isRange
                                        minPrice = me_fea_datas!![i].minPrice
                                        // A range is flagged by "true" in any case or by "1". For
                                        // flags ["false", "1", "true"], the loop stops at index 1
                                        // and keeps that entry's minPrice. A null flag throws.
                                        if (isRange!!.equals("true", ignoreCase = true) || isRange == "1") {
                                            break
                                        }
                                        i++
                                    }

                                }

                                // Notes and the alarm are only replaced when notes are present.
                                // Otherwise the previous list is passed to the adapter.
                                notes = data!!.notes
                                if (notes != null) {
                                    listOfNotes = notes!!.notes
                                    strAlaram = notes!!.alarm
                                }
                                // The toast is kept in a field and uses the application context.
                                // It is shown on every successful load that has prices.
                                toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()

                                // The true argument and the "header" intent extra are passed
                                // through unchanged. The adapter is rebuilt on each load.
                                val price_Adapter = Recycler_Price_Adapter(applicationContext,
                                    me_fea_datas!!, priceFEASEA, listOfNotes, true,
                                    this@Fea_Sea_Activity.intent.getStringExtra("header"), category, title_2
                                )
                                recyclerView!!.adapter = price_Adapter

                                // An empty or null alarm hides the header. Otherwise it reads
                                // "Alert : " followed by the alarm text.
                                if (strAlaram == "" || strAlaram == null) {
                                    noteHeader!!.visibility = View.GONE
                                } else {
                                    noteHeader!!.visibility = View.VISIBLE
                                    noteHeader!!.text = "Alert : $strAlaram"

                                    noteHeader!!.typeface = roboto_Regular
                                }

                                // The min/max header is shown only when some entry is a range and
                                // that entry has a minPrice. The nullable equals returns false for
                                // a null flag.
                                if ((isRange.equals("true", ignoreCase = true) || isRange == "1") && minPrice != null) {
                                    priceMINMAX!!.visibility = View.VISIBLE
                                } else {
                                    priceMINMAX!!.visibility = View.GONE
                                }

                            }
                        }
                    }
                }

                // On failure, the retry panel shows the server message and hides the network icon.
                // This keeps it visually distinct from the offline case, which shows the icon.
                override fun onFailure(call: Call<TurkeyLocalPriceModel>, t: Throwable) {
                    val isTimeout = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

}
