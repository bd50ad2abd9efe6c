/*
 * Shows one regional price list in a RecyclerView and chooses which of several Retrofit loaders to
 * run from the "priceFEASEA" extra and, for some sections, the "Category" extra. Each loader
 * checks connectivity through Network and enqueues a call from ServiceHelper.getInstance() with
 * the user ID and OTP read from SharedPrefrence. In its callback it stores the response in the
 * shared fields data, me_fea_datas, notes, listOfNotes and strAlaram, then builds an adapter for
 * that section. The callbacks also drive the shared status views: the retry panel inclTry with its
 * message and icon, the alert line NoteHeader, the range label priceMINMAX and the progress dialog
 * loading. onClick repeats the same dispatch for the retry button, closes the screen on back,
 * opens a disclaimer dialog built from fixed HTML, and opens the methodology link from the last
 * loaded data. onCreate must run first, because every loader dereferences with !! the views and
 * fields that onCreate assigns.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Adapter.China_Sauth_Asia_Prices_Adapter
import com.vellemex.Adapter.FeaSeaAdapter
import com.vellemex.Adapter.Gcc_Spot_Weekly_Middle_East_Prices_Adapter
import com.vellemex.Adapter.Middle_East_Adapter
import com.vellemex.Adapter.Recycler_Price_Adapter
import com.vellemex.Adapter.Sauth_Asia_Indian_Producer_Prices_Adapter
import com.vellemex.Adapter.USA_Price_Adapter
import com.vellemex.Adapter.UsaLatinAmerica_Price_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FEAPriceModel3
import com.vellemex.Model.FEA_Data3
import com.vellemex.Model.FEA_Data4
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Model.TurkeyLocalPriceModel
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own View.OnClickListener, so the back row, the retry button and the
 * disclaimer and methodology labels all go through one onClick that switches on the view ID. Every
 * field starts null and is filled either in onCreate or by a loader callback on the main thread.
 */
class Fea_Sea_Activity : AppCompatActivity(),View.OnClickListener {
    /**
     * Gets a vertical LinearLayoutManager and a DefaultItemAnimator in onCreate. Each loader
     * replaces the whole adapter after a successful response, so when a later reload fails or
     * returns an empty list, the list from the earlier load stays on screen.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Taken from the "Category" extra. The SouthAsia section compares it, ignoring case, with
     * "Open Market" and "Indian Producer", and the MiddleEast section compares it with "SPOT". It
     * is also passed to every adapter. The China, Indian Producer and SPOT adapters receive it
     * with !!, so on those paths a null Category throws after the response has arrived.
     */
    var Category: String? =null
    /**
     * Holds the most recent "showGraph" hint shown by a loader, so the back handler can cancel it
     * before finish(). Each successful load replaces the reference without cancelling the toast it
     * held before.
     */
    private var toast:Toast? = null
/**
 * Section key from the "priceFEASEA" extra. onCreate and the retry branch of onClick both match it
 * case-sensitively against pFEA, pSEA, SouthAsia, China, MiddleEast, Recycle, Us, UsLatinAmerica,
 * Europe and Turkey. A null or unmatched value starts no loader. Every adapter also receives it
 * unchanged.
 */
var priceFEASEA: String? =null
    /**
     * From the "ProductID" extra. Most loaders send it as a request parameter. The Open Market,
     * Recycle and Turkey local-price requests do not send it.
     */
    var productID:String? =null
    /**
     * Methodology URL. The Recycle loader also stores it here, but the Methodology click always
     * reads it again from data before using it.
     */
    var likPath:String? =null
    /**
     * From the "RegionID" extra. Only the Open Market and Recycle requests send it.
     */
    var RegionID:String?=null
    /**
     * From the "FrequencyID" extra. Every price request sends it except the Turkey local-price
     * one, which sends only the user ID and the OTP.
     */
    var frequencyID:String?=null
    /**
     * From the "CategoryID" extra. The South Asia default, Middle East, US, US/Latin America,
     * Turkey and Europe requests send it. The FEA, SEA, Indian Producer, Open Market, China and
     * Recycle requests do not.
     */
    var CategoryID:String?=null
    /**
     * Payload of the last response that passed the first status entry's access and OTP checks and
     * carried non-null data. A later failure or refused response does not clear it. The
     * Methodology click reads its methodologyUrl, and prepareListDataForTurkeyLocalPrices reads
     * its price list.
     */
    var data: FEA_Data3?=null
    var AlertLinearLayout: LinearLayout?= null
    /**
     * Used only in onCreate to read the stored "otp" and "UID" values once. A change to those
     * preferences later does not reach requests made from this screen.
     */
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Visible with the no-connection message and hidden with the server message. This is what
     * tells the two states of the retry panel apart.
     */
    private var netIcon: ImageView? = null
    /**
     * Progress dialog from Utilities.showProgressDialog in onCreate. The loaders dismiss it when a
     * response arrives, when a call fails and when the device is offline. Nothing in this class
     * creates it again or shows it again, so a retry runs without it.
     */
    var loading: ProgressDialog? = null
    /**
     * Notes block of the last loaded data. Every successful load assigns it, even when the value
     * is null.
     */
    var notes:FEA_Notes_Data?=null
    /**
     * Note lines passed to each adapter. The loaders overwrite it only when the response carries
     * notes, so after a response without notes the adapter gets the list from an earlier load.
     */
    var listOfNotes : ArrayList<String>? =null
    /**
     * Message inside the retry panel. It shows R.string.netConnection when the device is offline
     * and R.string.server when an enqueued call fails.
     */
    var txtNetCon: CustomTextView? = null
    /**
     * Alarm text from the notes. NoteHeader shows any non-empty value as "Alert : <text>". Like
     * listOfNotes, it is kept when a response arrives without notes.
     */
    var strAlaram: String? = null
    var strOtp: String? = null
    var strUid: String? = null
    /**
     * Loaded from the Roboto-Regular.ttf asset in onCreate. It is applied to the price, date and
     * range labels, and to NoteHeader each time an alarm is shown.
     */
    private var roboto_Regular: Typeface? = null
    /**
     * Icon font loaded from fontawesome-webfont.ttf and used only on txtArrow.
     */
    var typeFace: Typeface? = null
    /**
     * Retry button inside inclTry. Its click repeats the loader dispatch from onCreate.
     */
    var intrnExcep: CustomButton? = null
    /**
     * Shows the "header" extra. Every adapter also gets the same extra, read again from the
     * intent.
     */
    var feaseaHeaderCustomTextView:CustomTextView?=null
    var prc:CustomTextView?=null
    var heading:String?=null
    /**
     * Range label. It starts hidden, and a load shows it only when the range scan ends on an entry
     * flagged as a range that also has a minimum price.
     */
    var priceMINMAX:CustomTextView?=null
    var priceUnit:CustomTextView?=null
    /**
     * Clicking it opens the disclaimer dialog, which fills webView.
     */
    var Disclamer:CustomTextView?=null
    var prcdate:CustomTextView?=null
    /**
     * Clicking it opens data.methodologyUrl through an ACTION_VIEW intent.
     */
    var Methodology:CustomTextView?=null
    var txtArrow: TextView? = null
    /**
     * Back row. Clicking it cancels any pending hint toast and then finishes the activity.
     */
    var linrBack:LinearLayout?= null
    /**
     * Retry panel that holds txtNetCon, netIcon and intrnExcep. It is hidden when a request starts
     * and again when a response arrives, and shown when the device is offline or the call fails.
     */
    var inclTry: LinearLayout? =null
    /**
     * Banner hidden in onCreate and made visible only by the Recycle branch.
     */
    var RecyclerBanner: LinearLayout?=null
    /**
     * Column title row. It is shown for FEA, SEA, Open Market, the default South Asia view and
     * non-SPOT Middle East, and hidden for Indian Producer, China and SPOT. The Recycle, US,
     * US/Latin America, Europe and Turkey branches leave it as the layout sets it.
     */
    var titlerow: LinearLayout?=null
    /**
     * WebView inside the disclaimer dialog, assigned again each time that dialog opens. Both HTML
     * writers dereference it with !!, so the dialog must have been opened before either of them
     * runs.
     */
    var webView:WebView?=null
    /**
     * Price rows from data.price of the last load that got past the access, OTP and null-data
     * checks. The range scan and the adapter both read this list.
     */
    var me_fea_datas: List<FEA_Data4>?=null
    /**
     * Connectivity check run before each request. When it reports no connection, no call is made
     * and the offline message is shown.
     */
    var network: Network? = null
    /**
     * Alert line above the list. After a load it is visible only when strAlaram is non-null and
     * not empty.
     */
    var NoteHeader: CustomTextView?=null
    // Getter renamed so it does not collide with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var Title: String? =null
    /**
     * From the "TypeID" extra. The FEA, SEA, Indian Producer, Open Market, South Asia default,
     * China, Recycle, Turkey and Europe requests send it. The Middle East, US and US/Latin America
     * requests do not.
     */
    var typeID: String? =null
    /**
     * Binds the views, loads the fonts, reads the stored credentials and the intent extras, and
     * then starts one loader. The order matters: every loader uses inclTry, txtNetCon, netIcon,
     * NoteHeader, priceMINMAX and recyclerView with !! and sends strUid and strOtp. All of these
     * therefore have to be set before the dispatch at the end of this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fea__sea_)
        recyclerView = findViewById(R.id.recycler_view)
        this.typeFace = Typeface.createFromAsset(this.assets, "fontawesome-webfont.ttf")
        this.roboto_Regular = Typeface.createFromAsset(this.assets, "Roboto-Regular.ttf")

        feaseaHeaderCustomTextView =findViewById(R.id.feaseaHeader)
        NoteHeader =findViewById(R.id.NoteHeader)
        // Shows the caller's "header" extra as the screen heading. A missing extra leaves the view
        // with null text.
        feaseaHeaderCustomTextView!!.text =intent.getStringExtra("header")
        linrBack = findViewById(R.id.linrBack)
        linrBack!!.setOnClickListener(this)
        inclTry =findViewById<View>(R.id.rltTry) as LinearLayout
        titlerow =findViewById<View>(R.id.titlerow) as LinearLayout

        // Created before any request starts. The loader callbacks dismiss it later, whatever the
        // outcome.
        loading = Utilities.showProgressDialog(this)
        RecyclerBanner =findViewById<View>(R.id.RecyclerBanner) as LinearLayout
        // Hidden by default. Only the Recycle branch below, and its retry, make it visible.
        RecyclerBanner!!.setVisibility(View.GONE)
        AlertLinearLayout = findViewById<View>(R.id.AlertLinearLayout) as LinearLayout
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        priceUnit= findViewById<View>(R.id.priceUnit) as CustomTextView
        this.priceUnit!!.setTypeface(this.roboto_Regular)

        Disclamer=findViewById<View>(R.id.Disclamer) as CustomTextView
        Methodology=findViewById<View>(R.id.Methodology) as CustomTextView
        prcdate= findViewById<View>(R.id.prcdate) as CustomTextView
        this.prcdate!!.setTypeface(this.roboto_Regular)

        prc= findViewById<View>(R.id.prc) as CustomTextView
        this.prc!!.setTypeface(this.roboto_Regular)

        priceMINMAX= findViewById<View>(R.id.priceMINMAX) as CustomTextView
        this.priceMINMAX!!.setTypeface(this.roboto_Regular)

        // Starts hidden. A loader shows it only after its range scan finds a range entry with a
        // minimum price.
        this.priceMINMAX!!.setVisibility(View.GONE)
        intrnExcep?.setOnClickListener(this)
        Disclamer?.setOnClickListener(this)
        Methodology?.setOnClickListener(this)
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        txtArrow = findViewById(R.id.txtArrow)
        txtArrow!!.setTypeface(this.typeFace)

        linrBack!!.setVisibility(View.VISIBLE)

        // The layout manager gives a vertical list. Whichever loader runs attaches the adapter
        // later, so the list stays empty until a response arrives.
        recyclerView!!.setLayoutManager(LinearLayoutManager(applicationContext))
        recyclerView!!.setItemAnimator(DefaultItemAnimator())
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        // Stored OTP and user ID, sent as the first two parameters of every request on this
        // screen. A missing preference is passed on as whatever retrive returns.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")

        // These extras choose the section and fill the request parameters. Each of them may be
        // absent, and the requests receive the value unchanged.
        priceFEASEA =intent.getStringExtra("priceFEASEA")
        Category =intent.getStringExtra("Category")
        frequencyID =intent.getStringExtra("FrequencyID")
        typeID =intent.getStringExtra("TypeID")
        CategoryID =intent.getStringExtra("CategoryID")
        productID =intent.getStringExtra("ProductID")
        RegionID =intent.getStringExtra("RegionID")
        Title =intent.getStringExtra("title")
        // Load the price list for the section this screen was opened for
        if (priceFEASEA.equals("pFEA")){
            prepareListDataFEA()
            titlerow!!.setVisibility(View.VISIBLE)
        }
        else if (priceFEASEA.equals("pSEA")){
            prepareListDataSEA()
            titlerow!!.setVisibility(View.VISIBLE)
        }
        else if (priceFEASEA.equals("SouthAsia")){
            // South Asia splits on Category, ignoring case. "Open Market" and "Indian Producer"
            // have their own loaders, and any other value, null included, falls through to
            // prepareListDataSouthAsia.
            if (Category.equals("Open Market", ignoreCase = true)) {
                prepareListOpenMarket()
                titlerow!!.setVisibility(View.VISIBLE)
            }else  if (Category.equals("Indian Producer", ignoreCase = true)){
                prepareListDataSouthAsiaIndianProducerPrices()
                titlerow!!.setVisibility(View.GONE)
            }else {
                prepareListDataSouthAsia()
                titlerow!!.setVisibility(View.VISIBLE)
            }
        }
        else if (priceFEASEA.equals("China")){
            prepareListDataChina()
            titlerow!!.setVisibility(View.GONE)
        }
        else if (priceFEASEA.equals("MiddleEast")){
            prepareListDataMiddleEast()
            // SPOT makes prepareListDataMiddleEast use the GCC spot adapter, and this branch hides
            // the title row for it. Any other Category, including null, keeps the row visible.
            if (Category.equals("SPOT", ignoreCase = true)) {
                titlerow!!.setVisibility(View.GONE)
            }else{
                titlerow!!.setVisibility(View.VISIBLE)
            }
        }
        else if (priceFEASEA.equals("Recycle")){
            // The banner is shown before the request starts, so it stays visible even if the load
            // fails or the device is offline.
            RecyclerBanner!!.setVisibility(View.VISIBLE)
           prepareListDataForRecycler()
        }
        else if (priceFEASEA.equals("Us")){
           prepareListDataForUs2()
        }
        else if (priceFEASEA.equals("UsLatinAmerica")){
           prepareListDataForUsLatinAmerica()
        }
        else if (priceFEASEA.equals("Europe")){
           prepareListDataForEurope()
        }
        else if (priceFEASEA.equals("Turkey")){
           prepareListDataForTurkey()
        }
    }

    /**
     * Handles the four views that onCreate registers. Any other view ID falls through the when and
     * does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                // Cancels the pending hint toast so it does not stay on screen after the activity
                // closes.
                if (toast != null)
                    toast!!.cancel()
                finish()
            }
            // Retry from the retry panel. It repeats the dispatch in onCreate with the same
            // case-sensitive keys and the same changes to the title row and banner. When a section
            // is added or changed, both places must change together, or retry and first load will
            // differ.
            R.id.intrnExcep -> {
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
                // A new Dialog is built on every click, so each click also creates a new WebView,
                // and webView then points at the newest one.
                val disclaimer = Dialog(this)
                disclaimer.requestWindowFeature(Window.FEATURE_NO_TITLE)
                disclaimer.setContentView(R.layout.popupterm)
                val close = disclaimer.findViewById<ImageView>(R.id.close)
                close.setOnClickListener { disclaimer.dismiss() }
                // webView has to be assigned before callTermsWebservice runs, because that method
                // dereferences it with !!.
                webView = disclaimer.findViewById<View>(R.id.webView) as WebView
                callTermsWebservice()
                disclaimer.show()
            }

            R.id.Methodology -> {
                // Reads the URL from the last loaded data. Before any load has succeeded, data is
                // null, likPath becomes null and the click does nothing.
                likPath = data?.methodologyUrl
                // A missing path, the literal text "null" or an empty path skips opening the link.
                if (likPath == null || likPath.equals("null", ignoreCase = true) || likPath.equals("", ignoreCase = true)) {

                } else {
                    try {
                        // CATEGORY_BROWSABLE limits the match to activities that accept links, and
                        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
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
     * Makes no network request despite its name. It joins a fixed style header, a fixed disclaimer
     * body and the closing tags into one HTML string and loads that string into webView.
     */
    private fun callTermsWebservice() {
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
        // The three parts are joined in order (head, body, end) to make one HTML document.
        val sourceData = head + DTATA + end
        // The string contains a non-ASCII apostrophe, so the text/html type and UTF-8 encoding are
        // passed explicitly. The base URL and history URL are both null.
        webView!!.loadDataWithBaseURL(null, sourceData, mimeType, encoding, null)
        // Sets a light grey page background right after the content is queued.
        webView!!.setBackgroundColor(Color.parseColor("#ededed"))

    }

    /**
     * Loads Indian producer prices for South Asia, sending user, OTP, product, type and frequency.
     * The response handling matches the other loaders. Its scan uses a while loop, and its adapter
     * also receives the scan's range flag and Category with !!.
     */
    private fun prepareListDataSouthAsiaIndianProducerPrices() {
        // When the device is offline no request is sent, and the else branch at the end shows the
        // connection message with the network icon.
        if (network!!.isInternetOn(this)) {
            // Hides the retry panel as the request starts, so a retry clears the old error message
            // at once.
            inclTry!!.visibility = View.GONE
            // The safe call below skips the request when ServiceHelper returns null. In that case
            // the panel stays hidden and the dialog is left as it was.
            val call = ServiceHelper.getInstance().getSouthAsiaIndianProducerPrices(strUid, strOtp, productID, typeID, frequencyID)
            call?.enqueue(object : Callback<FEAPriceModel3> {
                override fun onResponse(call: Call<FEAPriceModel3>, response: Response<FEAPriceModel3>) {
                    // Logs the final request URL taken from the raw OkHttp response.
                    Log.i("Request", "" + response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val result = response.body()
                    // Dismissed before any checks, so the dialog goes away even when the body is
                    // null or access is refused.
                    if (loading != null && loading!!.isShowing)
                        loading!!.dismiss()
                    // Retrofit returns a null body for a non-2xx response. Handling then ends with
                    // the list unchanged and no message shown.
                    if (result != null) {
                        // status must be a non-empty list whose first entry has non-null hasAccess
                        // and isValidOTP, otherwise the index or !! throws inside the callback.
                        // Only the first entry is consulted.
                        if (result.status!![0].hasAccess!!) {
                            // An invalid OTP or null data leaves the screen unchanged without a
                            // message. Only hasAccess being false reaches the fragment branch
                            // below.
                            if (result.status!![0].isValidOTP!!) {
                                if (result.data != null) {
                                    data = result.data
                                    me_fea_datas = data!!.price

                                    // With an empty price list, the previous adapter, alert and
                                    // range label stay as they were, even though data and
                                    // me_fea_datas now hold this response.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var isRange: String? = "false"
                                        var minPrice: String? = null

                                        // Stop at the first entry that is a price range
                                        if (me_fea_datas!!.size > 0) {
                                            // Example: flags "0", "1", "false" stop at index 1, so
                                            // isRange is "1" and minPrice comes from that entry.
                                            // With flags "0" and "false" the loop runs to the end
                                            // and keeps the last entry's values, so the range
                                            // label stays hidden.
                                            var ctr = 0
                                            val size = me_fea_datas!!.size
                                            while (ctr < size) {
                                                isRange = me_fea_datas!![ctr].isRange
                                                minPrice = me_fea_datas!![ctr].minPrice
                                                // Matches "true" in any letter case, or exactly "1".
                                                // A null flag on an entry reached before the break
                                                // throws at this !!.
                                                if (isRange!!.equals("true", ignoreCase = true) || isRange == "1")
                                                    break
                                                ctr++
                                            }
                                        }
                                        // notes is always replaced. listOfNotes and strAlaram
                                        // change only when notes is non-null.
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        // The hint toast is shown after every successful load,
                                        // retries included. Its reference is kept so the back
                                        // handler can cancel it.
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        if (toast != null) {
                                            toast!!.setGravity(Gravity.CENTER, 0, 0)
                                            toast!!.show()
                                        }
                                        // The adapter is rebuilt each time. The "header" extra is
                                        // read again from the intent here, not taken from the
                                        // heading view.
                                        recyclerView!!.adapter = Sauth_Asia_Indian_Producer_Prices_Adapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true, intent.getStringExtra("header"), Category!!, isRange)
                                        // An empty or null alarm hides the alert line. Any other
                                        // text, even whitespace only, is shown with the Roboto
                                        // font.
                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : $strAlaram"
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else {
                                            NoteHeader!!.visibility = View.GONE
                                        }
                                        // Uses the flag and minimum price left by the scan. A
                                        // range entry with a null minPrice keeps the label hidden.
                                        if ((isRange!!.equals("true", ignoreCase = true) || isRange == "1") && minPrice != null)
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        else
                                            priceMINMAX!!.visibility = View.GONE

                                    }
                                }
                            }
                        } else {
                            // Reached only when hasAccess is false. The fragment variable is
                            // always null here and is passed to Utilities.callFragmentManager as
                            // it is.
                            var fragment: Fragment? = null
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, fragment)
                        }
                    }

                }

                // Retrofit calls onFailure for transport errors such as timeouts or lost
                // connections. HTTP error codes go to onResponse with a null body instead.
                override fun onFailure(call: Call<FEAPriceModel3>, t: Throwable) {
                    t.cause is SocketTimeoutException
                    // Shows the server message with the network icon hidden. Together with the
                    // visible icon in the offline branch, this tells a failed call apart from
                    // having no connection.
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    // dismiss is called without checking isShowing, here and in the offline
                    // branch.
                    if (loading != null)
                        loading!!.dismiss()
                }
            })
        } else {
            // Offline path: shows the connection message with the network icon visible. No
            // callback will run, so the dialog is dismissed here.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null)
                loading!!.dismiss()
        }
    }

    /**
     * FEA loader: sends user, OTP, product, type and frequency to getFEAPrice2 and shows the rows
     * with FeaSeaAdapter. The response handling matches the Indian Producer loader, but this
     * adapter gets neither the range flag nor a forced Category.
     */
    private fun prepareListDataFEA() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val call = ServiceHelper.getInstance().getFEAPrice2(strUid, strOtp, productID, typeID, frequencyID)
            call?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request", response.raw().request().url().toString() + "")
                    inclTry!!.visibility = View.GONE
                    val model = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (model != null) {
                        // Only the first status entry decides access and OTP validity, and both of
                        // its flags must be non-null.
                        if (model.status!![0].hasAccess!!) {
                            if (model.status!![0].isValidOTP!!) {
                                if (model.data != null) {
                                    data = model.data
                                    me_fea_datas = data!!.price
                                    // An empty list leaves the old adapter and labels in place,
                                    // though data already points at this response.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var strMinMax: String? = "false"
                                        var strMin: String? = null

                                        // stop at the first price that is a min/max range, keeping its minimum price
                                        if (me_fea_datas!!.size > 0) {
                                            // Same rule as the other scans: the first range entry
                                            // wins, otherwise the last entry's values remain. One
                                            // entry with isRange "1" and minPrice "1200" would
                                            // show the range label.
                                            for (i in 0 until me_fea_datas!!.size) {

                                                //check whether min max or not
                                                strMinMax = me_fea_datas!![i].isRange
                                                strMin = me_fea_datas!![i].minPrice
                                                // A null isRange throws here through !!, inside the
                                                // callback and after data has already been replaced.
                                                if (strMinMax!!.equals("true", ignoreCase = true) || strMinMax == "1") {
                                                    break
                                                }
                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // FeaSeaAdapter takes Category as nullable, so this path
                                        // does not require the "Category" extra.
                                        val adapter = FeaSeaAdapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes,
                                                true, intent.getStringExtra("header"), Category)
                                        recyclerView!!.adapter = adapter
                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : " + strAlaram
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else {
                                            NoteHeader!!.visibility = View.GONE
                                        }
                                        // Flag and minimum price come from the same entry, so a
                                        // range entry with no minimum keeps the label hidden.
                                        if ((strMinMax.equals("true", ignoreCase = true) || strMinMax == "1") && strMin != null) {
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        } else {
                                            priceMINMAX!!.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        } else {
                            // Access refused: calls Utilities.callFragmentManager with no
                            // fragment. The list and labels stay as they were.
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                // Failure display shared by all loaders: server message, icon hidden, dialog
                // dismissed. The list and stored data are left unchanged.
                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val bool = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    if (loading != null) loading!!.dismiss()
                }
            })
        } else {
            // No connection: the request is never built, and the retry panel shows the connection
            // message with its icon.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading!!.dismiss()
        }
    }

    /**
     * SEA counterpart of prepareListDataFEA. It takes the same parameters and has the same
     * handling and adapter, but calls getSEAPrice2. A change to either loader usually needs the
     * same change in the other.
     */
    private fun prepareListDataSEA() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, product, type, frequency.
            val call = ServiceHelper.getInstance().getSEAPrice2(strUid, strOtp, productID, typeID, frequencyID)
            call?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request", response.raw().request().url().toString() + "")
                    inclTry!!.visibility = View.GONE
                    val model = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (model != null) {
                        if (model.status!![0].hasAccess!!) {
                            if (model.status!![0].isValidOTP!!) {
                                if (model.data != null) {
                                    data = model.data
                                    me_fea_datas = data!!.price
                                    // Empty list: data and me_fea_datas are already replaced, but
                                    // the screen keeps the previous rows and labels.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var strMinMax: String? = "false"
                                        var strMin: String? = null

                                        // stop at the first price that is a min/max range, keeping its minimum price
                                        if (me_fea_datas!!.size > 0) {
                                            // First range entry ends the loop. If there is none,
                                            // the last entry's flag and minimum price are kept.
                                            for (i in 0 until me_fea_datas!!.size) {

                                                //check whether min max or not
                                                strMinMax = me_fea_datas!![i].isRange
                                                strMin = me_fea_datas!![i].minPrice
                                                if (strMinMax!!.equals("true", ignoreCase = true) || strMinMax == "1") {
                                                    break
                                                }
                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // Shares FeaSeaAdapter with FEA, Open Market and the
                                        // default South Asia view. priceFEASEA, here "pSEA", is
                                        // passed so the adapter receives the section key.
                                        val adapter = FeaSeaAdapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes,
                                                true, intent.getStringExtra("header"), Category)
                                        recyclerView!!.adapter = adapter
                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : " + strAlaram
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else {
                                            NoteHeader!!.visibility = View.GONE
                                        }
                                        // The range label needs a range flag and a non-null
                                        // minimum price from the same entry.
                                        if ((strMinMax.equals("true", ignoreCase = true) || strMinMax == "1") && strMin != null) {
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        } else {
                                            priceMINMAX!!.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        } else {
                            // Access refused: same fragment call with null as the other loaders.
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                // Transport failure: server message shown, icon hidden, dialog dismissed, earlier
                // list kept.
                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val bool = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    if (loading != null) loading!!.dismiss()
                }
            })
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading!!.dismiss()
        }
    }

    /**
     * South Asia Open Market loader. Unlike most loaders it sends RegionID and no product. Its
     * scan keeps isRange as a non-null String, so each entry's flag is forced with !! as it is
     * read.
     */
    private fun prepareListOpenMarket() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, type, frequency, region.
            val feaPriceCall = ServiceHelper.getInstance().getSouthAsiaOpenMarket(strUid, strOtp,typeID, frequencyID, RegionID)
            feaPriceCall?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request",""+response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val feaPriceModel = response.body()

                    // Dismisses only when the dialog exists and is showing.
                    if (loading != null) if (loading!!.isShowing) loading!!.dismiss()
                    if (feaPriceModel != null) {
                        // hasAccess and isValidOTP are read into locals and then forced with !!,
                        // so a null flag throws inside the callback.
                        val hasAccess = feaPriceModel.status!![0].hasAccess
                        if (hasAccess!!) {
                            val isValidOTP = feaPriceModel.status!![0].isValidOTP
                            if (isValidOTP!!) {
                                if (feaPriceModel.data != null ) {
                                    data = feaPriceModel.data
                                    me_fea_datas = data!!.price
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0)
                                    {
                                        // Starts as "false". The size check around the loop means
                                        // the loop always runs at least once, so the final value
                                        // always comes from an entry.
                                        var isRange:String = "false"
                                        var minmax:String? = null
                                        // Stop at the first entry that is marked as a price range
                                        if (me_fea_datas!!.size > 0) {
                                            for (i in 0 until me_fea_datas!!.size){
                                                // Each entry's isRange is forced non-null as it is
                                                // read, so a null flag throws before the break test.
                                                isRange = me_fea_datas!![i].isRange!!
                                                minmax = me_fea_datas!![i].minPrice

                                                // "true" is matched ignoring case, and "1" only as
                                                // an exact match.
                                                if (isRange.equals("true",ignoreCase = true) || isRange.equals("1"))
                                                    break

                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // FeaSeaAdapter is used here too. The "header" extra and
                                        // Category are passed as they are, and Category may be
                                        // null.
                                        val adapter = FeaSeaAdapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true,intent.getStringExtra("header"),Category)
                                        recyclerView!!.adapter = adapter

                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : " + strAlaram
                                            NoteHeader!!.typeface = roboto_Regular
                                        }
                                        else  NoteHeader!!.visibility = View.GONE


                                        // Shown only when the scan stopped on a range entry whose
                                        // minPrice is non-null.
                                        if ((isRange.equals("true",ignoreCase = true) || isRange.equals("1")) && minmax != null){
                                            priceMINMAX!!.visibility = View.VISIBLE

                                        }
                                        else {
                                            priceMINMAX!!.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        } else {
                            // Access refused: hands off to Utilities.callFragmentManager with a
                            // null fragment.
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                // Same failure display as the other loaders. loading?.dismiss() skips the call
                // when there is no dialog.
                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val isNetworkProblem = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            // Offline: connection message and network icon shown, no request sent.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }


    /**
     * Default South Asia loader, used when Category is neither "Open Market" nor "Indian
     * Producer". It sends product, type, frequency and CategoryID, and its handling matches the
     * Open Market loader step for step, including FeaSeaAdapter.
     */
    private fun prepareListDataSouthAsia() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, product, type, frequency, category ID.
            val feaPriceCall = ServiceHelper.getInstance().getSouthAsiaPrice2(strUid, strOtp, productID, typeID, frequencyID, CategoryID)
            feaPriceCall?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request",""+response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val feaPriceModel = response.body()

                    if (loading != null) if (loading!!.isShowing) loading!!.dismiss()
                    if (feaPriceModel != null) {
                        // Only the first status entry is checked, and a null hasAccess or
                        // isValidOTP throws at the !! that follows.
                        val hasAccess = feaPriceModel.status!![0].hasAccess
                        if (hasAccess!!) {
                            val isValidOTP = feaPriceModel.status!![0].isValidOTP
                            if (isValidOTP!!) {
                                if (feaPriceModel.data != null) {
                                    data = feaPriceModel.data
                                    me_fea_datas = data!!.price
                                    // An empty list leaves the previous adapter and labels on
                                    // screen.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0)
                                    {
                                        var isRange:String = "false"
                                        var minmax:String? = null
                                        // Stop at the first entry that is marked as a price range
                                        if (me_fea_datas!!.size > 0) {
                                            for (i in 0 until me_fea_datas!!.size){
                                                // Flag forced non-null as it is read. With flags
                                                // "false", "true", "1" the loop stops at index 1,
                                                // because "true" matches first.
                                                isRange = me_fea_datas!![i].isRange!!
                                                minmax = me_fea_datas!![i].minPrice

                                                if (isRange.equals("true",ignoreCase = true) || isRange.equals("1"))
                                                    break

                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()

                                        // Same adapter and arguments as the Open Market loader.
                                        val adapter = FeaSeaAdapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true,intent.getStringExtra("header"),Category)
                                        recyclerView!!.adapter = adapter

                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : " + strAlaram
                                            NoteHeader!!.typeface = roboto_Regular
                                        }
                                        else  NoteHeader!!.visibility = View.GONE


                                        // Range label rule: a range flag and a non-null minimum
                                        // price from the entry where the scan stopped.
                                        if ((isRange.equals("true",ignoreCase = true) || isRange.equals("1")) && minmax != null){
                                            priceMINMAX!!.visibility = View.VISIBLE

                                        }
                                        else {
                                            priceMINMAX!!.visibility = View.GONE
                                        }


                                    }

                                }
                            }
                        } else {
                            // Access refused: fragment call with null, screen otherwise unchanged.
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                // Transport failure: server message, no network icon, dialog dismissed.
                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val isNetworkProblem = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            // Offline path, identical to the other loaders.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    //Fetching Current Pice For China
    /**
     * Calling API for China Current Pice from Server through webservices
     */
    private fun prepareListDataChina() {
        // Sends user, OTP, product, type and frequency. The OTP test and the null-data test are
        // merged into one condition below, so an invalid OTP and missing data both end without a
        // message.
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE

            // The call may be null, in which case the safe call below sends nothing.
            val callChinaPrice: Call<FEAPriceModel3?>? = ServiceHelper.getInstance().getChinaPriceNewAsia(strUid,strOtp,productID,typeID,frequencyID)
            callChinaPrice?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request", "" + response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val feaPriceModel: FEAPriceModel3? = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (feaPriceModel != null) {
                        if (feaPriceModel.status!![0].hasAccess!!) {
                            // Merged check: the OTP must be valid and data non-null before
                            // anything is stored.
                            if (feaPriceModel.status!![0].isValidOTP!! && feaPriceModel.data != null) {
                                    data = feaPriceModel.data
                                    me_fea_datas = data!!.price
                                    // An empty list changes nothing on screen after data and
                                    // me_fea_datas are replaced.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var isRage: String? = "false"
                                        var minPrice:String?=null
                                        if (me_fea_datas!!.size > 0) {
                                            for (i in 0 until me_fea_datas!!.size) {
                                                // isRage holds the range flag in this loader. The
                                                // scan takes the first entry flagged "true" in any
                                                // case or "1", otherwise the last entry.
                                                isRage=me_fea_datas!![i].isRange
                                                minPrice=me_fea_datas!![i].minPrice
                                                // !! throws on a null flag from an entry reached
                                                // before the break.
                                                if(isRage!!.equals("true",true) || isRage.equals("1")) {
                                                    break;
                                                }
                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(
                                            applicationContext,
                                            resources.getString(R.string.showGraph),
                                            Toast.LENGTH_LONG
                                        )
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // China_Sauth_Asia_Prices_Adapter also receives the scan's
                                        // flag and Category with !!. A null Category therefore
                                        // throws here, after the hint toast has already appeared.
                                        val adapter = China_Sauth_Asia_Prices_Adapter(
                                            applicationContext,
                                            me_fea_datas!!,
                                            priceFEASEA,
                                            listOfNotes,
                                            true,
                                            intent.getStringExtra("header"),
                                            Category!!,
                                            isRage
                                        )
                                        recyclerView!!.adapter = adapter
                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text="Alert : $strAlaram"
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else {
                                            NoteHeader!!.visibility = View.GONE
                                        }
                                        // Nested form of the shared rule: the label shows only for
                                        // a range flag together with a non-null minPrice.
                                        if(isRage.equals("true",true) || isRage.equals("1")) {
                                            if(minPrice!=null) {
                                                priceMINMAX!!.visibility=View.VISIBLE
                                            }
                                            else{
                                                priceMINMAX!!.visibility=View.GONE
                                            }
                                        } else {
                                            priceMINMAX!!.visibility=View.GONE
                                        }
                                    }
                            }
                        } else {
                            // Access refused: hands off with a null fragment.
                            Utilities.callFragmentManager(
                                this@Fea_Sea_Activity,
                                null
                            )
                        }
                    }
                }

                // Transport failure: server message, icon hidden, dialog dismissed.
                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val connError = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {

            // Offline: no request, connection message with icon.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * Calling Current Price For others
     */
    private fun prepareListDataForRecycler() {
        // Recycle loader: sends type, region and frequency with no product, and shows
        // Recycler_Price_Adapter with Title. It is the only loader that also copies methodologyUrl
        // into likPath.
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, type, region, frequency.
            val callRecyclerPrice: Call<FEAPriceModel3?>? = ServiceHelper.getInstance().getPriceForRecycler(strUid,strOtp,typeID,RegionID,frequencyID)
            callRecyclerPrice?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request", "" + response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val feaPriceModel: FEAPriceModel3? = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (feaPriceModel != null) {
                        if (feaPriceModel.status!![0].hasAccess!!) {
                            // OTP validity and non-null data are checked together. A failure ends
                            // handling without a message.
                            if (feaPriceModel.status!![0].isValidOTP!! && feaPriceModel.data != null) {
                                    data = feaPriceModel.data
                                    me_fea_datas = data!!.price
                                    // Stored before the price list is checked, so it is set even
                                    // when the list below is empty.
                                    likPath = data!!.methodologyUrl
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var isRage: String? = "false"
                                        var minPrice:String?=null
                                        if (me_fea_datas!!.size > 0) {
                                            for (i in 0 until me_fea_datas!!.size) {
                                                // First range entry wins. If there is none, the last
                                                // entry's flag and minimum remain. A null flag
                                                // throws at the !! on the next line.
                                                isRage=me_fea_datas!![i].isRange
                                                minPrice=me_fea_datas!![i].minPrice
                                                if(isRage!!.equals("true",true) || isRage.equals("1")) {
                                                    break;
                                                }
                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(
                                            applicationContext,
                                            resources.getString(R.string.showGraph),
                                            Toast.LENGTH_LONG
                                        )
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // Recycler_Price_Adapter is shared with the Europe, Turkey
                                        // and Turkey local-price loaders. It receives Title
                                        // instead of a range flag, and Category may be null.
                                        val adapter = Recycler_Price_Adapter(
                                            applicationContext,
                                            me_fea_datas!!,
                                            priceFEASEA,
                                            listOfNotes,
                                            true,
                                            intent.getStringExtra("header"),
                                            Category,
                                            Title
                                                )
                                          recyclerView!!.adapter = adapter
                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text="Alert : $strAlaram"
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else {
                                            NoteHeader!!.visibility = View.GONE
                                        }
                                        // Shown only when the scan's entry is a range and has a
                                        // minimum price.
                                        if(isRage.equals("true",true) || isRage.equals("1")) {
                                               if(minPrice!=null) {
                                                   priceMINMAX!!.visibility=View.VISIBLE
                                               }
                                               else{
                                                   priceMINMAX!!.visibility=View.GONE
                                               }
                                        } else {
                                            priceMINMAX!!.visibility=View.GONE
                                        }
                                     }
                            }
                        } else {
                            // Access refused: null fragment passed to
                            // Utilities.callFragmentManager.
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                // Transport failure: server message, no icon, dialog dismissed. The banner stays
                // visible.
                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val connError = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {

            // Offline: connection message with icon. The banner set by the caller is still shown.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * Middle East loader: sends product, CategoryID and frequency, with no type. Its range scan
     * reads uSDMinPrice instead of minPrice, and Category chooses between two adapters.
     */
    private fun prepareListDataMiddleEast() {
        val chk =
            network!!.isInternetOn(this)
        if (chk) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, product, category ID, frequency.
            val call =
                ServiceHelper.getInstance().getMiddleEastPriceNew2(strUid, strOtp, productID, CategoryID,frequencyID)

            call?.enqueue(object : Callback<FEAPriceModel3> {
                override fun onResponse(call: Call<FEAPriceModel3>, response: Response<FEAPriceModel3>) {
                    Log.i("Request", "" + response.raw().request().url())

                    inclTry!!.visibility = View.GONE
                    val model = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (model != null) {
                        // Access and OTP come from the first status entry, and both flags must be
                        // non-null.
                        if (model.status!![0].hasAccess!!) {
                            if (model.status!![0].isValidOTP!!) {
                                if (model.data != null) {
                                    data = model.data
                                    me_fea_datas = data!!.price

                                    if(me_fea_datas!=null && me_fea_datas!!.size>0){
                                        // boolRange is a non-null String, so each entry's isRange
                                        // is forced with !! as it is read.
                                        var boolRange="false"
                                        var minRange:String?=null
                                        if(me_fea_datas!!.size>0){
                                            // stop at the first entry that is shown as a price range
                                            for(i in 0 until me_fea_datas!!.size){
                                                boolRange=me_fea_datas!![i].isRange!!
                                                // The minimum used for the range label is the USD
                                                // one. A range entry with minPrice but no
                                                // uSDMinPrice keeps the label hidden.
                                                minRange=me_fea_datas!![i].uSDMinPrice
                                                if(boolRange.equals("true", ignoreCase = true) || boolRange=="1"){
                                                    break
                                                }
                                            }
                                        }

                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }


                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()

                                        // Category is compared ignoring case. "SPOT" selects the
                                        // GCC spot adapter, which receives the range flag and
                                        // Category with !!. Any other value uses
                                        // Middle_East_Adapter with Title and a Category that may
                                        // be null.
                                        if (Category.equals("SPOT", ignoreCase = true)) {
                                            val adapter = Gcc_Spot_Weekly_Middle_East_Prices_Adapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true, intent.getStringExtra("header"), Category!!,boolRange)
                                            recyclerView!!.adapter = adapter
                                        } else {
                                            val adapter = Middle_East_Adapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true, intent.getStringExtra("header"), Category, Title)
                                            recyclerView!!.adapter = adapter
                                        }

                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : $strAlaram"
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else {
                                            NoteHeader!!.visibility = View.GONE
                                        }


                                        // The label needs the range flag and a non-null USD
                                        // minimum from the same entry.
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
                            // Access refused: null fragment passed on.
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                // Transport failure: server message, icon hidden, dialog dismissed.
                override fun onFailure(call: Call<FEAPriceModel3>, t: Throwable) {
                    val s = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            // Offline: connection message with icon, no request.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * US/Latin America loader with product, CategoryID and frequency. It tests the call for null
     * explicitly: with no call nothing is enqueued and the dialog is not dismissed.
     */
    private fun prepareListDataForUsLatinAmerica() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, product, category ID, frequency.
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
                        // Declared before the body checks. Only the data path below reads them.
                        var isRange = "false"
                        var minPrice: String? = null
                        if (feaPriceModel3 != null) {
                            // Only the first status entry is consulted, and null flags throw at
                            // !!.
                            if (feaPriceModel3.status!![0].hasAccess!!) {
                                if (feaPriceModel3.status!![0].isValidOTP!!) {
                                    if (feaPriceModel3.data != null) {
                                        data = feaPriceModel3.data
                                        me_fea_datas = data!!.price
                                        // An empty list leaves the screen as it was, with data
                                        // already replaced.
                                        if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                            if (me_fea_datas!!.size > 0) {
                                                // Stop at the first entry that is marked as a price range
                                                for (i in 0 until me_fea_datas!!.size) {
                                                    // Flag forced with !! as it is read. The loop stops
                                                    // at the first "true" in any case or "1".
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
                                                strAlaram = notes!!.alarm
                                            }
                                            toast = Toast.makeText(
                                                    applicationContext,
                                                    resources.getString(R.string.showGraph),
                                                    Toast.LENGTH_LONG
                                            )
                                            toast?.setGravity(Gravity.CENTER, 0, 0)
                                            toast?.show()

                                            // UsaLatinAmerica_Price_Adapter receives Title and a
                                            // Category that may be null, and gets no range flag.
                                            val priceAdapter = UsaLatinAmerica_Price_Adapter(
                                                    applicationContext,
                                                    me_fea_datas!!,
                                                    priceFEASEA,
                                                    listOfNotes,
                                                    true,
                                                    intent.getStringExtra("header"),
                                                    Category,
                                                    Title
                                            )
                                            recyclerView!!.adapter = priceAdapter
                                            if (strAlaram != "" && strAlaram != null) {
                                                NoteHeader!!.visibility = View.VISIBLE
                                                NoteHeader!!.text = "Alert : $strAlaram"
                                                NoteHeader!!.typeface = roboto_Regular

                                            } else {
                                                NoteHeader!!.visibility = View.GONE
                                            }
                                            // Label visible only for a range entry with a non-null
                                            // minPrice. Every other case hides it.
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
                                // Access refused. The fragment variable is always null when it is
                                // passed on.
                                var fragment: Fragment? = null
                                Utilities.callFragmentManager(this@Fea_Sea_Activity, fragment)

                            }
                        }
                    }

                    override fun onFailure(
                            call: Call<FEAPriceModel3>,
                            t: Throwable
                    ) {
                        // Failure display: server message, icon hidden, dialog dismissed when
                        // present.
                        val isServerOutage = t.cause is SocketTimeoutException
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text =
                                resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null) loading!!.dismiss()
                    }
                })
            }
        } else {
            // Offline: connection message and icon, dialog dismissed.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text =
                    resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading!!.dismiss()
        }
    }

    /**
     * US loader. It has the same flow and parameters as the US/Latin America loader, but calls
     * getUsPrice2 and shows USA_Price_Adapter.
     */
    private fun prepareListDataForUs2() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, product, category ID, frequency.
            val usPrice2 = ServiceHelper.getInstance()
                .getUsPrice2(strUid, strOtp, productID, CategoryID, frequencyID)
            // A null call sends nothing, and the dialog and panel stay as they were.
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
                            // First status entry only. A null flag throws inside the callback.
                            if (feaPriceModel3.status!![0].hasAccess!!) {
                                if (feaPriceModel3.status!![0].isValidOTP!!) {
                                    if (feaPriceModel3.data != null) {
                                        data = feaPriceModel3.data
                                        me_fea_datas = data!!.price
                                        if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                            if (me_fea_datas!!.size > 0) {
                                                // Stop at the first entry that is marked as a price range
                                                for (i in 0 until me_fea_datas!!.size) {
                                                    // Each flag is forced non-null. For example, "0",
                                                    // "0", "1" stops at index 2 and uses that entry's
                                                    // minPrice.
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
                                                strAlaram = notes!!.alarm
                                            }
                                            toast = Toast.makeText(
                                                    applicationContext,
                                                    resources.getString(R.string.showGraph),
                                                    Toast.LENGTH_LONG
                                            )
                                            toast?.setGravity(Gravity.CENTER, 0, 0)
                                            toast?.show()
                                            // USA_Price_Adapter gets Title and a Category that may
                                            // be null, and no range flag.
                                            val priceAdapter = USA_Price_Adapter(
                                                    applicationContext,
                                                    me_fea_datas!!,
                                                    priceFEASEA,
                                                    listOfNotes,
                                                    true,
                                                    intent.getStringExtra("header"),
                                                    Category,
                                                    Title
                                            )
                                            recyclerView!!.adapter = priceAdapter
                                            if (strAlaram != "" && strAlaram != null) {
                                                NoteHeader!!.visibility = View.VISIBLE
                                                NoteHeader!!.text = "Alert : $strAlaram"
                                                NoteHeader!!.typeface = roboto_Regular
                                            } else {
                                                NoteHeader!!.visibility = View.GONE
                                            }
                                            // Same label rule as the other loaders.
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
                                // Access refused: null fragment passed to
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
                        // Transport failure: server message, no icon, dialog dismissed.
                        val isServerOutage = t.cause is SocketTimeoutException
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text =
                                resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null) loading!!.dismiss()
                    }
                })
            }
        } else {
            // Offline path: connection message with icon.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text =
                    resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading!!.dismiss()
        }
    }

    /**
     * Turkey loader: sends product, CategoryID, frequency and type, and shows
     * Recycler_Price_Adapter. hasAccess and isValidOTP are forced into Boolean locals. An invalid
     * OTP or null data ends handling without a message.
     */
    private fun prepareListDataForTurkey() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, product, category ID, frequency, type.
            val getTurkey = ServiceHelper.getInstance()
                    .getTurkeyPriceNew(strUid, strOtp, productID, CategoryID, frequencyID, typeID)
            if (getTurkey != null) {
                getTurkey.enqueue(object : Callback<FEAPriceModel3> {
                    override fun onResponse(call: Call<FEAPriceModel3>, response: Response<FEAPriceModel3>) {
                        Log.i("Request", response.raw().request().url().toString() + "")
                        inclTry!!.visibility = View.GONE
                        val body = response.body()
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        if (body != null) {
                            // A null hasAccess or isValidOTP throws at the !!, and an empty status
                            // list throws at the index.
                            val hasAccess = body.status!![0].hasAccess!!
                            if (hasAccess) {
                                val isValidOTP = body.status!![0].isValidOTP!!
                                if (isValidOTP && body.data != null) {
                                    data = body.data
                                    me_fea_datas = data!!.price
                                    // An empty list keeps the previous rows and labels on screen.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var isRange: String? = "false"
                                        var minPrice: String? = null
                                        if (me_fea_datas!!.size > 0){
                                        // Stop at the first price entry that is a range
                                        for (i in 0 until me_fea_datas!!.size) {
                                            // First range entry wins. A null flag throws at the !!
                                            // on the following line.
                                            isRange = me_fea_datas!![i].isRange
                                            minPrice = me_fea_datas!![i].minPrice
                                            if (isRange!!.equals("true", ignoreCase = true) || isRange == "1")
                                                break
                                        }
                                        }

                                        notes = data!!.notes



                                        if (notes != null) {
                                            // Notes replace the previous list and alarm only when
                                            // present.
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }

                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        if (toast != null)
                                            toast!!.setGravity(Gravity.CENTER, 0, 0)
                                        if (toast != null)
                                            toast!!.show()
                                        // Same shared adapter as the Recycle and Europe loaders,
                                        // with Title and a Category that may be null.
                                        val adapter = Recycler_Price_Adapter(applicationContext,
                                                me_fea_datas!!,
                                                priceFEASEA,
                                                listOfNotes, true,
                                                intent.getStringExtra("header"),
                                                Category, Title)
                                        recyclerView!!.adapter = adapter

                                        // Non-empty alarm text is shown with the Roboto font.
                                        // Empty or null text hides the line.
                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : $strAlaram"
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else
                                            NoteHeader!!.visibility = View.GONE


                                        // The range label needs both a range flag ("true" in any
                                        // case, or "1") and a non-null minPrice from the same
                                        // entry. If no entry is a range, isRange holds the last
                                        // entry's flag, so the label stays hidden.
                                        if ((isRange.equals("true", ignoreCase = true) || isRange == "1") && minPrice != null) {
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        }else
                                            priceMINMAX!!.visibility = View.GONE
                                    }
                                }
                            } else {
                                // Access refused: null fragment passed on. The screen is otherwise
                                // unchanged.
                                Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                            }
                        }
                    }

                    // Transport failure: server message with the icon hidden, dialog dismissed.
                    override fun onFailure(call: Call<FEAPriceModel3>, t: Throwable) {
                        val isTimeOut = t.cause is SocketTimeoutException

                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null)
                            loading!!.dismiss()
                    }
                })
            }
        } else {
            // Offline: connection message with icon, no request.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null)
                loading!!.dismiss()
        }
    }

    /**
     * Europe loader. It sends the same parameters as the Turkey loader, handles the response the
     * same way and uses the same adapter, but calls getEuropePrice.
     */
    private fun prepareListDataForEurope() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Parameter order: user, OTP, product, category ID, frequency, type.
            val callEuropePrice = ServiceHelper.getInstance()
                    .getEuropePrice(strUid, strOtp, productID, CategoryID, frequencyID, typeID)
            if (callEuropePrice != null) {
                callEuropePrice.enqueue(object : Callback<FEAPriceModel3> {
                    override fun onResponse(call: Call<FEAPriceModel3>, response: Response<FEAPriceModel3>) {
                        Log.i("Request", response.raw().request().url().toString() + "")
                        inclTry!!.visibility = View.GONE
                        val body = response.body()
                        if (loading != null && loading!!.isShowing)
                            loading!!.dismiss()
                        if (body != null) {
                            // First status entry only. Null flags throw at the !!.
                            val hasAccess = body.status!![0].hasAccess!!
                            if (hasAccess) {
                                val isValidOTP = body.status!![0].isValidOTP!!
                                if (isValidOTP && body.data != null) {
                                    data = body.data
                                    me_fea_datas = data!!.price
                                    // An empty price list changes nothing on screen.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var isRange: String? = "false"
                                        var minPrice: String? = null
                                        if (me_fea_datas!!.size > 0){
                                            // Stop at the first price entry that is a range
                                            for (i in 0 until me_fea_datas!!.size) {
                                                // Same range scan as the Turkey loader. The first
                                                // entry flagged "true" or "1" decides isRange and
                                                // minPrice.
                                                isRange = me_fea_datas!![i].isRange
                                                minPrice = me_fea_datas!![i].minPrice
                                                if (isRange!!.equals("true", ignoreCase = true) || isRange == "1")
                                                    break
                                            }

                                        }



                                        // notes is always replaced. The list and the alarm change
                                        // only when it is non-null.
                                        notes = data!!.notes

                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }

                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        if (toast != null)
                                            toast!!.setGravity(Gravity.CENTER, 0, 0)
                                        if (toast != null)
                                            toast!!.show()
                                        // Same Recycler_Price_Adapter arguments as the Turkey
                                        // loader.
                                        val adapter = Recycler_Price_Adapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true, intent.getStringExtra("header"), Category, Title)
                                        recyclerView!!.adapter = adapter

                                        if (strAlaram != "" && strAlaram != null) {
                                            NoteHeader!!.visibility = View.VISIBLE
                                            NoteHeader!!.text = "Alert : $strAlaram"
                                            NoteHeader!!.typeface = roboto_Regular
                                        } else
                                            NoteHeader!!.visibility = View.GONE


                                        // Range label rule shared with the other loaders: range
                                        // flag plus non-null minPrice from one entry.
                                        if ((isRange.equals("true", ignoreCase = true) || isRange == "1") && minPrice != null) {
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        }else
                                            priceMINMAX!!.visibility = View.GONE
                                    }
                                }
                            } else {
                                // Access refused: hands off with a null fragment.
                                Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                            }
                        }
                    }

                    // Transport failure: server message, icon hidden, dialog dismissed.
                    override fun onFailure(call: Call<FEAPriceModel3>, t: Throwable) {
                        val isTimeOut = t.cause is SocketTimeoutException

                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null)
                            loading!!.dismiss()
                    }
                })
            }
        } else {
            // Offline: connection message with icon.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null)
                loading!!.dismiss()
        }
    }

    /**
     * Requests Turkey local prices with only user and OTP. When the first status entry grants
     * access with a valid OTP and data is non-null, it writes fixed disclaimer HTML into webView
     * and then rebuilds the list from the activity's stored data, not from this response. There is
     * no access-refused branch, so a refused status ends without a message.
     */
    private fun prepareListDataForTurkeyLocalPrices() {
        if (network!!.isInternetOn(this@Fea_Sea_Activity)) {
            inclTry!!.visibility = View.GONE

            // Retrofit Start
            val call = ServiceHelper.getInstance().getTurkeyLocalPrices(strUid, strOtp)

            call?.enqueue(object : Callback<TurkeyLocalPriceModel> {
                override fun onResponse(call: Call<TurkeyLocalPriceModel>, response: Response<TurkeyLocalPriceModel>) {
                    Log.i("Request", ""+response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val details = response.body()
                    if (loading != null && loading!!.isShowing)
                        loading!!.dismiss()

                    // Both flags must be non-null. The && means isValidOTP is read only when
                    // access is granted.
                    if (details != null && details.status!![0].hasAccess!!
                        && details.status!![0].isValidOTP!!) {
                        if (details.data != null) {
                            details.data!!.content
                            // Built with String.plus: style header, fixed disclaimer body, closing
                            // tags. It uses the same font and layout rules as callTermsWebservice.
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
                            // Needs webView to be assigned, which happens only when the disclaimer
                            // dialog has been opened. Otherwise the !! throws here.
                            webView!!.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)

                            webView!!.setBackgroundColor(Color.parseColor("#ededed"))

                            // Reads price from the data field filled by an earlier loader, not
                            // from details. If no earlier load succeeded, data!! throws.
                            me_fea_datas = data!!.price

                            if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                var isRange: String? = "false"
                                var minPrice: String? = null
                                if (me_fea_datas!!.size > 0) {
                                    // Stop at the first price given as a range
                                    var i = 0
                                    val l = me_fea_datas!!.size
                                    // While-loop form of the first-range scan: it stops at the
                                    // first "true" in any case or "1", otherwise it keeps the last
                                    // entry.
                                    while (i < l) {
                                        isRange = me_fea_datas!![i].isRange
                                        minPrice = me_fea_datas!![i].minPrice
                                        if (isRange!!.equals("true", ignoreCase = true) || isRange == "1") {
                                            break
                                        }
                                        i++
                                    }

                                }

                                notes = data!!.notes
                                if (notes != null) {
                                    listOfNotes = notes!!.notes
                                    strAlaram = notes!!.alarm
                                }
                                toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()

                                val price_Adapter = Recycler_Price_Adapter(applicationContext,
                                    me_fea_datas!!, priceFEASEA, listOfNotes, true,
                                    this@Fea_Sea_Activity.intent.getStringExtra("header"), Category, Title
                                )
                                recyclerView!!.adapter = price_Adapter

                                // Inverted form of the alarm check: hidden for empty or null text,
                                // otherwise shown with the Roboto font.
                                if (strAlaram == "" || strAlaram == null) {
                                    NoteHeader!!.visibility = View.GONE
                                } else {
                                    NoteHeader!!.visibility = View.VISIBLE
                                    NoteHeader!!.text = "Alert : $strAlaram"

                                    NoteHeader!!.typeface = roboto_Regular
                                }

                                // Visible only when the scan stopped on a range entry with a
                                // non-null minPrice.
                                if ((isRange.equals("true", ignoreCase = true) || isRange == "1") && minPrice != null) {
                                    priceMINMAX!!.visibility = View.VISIBLE
                                } else {
                                    priceMINMAX!!.visibility = View.GONE
                                }

                            }
                        }
                    }
                }

                // Transport failure: server message, icon hidden, dialog dismissed. The WebView
                // and list are left as they were.
                override fun onFailure(call: Call<TurkeyLocalPriceModel>, t: Throwable) {
                    val isTimeout = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            // Offline: connection message with icon, no request sent.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }
}
