/*
 * Shows China prices as an expandable list in which each group is a price item and each child is a
 * product, loaded from the price service, and opens a detail screen when a child is tapped.
 * onCreateView inflates the layout, binds views and reads the stored uid, otp and checkClick
 * values in initLayout, wires the retry button, then starts prepareListDataChinaNew through
 * initData. When the device is online, that method enqueues a request. Its response rebuilds the
 * position-aligned header, frequency, type and category lists and the title-keyed child maps, then
 * installs the adapter. The child click handler reads those same structures by position, and a
 * failed or offline load shows the retry layout, whose button reloads when online.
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
 * Acts as its own click listener so the retry button bound in onClickEvent routes to onClick.
 */
class China_Fragment : Fragment(), View.OnClickListener {
    /**
     * Set once in onCreateView before initLayout runs, because every view lookup in initLayout
     * goes through it.
     */
    var rootView: View? = null
    var network: Network? = null
    /**
     * Filled from the stored "checkClick" value in initLayout. Child taps navigate only when it
     * equals exactly "true".
     */
    private var checkClick: String = ""
    var expListView: ExpandableListView? = null
    /**
     * listDataHeader, frequencyIDList, typeIDList and categoryList are all read by group position
     * in the child click handler. They stay aligned because items without a title are skipped
     * whole, and a missing frequencyID, typeID or category is padded with an empty string.
     */
    var listDataHeader: ArrayList<String>? = null
    var frequencyIDList: ArrayList<String>? = null
    var typeIDList: ArrayList<String>? = null
    var categoryIDList: ArrayList<String>? = null
    var categoryList: ArrayList<String>? = null
    /**
     * Maps a group title to its product names in response order. The adapter and the click handler
     * both index into it with a child position.
     */
    var listDataChild: HashMap<String, List<String>>? = null
    /**
     * Same keys and order as listDataChild, but holds product IDs, so the same child position
     * gives a row's name in one map and its ID in the other.
     */
    var listDataChildID: HashMap<String, List<String>>? = null
    var listAdapter: ExpandableListAdapter? = null
    /**
     * Raw items from the last response that carried data. A later response replaces it.
     */
    var listData: List<FEAData>? = null
    /**
     * The user ID and otp are read from shared preferences and sent with every price request.
     */
    var strUid: String? = null
    var strOtp: String? = null
    var hashMap1: HashMap<String, HashSet<String>>? = null
    var hashSet1: HashSet<String>? = null
    var hashSet: HashSet<List<String>>? = null
    /**
     * Reused for each item during the build loop, so after the loop it points at the last titled
     * item's products.
     */
    var listFEAProdct: List<FEA_Data2>? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Taken from the fragment arguments and forwarded unchanged as the "priceFEASEA" extra to the
     * general price screen.
     */
    var feasea: String? = ""
    /**
     * One progress dialog is created in initLayout. The load paths and onClick only dismiss or
     * show it and never recreate it.
     */
    var loading: ProgressDialog? = null
    var txtNetCon: CustomTextView? = null
    var netIcon: ImageView? = null
    /**
     * The retry layout. It is hidden while a request is in flight or succeeds, and shown on
     * failure or when there is no connection.
     */
    var inclTry: LinearLayout? = null
    /**
     * The retry button inside the retry layout. Its taps reach onClick.
     */
    var intrnExcep: CustomButton? = null
    var plusPP: TextView? = null
    var feaseaheader: TextView? = null
    var sharedPrefrence: SharedPrefrence? = null

    /**
     * The three setup calls run in a fixed order. initLayout must come first, because onClickEvent
     * and initData dereference the views and the network helper it assigns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fea_sea, container, false)

        initLayout()
        onClickEvent()
        initData()

        // Returning false leaves the default behaviour in place, so tapping a group still expands
        // or collapses it.
        expListView!!.setOnGroupClickListener { p0, p1, p2, p3 ->
            false
        }

        // This empty listener is replaced by the one-group-open listener once a response with data
        // has been shown.
        expListView!!.setOnGroupExpandListener {
        }

        expListView!!.setOnGroupCollapseListener {
        }

        // Reads categoryList, listDataHeader and the child maps by position, so a tap before the
        // first successful load has nothing to index into. The handler returns false in every
        // branch.
        expListView!!.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->

            if (checkClick == "true") {
                // A group whose category equals "Offer", ignoring case, opens the offer screen for
                // region "Asia". Any other category, including the empty string padded for a
                // missing one, opens the general price screen.
                when {
                    categoryList!![groupPosition].equals(
                        "Offer",
                        true
                    ) -> {

                        // The child's name is matched against a fixed set of product codes,
                        // ignoring case. For example, a child named "hdpe" sends Product "HDPE"
                        // and header "HDPE >> Offer Prices". A name outside the set starts no
                        // screen.
                        when {
                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "PP",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "PP")
                                intent.putExtra("header", "PP >> Offer Prices")
                                startActivity(intent)
                            }

                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "HDPE",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "HDPE")
                                intent.putExtra("header", "HDPE >> Offer Prices")
                                startActivity(intent)
                            }

                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "LDPE",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "LDPE")
                                intent.putExtra("header", "LDPE >> Offer Prices")
                                startActivity(intent)
                            }

                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "LLDPE",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "LLDPE")
                                intent.putExtra("header", "LLDPE >> Offer Prices")
                                startActivity(intent)
                            }


                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "PVC",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "PVC")
                                intent.putExtra("header", "PVC >> Offer Prices")
                                startActivity(intent)
                            }

                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "PET",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "PET")
                                intent.putExtra("header", "PET >> Offer Prices")
                                startActivity(intent)
                            }

                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "PS",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "PS")
                                intent.putExtra("header", "PS >> Offer Prices")
                                startActivity(intent)
                            }


                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "ABS",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "ABS")
                                intent.putExtra("header", "ABS >> Offer Prices")
                                startActivity(intent)
                            }

                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "SAN",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "SAN")
                                intent.putExtra("header", "SAN >> Offer Prices")
                                startActivity(intent)
                            }

                            listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "EVA",
                                true
                            ) -> {
                                val intent = Intent(context, ME_Offer_Activity::class.java)
                                intent.putExtra("region", "Asia")
                                intent.putExtra("Product", "EVA")
                                intent.putExtra("header", "EVA >> Offer Prices")
                                startActivity(intent)
                            }


                        }
                    }

                    else -> {
                        // The header joins the group title and child name with " >> ". A group
                        // "Weekly" with child "PP" gives "Weekly >> PP".
                        val intent = Intent(context, Fea_Sea_Activity::class.java)
                        intent.putExtra(
                            "header",
                            listDataHeader!![groupPosition] + " >> " + listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra("priceFEASEA", feasea)
                        // Frequency and type are per group, so every child of one group sends the
                        // same two values, and only ProductID differs between them.
                        intent.putExtra("FrequencyID", frequencyIDList!![groupPosition])
                        intent.putExtra("TypeID", typeIDList!![groupPosition])
                        // ProductID is read from the ID map at the same position as the tapped
                        // name. This stays correct only because names and IDs are added in pairs.
                        intent.putExtra(
                            "ProductID",
                            listDataChildID!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra("Category", categoryList!![groupPosition])
                        startActivity(intent)
                    }
                }
            }
            else {
                var fragment: Fragment? = null
                Utilities.callFragmentManager(requireContext(), fragment)
            }
            false
        }



        return rootView
    }


    /**
     * Sets the header text before the load starts, so the title shows even when the load fails.
     */
    private fun initData() {
        feaseaheader!!.text = "China Prices"

        prepareListDataChinaNew()
    }

    private fun onClickEvent() {
        intrnExcep?.setOnClickListener(this)
    }

    /**
     * Binds the views and reads arguments and preferences. It must run after rootView is inflated.
     */
    private fun initLayout() {

        expListView = rootView!!.findViewById<View>(R.id.lvExp) as ExpandableListView
        // The dialog is created here, and the load paths later dismiss it.
        loading = Utilities.showProgressDialog(context)
        txtNetCon = rootView?.findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = rootView?.findViewById<View>(R.id.imgNet) as ImageView
        intrnExcep = rootView?.findViewById<View>(R.id.intrnExcep) as CustomButton
        network = Network(context)

        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments bundle. A missing key only leaves feasea null.
        this.feasea = requireArguments().getString("priceFEASEA")
        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence?.retrive("otp")
        strUid = sharedPrefrence?.retrive("UID")
        // A missing "checkClick" preference throws a NullPointerException here, because of the
        // non-null assertion on the retrieved value.
        checkClick = sharedPrefrence!!.retrive("checkClick")!!
        feaseaheader = rootView!!.findViewById<View>(R.id.feaseaheader) as CustomTextView
        inclTry = rootView?.findViewById<View>(R.id.rltTry) as LinearLayout

    }

    /**
     * Loads the price list through getChinaPriceNew. It must run after initLayout, because it uses
     * network, inclTry, loading and the stored uid and otp.
     */
    private fun prepareListDataChinaNew() {
        // Offline, no request is made. The dialog is dismissed and the retry layout shows the
        // no-connection text together with the network icon.
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            val chinaPriceCall = ServiceHelper.getInstance().getChinaPriceNew(strUid, strOtp)

            // The request runs asynchronously, and Retrofit on Android delivers the callbacks on
            // the main thread, so the views can be touched directly inside them.
            chinaPriceCall?.enqueue(object : Callback<FEAPriceModel> {

                override fun onResponse(
                    call: Call<FEAPriceModel>,
                    response: Response<FEAPriceModel>
                ) {
                    inclTry!!.visibility = View.GONE
                    // Retrofit gives a null body for a non-2xx response. In that case the dialog
                    // is dismissed and the list is left as it was.
                    val model = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    // Returns when the fragment is no longer attached, since the code below needs
                    // its context, resources and activity. The dialog is already dismissed before
                    // this check.
                    if (!isAdded) return
                    when {

                        model != null -> {
                            when {
                                // Only the first status entry decides validity. A false flag sends
                                // the user to login instead of building the list.
                                model.status!![0].IsValidOTP!! -> {
                                    when {

                                        // A valid response without data leaves the previous lists
                                        // and adapter in place.
                                        model.data != null -> {
                                            // Fresh collections on every successful load mean a
                                            // retry replaces the list rather than appending
                                            // duplicate groups.
                                            listDataHeader = ArrayList()
                                            listDataChild = HashMap()
                                            listDataChildID = HashMap()
                                            typeIDList = ArrayList()
                                            categoryIDList = ArrayList()
                                            categoryList = ArrayList()
                                            frequencyIDList = ArrayList()
                                            listData = model.data

                                            // For an empty data list the range is empty, so the
                                            // adapter gets no groups. For example, one item titled
                                            // "X" with products (name "n1", ID "i1"), (name null)
                                            // and (name "n2", ID null) gives header ["X"], names
                                            // ["n1","n2"] and IDs ["i1",""].
                                            for (i in 0..listData!!.size - 1) {
                                                if (listData!![i].title == null) {
                                                    continue
                                                }
                                                listDataHeader!!.add(listData!![i].title!!)
                                                frequencyIDList!!.add(listData!![i].frequencyID ?: "")
                                                typeIDList!!.add(listData!![i].typeID ?: "")
                                                // categoryIDList gains an entry only when categoryID
                                                // is present, unlike the padded lists beside it.
                                                if (listData!![i].categoryID != null) {
                                                    categoryIDList!!.add(listData!![i].categoryID!!)
                                                }
                                                categoryList?.add(listData!![i].category ?: "")

                                                // Each titled item must carry a non-null product
                                                // list, because the loop below asserts it before
                                                // reading its size.
                                                listFEAProdct = listData!![i].product

                                                var childList: ArrayList<String> = ArrayList()
                                                var childListID: ArrayList<String> = ArrayList()

                                                // A product without a name is skipped, and a missing
                                                // ID is padded, so names and IDs stay aligned.
                                                for (j in 0..listFEAProdct!!.size - 1) {
                                                    if (listFEAProdct!![j].name != null) {
                                                        childList.add(listFEAProdct!![j].name!!)
                                                        childListID.add(listFEAProdct!![j].ID ?: "")
                                                    }

                                                }

                                                // Keyed by this item's own title. Two items with the
                                                // same title share one map
                                                // entry, and the later item's children win.
                                                listDataChild!![listData!![i].title!!] =
                                                    childList
                                                listDataChildID!![listData!![i].title!!] =
                                                    childListID
                                            }

                                            // The adapter receives only headers and names. IDs
                                            // stay in listDataChildID for the click handler.
                                            listAdapter = ExpandableListAdapter(
                                                context!!,
                                                listDataHeader,
                                                listDataChild
                                            )

                                            // setting list adapter
                                            expListView!!.setAdapter(listAdapter)
                                            expListView!!.setGroupIndicator(null)
                                            expListView!!.setChildIndicator(null)
                                            // A colour resource loaded as a drawable gives a solid
                                            // colour divider between child rows, and group rows
                                            // are divided in white.
                                            expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                            expListView!!.setDivider(resources.getDrawable(R.color.white))
                                            // Divider height is given in pixels.
                                            expListView!!.setDividerHeight(2)

                                            // Keeps only one group expanded at a time
                                            expListView!!.setOnGroupExpandListener(object :
                                                ExpandableListView.OnGroupExpandListener {
                                                // Each reload installs a new listener, so this
                                                // tracker starts over at -1. For example, expanding
                                                // group 0 and then group 2 collapses group 0 and
                                                // leaves 2 recorded.
                                                var previousGroup = -1
                                                override fun onGroupExpand(groupPosition: Int) {
                                                    if (groupPosition != previousGroup) // Expand only one group at a time
                                                        expListView!!.collapseGroup(previousGroup)
                                                    previousGroup = groupPosition
                                                }
                                            })
                                        }

                                    }
                                }
                                else -> {
                                    Utilities.callLogin(activity!!)
                                }
                            }
                        }
                    }
                }

                // A failed call dismisses the dialog and shows the retry layout with an error
                // message. The network icon is hidden here, which sets this case apart from the
                // offline message, where it is shown.
                override fun onFailure(call: Call<FEAPriceModel>, t: Throwable) {
                    val isTimeout = t.cause is SocketTimeoutException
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
     * Follows the same flow as prepareListDataChinaNew, but calls getChinaPrice and fills the
     * child ID map from each product's type field instead of its ID.
     */
    private fun prepareListDataChina() {
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            val chinaPriceCall = ServiceHelper.getInstance().getChinaPrice(strUid, strOtp)

            chinaPriceCall?.enqueue(object : Callback<FEAPriceModel> {

                override fun onResponse(
                    call: Call<FEAPriceModel>,
                    response: Response<FEAPriceModel>
                ) {
                    inclTry!!.visibility = View.GONE
                    val model = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (!isAdded) return
                    when {

                        model != null -> {
                            when {
                                model.status!![0].IsValidOTP!! -> {
                                    when {

                                        model.data != null -> {
                                            listDataHeader = ArrayList()
                                            listDataChild = HashMap()
                                            listDataChildID = HashMap()
                                            typeIDList = ArrayList()
                                            categoryIDList = ArrayList()
                                            categoryList = ArrayList()
                                            frequencyIDList = ArrayList()
                                            listData = model.data

                                            for (i in 0..listData!!.size - 1) {
                                                if (listData!![i].title == null) {
                                                    continue
                                                }
                                                listDataHeader!!.add(listData!![i].title!!)
                                                frequencyIDList!!.add(listData!![i].frequencyID ?: "")
                                                typeIDList!!.add(listData!![i].typeID ?: "")
                                                if (listData!![i].categoryID != null) {
                                                    categoryIDList!!.add(listData!![i].categoryID!!)
                                                }
                                                categoryList?.add(listData!![i].category ?: "")

                                                listFEAProdct = listData!![i].product

                                                var childList: ArrayList<String> = ArrayList()
                                                var childListID: ArrayList<String> = ArrayList()

                                                for (j in 0..listFEAProdct!!.size - 1) {
                                                    if (listFEAProdct!![j].name != null) {
                                                        childList.add(listFEAProdct!![j].name!!)
                                                        // Here the value stored at the matching position,
                                                        // and sent later as ProductID, is the product's
                                                        // type, padded with an empty string when missing.
                                                        childListID.add(listFEAProdct!![j].type ?: "")
                                                    }

                                                }

                                                listDataChild!![listData!![i].title!!] =
                                                    childList
                                                listDataChildID!![listData!![i].title!!] =
                                                    childListID
                                            }

                                            listAdapter = ExpandableListAdapter(
                                                context!!,
                                                listDataHeader,
                                                listDataChild
                                            )

                                            // setting list adapter
                                            expListView!!.setAdapter(listAdapter)
                                            expListView!!.setGroupIndicator(null)
                                            expListView!!.setChildIndicator(null)
                                            expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                            expListView!!.setDivider(resources.getDrawable(R.color.white))
                                            expListView!!.setDividerHeight(2)

                                            // Keeps only one group expanded at a time
                                            expListView!!.setOnGroupExpandListener(object :
                                                ExpandableListView.OnGroupExpandListener {
                                                var previousGroup = -1
                                                override fun onGroupExpand(groupPosition: Int) {
                                                    if (groupPosition != previousGroup) // Expand only one group at a time
                                                        expListView!!.collapseGroup(previousGroup)
                                                    previousGroup = groupPosition
                                                }
                                            })
                                        }

                                    }
                                }
                                else -> {
                                    Utilities.callLogin(activity!!)
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<FEAPriceModel>, t: Throwable) {
                    val isTimeout = t.cause is SocketTimeoutException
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
     * Handles the retry button. It first toggles the dialog: a showing dialog is dismissed,
     * otherwise it is shown, and any exception from showing is swallowed.
     */
    override fun onClick(view: View?) {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (ignored: Exception) {
            }
        }

        when {
            // When online, the dialog is dismissed straight away and the list is reloaded.
            // prepareListDataChinaNew checks connectivity again before it enqueues the request.
            network!!.isInternetOn(context) -> {
                loading!!.dismiss()
                inclTry!!.visibility = View.GONE
                feaseaheader!!.text = "China Prices"

                prepareListDataChinaNew()

            }
            else -> {

                // When offline, the message is reset but the network icon is left as it was. The
                // dialog shown above is dismissed 300 milliseconds later.
                inclTry!!.visibility = View.VISIBLE
                txtNetCon!!.text = "No Internet Connection Found"

                // The no-argument Handler posts to the calling thread's looper. Since clicks
                // arrive on the main thread, the delayed dismiss also runs there.
                Handler().postDelayed({
                    loading!!.dismiss()
                }, 300)
            }
        }
    }

}
