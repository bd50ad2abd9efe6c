/*
 * Loads price groups for one of two regions from a web service and shows them in an expandable
 * list, one group per titled entry with its product names as children. The "priceFEASEA" argument
 * picks the region: "pFEA" leads to prepareListDataFEA and "pSEA" leads to prepareListDataSEA.
 * Each loader's callback rebuilds a set of parallel collections (headers, names, IDs, type,
 * frequency and category) and installs the adapter. A child tap reads those collections by group
 * and child position and starts either ME_Offer_Activity or Fea_Sea_Activity. When the device is
 * offline or the call fails, a retry panel appears, and its button runs onClick, which calls the
 * same loader again.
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
import com.vellemex.Activity.Fea_Sea_Activity
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Adapter.ExpandableListAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FEAData
import com.vellemex.Model.FEAPriceModel
import com.vellemex.Model.FEA_Data2
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

/**
 * Implements View.OnClickListener so that onClickEvent can register the fragment itself as the
 * retry button's listener.
 */
class Fea_Sea_Fragment : Fragment(), View.OnClickListener {
    var rootView: View? = null
    var expListView: ExpandableListView? = null
    var listAdapter: ExpandableListAdapter? = null
    /**
     * Raw entries from the last successful response; an index here can differ from a group
     * position once entries without a title are skipped.
     */
    var listData: List<FEAData>? = null
    /**
     * Set to each entry's product list in turn during a load, so after the loop it holds the list
     * of the last entry that has a title.
     */
    var listFEAProdct: List<FEA_Data2>? = null
    /**
     * Group titles in adapter order; a group position indexes this list and also typeIDList,
     * frequencyIDList and categoryList.
     */
    var listDataHeader: ArrayList<String>? = null
    /**
     * Maps a group title to its product names, in the order the adapter shows them as children.
     */
    var listDataChild: HashMap<String, List<String>>? = null
    /**
     * Maps a group title to the product IDs, at the same indices as the names in listDataChild.
     */
    var listDataChildID: HashMap<String, List<String>>? = null
    private var param1: String? = null
    private var param2: String? = null
    var typeIDList: ArrayList<String>? = null
    var frequencyIDList: ArrayList<String>? = null
    var categoryIDList: ArrayList<String>? = null
    var categoryList: ArrayList<String>? = null
    var loading: ProgressDialog? = null
    var intrnExcep: CustomButton? = null
    private var netIcon: ImageView? = null
    var txtNetCon: CustomTextView? = null
    var sharedPrefrence: SharedPrefrence? = null
    var plusPP: TextView? = null
    /**
     * Read from the "checkClick" preference; a child tap opens a detail screen only when this
     * equals "true" exactly.
     */
    private var checkClick = ""
    /**
     * Region code taken from the fragment arguments in initLayout; any value other than "pFEA" or
     * "pSEA" starts no request.
     */
    var feasea: String? = ""
    var network: Network? = null
    var feaseaheader: TextView? = null
    /**
     * strOtp and strUid come from preferences and are sent with both price requests.
     */
    var strOtp: String? = null
    var strUid: String? = null
    /**
     * Panel that holds the retry button and the message; it is shown when offline or after a
     * failed call, and hidden when a request starts.
     */
    var inclTry: LinearLayout? = null

    /**
     * The call order matters: initLayout binds the views and sets feasea, and both onClickEvent
     * and initData dereference these with !!, so they must run after it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_fea_sea, container, false)
        initLayout()
        onClickEvent()
        initData()

        // Returning false leaves group clicks to the list itself, so tapping a header still
        // expands or collapses the group.
        expListView!!.setOnGroupClickListener { parent, v, groupPosition, id -> false }

        // This empty expand listener is replaced by the one-open-group listener that each loader
        // installs after data arrives.
        expListView!!.setOnGroupExpandListener { groupPosition -> }

        expListView!!.setOnGroupCollapseListener { groupPosition -> }

        expListView!!.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                // Both branches below depend on collections filled by a finished load; taps are
                // only possible once the adapter exists, and the adapter is set in the same
                // callback that fills them.
                if (checkClick == "true") {

                    // Offer groups send region "Asia" to ME_Offer_Activity. The child name is
                    // matched without regard to case, but the extra carries the literal, so a
                    // child named "pp" sends Product "PP" and header "PP >> Offer Prices". A name
                    // outside the ten listed opens nothing.
                    if (categoryList!![groupPosition].equals("Offer", ignoreCase = true)) {

                        // The child name is found in three steps: the group position gives the
                        // header title, the title gives the name list, and childPosition picks an
                        // entry from that list.
                        if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PP", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "PP")
                            intent.putExtra("header", "PP >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("HDPE", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "HDPE")
                            intent.putExtra("header", "HDPE >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("LDPE", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "LDPE")
                            intent.putExtra("header", "LDPE >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("LLDPE", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "LLDPE")
                            intent.putExtra("header", "LLDPE >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PVC", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "PVC")
                            intent.putExtra("header", "PVC >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PET", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "PET")
                            intent.putExtra("header", "PET >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("PS", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "PS")
                            intent.putExtra("header", "PS >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("ABS", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "ABS")
                            intent.putExtra("header", "ABS >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("SAN", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "SAN")
                            intent.putExtra("header", "SAN >> Offer Prices")
                            startActivity(intent)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("EVA", ignoreCase = true)) {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "EVA")
                            intent.putExtra("header", "EVA >> Offer Prices")
                            startActivity(intent)
                        }
                    } else {

                        // Other groups go to Fea_Sea_Activity with a breadcrumb header and the
                        // region code. For example, group "A" with child "B" gives "A >> B".
                        val intent = Intent(context, Fea_Sea_Activity::class.java)
                        intent.putExtra("header", listDataHeader!![groupPosition] + " >> " + listDataChild!![listDataHeader!![groupPosition]]!![childPosition])
                        intent.putExtra("priceFEASEA", feasea)
                        // frequencyIDList, typeIDList and categoryList are read by group position.
                        // Entries without a title are skipped and a missing field is padded with "",
                        // so they line up with the headers.
                        intent.putExtra("FrequencyID", frequencyIDList!![groupPosition])
                        intent.putExtra("TypeID", typeIDList!![groupPosition])
                        // Names and IDs are parallel lists read by the same childPosition. A product
                        // without a name is skipped and a missing ID is padded, so they line up.
                        intent.putExtra("ProductID", listDataChildID!![listDataHeader!![groupPosition]]!![childPosition])
                        intent.putExtra("Category", categoryList!![groupPosition])
                        startActivity(intent)
                    }
                }
                else {
                    // When checkClick is not "true", no detail screen opens, and the tap is passed
                    // to Utilities.callFragmentManager with a null second argument.
                    Utilities.callFragmentManager(requireContext(), null)
                }

                // Returning false reports the child click as not consumed.
                return false
            }
        })

        return rootView
    }

    /**
     * Sets the title text to match the region and starts the matching load; an unknown code leaves
     * the header text and list untouched.
     */
    private fun initData() {
        if (feasea == "pFEA") {
            feaseaheader!!.text = "Far East Asia Prices"
            prepareListDataFEA()
        } else if (feasea == "pSEA") {
            feaseaheader!!.text = "South East Asia Prices"
            prepareListDataSEA()
        }
    }

    /**
     * Wires the retry button so that a tap reaches onClick, which reloads the current region.
     */
    private fun onClickEvent() {
        if (intrnExcep != null) {
            intrnExcep!!.setOnClickListener(this)
        }
    }

    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments. The !! on
     * the "checkClick" value throws a NullPointerException if retrive returns null.
     */
    private fun initLayout() {
        expListView = rootView!!.findViewById<View>(R.id.lvExp) as ExpandableListView
        // Both loaders dismiss this dialog, whether the call succeeds, fails or never starts
        // because the device is offline.
        loading = Utilities.showProgressDialog(context)
        txtNetCon = rootView?.findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = rootView?.findViewById<View>(R.id.imgNet) as ImageView
        intrnExcep = rootView?.findViewById<View>(R.id.intrnExcep) as CustomButton

        network = Network(context)
        feasea = requireArguments().getString("priceFEASEA")

        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence?.retrive("otp")
        strUid = sharedPrefrence?.retrive("UID")
        checkClick = sharedPrefrence!!.retrive("checkClick")!!
        feaseaheader = rootView!!.findViewById<View>(R.id.feaseaheader) as CustomTextView
        inclTry = rootView?.findViewById<View>(R.id.rltTry) as LinearLayout
    }


    /**
     * Checks connectivity first; the request is enqueued, so the method returns at once and the
     * callbacks below fill the list later.
     */
    private fun prepareListDataFEA() {
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            ServiceHelper.getInstance().getFEAPrice(strUid, strOtp)?.enqueue(object : Callback<FEAPriceModel> {
                override fun onResponse(call: Call<FEAPriceModel>, response: Response<FEAPriceModel>) {
                    // Hidden again on any HTTP response, including error codes, for which body()
                    // is null and nothing is rebuilt.
                    inclTry!!.visibility = View.GONE

                    val feaseaModel = response.body()

                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    // Once the fragment is detached, context is null; the check returns before any
                    // view or resource is touched.
                    if (context == null) return

                    if (feaseaModel != null) {
                        // Only the first status entry is read. A false isValidOTP sends the user
                        // to login through Utilities.callLogin, and the list is not built.
                        if (feaseaModel.status!![0].isValidOTP!!) {

                            if (feaseaModel.data != null) {

                                // Fresh collections on each load, so a retry replaces the old
                                // groups and does not append to them.
                                listDataHeader = ArrayList()
                                listDataChild = HashMap()
                                listDataChildID = HashMap()
                                categoryList = ArrayList()
                                typeIDList = ArrayList()
                                frequencyIDList = ArrayList()
                                listData = feaseaModel.data

                                // Example: entries with titles "A", null and "B" give headers
                                // ["A", "B"]; group 1 is "B", while its listData index is 2.
                                for (i in 0 until listData!!.size) {
                                    if (listData!![i].title == null)
                                        continue
                                    listDataHeader!!.add(listData!![i].title!!)
                                    frequencyIDList!!.add(listData!![i].frequencyID ?: "")
                                    typeIDList!!.add(listData!![i].typeID ?: "")
                                    categoryList!!.add(listData!![i].category ?: "")
                                    listFEAProdct = listData!![i].product

                                    val prdtName = ArrayList<String>()
                                    val prdtID = ArrayList<String>()
                                    // Products without a name are left out of both lists. For
                                    // example, (X, "1"), (null, "2") and (Y, null) give names [X,
                                    // Y] and IDs ["1", ""].
                                    for (j in listFEAProdct!!.indices) {
                                        if (listFEAProdct!![j].name != null) {
                                            prdtName.add(listFEAProdct!![j].name!!)
                                            prdtID.add(listFEAProdct!![j].iD ?: "")
                                        }
                                    }
                                    // Each product list is keyed by the entry's own title. A
                                    // repeated title replaces the earlier entry's lists.
                                    listDataChild!![listData!![i].title!!] = prdtName
                                    listDataChildID!![listData!![i].title!!] = prdtID
                                }
                                // The adapter receives only headers and names; the ID map stays in
                                // the fragment for the child click handler.
                                listAdapter = ExpandableListAdapter(context!!, listDataHeader!!, listDataChild)

                                expListView!!.setAdapter(listAdapter)
                                // The default arrows are removed and the dividers use colours from
                                // resources; dividerHeight is in pixels.
                                expListView!!.setGroupIndicator(null)
                                expListView!!.setChildIndicator(null)
                                expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                expListView!!.setDivider(resources.getDrawable(R.color.white))
                                expListView!!.dividerHeight = 2

                                // Keep only one group expanded at a time
                                expListView!!.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
                                    // Remembers the last expanded group. Example: expand 0, then
                                    // 3, and group 0 is collapsed while previousGroup becomes 3;
                                    // expanding 3 again collapses nothing.
                                    var previousGroup = -1

                                    override fun onGroupExpand(groupPosition: Int) {
                                        if (groupPosition != previousGroup)
                                            expListView!!.collapseGroup(previousGroup)
                                        previousGroup = groupPosition
                                    }
                                })
                            }
                        } else {
                            // activity!! assumes the fragment is still attached to an activity
                            // here.
                            Utilities.callLogin(activity!!)
                        }
                    }
                }

                // For a transport failure, the retry panel shows a generic message with the
                // network icon hidden, which tells it apart from the offline case, where the icon
                // is visible.
                override fun onFailure(call: Call<FEAPriceModel>, t : Throwable) {
                    var isTimeout = t.cause is SocketTimeoutException
                    loading!!.dismiss()
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            // Offline path: no request is made; the dialog is closed and the retry panel shows
            // with the no-connection icon.
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same flow as prepareListDataFEA but calls getSEAPrice; both parse FEAPriceModel, so a change
     * to one path usually needs the same change in the other.
     */
    private fun prepareListDataSEA() {
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            ServiceHelper.getInstance().getSEAPrice(strUid, strOtp)?.enqueue(object : Callback<FEAPriceModel> {
                override fun onResponse(call: Call<FEAPriceModel>, response: Response<FEAPriceModel>) {
                    inclTry!!.visibility = View.GONE
                    // A non-2xx response gives a null body, so the existing list stays as it was.
                    val seaseaModel = response.body()

                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (context == null) return

                    if (seaseaModel != null) {
                        // As in the other loader, only the first status entry decides between
                        // building the list and sending the user to login.
                        if (seaseaModel.status!![0].isValidOTP!!) {

                            if (seaseaModel.data != null) {

                                // Rebuilt from empty each time so that the parallel lists stay
                                // aligned with the new headers.
                                listDataHeader = ArrayList()
                                listDataChild = HashMap()
                                listDataChildID = HashMap()
                                typeIDList = ArrayList()
                                categoryList = ArrayList()
                                frequencyIDList = ArrayList()
                                listData = seaseaModel.data

                                for (i in 0 until listData!!.size) {
                                    if (listData!![i].title == null)
                                        continue
                                    listDataHeader!!.add(listData!![i].title!!)
                                    frequencyIDList!!.add(listData!![i].frequencyID ?: "")
                                    typeIDList!!.add(listData!![i].typeID ?: "")
                                    categoryList!!.add(listData!![i].category ?: "")

                                    listFEAProdct = listData!![i].product

                                    val prdtName = ArrayList<String>()
                                    val prdtID = ArrayList<String>()
                                    for (j in listFEAProdct!!.indices) {
                                        if (listFEAProdct!![j].name != null) {
                                            prdtName.add(listFEAProdct!![j].name!!)
                                            prdtID.add(listFEAProdct!![j].iD ?: "")
                                        }
                                    }
                                    // Keyed by the entry's title; a repeated title overwrites the
                                    // earlier names and IDs, while its header and type, frequency
                                    // and category entries stay in the lists.
                                    listDataChild!![listData!![i].title!!] = prdtName
                                    listDataChildID!![listData!![i].title!!] = prdtID
                                }
                                // The same adapter setup as the other loader; later taps read the
                                // collections built just above.
                                listAdapter = ExpandableListAdapter(context!!, listDataHeader!!, listDataChild)
                                expListView!!.setAdapter(listAdapter)
                                expListView!!.setGroupIndicator(null)
                                expListView!!.setChildIndicator(null)
                                expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                expListView!!.setDivider(resources.getDrawable(R.color.white))
                                expListView!!.dividerHeight = 2

                                // Keep only one group expanded at a time
                                expListView!!.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
                                    var previousGroup = -1

                                    override fun onGroupExpand(groupPosition: Int) {
                                        if (groupPosition != previousGroup)
                                            expListView!!.collapseGroup(previousGroup)
                                        previousGroup = groupPosition
                                    }
                                })
                            }
                        } else {
                            Utilities.callLogin(activity!!)
                        }
                    }
                }

                override fun onFailure(call: Call<FEAPriceModel>, t : Throwable) {
                    var isTimeout = t.cause is SocketTimeoutException
                    loading!!.dismiss()
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                    netIcon!!.visibility = View.GONE
                }
            })
        } else {
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Retry handler. It toggles the dialog first, ignoring any exception from show(). When online,
     * it closes the dialog again and reloads the current region, and the loaders do not reopen it.
     */
    override fun onClick(v: View) {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {

            }

        }
        // Connectivity is checked here and again inside the loader, so the loader's own offline
        // branch can still run if the state changes in between.
        if (network!!.isInternetOn(context)) {

            loading!!.dismiss()
            inclTry!!.visibility = View.GONE
            if (feasea == "pFEA") {
                feaseaheader!!.text = "Far East Asia Prices"
                prepareListDataFEA()
            } else if (feasea == "pSEA") {
                feaseaheader!!.text = "South East Asia Prices"
                prepareListDataSEA()
            }
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            // Offline on retry: the message updates but the icon visibility is left as it was, and
            // the dialog closes after a 300 ms delay on the main thread's Handler.
            Handler().postDelayed(Runnable { loading!!.dismiss() }, 300)
        }

    }
}
