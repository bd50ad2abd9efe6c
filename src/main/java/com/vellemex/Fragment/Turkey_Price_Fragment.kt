/*
 * Shows a Turkey price menu as an expandable list loaded from the price service, and opens a
 * detail screen when a product row is tapped. initLayout binds the views and reads the fragment
 * argument and the stored UID, OTP and checkClick values. onCreateView then calls
 * prepareListDataTurkey when the argument is "Turkey". That method enqueues a Retrofit call whose
 * response fills parallel per-group lists plus per-title product name and ID maps, and the child
 * click listener later reads them by group and child position. On failure or with no connection a
 * retry panel appears, and its button runs onClick, which repeats the load.
 */
package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Fea_Sea_Activity
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.TurkeyLocalPrice_cms
import com.vellemex.Adapter.ABS_Adapter
import com.vellemex.Adapter.ExpandableListAdapter
import com.vellemex.Adapter.HDPE_Adapter
import com.vellemex.Adapter.LDPE_Adapter
import com.vellemex.Adapter.LLDPE_Adapter
import com.vellemex.Adapter.PET_Adapter
import com.vellemex.Adapter.PP_Adapter
import com.vellemex.Adapter.PS_Adapter
import com.vellemex.Adapter.PVC_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ABS
import com.vellemex.Model.FEAData
import com.vellemex.Model.FEAPriceModel
import com.vellemex.Model.FEA_Data2
import com.vellemex.Model.PET
import com.vellemex.Model.USPriceModel
import com.vellemex.Model.US_HDPE
import com.vellemex.Model.US_LDPE
import com.vellemex.Model.US_LLDPE
import com.vellemex.Model.US_PP
import com.vellemex.Model.US_PS
import com.vellemex.Model.US_PVC
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener so that the retry button registered in onClickEvent reaches
 * onClick.
 */
class Turkey_Price_Fragment : Fragment(), View.OnClickListener {
    var rootView: View? = null
    /**
     * Progress dialog created once in initLayout and shown or dismissed by the retry and load
     * paths; the callbacks dismiss it with !!, so it must exist before any request completes.
     */
    var loading: ProgressDialog? = null
    var network: Network? = null
    var expListView: ExpandableListView? = null
    var listAdapter: ExpandableListAdapter? = null

    /**
     * Raw groups from the last menu response; the lists and maps below are rebuilt from it on each
     * successful load.
     */
    var listData: List<FEAData>? = null
    var listFEAProdct: List<FEA_Data2>? = null
    /**
     * Group titles in response order. The click handler indexes this list and the other group
     * lists by the same groupPosition, so they line up only when every group supplies a title,
     * frequency, type and category ID, and a category.
     */
    var listDataHeader: ArrayList<String>? = null
    /**
     * Product names per group, keyed by group title; a second group with the same title replaces
     * the first group's entry.
     */
    var listDataChild: HashMap<String, List<String>>? = null
    /**
     * Product IDs per group, keyed like listDataChild. The click handler reads an ID at the same
     * childPosition as the name, so the two lists match only when every product has both a name
     * and an ID.
     */
    var listDataChildID: HashMap<String, List<String>>? = null

    var TypeIDList: ArrayList<String>? = null
    var CategoryIDList: ArrayList<String>? = null

    /**
     * Category label per group; "Offer" and "Local" (any case) choose special screens in the child
     * click handler, and any other value opens Fea_Sea_Activity.
     */
    var CategoryList: ArrayList<String>? = null
    var FrequencyIDList: ArrayList<String>? = null


    /**
     * Filled from the "priceFEASEA" argument; only the exact value "Turkey" triggers the menu
     * load, and the value is passed on as an extra to Fea_Sea_Activity.
     */
    var feasea: String? = ""
    private var param1: String? = null
    private var param2: String? = null
    var strTxt: String? = null
    var strUid: String? = null
    var strOtp: String? = null
    var strProduct: String? = null
    var str_url = "http://203.0.113.52:8081/api/USPrices/listusproductlist"
    var region = "US"
    var fragment: Fragment? = null
    /**
     * Stored preference value; only the exact string "true" lets a child tap open a price screen.
     */
    private var checkClick = ""

    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Retry panel holding the message text, network icon and retry button; made visible on every
     * failure path and hidden once a request is started or answered.
     */
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var intrnExcep: CustomButton? = null
    private var netIcon: ImageView? = null
    var txtHeader: CustomTextView? = null
    var feaseaheader: TextView? = null
    var mainActivity: MainActivity? = null

    var listus: List<US_PP>? = null
    var listPP: List<US_PP>? = null
    var listHdpe: List<US_HDPE>? = null
    var listLdpe: List<US_LDPE>? = null
    var listLldpe: List<US_LLDPE>? = null
    var listabs: List<ABS>? = null
    var listpvc: List<US_PVC>? = null
    var listps: List<US_PS>? = null
    var listpet: List<PET>? = null
    var ppAdapter: PP_Adapter? = null

    var plusPP: TextView? = null
    var plusHdpe: TextView? = null
    var plusLdpe: TextView? = null
    var plusLldpe: TextView? = null
    var plusPs: TextView? = null
    var plusPvc: TextView? = null
    var plusPet: TextView? = null
    var plusAbs: TextView? = null

    var lnrPP: LinearLayout? = null
    var lnrHdpe: LinearLayout? = null
    var lnrLdpe: LinearLayout? = null
    var lnrLldpe: LinearLayout? = null
    var lnrPs: LinearLayout? = null
    var lnrPvc: LinearLayout? = null
    var lnrPet: LinearLayout? = null
    var lnrAbs: LinearLayout? = null
    var lnrAroma: LinearLayout? = null
    var lnrNaphtha: LinearLayout? = null

    var llmPP: LinearLayoutManager? = null
    var llmHdpe: LinearLayoutManager? = null
    var llmLdpe: LinearLayoutManager? = null
    var llmLldpe: LinearLayoutManager? = null
    var llmPs: LinearLayoutManager? = null
    var llmPvc: LinearLayoutManager? = null
    var llmPet: LinearLayoutManager? = null
    var llmAbs: LinearLayoutManager? = null
    var llmAroma: LinearLayoutManager? = null
    var llmCrude: LinearLayoutManager? = null
    var llmNaphtha: LinearLayoutManager? = null

    var recPP: RecyclerView? = null
    var recHdpe: RecyclerView? = null
    var recLdpe: RecyclerView? = null
    var recLldpe: RecyclerView? = null
    var recPs: RecyclerView? = null
    var recPvc: RecyclerView? = null
    var recPet: RecyclerView? = null
    var recAbs: RecyclerView? = null

    var cstmTxtPP: CustomTextView? = null
    var cstmTxtHDPE: CustomTextView? = null
    var cstmTxtLDPE: CustomTextView? = null
    var cstmTxtLLDPE: CustomTextView? = null
    var cstmTxtABS: CustomTextView? = null
    var cstmTxtPVC: CustomTextView? = null
    var cstmTxtPS: CustomTextView? = null
    var cstmTxtPET: CustomTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initLayout must run before anything else here, because the load, the click wiring and
        // the listeners below all dereference the views it binds.
        rootView = inflater.inflate(R.layout.fragment_fea_sea, container, false)
        initLayout()
        onClickEvent()


        // With any other argument value the list stays empty and no request is made.
        if (feasea == "Turkey") {
            feaseaheader!!.text = "Turkey Prices"
            prepareListDataTurkey()
        }
        // Returning false leaves expand and collapse to the default group click handling.
        expListView!!.setOnGroupClickListener(ExpandableListView.OnGroupClickListener { parent, v, groupPosition, id -> false })

        // Placeholder listener; after a successful load it is replaced by one that keeps a single
        // group open.
        expListView!!.setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener { })

        expListView!!.setOnGroupCollapseListener(ExpandableListView.OnGroupCollapseListener { })

        expListView!!.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {


                // Navigation happens only when the stored flag equals "true"; otherwise the tap
                // goes to the else branch at the end.
                if (checkClick == "true") {

                    // Offer groups map the tapped product name, compared case-insensitively, onto
                    // ME_Offer_Activity. Names outside the ten handled here (PP, HDPE, LDPE,
                    // LLDPE, PVC, PET, PS, ABS, SAN, EVA) do nothing.
                    if (CategoryList!!.get(groupPosition).equals("Offer", ignoreCase = true)) {

                        if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("PP", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            // Every offer branch sends the same fixed region "Asia"; only the
                            // product and header differ, for example "HDPE" gives the header "HDPE
                            // >> Offer Prices".
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "PP")
                            i.putExtra("header", "PP >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("HDPE", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "HDPE")
                            i.putExtra("header", "HDPE >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("LDPE", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "LDPE")
                            i.putExtra("header", "LDPE >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("LLDPE", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "LLDPE")
                            i.putExtra("header", "LLDPE >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("PVC", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "PVC")
                            i.putExtra("header", "PVC >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("PET", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "PET")
                            i.putExtra("header", "PET >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("PS", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "PS")
                            i.putExtra("header", "PS >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("ABS", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "ABS")
                            i.putExtra("header", "ABS >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("SAN", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "SAN")
                            i.putExtra("header", "SAN >> Offer Prices")
                            startActivity(i)
                        } else if (listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition).equals("EVA", ignoreCase = true)) {
                            val i = Intent(context, ME_Offer_Activity::class.java)
                            i.putExtra("region", "Asia")
                            i.putExtra("Product", "EVA")
                            i.putExtra("header", "EVA >> Offer Prices")
                            startActivity(i)
                        }

                    } else if (CategoryList!!.get(groupPosition).equals("Local", ignoreCase = true)) {
                        // Local groups open TurkeyLocalPrice_cms, passing the group's frequency,
                        // category and type IDs together with the tapped product's ID. All four
                        // come from the lists filled in prepareListDataTurkey.
                        val i = Intent(context, TurkeyLocalPrice_cms::class.java)
                        // Header joins group title and product name; a group titled "Weekly" with
                        // child "PP" gives "Weekly >> PP".
                        i.putExtra("Header", listDataHeader!!.get(groupPosition) + " >> " + listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition))

                        i.putExtra("region", "TurkeyLocalPrices")
                        // The product extra is sent empty here; this screen identifies the product
                        // through the ProductID extra instead.
                        i.putExtra("product", "")

                        i.putExtra("FrequencyID", FrequencyIDList!!.get(groupPosition))
                        i.putExtra("CategoryID", CategoryIDList!!.get(groupPosition))
                        i.putExtra("TypeID", TypeIDList!!.get(groupPosition))
                        i.putExtra("ProductID", listDataChildID!![listDataHeader!!.get(groupPosition)]!!.get(childPosition))

                        i.putExtra("Category", CategoryList!!.get(groupPosition))
                        startActivity(i)
                    } else {
                        // Every other category opens Fea_Sea_Activity with the same IDs and header
                        // format, and also passes the region argument as priceFEASEA.
                        val i = Intent(context, Fea_Sea_Activity::class.java)
                        i.putExtra("header", listDataHeader!!.get(groupPosition) + " >> " + listDataChild!![listDataHeader!!.get(groupPosition)]!!.get(childPosition))
                        i.putExtra("priceFEASEA", feasea)

                        i.putExtra("FrequencyID", FrequencyIDList!!.get(groupPosition))
                        i.putExtra("CategoryID", CategoryIDList!!.get(groupPosition))
                        i.putExtra("TypeID", TypeIDList!!.get(groupPosition))
                        i.putExtra("ProductID", listDataChildID!![listDataHeader!!.get(groupPosition)]!!.get(childPosition))

                        i.putExtra("Category", CategoryList!!.get(groupPosition))
                        startActivity(i)
                    }


                } else {

                    // When the flag is not "true", the tap is handed to
                    // Utilities.callFragmentManager with a null fragment instead of a price
                    // screen.
                    var fragment: Fragment? = null
                    Utilities.callFragmentManager(requireContext(), fragment)
                }
                // Returning false does not consume the child click.
                return false
            }
        })
        return rootView
    }

    /**
     * Loads the Turkey menu and builds the expandable list from it. With no connection it shows
     * the retry panel with the no-connection text and icon instead of making a request.
     */
    private fun prepareListDataTurkey() {


        if (network!!.isInternetOn(context)) {

            inclTry!!.visibility = View.GONE
            // Sends the stored UID and OTP read in initLayout; the call may be null, in which case
            // nothing is enqueued and no callback runs.
            val callFea = ServiceHelper.getInstance().getTurkeyPriceMenu(strUid, strOtp)

            callFea?.enqueue(object : Callback<FEAPriceModel?> {
                override fun onResponse(call: Call<FEAPriceModel?>, response: Response<FEAPriceModel?>) {

                    inclTry!!.visibility = View.GONE

                    val feaPriceModel: FEAPriceModel? = response.body()
                    // The dialog is closed before the attachment check so that it does not stay on
                    // screen when the fragment has already left.
                    if (loading != null && loading!!.isShowing()) {
                        loading!!.dismiss()
                    }
                    // The response can arrive after the fragment is detached; in that case the
                    // list and resources are not touched.
                    if (!isAdded || context == null) return
                    // A null body, such as a non-2xx response, leaves the current list unchanged
                    // and shows no message.
                    if (feaPriceModel != null) {


                        // Only the first status entry decides validity; an invalid OTP sends the
                        // user to login through Utilities.callLogin, and a null flag throws.
                        if (feaPriceModel!!.getStatus()!!.get(0).getIsValidOTP()!!) {
                            if (feaPriceModel.getData() != null) {
                                // Fresh collections are built on every successful load, so a retry
                                // replaces the old menu rather than appending to it.
                                listDataHeader = ArrayList()
                                listDataChild = HashMap<String, List<String>>()
                                listDataChildID = HashMap<String, List<String>>()

                                TypeIDList = ArrayList<String>()
                                CategoryIDList = ArrayList<String>()

                                CategoryList = ArrayList<String>()
                                FrequencyIDList = ArrayList<String>()

                                listData = feaPriceModel.getData()
                                // Guards the do-while, which would otherwise run once and fail on
                                // an empty list. With 3 groups the check i++ < 2 passes for i = 0
                                // and 1, so bodies run for i = 0, 1 and 2.
                                if (0 <= listData!!.size - 1) {
                                    var i = 0

                                    do {
                                        val group = listData!!.get(i)

                                        // Each field is added only when non-null, so a missing
                                        // value shortens that list and shifts later groups'
                                        // entries by one.
                                        group.getTitle()?.let { listDataHeader!!.add(it) }
                                        group.getFrequencyID()?.let { FrequencyIDList!!.add(it) }
                                        group.getTypeID()?.let { TypeIDList!!.add(it) }
                                        group.getCategoryID()?.let { CategoryIDList!!.add(it) }

                                        group.getCategory()?.let { CategoryList?.add(it) }

                                        // The product list must be non-null, since its size is
                                        // read with !! below.
                                        listFEAProdct = group.getProduct()

                                        val listProduct: MutableList<String> = ArrayList<String>()

                                        val listProductID: MutableList<String> = ArrayList<String>()

                                        // Same guarded loop as above, applied to one group's
                                        // products; an empty product list leaves empty name and ID
                                        // lists for that group.
                                        if (0 <= listFEAProdct!!.size - 1) {
                                            var j = 0
                                            do {
                                                val product = listFEAProdct!!.get(j)
                                                product.getName()?.let { listProduct.add(it) }
                                                product.getID()?.let { listProductID.add(it) }
                                            } while (j++ < listFEAProdct!!.size - 1)
                                        }

                                        // Keys by the title at index i, which is this group's own
                                        // title only while no earlier group lacked one.
                                        listDataChild!!.put(listDataHeader!!.get(i), listProduct)

                                        listDataChildID!!.put(listDataHeader!!.get(i), listProductID)
                                    } while (i++ < listData!!.size - 1)
                                }
                                // The isAdded check above keeps context non-null here.
                                listAdapter = ExpandableListAdapter(context!!, listDataHeader, listDataChild)

                                // setting list adapter
                                expListView!!.setAdapter(listAdapter)
                                expListView!!.setGroupIndicator(null)
                                expListView!!.setChildIndicator(null)
                                expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                expListView!!.setDivider(resources.getDrawable(R.color.white))
                                // Divider height is in pixels.
                                expListView!!.setDividerHeight(2)
                                // keeps only one group expanded at a time
                                expListView!!.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
                                    // Starts at -1 so the first expansion has no real group to
                                    // close.
                                    var previousGroup = -1

                                    override fun onGroupExpand(groupPosition: Int) {
                                        // Expanding group 2 and then group 0 collapses group 2;
                                        // expanding the same group again collapses nothing.
                                        if (groupPosition != previousGroup) expListView!!.collapseGroup(previousGroup)
                                        previousGroup = groupPosition
                                    }
                                })
                            }
                        } else {
                            // activity is non-null here because the isAdded check already passed.
                            Utilities.callLogin(activity!!)
                        }
                    }
                }

                override fun onFailure(call: Call<FEAPriceModel?>, t: Throwable) {
                    // A timeout and any other failure get the same message below.
                    val isTimeout = t.cause is SocketTimeoutException
                    // Unlike onResponse, this dismisses without a null check and shows the retry
                    // panel even if the fragment has been detached.
                    loading!!.dismiss()
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                    // The network icon is hidden because this path is a server or request failure,
                    // not a missing connection.
                    netIcon!!.visibility = View.GONE


                }
            })
        } else {

            // The offline path shows the panel with the icon, telling the user the device itself
            // has no connection.
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE

        }
    }

    /**
     * Only the retry button is wired; its tap reaches onClick through this fragment.
     */
    private fun onClickEvent() {
        intrnExcep?.setOnClickListener(this)
    }

    private fun initLayout() {
        expListView = rootView!!.findViewById<View>(R.id.lvExp) as ExpandableListView
        // The progress dialog is created here but not shown; onClick and callPriceWs show it.
        loading = Utilities.showProgressDialog(context)
        txtNetCon = rootView?.findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = rootView?.findViewById<View>(R.id.imgNet) as ImageView
        intrnExcep = rootView?.findViewById<View>(R.id.intrnExcep) as CustomButton
        network = Network(context)

        // requireArguments throws if the fragment was created without arguments.
        feasea = requireArguments().getString("priceFEASEA")

        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence?.retrive("otp")
        strUid = sharedPrefrence?.retrive("UID")

        // The stored checkClick value must exist, since a null retrieval throws on !!.
        checkClick = sharedPrefrence!!.retrive("checkClick")!!

        feaseaheader = rootView!!.findViewById<View>(R.id.feaseaheader) as CustomTextView
        inclTry = rootView?.findViewById<View>(R.id.rltTry) as LinearLayout
    }

    /**
     * Handles the retry button. Tapping while the dialog is showing closes it; otherwise it tries
     * to show it, and a failure to show is ignored.
     */
    override fun onClick(v: View?) {
        if (loading != null && loading!!.isShowing()) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }
        }

        if (network!!.isInternetOn(context)) {

            // The dialog is closed at once on the online path; the reload below manages its own
            // feedback.
            loading!!.dismiss()

            inclTry!!.visibility = View.GONE
            // Repeats the onCreateView load, so a retry rebuilds the menu only when the region
            // argument is "Turkey".
            if (feasea == "Turkey") {
                feaseaheader!!.text = "Turkey Prices"
                prepareListDataTurkey()
            }


        } else {

            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"

            // Offline, the dialog is left up for 300 ms so the tap gives visible feedback before
            // it closes.
            val handler = Handler()
            handler.postDelayed(Runnable { loading!!.dismiss() }, 300)

        }
    }

    /**
     * Fetches one price response and gives each polymer RecyclerView its own adapter built with
     * the region "Turkey" and the checkClick flag. The dialog toggle at the start matches onClick.
     */
    private fun callPriceWs() {
        if (loading != null && loading!!.isShowing()) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }
        }
        if (network!!.isInternetOn(context)) {
            // Uses getTurkeyPrice without UID or OTP, unlike the menu request.
            val callUS = ServiceHelper.getInstance().getTurkeyPrice()
            callUS?.enqueue(object : Callback<USPriceModel?> {


                override fun onResponse(call: Call<USPriceModel?>, response: Response<USPriceModel?>) {

                    inclTry!!.visibility = View.GONE
                    val usPriceModel = response.body()

                    loading!!.dismiss()
                    if (usPriceModel != null) {
                        listPP = usPriceModel!!.getPP()
                        // Each list getter must return a non-null ArrayList, since the cast throws
                        // for null or for another List type; a throw here stops the adapters after
                        // it from being set.
                        ppAdapter = PP_Adapter(context!!, listPP as ArrayList<US_PP>, "Turkey", checkClick)

                        recPP!!.adapter = ppAdapter

                        listHdpe = usPriceModel!!.getHDPE()

                        val hdpe_Adapter = HDPE_Adapter(context!!, listHdpe as ArrayList<US_HDPE>, "Turkey", checkClick)

                        recHdpe!!.adapter = hdpe_Adapter

                        listLdpe = usPriceModel!!.getLDPE()

                        val ldpe_Adapter = LDPE_Adapter(context!!, listLdpe as ArrayList<US_LDPE>, "Turkey", checkClick)

                        recLdpe!!.adapter = ldpe_Adapter

                        listLldpe = usPriceModel.getLLDPE()
                        val lldpe_Adapter = LLDPE_Adapter(context!!, listLldpe as ArrayList<US_LLDPE>, "Turkey", checkClick)

                        recLldpe!!.adapter = lldpe_Adapter

                        listabs = usPriceModel.getABS()
                        val aBS_Adapter = ABS_Adapter(context!!, listabs as ArrayList<ABS>, "Turkey", checkClick)

                        recAbs!!.adapter = aBS_Adapter

                        listpvc = usPriceModel.getPVC()

                        val pVC_Adapter = PVC_Adapter(context!!, listpvc as ArrayList<US_PVC>, "Turkey", checkClick)

                        recPvc!!.adapter = pVC_Adapter


                        listps = usPriceModel.getPS()
                        val pS_Adapter = PS_Adapter(context!!, listps as ArrayList<US_PS>, "Turkey", checkClick)

                        recPs!!.adapter = pS_Adapter

                        listpet = usPriceModel.getPET()


                        val pET_Adapter = PET_Adapter(context!!, listpet as ArrayList<PET>, "Turkey", checkClick)

                        recPet!!.adapter = pET_Adapter
                    }

                    loading!!.dismiss()

                }

                override fun onFailure(call: Call<USPriceModel?>, t: Throwable) {
                    val isTimeout = t.cause is SocketTimeoutException
                    // Failure shows the server message from resources and hides the network icon,
                    // as in the menu failure path.
                    txtNetCon!!.text = context!!.resources.getString(R.string.server)
                    inclTry!!.visibility = View.VISIBLE
                    netIcon!!.visibility = View.GONE
                    loading!!.dismiss()
                }
            })
        } else {

            // The offline path shows the panel without changing its text, so whatever message was
            // last set stays in place.
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE

        }
    }

    companion object {
        /**
         * Kept in the companion, so the value is shared by every instance of this fragment and
         * reset on each resume.
         */
        var counter: Int = 0
    }

    /**
     * Each time the fragment becomes visible it shows MainActivity's notification icon and sets
     * the badge from the stored counter.
     */
    override fun onResume() {
        super.onResume()
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE

        // Reads "counter_key" from the same preferences as the login values; sharedPrefrence must
        // already be set by initLayout.
        counter = sharedPrefrence!!.retriveInt("counter_key")

        // A count of zero hides the badge, and any other value, including a negative one, shows
        // it.
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE

        } else {

            MainActivity.notification_batch!!.visibility = View.VISIBLE

        }
    }
}
