/*
 * Shows a region's price menu as an expandable list whose child rows open price screens.
 * onCreateView calls initLayout first, because every later step dereferences its fields with `!!`.
 * It then calls onClickEvent and, only when the region argument is "Europe",
 * prepareListDataEurope. That method fetches the menu asynchronously and fills the header list,
 * per-title child name and ID maps, and per-group category, type and frequency lists, which the
 * child click listener reads by group and child position. A retry panel appears on no connection
 * or request failure, and its button re-runs the fetch through onClick. onResume refreshes the
 * notification badge from a stored counter.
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener so the retry button can use the fragment itself as its listener,
 * which onClickEvent registers.
 */
class EuropePrice_Fragment : Fragment(), View.OnClickListener {
    var rootView: View? = null
    var lnrAbs: LinearLayout? = null
    var lnrHdpe: LinearLayout? = null
    var lnrLdpe: LinearLayout? = null
    var lnrLldpe: LinearLayout? = null
    var lnrPP: LinearLayout? = null
    var lnrPet: LinearLayout? = null
    var lnrAroma: LinearLayout? = null
    var lnrNaphtha: LinearLayout? = null
    var lnrPs: LinearLayout? = null
    var lnrPvc: LinearLayout? = null
    var lnrEuropeChemical: LinearLayout? = null
    var recAbs: RecyclerView? = null
    var recHdpe: RecyclerView? = null
    var recLdpe: RecyclerView? = null
    var recLldpe: RecyclerView? = null
    var recPP: RecyclerView? = null
    var recPet: RecyclerView? = null
    var recPs: RecyclerView? = null
    var recPvc: RecyclerView? = null
    var loading: ProgressDialog? = null
    var llmAbs: LinearLayoutManager? = null
    var llmHdpe: LinearLayoutManager? = null
    var llmLdpe: LinearLayoutManager? = null
    var llmLldpe: LinearLayoutManager? = null
    var llmPP: LinearLayoutManager? = null
    var llmPet: LinearLayoutManager? = null
    var llmCrude: LinearLayoutManager? = null
    var llmAroma: LinearLayoutManager? = null
    var llmNaphtha: LinearLayoutManager? = null
    var llmPs: LinearLayoutManager? = null
    var llmPvc: LinearLayoutManager? = null
    var listABS: List<ABS>? = null
    var listHdpe: List<US_HDPE>? = null
    var listLdpe: List<US_LDPE>? = null
    var listLLdpe: List<US_LLDPE>? = null
    var listPP: List<US_PP>? = null
    var listPET: List<PET>? = null
    var listPs: List<US_PS>? = null
    var listPVC: List<US_PVC>? = null
    var plusAbs: TextView? = null
    var plusHdpe: TextView? = null
    var plusLdpe: TextView? = null
    var plusLldpe: TextView? = null
    var plusPP: TextView? = null
    var plusPet: TextView? = null
    var plusPs: TextView? = null
    var plusPvc: TextView? = null
    /**
     * Filled from shared preferences in initLayout. Only the exact value "true" lets a child tap
     * open a price screen.
     */
    private var checkClick: String = ""
    private var netIcon: ImageView? = null
    var txtNetCon: CustomTextView? = null
    var intrnExcep: CustomButton? = null
    var network: Network? = null
    var strOtp: String? = null
    var strUid: String? = null
    /**
     * Raw menu groups from the last successful response, kept so the parsing loop can index into
     * them.
     */
    var listData: List<FEAData>? = null
    var listDataHeader: ArrayList<String>? = null
    /**
     * Maps a group title to its product names in response order. The adapter shows these as child
     * rows.
     */
    var listDataChild: HashMap<String, List<String>>? = null
    /**
     * Maps the same group title to product IDs, in the same order as the names stored under that
     * title.
     */
    var listDataChildID: HashMap<String, List<String>>? = null
    var listFEAProdct: List<FEA_Data2>? = null
    var expListView: ExpandableListView? = null
    var listAdapter: ExpandableListAdapter? = null
    var mainActivity: MainActivity? = null
    var inclTry: LinearLayout? = null
    var cstmTxtABS: CustomTextView? = null
    var cstmTxtHDPE: CustomTextView? = null
    var cstmTxtLDPE: CustomTextView? = null
    var cstmTxtLLDPE: CustomTextView? = null
    var cstmTxtPP: CustomTextView? = null
    var cstmTxtPET: CustomTextView? = null
    var cstmTxtPS: CustomTextView? = null
    var cstmTxtPVC: CustomTextView? = null
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * These four lists are appended group by group while a response is parsed, and the click
     * handler reads them at the tapped group's position.
     */
    var CategoryList: ArrayList<String>? = null
    var TypeIDList: ArrayList<String>? = null
    var FrequencyIDList: ArrayList<String>? = null
    var CategoryIDList: ArrayList<String>? = null
    var ppAdapter: PP_Adapter? = null
    /**
     * Region read from the fragment arguments in initLayout. Both the first load and a retry fetch
     * data only when it equals "Europe".
     */
    var feasea: String? = ""
    var feaseaheader: TextView? = null
    private var param1: String? = null
    private var param2: String? = null
    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance. onResume
         * overwrites it with the stored badge count.
         */
        var counter:Int = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_fea_sea, container, false)
        // Must run before anything below, since the listeners and the fetch use views and
        // preferences it assigns.
        initLayout()
        onClickEvent()
        // Kotlin's equals on a nullable String returns false for null, so a missing argument
        // leaves the header unchanged and loads nothing.
        if (feasea.equals("Europe")){
            feaseaheader!!.text = "Europe Prices"
            prepareListDataEurope()
        }

        // Returning false leaves the tap unconsumed, so ExpandableListView still expands or
        // collapses the group itself.
        expListView!!.setOnGroupClickListener { parent, v, groupPosition, id ->
            false
        }

        // Listview Group expanded listener
        expListView!!.setOnGroupExpandListener {
        }

        // Listview Group collapsed listener
        expListView!!.setOnGroupCollapseListener {
        }

        // Listview on child click listener
        expListView!!.setOnChildClickListener { parent, v,  groupPosition,childPosition,id ->
            if (checkClick == "true") {
                // The group's category picks the route, compared ignoring case. Example: "OFFER"
                // and "offer" both take the offer branch.
                if (CategoryList!![groupPosition].equals("Offer",ignoreCase = true)) {
                    // The child's name is found by taking the header title at groupPosition, then
                    // the name at childPosition in that title's list. Example: group 0 titled
                    // "Offer" with children ["PP","HDPE"]; tapping child 1 gives "HDPE" and starts
                    // ME_Offer_Activity with Product "HDPE" and header "HDPE >> Offer Prices". A
                    // name outside the ten matched here starts nothing.
                    if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PP",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "PP")
                        i.putExtra("header", "PP >> Offer Prices")
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("HDPE",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "HDPE")
                        i.putExtra("header", "HDPE >> Offer Prices" )
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("LDPE",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "LDPE")
                        i.putExtra("header", "LDPE >> Offer Prices" )
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("LLDPE",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "LLDPE")
                        i.putExtra("header", "LLDPE >> Offer Prices" )
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PVC",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "PVC")
                        i.putExtra("header", "PVC >> Offer Prices" )
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PET",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "PET")
                        i.putExtra("header", "PET >> Offer Prices" )
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PS",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "PS")
                        i.putExtra("header", "PS >> Offer Prices" )
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("ABS",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "ABS")
                        i.putExtra("header", "ABS >> Offer Prices" )
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("SAN",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "SAN")
                        i.putExtra("header", "SAN >> Offer Prices" )
                        startActivity(i)
                    }else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("EVA",ignoreCase = true)){
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "EVA")
                        i.putExtra("header", "EVA >> Offer Prices" )
                        startActivity(i)
                    }
                }else{
                    // Any category other than "Offer" opens the detail screen.
                    val i = Intent(context, Fea_Sea_Activity::class.java)
                    // The header joins group title and child name. Example: title "Weekly" and
                    // child "LDPE" give "Weekly >> LDPE".
                    i.putExtra("header",listDataHeader!![groupPosition]+" >> "+ listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                    )
                    i.putExtra("priceFEASEA", feasea)
                    // Frequency, category and type IDs are all read at the tapped group's index in
                    // lists filled during parsing.
                    i.putExtra("FrequencyID",FrequencyIDList!![groupPosition])
                    i.putExtra("CategoryID",CategoryIDList!![groupPosition])
                    i.putExtra("TypeID",TypeIDList!![groupPosition])
                    // The ID is taken at the same index as the child's name. Products missing a
                    // name or an ID are skipped whole, so names and IDs stay paired.
                    i.putExtra("ProductID", listDataChildID!![listDataHeader!![groupPosition]]!![childPosition]
                    )
                    i.putExtra("Category", CategoryList!![groupPosition])
                    startActivity(i)
                }
            } else {
                // Taken whenever the stored flag is anything other than exactly "true".
                val fragment: Fragment? = null
                Utilities.callFragmentManager(requireContext(), fragment)
            }

            // Returning false reports the child click as not consumed.
            false
        }
        return rootView
    }

    /**
     * Checks connectivity first. When offline, it shows the retry panel with the network icon and
     * sends no request.
     */
    private fun prepareListDataEurope() {
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            // Sends the stored UID and OTP. enqueue is asynchronous, and Retrofit on Android runs
            // the callbacks on the main thread, so they may touch views.
            val call = ServiceHelper.getInstance().getEuropePriceMenu(strUid, strOtp)
            call?.enqueue(object : Callback<FEAPriceModel?> {
                override fun onResponse(call: Call<FEAPriceModel?>, response: Response<FEAPriceModel?>) {
                    inclTry!!.visibility = View.GONE
                    val body = response.body()
                    // Runs before the isAdded check, so the dialog is dismissed even when the
                    // fragment has since been detached.
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    // A detached fragment has no usable context or resources for the adapter and
                    // drawables, so the response is dropped.
                    if (!isAdded) return
                    if (body != null) {
                        // Only the first status entry is read. A false value sends the user to the
                        // login flow instead of showing data.
                        val isValidOTP = body.status!![0].isValidOTP!!
                        if (isValidOTP) {
                            if (body.data != null) {
                                // New collections are made for each successful response, so a
                                // retry replaces the previous menu rather than adding to it.
                                listDataHeader = ArrayList()
                                listDataChild = HashMap()
                                listDataChildID = HashMap()
                                TypeIDList = ArrayList()
                                CategoryIDList = ArrayList()
                                CategoryList = ArrayList()
                                FrequencyIDList = ArrayList()
                                listData = body.data
                                for (i in listData!!.indices) {
                                    if (listData!![i].title != null) {
                                        listDataHeader!!.add(listData!![i].title!!)
                                    } else {
                                        // A group without a title is skipped completely: no
                                        // header, no IDs and no children are added for it.
                                        continue
                                    }
                                    if (listData!![i].frequencyID != null) {
                                        FrequencyIDList!!.add(listData!![i].frequencyID!!)
                                    }
                                    if (listData!![i].typeID != null) {
                                        TypeIDList!!.add(listData!![i].typeID!!)
                                    }
                                    if (listData!![i].categoryID != null) {
                                        CategoryIDList!!.add(listData!![i].categoryID!!)
                                    }
                                    if (listData!![i].category != null) {
                                        CategoryList?.add(listData!![i].category!!)
                                    }
                                    listFEAProdct = listData!![i].product
                                    val productName = ArrayList<String>()
                                    val productId = ArrayList<String>()
                                    for (j in listFEAProdct!!.indices) {
                                        // A product is added only when it has both a name and an
                                        // ID. Example: products [(PP,1),(null,2),(PS,3)] give
                                        // names [PP,PS] and IDs [1,3].
                                        if (listFEAProdct!![j].name != null && listFEAProdct!![j].iD != null) {
                                            productName.add(listFEAProdct!![j].name!!)
                                            productId.add(listFEAProdct!![j].iD!!)
                                        }
                                    }
                                    // Both maps are keyed by title. If two groups share a title,
                                    // the later group's products replace the earlier ones, and
                                    // both headers then show the later list.
                                    listDataChild!![listData!![i].title!!] = productName
                                    listDataChildID!![listData!![i].title!!] = productId
                                }
                                // The adapter receives only headers and names. IDs stay in
                                // listDataChildID for the click handler.
                                listAdapter = ExpandableListAdapter(context!!, listDataHeader!!, listDataChild!!)
                                expListView!!.setAdapter(listAdapter)
                                expListView!!.setGroupIndicator(null)
                                expListView!!.setChildIndicator(null)
                                expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                expListView!!.setDivider(resources.getDrawable(R.color.white))
                                // The divider height is given in pixels.
                                expListView!!.setDividerHeight(2)
                                // Keeps only one group expanded at a time
                                expListView!!.setOnGroupExpandListener(object :
                                    ExpandableListView.OnGroupExpandListener {
                                    // Starts at -1, meaning no group has been expanded through
                                    // this listener yet.
                                    var previousGroup = -1
                                    override fun onGroupExpand(groupPosition: Int) {
                                        // Example: expand group 1, then group 3, and group 1
                                        // collapses while previousGroup becomes 3. Expanding the
                                        // same group again skips the collapse.
                                        if (groupPosition != previousGroup) expListView!!.collapseGroup(
                                            previousGroup
                                        )
                                        previousGroup = groupPosition
                                    }

                                })
                            }
                        }else{
                            // Runs when the server reports the OTP as invalid. activity!! throws
                            // if the fragment has no host activity at that moment.
                            Utilities.callLogin(activity!!)
                        }
                    }
                }

                // Any failure shows the retry panel with a server-side message and hides the
                // network icon. That icon is shown only on the offline path below.
                override fun onFailure(call: Call<FEAPriceModel?>, t: Throwable) {
                    val isTimeout = t.cause is SocketTimeoutException
                    loading!!.dismiss()
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            // Offline branch: the dialog is dismissed, and the panel shows the no-connection text
            // with the icon visible.
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE
        }
    }


    /**
     * Only the retry button is wired here. Its clicks reach onClick below.
     */
    private fun onClickEvent() {
        intrnExcep?.setOnClickListener(this)
    }

    private fun initLayout() {
        // The casts throw if the layout lacks these IDs or their types differ, so fragment_fea_sea
        // must provide every view looked up here.
        expListView = rootView!!.findViewById<View>(R.id.lvExp) as ExpandableListView
        // The dialog is only created here. onClick shows it, and response or failure paths dismiss
        // it.
        loading = Utilities.showProgressDialog(context)
        txtNetCon = rootView?.findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = rootView?.findViewById<View>(R.id.imgNet) as ImageView
        intrnExcep = rootView?.findViewById<View>(R.id.intrnExcep) as CustomButton
        network = Network(context)
        // requireArguments throws when the fragment was created without a bundle, so callers must
        // pass "priceFEASEA".
        feasea = requireArguments().getString("priceFEASEA")
        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence?.retrive("otp")
        strUid = sharedPrefrence?.retrive("UID")
        // The `!!` throws if the stored "checkClick" value comes back null, so that preference
        // must exist before this fragment opens.
        checkClick = sharedPrefrence!!.retrive("checkClick")!!
        feaseaheader = rootView!!.findViewById<View>(R.id.feaseaheader) as CustomTextView
        inclTry = rootView?.findViewById<View>(R.id.rltTry) as LinearLayout
    }

    /**
     * Toggles the dialog: it is dismissed if already showing, otherwise shown, and any exception
     * from show is swallowed.
     */
    override fun onClick(v: View?) {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }
        }
        // When online, the dialog is dismissed at once and prepareListDataEurope refetches. On
        // success the menu is rebuilt from scratch.
        if (network!!.isInternetOn(context)) {
            loading!!.dismiss()
            inclTry!!.visibility = View.GONE
            if (feasea.equals("Europe")) {
                feaseaheader!!.text = "Europe Prices"
                prepareListDataEurope()
            }
        } else {
            // Still offline: the panel stays visible with the no-connection text. Unlike
            // prepareListDataEurope's offline branch, this path leaves the network icon's
            // visibility as it was.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            // The dismissal is posted 300 ms later, so the dialog shown above stays briefly before
            // closing.
            val handler = Handler()
            handler.postDelayed(Runnable { loading!!.dismiss() }, 300)
        }
    }


    private fun callPriceWs() {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }
        }
        inclTry!!.visibility = View.GONE
        val call = ServiceHelper.getInstance().getEuropePrice()
        call?.enqueue(object : Callback<USPriceModel?> {
            override fun onResponse(call: Call<USPriceModel?>, response: Response<USPriceModel?>) {
                val body = response.body()
                loading!!.dismiss()
                if (body != null) {
                    listPP = body.pp
                    ppAdapter = PP_Adapter(context!!, listPP as ArrayList<US_PP>, "EUROPE", checkClick)
                    recPP!!.adapter = ppAdapter

                    listABS = body.abs
                    val absAdapter = ABS_Adapter(context!!, listABS as ArrayList<ABS>, "EUROPE", checkClick)
                    recAbs!!.adapter = absAdapter

                    listHdpe = body.hdpe
                    val hdpeAdapter = HDPE_Adapter(context!!, listHdpe as ArrayList<US_HDPE>, "EUROPE", checkClick)
                    recHdpe!!.adapter = hdpeAdapter

                    listLdpe = body.ldpe
                    val ldpeAdapter = LDPE_Adapter(context!!, listLdpe as ArrayList<US_LDPE>, "EUROPE", checkClick)
                    recLdpe!!.adapter = ldpeAdapter

                    listLLdpe = body.lldpe
                    val llAdapter = LLDPE_Adapter(context!!, listLLdpe as ArrayList<US_LLDPE>, "EUROPE", checkClick)
                    recLldpe!!.adapter = llAdapter

                    listPVC = body.pvc
                    val pvcAdapter = PVC_Adapter(context!!, listPVC as ArrayList<US_PVC>, "EUROPE", checkClick)
                    recPvc!!.adapter = pvcAdapter

                    listPs = body.ps
                    val psAdapter = PS_Adapter(context!!, listPs as ArrayList<US_PS>, "EUROPE", checkClick)
                    recPs!!.adapter = psAdapter

                    listPET = body.pet
                    val petAdapter = PET_Adapter(context!!, listPET as ArrayList<PET>, "EUROPE", checkClick)
                    recPet!!.adapter = petAdapter
                }
                loading!!.dismiss()
            }

            override fun onFailure(call: Call<USPriceModel?>, t: Throwable) {
                if (t.cause is SocketTimeoutException) {
                    callPriceWs()
                }
                txtNetCon!!.text = context!!.resources.getString(R.string.server)
                inclTry!!.visibility = View.VISIBLE
                loading!!.dismiss()
                netIcon!!.visibility = View.GONE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The notification icon is a shared view held on MainActivity and is made visible whenever
        // this fragment resumes.
        val notification = MainActivity.notification_icon_relative
        notification!!.visibility= View.VISIBLE
        // The badge shows only when the stored "counter_key" value is non-zero. Example: 0 hides
        // it and 3 shows it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
    }

}
