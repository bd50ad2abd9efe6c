/*
 * Shows a price list whose source depends on the "priceFEASEA" argument: "MiddleEast" loads the
 * Middle East price service, and "Recycle" loads the recycle price service, both sent with the
 * stored UID and OTP. onCreateView inflates the layout and then runs initLayout, onClickEvent and
 * initData in that order, because initData needs the region, network helper, credentials and views
 * that initLayout sets up. Each request is queued asynchronously and handed to a callback object
 * built with this fragment. Tapping a list child opens an offer or detail activity only when the
 * stored "checkClick" value is "true". The retry panel's button checks connectivity again and
 * repeats the same request, and onResume keeps the notification badge in step with a stored
 * counter.
 */
package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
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
import com.vellemex.Adapter.ExpandableListAdapter
import com.vellemex.Adapter.HDPE_Adapter
import com.vellemex.Adapter.LDPE_Adapter
import com.vellemex.Adapter.LLDPE_Adapter
import com.vellemex.Adapter.PP_Adapter
import com.vellemex.Adapter.PVC_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FEAData
import com.vellemex.Model.FEAPriceModel
import com.vellemex.Model.FEA_Data2
import com.vellemex.Model.USPriceModel
import com.vellemex.Model.US_HDPE
import com.vellemex.Model.US_LDPE
import com.vellemex.Model.US_LLDPE
import com.vellemex.Model.US_PP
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
 * The fragment is its own View.OnClickListener, so the retry button's taps arrive in onClick
 * below.
 */
class Middle_East_Price : Fragment(), View.OnClickListener {

    var rootView: View? = null
    var feaseaheader: TextView? = null
    var listAdapter: ExpandableListAdapter? = null
    var expListView: ExpandableListView? = null
    /**
     * Group titles of the expandable list, and the keys of the three child maps that follow.
     */
    var listDataHeader: ArrayList<String>? = null
    /**
     * Child names per group title; the click handler reads the product ID and region ID from the
     * next two maps at the same child position, so all three lists under one title must line up.
     */
    var listDataChild: HashMap<String, List<String>>? = null
    var listDataChildID: HashMap<String, List<String>>? = null
    /**
     * Read only when the region is "Recycle"; the Middle East path never looks at it.
     */
    var listDataChildRegionID: HashMap<String, List<String>>? = null
    var network: Network? = null
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Set from the fragment arguments in initLayout; initData and onClick act only on "MiddleEast"
     * or "Recycle", so any other value leaves the header unset and sends no request.
     */
    var feasea: String? = ""
    /**
     * Compared with the exact string "true"; any other stored value sends a child tap to
     * Utilities.callFragmentManager instead of opening an activity.
     */
    private var checkClick: String = ""
    var strUid: String? = null
    var strOtp: String? = null
    var strProduct: String? = null
    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var cstmTxtHDPE: CustomTextView? = null
    var cstmTxtLDPE: CustomTextView? = null
    var cstmTxtLLDPE: CustomTextView? = null
    var cstmTxtPP: CustomTextView? = null
    var cstmTxtPVC: CustomTextView? = null
    var categoryID: ArrayList<String>? = null
    var categoryList: ArrayList<String>? = null
    var typeIDList: ArrayList<String>? = null
    var frequencyIDList: ArrayList<String>? = null
    var loading: ProgressDialog? = null
    var netIcon: ImageView? = null
    var timeoutRetried = false
    var mainActivity: MainActivity? = null

    var listPP: List<US_PP>? = null
    var listHdpe: List<US_HDPE>? = null
    var listLdpe: List<US_LDPE>? = null
    var listLldpe: List<US_LLDPE>? = null
    var listPVC: List<US_PVC>? = null

    var listFEAProdct: List<FEA_Data2>? = null
    var listData: List<FEAData>? = null

    var llmAbs: LinearLayoutManager? = null
    var llmHdpe: LinearLayoutManager? = null
    var llmLdpe: LinearLayoutManager? = null
    var llmLldpe: LinearLayoutManager? = null
    var llmPP: LinearLayoutManager? = null
    var llmPvc: LinearLayoutManager? = null

    var llmPet: LinearLayoutManager? = null
    var llmAroma: LinearLayoutManager? = null
    var llmNaphtha: LinearLayoutManager? = null
    var llmCrude: LinearLayoutManager? = null
    var llmPs: LinearLayoutManager? = null

    var recPP: RecyclerView? = null
    var recHdpe: RecyclerView? = null
    var recLdpe: RecyclerView? = null
    var recLldpe: RecyclerView? = null
    var recPvc: RecyclerView? = null
    var recPet: RecyclerView? = null
    var recPs: RecyclerView? = null
    var recAbs: RecyclerView? = null

    var lnrPP: LinearLayout? = null
    var lnrHdpe: LinearLayout? = null
    var lnrLdpe: LinearLayout? = null
    var lnrLldpe: LinearLayout? = null
    var lnrPvc: LinearLayout? = null
    var lnrPet: LinearLayout? = null
    var lnrAroma: LinearLayout? = null
    var lnrNaphtha: LinearLayout? = null

    var lnrPs: LinearLayout? = null
    var lnrAbs: LinearLayout? = null
    var txtNetCon: CustomTextView? = null

    var plusPP: TextView? = null
    var plusHdpe: TextView? = null
    var plusLdpe: TextView? = null
    var plusLldpe: TextView? = null
    var plusPvc: TextView? = null
    var plusPet: TextView? = null

    var plusPs: TextView? = null
    var plusAbs: TextView? = null

    var ppAdapter: PP_Adapter? = null

    companion object {
        /**
         * Lives in the companion object, so all instances of this fragment share it; onResume
         * overwrites it from the "counter_key" preference each time.
         */
        var counter = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fea_sea, container, false);

        initLayout()
        onClickEvent()
        initData()

        // Returning false leaves the click unconsumed, so the list still expands and collapses
        // groups itself.
        expListView!!.setOnGroupClickListener { parent, v, groupPosition, id -> false }

        expListView!!.setOnGroupExpandListener { groupPosition -> }
        expListView!!.setOnGroupCollapseListener { groupPosition -> }
        expListView!!.setOnChildClickListener(object : ExpandableListView.OnChildClickListener{
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {

                if (checkClick == "true"){
                    // categoryList, frequencyIDList, typeIDList, categoryID and listDataHeader are
                    // all indexed by group position, so they must be filled in the same order and
                    // to the same length.
                    if(categoryList!![groupPosition].equals("Offer",true))
                    {
                        Log.d("TAG","if part")
                        // Matching ignores case, so a child named "polypropylene" or "pp" also
                        // opens the offer screen with Product "PP" and the header "PP >> Offer
                        // Prices". Under an "Offer" group, a child that matches none of the four
                        // names starts nothing.
                        if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PP",true) ||
                                listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("Polypropylene",true))
                        {
                            var intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region","ME")
                            intent.putExtra("Product","PP")
                            intent.putExtra("header","PP" + " >> " + "Offer Prices")
                            startActivity(intent)
                        }
                        else if(listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("HDPE",true)){
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region","ME")
                            intent.putExtra("Product","HDPE")
                            intent.putExtra("header","HDPE" + " >> " + "Offer Prices")
                            startActivity(intent)
                        }
                        else if(listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("LDPE",true)){
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region","ME")
                            intent.putExtra("Product","LDPE")
                            intent.putExtra("header","LDPE" + " >> " + "Offer Prices")
                            startActivity(intent)
                        }
                        else if(listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("LLDPE",true)){
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region","ME")
                            intent.putExtra("Product","LLDPE")
                            intent.putExtra("header","LLDPE" + " >> " + "Offer Prices")
                            startActivity(intent)
                        }
                    }
                    else{
                        // A non-offer group joins its group and child names for the header, so
                        // group "Weekly" with child "HDPE" gives "Weekly >> HDPE". Frequency, type
                        // and category IDs come from the group index, and the product ID comes
                        // from the child index.
                        val intent = Intent(context, Fea_Sea_Activity::class.java)
                        intent.putExtra("header", listDataHeader!![groupPosition] + " >> " + listDataChild!![listDataHeader!![groupPosition]]!![childPosition])
                        intent.putExtra("priceFEASEA", feasea)
                        intent.putExtra("title",listDataHeader!![groupPosition])
                        intent.putExtra("FrequencyID",frequencyIDList!![groupPosition])
                        intent.putExtra("TypeID",typeIDList!![groupPosition])
                        intent.putExtra("CategoryID",categoryID!![groupPosition])
                        intent.putExtra("Category",categoryList!![groupPosition])
                        intent.putExtra("ProductID",listDataChildID!![listDataHeader!![groupPosition]]!![childPosition])
                        // Only the recycle screen gets a RegionID, taken from the same child
                        // position as the ProductID.
                        if (feasea == "Recycle"){
                            intent.putExtra("RegionID",listDataChildRegionID!![listDataHeader!![groupPosition]]!![childPosition])
                        }
                        startActivity(intent)
                    }
                }else{
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(requireContext(), fragment)
                }
                // Returning false reports the child click as not consumed.
                return false
            }
        })
        return rootView
    }

    private fun initData() {

        // The when has no else branch, so an unknown region leaves both the header and the list
        // empty.
        when(feasea){
            "MiddleEast" ->{
                feaseaheader!!.text = "Middle East Prices"
                prepareListDataMiddleEastNew()
            }
            "Recycle" ->{
                feaseaheader!!.text = "Recycle Prices"
                prepareListDataForRecycle()
            }
        }
    }


    /**
     * When online, hides the retry panel and queues the recycle request. The safe call means a
     * null Call sends nothing. The result reaches PrepareListDataCallback, built with this
     * fragment. When offline, closes the progress dialog and shows the retry panel with a
     * no-connection message and the network icon.
     */
    private fun prepareListDataForRecycle(){
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            val call: Call<FEAPriceModel>? = ServiceHelper.Instance.getRecycle(strUid,strOtp)
            call?.enqueue(PrepareListDataCallback(this))
        } else {
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE
        }
    }


    /**
     * Works like prepareListDataForRecycle, but queues getMiddleEastPriceNew and hands the result
     * to MiddleEastPriceCallback. enqueue returns at once, so the list is not filled yet when this
     * method returns.
     */
    fun prepareListDataMiddleEastNew() {
        if (network!!.isInternetOn(context)){
            inclTry!!.visibility = View.GONE
            val listCall = ServiceHelper.Instance.getMiddleEastPriceNew(strUid,strOtp)
            listCall?.enqueue(MiddleEastPriceCallback(this))
        }
        else{
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE
        }
    }


    private fun onClickEvent() {
        intrnExcep!!.setOnClickListener(this)

    }

    /**
     * Needs rootView to be inflated already, which onCreateView ensures. requireArguments throws
     * when the fragment has no argument bundle, and the "checkClick" read throws when the
     * preference store returns null for it.
     */
    private fun initLayout() {
        loading = Utilities.showProgressDialog(context)
        network = Network(context)
        mainActivity = MainActivity()
        feasea = requireArguments().getString("priceFEASEA")
        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")

        // Read once here, so a change to the stored value takes effect only when the view is
        // created again.
        checkClick = sharedPrefrence!!.retrive("checkClick")!!
        feaseaheader = rootView!!.findViewById<View>(R.id.feaseaheader) as CustomTextView
        expListView = rootView!!.findViewById<View>(R.id.lvExp) as ExpandableListView
        inclTry = rootView?.findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = rootView?.findViewById<View>(R.id.txtNetCon) as CustomTextView

        intrnExcep = rootView?.findViewById<View>(R.id.intrnExcep) as CustomButton
        netIcon = rootView?.findViewById<View>(R.id.imgNet) as ImageView
    }


    /**
     * Only the retry button is registered, through onClickEvent.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.intrnExcep -> {
                // Flips the dialog: one already showing is dismissed, otherwise it is shown. Any
                // exception from show, for example when the window cannot be attached, is ignored.
                if (loading != null && loading!!.isShowing) {
                    loading!!.dismiss()
                }else {
                    try { loading!!.show() }catch (e:Exception){}
                }

                // When online, the dialog is closed at once and the request for the current region
                // is sent again, the same way initData sends it.
                if (network!!.isInternetOn(context)) {
                    loading!!.dismiss()
                    inclTry!!.visibility = View.GONE

                    when (feasea) {
                        "MiddleEast" -> {
                            feaseaheader!!.text = "Middle East Prices"
                            prepareListDataMiddleEastNew()
                        }
                        "Recycle" ->{
                            feaseaheader!!.text = "Recycle Prices"
                            prepareListDataForRecycle()
                        }
                    }
                } else {
                    inclTry!!.visibility = View.VISIBLE
                    // When offline, the panel stays visible and the dialog closes after 300 ms, so
                    // the user sees it only briefly.
                    Handler().postDelayed({ loading!!.dismiss() }, 300)
                }
            }
        }
    }

    /**
     * Asks getMiddleEast for a USPriceModel and gives each of its five product lists to its own
     * RecyclerView adapter, each created with "MiddleEast" and the current checkClick value. When
     * offline it only flips the dialog and sends no request.
     */
    private fun callPriceWs() {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        }else {
            try { loading!!.show() }catch (e:Exception){}
        }
        if (network!!.isInternetOn(context)) {
            val call: Call<USPriceModel?>? = ServiceHelper.Instance.getMiddleEast()
            if (call != null) {
                call.enqueue(object : Callback<USPriceModel?> {
                    override fun onResponse(call: Call<USPriceModel?>, response: Response<USPriceModel?>) {
                        inclTry!!.visibility = View.GONE
                        val model: USPriceModel? = response.body()
                        loading!!.dismiss()
                        // The panel and dialog are updated first; the isAdded check then stops the
                        // method before adapters are built with the context of a fragment that is
                        // no longer attached.
                        if (!isAdded) return
                        if (model != null) {
                            listPP = model.PP
                            listHdpe = model.HDPE
                            listLdpe = model.LDPE
                            listLldpe = model.LLDPE
                            listPVC = model.PVC
                            // Each list in the model must be a non-null ArrayList, because the
                            // cast followed by !! throws for null. The context!! calls rely on the
                            // isAdded check above.
                            ppAdapter = PP_Adapter(context!!, (listPP as ArrayList<US_PP>?)!!,"MiddleEast",checkClick)
                            recPP!!.adapter = ppAdapter

                            val hdpeAdapter = HDPE_Adapter(context!!, (listHdpe as ArrayList<US_HDPE>?)!!,"MiddleEast",checkClick)
                            recHdpe!!.adapter = hdpeAdapter

                            val ldpeAdapter = LDPE_Adapter(context!!, (listLdpe as ArrayList<US_LDPE>?)!!,"MiddleEast",checkClick)
                            recLdpe!!.adapter = ldpeAdapter

                            val lldpeAdapter = LLDPE_Adapter(context!!, (listLldpe as ArrayList<US_LLDPE>?)!!,"MiddleEast",checkClick)
                            recLldpe!!.adapter = lldpeAdapter

                            val pvcAdapter = PVC_Adapter(context!!, (listPVC as ArrayList<US_PVC>?)!!,"MiddleEast",checkClick)
                            recPvc!!.adapter = pvcAdapter
                        }
                        loading!!.dismiss()
                    }

                    override fun onFailure(call: Call<USPriceModel?>, t: Throwable) {
                        // A new request is sent only when the throwable's cause is a
                        // SocketTimeoutException, not when the throwable itself is one. Even then
                        // the error text and retry panel are shown right after, since there is no
                        // return.
                        if (t.cause is SocketTimeoutException) {
                            callPriceWs()
                        }
                        txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                        inclTry!!.visibility = View.VISIBLE
                        loading!!.dismiss()
                        // The network icon is hidden here because this message is about retrieving
                        // data, not about connectivity.
                        netIcon!!.visibility = View.GONE

                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads static views held by MainActivity, so they must be set before this fragment
        // resumes; the !! throws otherwise.
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
        counter = sharedPrefrence!!.retriveInt("counter_key")
        // The badge is hidden only when the stored count is exactly 0; any other value, such as 3
        // or a negative number, shows it.
        if (counter == 0) {
            val notfBatch = MainActivity.notification_batch
            notfBatch!!.visibility = View.GONE
        } else {
            val notfBatch = MainActivity.notification_batch
            notfBatch!!.visibility = View.VISIBLE
        }
    }
}
