/*
 * Shows a two-level expandable list of South Asia price groups fetched from a network service, and
 * opens a detail screen when a child row is tapped. onCreateView inflates the layout, then
 * initLayout binds views and reads the "priceFEASEA" argument and the stored otp, UID and
 * checkClick values, and only after that initData starts the load. prepareListDataSouthAsia fills
 * parallel per-group lists and two title-keyed child maps, which the child-click handler later
 * reads by group and child position. When the device is offline or the call fails, a retry panel
 * is shown, and its button reruns the load through onClick.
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
import com.vellemex.Activity.Chemical_Bulk_Detail_Activity
import com.vellemex.Activity.Chemical_Drum_Detail_Activity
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

/**
 * Implements View.OnClickListener so that `this` can be attached as the retry button's listener;
 * onClick is registered on intrnExcep and on no other view here.
 */
class Sauth_Asia_Fragment : Fragment(), View.OnClickListener{

    var rootView: View? = null
    /**
     * Group titles in response order, so the index of a title equals the groupPosition the list
     * reports. Stays null until the first successful response has been parsed.
     */
    var listDataHeader: ArrayList<String>? = null
    /**
     * Maps each group title to its child labels. It is handed to the adapter, so the rows shown
     * are exactly these strings.
     */
    var listDataChild: HashMap<String, List<String>>? = null
    /**
     * Same keys as listDataChild, with IDs aligned index for index with the labels. Which field
     * the ID comes from depends on the group's category: regionID for Open Market, type for
     * Chemical, and id for all others.
     */
    var listDataChildID: HashMap<String, List<String>>? = null
    var expListView: ExpandableListView? = null
    var listAdapter: ExpandableListAdapter?=null
    var plusPP: TextView? = null
    var strOtp: String? = null
    var strUid: String? = null
    /**
     * Copied from the shared preference "checkClick" in initLayout. A child tap opens a detail
     * screen only when this is exactly "true", compared case-sensitively.
     */
    private var checkClick: String= ""
    /**
     * Raw entries from the most recent response, kept after parsing.
     */
    var listData: List<FEAData>? = null
    /**
     * Points at the product list of the entry being parsed and is overwritten for each entry in
     * turn.
     */
    var listFEAProdct: List<FEA_Data2>? = null
    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null
    /**
     * Created in initLayout; the response and failure callbacks and onClick dismiss it.
     */
    var loading: ProgressDialog? = null

    /**
     * Value of the "priceFEASEA" argument, passed unchanged as "priceFEASEA" to each
     * Fea_Sea_Activity launch.
     */
    var feasea :  String? = ""
    private var param1: String? = null
    private var param2: String? = null
    var feaseaheader: TextView? = null
    var network: Network? = null
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * TypeIDList, CategoryIDList, CategoryList and FrequencyIDList each hold one entry per group,
     * at the same index as listDataHeader.
     */
    var TypeIDList: ArrayList<String>? = null
    var CategoryIDList: ArrayList<String>? = null
    var CategoryList: ArrayList<String>? = null
    var FrequencyIDList: ArrayList<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment returns this view itself at the end of
        // onCreateView.
        rootView = inflater.inflate(R.layout.fragment_fea_sea, container, false)

        // initLayout must run first, because onClickEvent and initData use intrnExcep,
        // feaseaheader, network and inclTry, all of which it assigns.
        initLayout()
        onClickEvent()
        initData()

        // Returning false leaves the click unconsumed, so the list performs its own expand or
        // collapse on a group tap.
        expListView!!.setOnGroupClickListener { parent, v, groupPosition, id -> false }


        // Listview Group expanded listener
        expListView!!.setOnGroupExpandListener { groupPosition -> }

        // Listview Group collasped listener
        expListView!!.setOnGroupCollapseListener { groupPosition -> }

        // Listview child click listener
        expListView!!.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            // Looks up the tapped row's label as
            // listDataChild[listDataHeader[groupPosition]][childPosition], then branches first on
            // CategoryList[groupPosition] and then on that label. The same positions index
            // listDataChildID for the row's ID.
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {

                // The gate on the stored flag. Any value other than "true", including an empty
                // one, takes the else branch at the bottom instead of opening a screen.
                if (checkClick == "true") {
                    // For Offer groups the label is compared without regard to case against a
                    // fixed set of product codes. Each match opens ME_Offer_Activity with region
                    // "Asia", that code and a header; for example, a label "pp" matches PP and
                    // gives the header "PP >> Offer Prices". A label that matches none of the
                    // codes opens nothing.
                    if (CategoryList!![groupPosition].equals("Offer", ignoreCase = true)) {
                        if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "PP", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","PP")
                                i1.putExtra("header", "PP >> Offer Prices")
                                startActivity(i1)

                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "HDPE", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","HDPE")
                                i1.putExtra("header", "HDPE >> Offer Prices")
                                startActivity(i1)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "LDPE", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","LDPE")
                                i1.putExtra("header", "LDPE >> Offer Prices")
                                startActivity(i1)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "LLDPE", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","LLDPE")
                                i1.putExtra("header", "LLDPE >> Offer Prices")
                                startActivity(i1)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "PVC", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","PVC")
                                i1.putExtra("header", "PVC >> Offer Prices")
                                startActivity(i1)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "PET", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","PET")
                                i1.putExtra("header", "PET >> Offer Prices")
                                startActivity(i1)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "PS", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","PS")
                                i1.putExtra("header", "PS >> Offer Prices")
                                startActivity(i1)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "ABS", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","ABS")
                                i1.putExtra("header", "ABS >> Offer Prices")
                                startActivity(i1)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "SAN", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","SAN")
                                i1.putExtra("header", "SAN >> Offer Prices")
                                startActivity(i1)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "EVA", ignoreCase = true)) {
                                val i1 = Intent(context, ME_Offer_Activity::class.java)
                                i1.putExtra("region", "Asia")
                                i1.putExtra("Product","EVA")
                                i1.putExtra("header", "EVA >> Offer Prices")
                                startActivity(i1)
                        }
                    } else if (CategoryList!![groupPosition]
                            .equals("Open Market", ignoreCase = true)
                    ) {
                        // The header joins the group title and the child label, so group "A" with
                        // child "B" gives "A >> B". ProductID and RegionID both receive the
                        // child's ID, which for Open Market is the regionID stored during parsing.
                        val intent = Intent(context, Fea_Sea_Activity::class.java)
                        intent.putExtra(
                            "header", listDataHeader!![groupPosition] + " >> " + listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra("priceFEASEA", feasea)
                        intent.putExtra("FrequencyID", FrequencyIDList!![groupPosition])
                        intent.putExtra("TypeID", TypeIDList!![groupPosition])
                        intent.putExtra(
                            "ProductID", listDataChildID!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra(
                            "RegionID",
                            listDataChildID!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra("Category", CategoryList!![groupPosition])
                        startActivity(intent)
                    } else if (CategoryList!![groupPosition]
                            .equals("Chemical", ignoreCase = true)
                    ) {
                        // Chemical children are region names, and their IDs come from each
                        // product's type field. "BULK" sends that type together with market "bulk"
                        // and a fixed header.
                        if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                                .equals("BULK", ignoreCase = true)
                        ) {
                            val in2 = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                            // Every Chemical launch in this branch sets FLAG_ACTIVITY_NEW_TASK on
                            // its intent.
                            in2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            in2.putExtra("type", listDataChildID!![listDataHeader!![groupPosition]]!![childPosition])
                            in2.putExtra("market", "bulk")
                            in2.putExtra("Header", "India (Bulk) Prices")
                            startActivity(in2)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                                .equals("Mumbai", ignoreCase = true)
                        ) {
                            // Mumbai uses market "drum". The header is built from the label as it
                            // is stored, so "Mumbai" gives "Mumbai Chemical (Drum) Prices".
                            val in2 = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                            in2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            in2.putExtra(
                                "product",
                                listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            )
                            in2.putExtra("type", listDataChildID!![listDataHeader!![groupPosition]]!![childPosition])
                            in2.putExtra("market", "drum")
                            in2.putExtra(
                                "Header",
                                listDataChild!![listDataHeader!![groupPosition]]!![childPosition] + " Chemical (Drum) Prices"
                            )
                            startActivity(in2)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals(
                                "CFR China", ignoreCase = true
                            )
                        ) {
                            // The two CFR labels open Chemical_Drum_Detail_Activity with fixed
                            // type and market strings, so the child's ID is not sent for them.
                            val in2 = Intent(context, Chemical_Drum_Detail_Activity::class.java)
                            in2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            in2.putExtra("type", "cfr china")
                            in2.putExtra("market", "cfr china")
                            in2.putExtra("Header", "CFR China Prices")
                            startActivity(in2)
                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                                .equals("CFR South East Asia", ignoreCase = true)
                        ) {
                            val in2 = Intent(context, Chemical_Drum_Detail_Activity::class.java)
                            in2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            in2.putExtra("type", "CFR south east asia")
                            in2.putExtra("market", "CFR south east asia")
                            in2.putExtra("Header", "CFR South East Asia Prices")
                            startActivity(in2)
                        }
                        else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("Ahmedabad", ignoreCase = true)) {
                            // Ahmedabad, Kolkata, Delhi and Chennai all send the same set of
                            // extras: product, header, region "Asia" and the child's type ID.
                            // Unlike Mumbai, they send no "market" extra.
                            val in2 = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                            in2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            in2.putExtra("product", listDataChild!![listDataHeader!![groupPosition]]!![childPosition])
                            in2.putExtra("Header", listDataChild!![listDataHeader!![groupPosition]]!![childPosition] + " Chemical (Drum) Prices")
                            in2.putExtra("region","Asia")
                            in2.putExtra("type",listDataChildID!![listDataHeader!![groupPosition]]!![childPosition])
                            startActivity(in2)

                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("Kolkata", ignoreCase = true)) {
                            val in2 = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                            in2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            in2.putExtra("product", listDataChild!![listDataHeader!![groupPosition]]!![childPosition])
                            in2.putExtra("Header", listDataChild!![listDataHeader!![groupPosition]]!![childPosition] + " Chemical (Drum) Prices")
                            in2.putExtra("region","Asia")
                            in2.putExtra("type",listDataChildID!![listDataHeader!![groupPosition]]!![childPosition])
                            startActivity(in2)
                        }
                        else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("Delhi", ignoreCase = true)) {
                            val in2 = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                            in2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            in2.putExtra("product", listDataChild!![listDataHeader!![groupPosition]]!![childPosition])
                            in2.putExtra("Header", listDataChild!![listDataHeader!![groupPosition]]!![childPosition] + " Chemical (Drum) Prices")
                            in2.putExtra("region","Asia")
                            in2.putExtra("type",listDataChildID!![listDataHeader!![groupPosition]]!![childPosition])
                            startActivity(in2)

                        } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition].equals("Chennai", ignoreCase = true)) {
                            val in2 = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                            in2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            in2.putExtra("product", listDataChild!![listDataHeader!![groupPosition]]!![childPosition])
                            in2.putExtra("Header", listDataChild!![listDataHeader!![groupPosition]]!![childPosition] + " Chemical (Drum) Prices")
                            in2.putExtra("region","Asia")
                            in2.putExtra("type",listDataChildID!![listDataHeader!![groupPosition]]!![childPosition])
                            startActivity(in2)
                        }
                    } else if (CategoryList!![groupPosition]
                            .equals("Indian Producer", ignoreCase = true)
                    ) {
                        // Indian Producer groups send the same extras as Open Market, except for
                        // RegionID.
                        val intent = Intent(context, Fea_Sea_Activity::class.java)
                        intent.putExtra(
                            "header", listDataHeader!![groupPosition] + " >> " + listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra("priceFEASEA", feasea)
                        intent.putExtra("FrequencyID", FrequencyIDList!![groupPosition])
                        intent.putExtra("TypeID", TypeIDList!![groupPosition])
                        intent.putExtra(
                            "ProductID", listDataChildID!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra("Category", CategoryList!![groupPosition])
                        startActivity(intent)
                    } else {
                        // Every other category sends the Open Market extras without RegionID, and
                        // adds CategoryID, which no other Fea_Sea_Activity branch sends.
                        val intent = Intent(context, Fea_Sea_Activity::class.java)
                        intent.putExtra(
                            "header", listDataHeader!![groupPosition] + " >> " + listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra("priceFEASEA", feasea)
                        intent.putExtra("FrequencyID", FrequencyIDList!![groupPosition])
                        intent.putExtra("TypeID", TypeIDList!![groupPosition])
                        intent.putExtra(
                            "ProductID", listDataChildID!![listDataHeader!![groupPosition]]!![childPosition]
                        )
                        intent.putExtra("CategoryID", CategoryIDList!![groupPosition])
                        intent.putExtra("Category", CategoryList!![groupPosition])
                        startActivity(intent)
                    }
                } else {
                    // When navigation is not enabled, Utilities.callFragmentManager is called with
                    // the required context and a null Fragment.
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(requireContext(), fragment)

                }

                // Returning false reports the child click as not consumed.
                return false
            }
        })

        return rootView
    }

    /**
     * Also run indirectly by onClick, which repeats both of these steps when the retry succeeds.
     */
    private fun initData() {

        feaseaheader!!.setText("South Asia Prices")
        prepareListDataSouthAsia()
    }

    /**
     * Safe-call registration, so a null intrnExcep would leave the retry button without a
     * listener.
     */
    private fun onClickEvent() {
        intrnExcep?.setOnClickListener(this)
    }

    /**
     * Each `as` cast has a non-null target type, so a view missing from the layout throws here,
     * while the fragment is being created.
     */
    private fun initLayout() {
        expListView = rootView!!.findViewById(R.id.lvExp) as ExpandableListView

        loading = Utilities.showProgressDialog(context)

        txtNetCon = rootView?.findViewById(R.id.txtNetCon) as CustomTextView
        netIcon = rootView?.findViewById(R.id.imgNet) as ImageView

        intrnExcep = rootView?.findViewById(R.id.intrnExcep) as CustomButton

        network = Network(context)

        // requireArguments throws if the fragment was created without arguments; a missing key
        // only yields null.
        feasea = requireArguments().getString("priceFEASEA")

        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence?.retrive("otp")
        strUid = sharedPrefrence?.retrive("UID")
        // The stored checkClick value must be present, because the !! throws when retrive returns
        // null.
        checkClick = sharedPrefrence!!.retrive("checkClick")!!
        feaseaheader = rootView!!.findViewById(R.id.feaseaheader) as CustomTextView
        inclTry = rootView?.findViewById(R.id.rltTry) as LinearLayout
    }

    /**
     * Checks connectivity first. When online, it hides the retry panel and sends an asynchronous
     * request with strUid and strOtp. When offline, it dismisses the dialog and shows the panel
     * with its icon and message.
     */
    private fun prepareListDataSouthAsia() {
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE

            // If the service hands back no Call, the safe call skips enqueue and neither callback
            // ever runs.
            val southAsiaPriceCall = ServiceHelper.getInstance().getSouthAsiaPrice(strUid, strOtp)

            // Retrofit delivers these callbacks on the Android main thread, so they update views
            // directly.
            southAsiaPriceCall?.enqueue(object : Callback<FEAPriceModel> {
                override fun onResponse(
                    call: Call<FEAPriceModel>,
                    response: Response<FEAPriceModel>
                ) {
                    inclTry!!.visibility = View.GONE
                    // Retrofit's body() is null for a non-success HTTP response. In that case
                    // nothing below runs apart from dismissing the dialog.
                    val sData = response.body()

                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }

                    if (sData != null) {
                        // Only the first status entry decides validity, and its isValidOTP must be
                        // non-null for the !! to pass.
                        val isValidOTP = sData.status!![0].isValidOTP!!
                        if (isValidOTP) {
                            if (sData.data != null) {
                                // Fresh collections on each successful load, so a retry replaces
                                // the previous groups instead of appending to them.
                                listDataHeader = ArrayList()
                                listDataChild = HashMap()
                                listDataChildID = HashMap()
                                TypeIDList = ArrayList()
                                CategoryIDList = ArrayList()
                                CategoryList = ArrayList()
                                FrequencyIDList = ArrayList()

                                listData = sData.data

                                    // Each group's lists are filled in step: listDataHeader,
                                    // FrequencyIDList, TypeIDList, CategoryIDList and CategoryList
                                    // are all read by groupPosition on click. An entry without a
                                    // title is skipped whole, and a missing field is padded with
                                    // an empty string, so the lists stay aligned.
                                    for (i in listData!!.indices) {

                                        if (listData!![i].title == null) {
                                            continue
                                        }
                                        listDataHeader!!.add(listData!![i].title!!)
                                        FrequencyIDList!!.add(listData!![i].frequencyID ?: "")
                                        TypeIDList!!.add(listData!![i].typeID ?: "")
                                        CategoryIDList!!.add(listData!![i].categoryID ?: "")
                                        CategoryList?.add(listData!![i].category ?: "")


                                        listFEAProdct = listData!![i].product

                                        // childNames holds the child labels and childIds the matching
                                        // IDs. The click handler reads both at the same
                                        // childPosition, so a row without a label is skipped and
                                        // a missing ID is padded.
                                        val childNames = ArrayList<String>()
                                        val childIds = ArrayList<String>()

                                        // Picks each child's label and ID by the entry's category.
                                        // For example, a Chemical entry whose product has
                                        // regionName "Mumbai" and type "t1" gets the child
                                        // "Mumbai" with the ID "t1".
                                        for (j in 0 until listFEAProdct!!.size) {

                                            // Kotlin's String?.equals extension returns false when
                                            // the receiver is null, so an entry without a category
                                            // falls through to the name/id branch.
                                            if (listData!![i].category.equals(
                                                    "Open Market", ignoreCase = true
                                                )
                                            ) {
                                                if (listFEAProdct!![j].regionName != null) {

                                                    childNames.add(listFEAProdct!![j].regionName!!)
                                                    childIds.add(listFEAProdct!![j].regionID ?: "")
                                                }

                                            } else if (listData!![i].category.equals(
                                                    "Chemical",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                if (listFEAProdct!![j].regionName != null) {

                                                    childNames.add(listFEAProdct!![j].regionName!!)
                                                    childIds.add(listFEAProdct!![j].type ?: "")
                                                }

                                            } else {
                                                if (listFEAProdct!![j].name != null) {

                                                    childNames.add(listFEAProdct!![j].name!!)
                                                    childIds.add(listFEAProdct!![j].id ?: "")
                                                }
                                            }
                                        }

                                        // The child maps are keyed by the entry's own title. Two
                                        // entries with the same title share one key, and the later
                                        // entry's children replace the earlier one's for both
                                        // groups.
                                        listDataChild!![listData!![i].title!!] = childNames
                                        listDataChildID!![listData!![i].title!!] = childIds
                                    }

                                // A response that arrives after the fragment is detached is
                                // ignored, since context!! and resources need it attached.
                                if (!isAdded) return
                                // The adapter receives the header list and the label map.
                                // listDataChildID stays in this fragment for click handling only.
                                listAdapter = ExpandableListAdapter(this@Sauth_Asia_Fragment.context!!,listDataHeader!!, listDataChild)

                                // setting list adapter
                                expListView!!.setAdapter(listAdapter)
                                expListView!!.setGroupIndicator(null)
                                expListView!!.setChildIndicator(null)
                                // The divider drawables come from colour resources. The group
                                // divider height is set in pixels.
                                expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                expListView!!.setDivider(resources.getDrawable(R.color.white))
                                expListView!!.setDividerHeight(2)
                                // keep only one group expanded at a time
                                expListView!!.setOnGroupExpandListener(object: ExpandableListView.OnGroupExpandListener{

                                    // Remembers the last expanded group so it can be collapsed
                                    // when a different group opens; for example, expanding group 0
                                    // and then group 2 collapses group 0. It starts at -1, before
                                    // any group has been expanded.
                                    var previousGroup: Int = -1

                                    override fun onGroupExpand(groupPosition: Int) {
                                        if (groupPosition!= previousGroup)
                                            expListView!!.collapseGroup(previousGroup)
                                        previousGroup = groupPosition
                                    }

                                })
                            }
                        } else {

                            // A response that says the OTP is invalid sends the user to login
                            // through Utilities.callLogin, using the host activity.
                            Utilities.callLogin(activity!!)

                        }
                    }
                }

                // Runs on network errors and on failures to convert the response. It shows the
                // retry panel with a retrieval message and hides the icon, which the offline path
                // shows instead.
                override fun onFailure(call: Call<FEAPriceModel>, t: Throwable) {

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
     * First toggles the dialog: it dismisses it if it is showing, and otherwise tries to show it
     * while swallowing any exception. When online it then dismisses the dialog and reloads. When
     * offline it keeps the panel visible and dismisses the dialog after 300 ms, so the dialog is
     * seen briefly.
     */
    override fun onClick(p0: View?) {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }
        }

        if (network!!.isInternetOn(context)) {
            loading!!.dismiss()
            inclTry!!.visibility = View.GONE
            feaseaheader!!.setText("South Asia Prices")
            prepareListDataSouthAsia()
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            // The no-argument Handler binds to the current thread's looper, here the main thread,
            // so the dismiss runs on it.
            Handler().postDelayed({ loading!!.dismiss() }, 300)
        }
    }

}
