package com.vellemex.Activity

import android.app.ProgressDialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.FEA_Data3
import com.vellemex.Model.FEA_Data4
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

/**
 * Shows one price list, chosen in onCreate by the "priceFEASEA" intent extra, with Category
 * picking sub-lists for SouthAsia and MiddleEast.
 */
class Fea_Sea_Activity : AppCompatActivity(),View.OnClickListener {
    var recyclerView: RecyclerView? = null
    var Category: String? =null
    private var toast:Toast? = null
var priceFEASEA: String? =null
    var productID:String? =null
    var likPath:String? =null
    var RegionID:String?=null
    var frequencyID:String?=null
    var CategoryID:String?=null
    var data: FEA_Data3?=null
    var AlertLinearLayout: LinearLayout?= null
    var sharedPrefrence: SharedPrefrence? = null
    private var netIcon: ImageView? = null
    var loading: ProgressDialog? = null
    var notes:FEA_Notes_Data?=null
    var listOfNotes : ArrayList<String>? =null
    var txtNetCon: CustomTextView? = null
    var strAlaram: String? = null
    var strOtp: String? = null
    var strUid: String? = null
    private var roboto_Regular: Typeface? = null
    var typeFace: Typeface? = null
    var intrnExcep: CustomButton? = null
    var feaseaHeaderCustomTextView:CustomTextView?=null
    var prc:CustomTextView?=null
    var heading:String?=null
    var priceMINMAX:CustomTextView?=null
    var priceUnit:CustomTextView?=null
    var Disclamer:CustomTextView?=null
    var prcdate:CustomTextView?=null
    var Methodology:CustomTextView?=null
    var txtArrow: TextView? = null
    var linrBack:LinearLayout?= null
    var inclTry: LinearLayout? =null
    var RecyclerBanner: LinearLayout?=null
    var titlerow: LinearLayout?=null
    var webView:WebView?=null
    var me_fea_datas: List<FEA_Data4>?=null
    var network: Network? = null
    var NoteHeader: CustomTextView?=null
    // Getter renamed so it does not collide with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var Title: String? =null
    var typeID: String? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fea__sea_)
        recyclerView = findViewById(R.id.recycler_view)
        // Both typefaces must be created before the setTypeface calls below. createFromAsset
        // throws if the font file is missing from assets.
        this.typeFace = Typeface.createFromAsset(this.assets, "fontawesome-webfont.ttf")
        this.roboto_Regular = Typeface.createFromAsset(this.assets, "Roboto-Regular.ttf")

        feaseaHeaderCustomTextView =findViewById(R.id.feaseaHeader)
        NoteHeader =findViewById(R.id.NoteHeader)
        feaseaHeaderCustomTextView!!.text =intent.getStringExtra("header")
        linrBack = findViewById(R.id.linrBack)
        linrBack!!.setOnClickListener(this)
        // The casts need these ids in activity_fea__sea_ with these exact view types. A missing or
        // differently typed view fails here at startup.
        inclTry =findViewById<View>(R.id.rltTry) as LinearLayout
        titlerow =findViewById<View>(R.id.titlerow) as LinearLayout

        // Created before any prepare* call below runs.
        loading = Utilities.showProgressDialog(this)
        RecyclerBanner =findViewById<View>(R.id.RecyclerBanner) as LinearLayout
        // Hidden by default; only the Recycle branch shows it again.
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

        // Hidden by default. Nothing in onCreate shows it again.
        this.priceMINMAX!!.setVisibility(View.GONE)
        intrnExcep?.setOnClickListener(this)
        Disclamer?.setOnClickListener(this)
        Methodology?.setOnClickListener(this)
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        txtArrow = findViewById(R.id.txtArrow)
        txtArrow!!.setTypeface(this.typeFace)

        linrBack!!.setVisibility(View.VISIBLE)

        // Layout manager and animator are set before any list is prepared.
        recyclerView!!.setLayoutManager(LinearLayoutManager(applicationContext))
        recyclerView!!.setItemAnimator(DefaultItemAnimator())
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(applicationContext)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")

        // Every extra read here is null when the caller did not supply it.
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
            // Category is matched ignoring case. Any other value, including null, falls through to
            // the general South Asia list with the title row shown.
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
            // A null or non-SPOT Category keeps the title row visible.
            if (Category.equals("SPOT", ignoreCase = true)) {
                titlerow!!.setVisibility(View.GONE)
            }else{
                titlerow!!.setVisibility(View.VISIBLE)
            }
        }
        else if (priceFEASEA.equals("Recycle")){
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

}
