package com.vellemex.Activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Adapter.Sauth_Asia_Indian_Producer_Prices_Adapter
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FEAPriceModel3
import com.vellemex.Model.FEA_Data3
import com.vellemex.Model.FEA_Data4
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.Utilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

class Fea_Sea_Activity : AppCompatActivity(), View.OnClickListener {
    var data: FEA_Data3? = null
    var notes: FEA_Notes_Data? = null
    var listOfNotes: ArrayList<String>? = null
    var strAlaram: String? = null
    var me_fea_datas: List<FEA_Data4>? = null
    /**
     * This holds the sub-category within a region. It picks the SouthAsia request and the
     * MiddleEast title row, and it is passed to the Indian producer adapter.
     */
    var Category: String? = null
    /**
     * This holds the region key that selects which price request the retry view repeats, such as
     * "pFEA", "pSEA", "SouthAsia", "China", "MiddleEast", "Recycle", "Us", "UsLatinAmerica",
     * "Europe" or "Turkey".
     */
    var priceFEASEA: String? = null
    /**
     * This is the link opened by the Methodology button.
     */
    private var likPath: String? = null
    private var webView: WebView? = null
    var loading: ProgressDialog? = null
    private var titlerow: LinearLayout? = null
    private var RecyclerBanner: LinearLayout? = null
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var priceMINMAX: CustomTextView? = null
    var recyclerView: RecyclerView? = null
    private var netIcon: ImageView? = null
    private var network: Network? = null
    private var roboto_Regular: Typeface? = null
    private var toast: Toast? = null
    private var strUid: String? = null
    private var strOtp: String? = null
    var productID: String? = null
    var typeID: String? = null
    var frequencyID: String? = null


    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                // Cancel any pending "show graph" toast so it does not outlive the screen.
                if (toast != null)
                    toast!!.cancel()
                finish()
            }
            // The retry view re-runs the request for the current region. Each branch also sets
            // titlerow, which is hidden for China, for the Indian Producer category, and for SPOT
            // in MiddleEast.
            R.id.intrnExcep -> {
                // Region keys are matched case-sensitively, but Category is matched ignoring case.
                // A null or unlisted priceFEASEA matches no branch, so the retry click does
                // nothing.
                if (priceFEASEA.equals("pFEA", ignoreCase = false)) {
                    prepareListDataFEA()
                    titlerow!!.visibility = View.VISIBLE
                } else if (priceFEASEA.equals("pSEA", ignoreCase = false)) {
                    prepareListDataSEA()
                    titlerow!!.visibility = View.VISIBLE
                } else if (priceFEASEA.equals("SouthAsia", ignoreCase = false)) {
                    if (Category.equals("Open Market", ignoreCase = true)) {
                        prepareListOpenMarket()
                        titlerow!!.visibility = View.VISIBLE
                    } else if (Category.equals("Indian Producer", ignoreCase = true)) {
                        prepareListDataSouthAsiaIndianProducerPrices()
                        titlerow!!.visibility = View.GONE
                    } else {
                        prepareListDataSouthAsia()
                        titlerow!!.visibility = View.VISIBLE
                    }
                } else if (priceFEASEA.equals("China", ignoreCase = false)) {
                    prepareListDataChina()
                    titlerow!!.visibility = View.GONE
                } else if (priceFEASEA.equals("MiddleEast", ignoreCase = false)) {
                    prepareListDataMiddleEast()
                    if (Category.equals("SPOT", ignoreCase = true)) {
                        titlerow!!.visibility = View.GONE
                    } else {
                        titlerow!!.visibility = View.VISIBLE
                    }
                } else if (priceFEASEA.equals("Recycle", ignoreCase = false)) {
                    // The recycler banner is made visible before the recycle-price request starts.
                    RecyclerBanner!!.visibility = View.VISIBLE
                    prepareListDataForRecycler()

                } else if (priceFEASEA.equals("Us", ignoreCase = false)) {
                    prepareListDataForUs2()
                } else if (priceFEASEA.equals("UsLatinAmerica", ignoreCase = false)) {
                    prepareListDataForUsLatinAmerica()
                } else if (priceFEASEA.equals("Europe", ignoreCase = false)) {
                    prepareListDataForEurope()
                } else if (priceFEASEA.equals("Turkey", ignoreCase = false)) {
                    prepareListDataForTurkey()
                }
            }
            R.id.Disclamer -> {
                val disclaimer = Dialog(this)
                disclaimer.requestWindowFeature(Window.FEATURE_NO_TITLE)
                disclaimer.setContentView(R.layout.popupterm)
                val close = disclaimer.findViewById<ImageView>(R.id.close)
                close.setOnClickListener { disclaimer.dismiss() }
                // The webView field is replaced by this dialog's WebView before
                // callTermsWebservice, which dereferences it with !!. A new dialog and WebView are
                // built on every tap.
                webView = disclaimer.findViewById<View>(R.id.webView) as WebView
                callTermsWebservice()
                disclaimer.show()
            }

            R.id.Methodology -> {

                // The literal text "null" or an empty path skips opening the link.
                if (likPath.equals("null", ignoreCase = true) || likPath.equals("", ignoreCase = true)) {

                } else {
                    try {
                        // ACTION_VIEW with CATEGORY_BROWSABLE hands the link to a browser-capable
                        // app. If none is installed, ActivityNotFoundException is caught and only
                        // printed, so the tap has no visible effect.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(likPath))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * This builds the disclaimer page from fixed strings and loads it into webView. webView must
     * already be set, or the !! throws.
     */
    private fun callTermsWebservice() {
        // The page uses a font-face pointing at Roboto-Regular.ttf in the app assets, with 13px
        // justified body text.
        val head =
            "<html><head>" + "<style type=\"text/css\">" + "@font-face {" + "font-family: MyFont;" + "src: url(\"file:///android_asset/Roboto-Regular.ttf\")" + "}" + "body {" + "font-family: MyFont;" + "font-size: " + 13 + "px;" +

                    "text-align: justify;}" + "</style></head>" + "<body>"

        val DTATA =

            "                    <div class=\"disclaimer\">\n" +
                    "                            <strong>DISCLAIMER</strong>\n" +
                    "                            <p>\n" +
                    "                                To the extent permitted by law, all rights are reserved BY ACME RECYCLING INC. \n" +
                    "                                ACME makes NO WARRANTIES AS TO THE ACCURACY OF INFORMATION, OR RESULTS TO  BE OBTAINED FROM USE. \n" +
                    "                                NO PORTION OF THIS PUBLICATION MAY BE PHOTOCOPIED, REPRODUCED, RETRANSMITTED, PUT INTO A COMPUTER SYSTEM OR \n" +
                    "                                OTHERWISE REDISTRIBUTED WITHOUT PRIOR WRITTEN AUTHORIZATION FROM ACME.\n" +
                    "                            </p>\n" +
                    "                            <strong>IMPORTANT DISCLAIMER</strong>\n" +
                    "                            <p>\n" +
                    "                                ACME advises that the information contained in this publication of recycled granules pricing on polymer comprises general statements based on research. \n" +
                    "                                The reader is advised and needs to be aware that such information may be incomplete or unable to be used in any specific situation. ACME will not be \n" +
                    "                                responsible for any decisions made based on the information provided on this web site.\n" +
                    "                            </p>\n" +
                    "                            <p>\n" +
                    "                                Further, ACME makes every effort to ensure that the information displayed on this web site is accurate and complete, \n" +
                    "                                however it is not liable for any errors, inaccuracies or omissions. The majority of information is liable to change without \n" +
                    "                                any intimation or Notice. No reliance or actions must therefore be made on that information without seeking prior expert       \n" +
                    "                                professional, scientific and technical advices. \n" +
                    "                            </p>\n" +
                    "                            <p>\n" +
                    "                                To the extent permitted by law, ACME (including its employees and consultants) excludes all liability to any person for any consequences, \n" +
                    "                                including but not limited to all losses, damages, costs, expenses and any other compensation, arising directly or indirectly from using this \n" +
                    "                                publication (in part or in whole) and any information or material contained in it. \n" +
                    "                            </p>\n" +
                    "                            <strong>PRICEWATCH DISCLAIMER</strong>\n" +
                    "                            <p>\n" +
                    "                                This Web-Page is specifically co-branded for ACME, and all Data/Material/Quote/Prices regarding recycled plastic and polymers with all \n" +
                    "                                its categories & versions, is as received from ACME and merely published on a weekly basis on the PriceWatch Web-Page.                        \n" +
                    "                            </p>\n" +
                    "                            <p>\n" +
                    "                                All subscribers of this information, making use by whichever mode/medium including (written/oral/print/digital/telecommunication) of the \n" +
                    "                                same, shall be at their own discretion and risk. DataCo hold no responsibility and/or liability whatsoever for authenticity of such \n" +
                    "                                information/Data/Material/Quotes/Prices received from ACME, neither profess it to be the base of any further business transaction/use \n" +
                    "                                by any third party.\n" +
                    "                            </p>\n" +
                    "                            <p>\n" +
                    "                                In case of any such claim for damages, loss, penalty by whatsoever name called against DataCo will be the sole responsibility & liability of \n" +
                    "                                ACME and that ACME shall keep DataCo indemnified against all such eventualities & claims. \n" +
                    "                            </p>\n" +
                    "                            <p>\n" +
                    "                                The subscriber is prohibited from making any secondary distribution of ACME Data/Material/Quote/Pricesinformation without prior written \n" +
                    "                                permission of DataCo & ACME management. \n" +
                    "                            </p>\n" +
                    "                            <p>\n" +
                    "                                The subscriber\u2019s user agreement prohibits forwarding e-mail/YouTube/Twitter/Instagram/Facebook or such other social media platform publications \n" +
                    "                                to unauthorized users without the prior written authorization of ACME Management. Printing and distributing copies of the e-mail to \n" +
                    "                                unauthorized users is also prohibited.\n" +
                    "                            </p>\n" +
                    "                    </div>\n" +
                    "\n" +
                    "                </div>"

        val end = "</body></html>"

        val mimeType = "text/html"
        val encoding = "UTF-8"
        val sourceData = head + DTATA + end
        webView!!.loadDataWithBaseURL(null, sourceData, mimeType, encoding, null)
        webView!!.setBackgroundColor(Color.parseColor("#ededed"))

    }

    private fun prepareListDataSouthAsiaIndianProducerPrices() {
        // When offline, no request is sent. The retry view shows the network message with its
        // icon, and any loading dialog is dismissed.
        if (network!!.isInternetOn(this)) {
            // The retry view is hidden before the request so a previous error does not stay
            // visible while loading.
            inclTry!!.visibility = View.GONE
            val call = ServiceHelper.getInstance().getSouthAsiaIndianProducerPrices(strUid, strOtp, productID, typeID, frequencyID)
            call?.enqueue(object : Callback<FEAPriceModel3> {
                override fun onResponse(call: Call<FEAPriceModel3>, response: Response<FEAPriceModel3>) {
                    // This logs the final request URL for each response.
                    Log.i("Request", "" + response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val result = response.body()
                    // The loading dialog is dismissed on any HTTP response, including one with a
                    // null body.
                    if (loading != null && loading!!.isShowing)
                        loading!!.dismiss()
                    if (result != null) {
                        // Only the first status entry is read. The status list must be non-empty
                        // and hasAccess non-null, or this throws.
                        if (result.status!![0].hasAccess!!) {
                            // An invalid OTP or a null data block leaves the list and headers
                            // unchanged and shows no message. The loading dialog has already been
                            // dismissed by this point.
                            if (result.status!![0].isValidOTP!!) {
                                if (result.data != null) {
                                    data = result.data
                                    me_fea_datas = data!!.price

                                    // An empty or null price list leaves the previous adapter,
                                    // notes, alert and min/max header as they were.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var isRange: String? = "false"
                                        var minPrice: String? = null

                                        // Stop at the first entry that is a price range
                                        if (me_fea_datas!!.size > 0) {
                                            var ctr = 0
                                            val size = me_fea_datas!!.size
                                            while (ctr < size) {
                                                isRange = me_fea_datas!![ctr].isRange
                                                minPrice = me_fea_datas!![ctr].minPrice
                                                if (isRange!!.equals("true", ignoreCase = true) || isRange == "1")
                                                    break
                                                ctr++
                                            }
                                        }
                                        // Notes are optional. When they are absent, listOfNotes
                                        // and strAlaram keep whatever values an earlier load left.
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        // The toast is kept in a field so the back button can
                                        // cancel it before finishing. Otherwise it would stay on
                                        // screen after the activity closes.
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        if (toast != null) {
                                            toast!!.setGravity(Gravity.CENTER, 0, 0)
                                            toast!!.show()
                                        }
                                        // isRange tells the adapter whether the list holds ranged
                                        // prices. The header text comes from the launching
                                        // intent's "header" extra, and Category must be non-null
                                        // here.
                                        val pair = Sauth_Asia_Indian_Producer_Prices_Adapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true, intent.getStringExtra("header"), Category!!, isRange)
                                        recyclerView!!.adapter = pair
                                        // The alert header shows only for a non-empty alarm,
                                        // prefixed with "Alert : ".
                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text = "Alert : $strAlaram"
                                            noteHeader!!.typeface = roboto_Regular
                                        } else {
                                            noteHeader!!.visibility = View.GONE
                                        }
                                        // The min/max header shows only when the scan above found
                                        // a range entry and that entry has a minPrice. A range
                                        // entry whose minPrice is null keeps the header hidden.
                                        if ((isRange!!.equals("true", ignoreCase = true) || isRange == "1") && minPrice != null)
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        else
                                            priceMINMAX!!.visibility = View.GONE

                                    }
                                }
                            }
                        } else {
                            var fragment: Fragment? = null
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, fragment)
                        }
                    }

                }

                override fun onFailure(call: Call<FEAPriceModel3>, t: Throwable) {
                    t.cause is SocketTimeoutException
                    // A failed call shows the server message with the network icon hidden. This is
                    // how it is told apart from the offline case, where the icon is shown.
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    // Here the dialog is dismissed even if it is not showing. The response path
                    // checks isShowing first.
                    if (loading != null)
                        loading!!.dismiss()
                }
            })
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null)
                loading!!.dismiss()
        }
    }

}
