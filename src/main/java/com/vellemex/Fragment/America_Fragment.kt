/*
 * Shows a two-level price list for either the US or Latin America, chosen by the "priceFEASEA"
 * argument, and opens a detail or offer screen when a product is tapped. onCreateView calls
 * initLayout to bind views and read the argument and stored credentials, then initData starts the
 * matching Retrofit request. That request's callback fills index-aligned group lists and
 * title-keyed child maps and installs the adapter. The child click handler reads those same lists
 * by group and child position, so they must be rebuilt together. When the device is offline or the
 * request fails, a retry panel appears, and its button runs onClick to repeat the request.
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

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for the retry button wired in onClickEvent; no other view here is
 * given this listener.
 */
class America_Fragment : Fragment(), View.OnClickListener {
    var expListView: ExpandableListView? = null
    var listAdapter: ExpandableListAdapter? = null
    /**
     * Group titles in display order. The list view's groupPosition indexes this list and the ID
     * and category lists that are filled in the same loop step.
     */
    var listDataHeader: ArrayList<String>? = null
    /**
     * Maps a group title to its product names, which are the child rows; the adapter receives this
     * map together with listDataHeader.
     */
    var listDataChild: HashMap<String, List<String>>? = null
    /**
     * typeIDList, frequencyIDList and categoryIDList gain one entry per kept group, so index i
     * always belongs to listDataHeader[i].
     */
    var typeIDList: ArrayList<String>? = null
    var frequencyIDList: ArrayList<String>? = null
    var categoryIDList: ArrayList<String>? = null
    /**
     * Maps a group title to product IDs at the same positions as the names in listDataChild, so
     * childPosition picks the ID of the tapped name.
     */
    var listDataChildID: HashMap<String,  List<String>>? = null
    /**
     * Per-group category text, compared with "Offer" in the child click handler to choose between
     * the offer screen and the price screen.
     */
    var categoryList: ArrayList<String>? = null
    var loading: ProgressDialog? = null
    var network: Network? = null
    var rootView: View? = null
    var strOtp: String? = null
    var strUid: String? = null
    private var netIcon: ImageView? = null
    var intrnExcep: CustomButton? = null
    var txtNetCon: CustomTextView? = null
    var inclTry: LinearLayout? = null
    /**
     * Copied from the "checkClick" preference; only the exact value "true" lets a child click open
     * a screen.
     */
    private var checkClick: String = ""
    /**
     * Region selector from the fragment arguments. "Us" and "UsLatinAmerica" are the only values
     * that load data, and the value is also forwarded as the "priceFEASEA" extra.
     */
    var feasea: String? = ""
    var plusPP: TextView? = null
    var feaseaheader: TextView? = null
    var sharedPrefrence: SharedPrefrence?=null
    /**
     * Raw groups from the last successful response; listFEAProdct holds the product list of the
     * group currently being processed in the loop.
     */
    var listData: List<FEAData>?=null
    var listFEAProdct: List<FEA_Data2>?=null
    /**
     * Order matters here. initLayout must bind the views and read feasea and the credentials
     * before initData uses them. The listeners below attach to the list view that initLayout
     * found, and because the network callback runs later they are in place before any data
     * arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_fea_sea, container, false)

        initLayout()

        onClickEvent()

        initData()

        // Returning false leaves the click unconsumed, so the list view still expands or collapses
        // the group itself.
        expListView!!.setOnGroupClickListener { parent, v, groupPosition, id ->
            false
        }

        // Placeholder; a successful load replaces it with the listener that keeps one group open.
        expListView!!.setOnGroupExpandListener {
        }

        expListView!!.setOnGroupCollapseListener {
        }

        // Tracing a tap on child 1 of group 0: categoryList[0] decides the branch,
        // listDataChild[listDataHeader[0]][1] gives the product name, and the same indexes pick
        // IDs from the parallel lists. Returning false at the end leaves the click unconsumed.
        expListView!!.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if (checkClick == "true") {
                // In an "Offer" group only the listed product names open a screen; any other name
                // falls through every test and nothing starts.
                if (categoryList!![groupPosition].equals("Offer", ignoreCase = true)) {
                    if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("PP", ignoreCase = true)
                    ) {
                        // Each offer branch passes the same fixed region extra, plus the product
                        // name and a header of the form "NAME >> Offer Prices"; only the name
                        // differs between branches.
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "PP")
                        intent.putExtra("header", "PP >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("HDPE", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "HDPE")
                        intent.putExtra("header", "HDPE >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("LDPE", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("header", "LDPE >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("LLDPE", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "LLDPE")
                        intent.putExtra("header", "LLDPE >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("PVC", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "PVC")
                        intent.putExtra("header", "PVC >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("PET", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "PET")
                        intent.putExtra("header", "PET >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("PS", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "PS")
                        intent.putExtra("header", "PS >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("ABS", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "ABS")
                        intent.putExtra("header", "ABS >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("SAN", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "SAN")
                        intent.putExtra("header", "SAN >> Offer Prices")
                        startActivity(intent)
                    } else if (listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                            .equals("EVA", ignoreCase = true)
                    ) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "EVA")
                        intent.putExtra("header", "EVA >> Offer Prices")
                        startActivity(intent)
                    }
                } else {
                    // For a non-offer group the header joins the group title and the product name,
                    // so group "Resin" with child "PP" gives "Resin >> PP". The group-level IDs
                    // come from the lists at groupPosition, and the product ID comes from
                    // listDataChildID at childPosition.
                    val intent = Intent(context, Fea_Sea_Activity::class.java)
                    intent.putExtra(
                        "header",
                        listDataHeader!![groupPosition] + " >> " + listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                    )
                    intent.putExtra("priceFEASEA", feasea)
                    intent.putExtra("FrequencyID", frequencyIDList!![groupPosition])
                    intent.putExtra("CategoryID", categoryIDList!![groupPosition])
                    intent.putExtra("TypeID", typeIDList!![groupPosition])
                    intent.putExtra(
                        "ProductID",
                        listDataChildID!![listDataHeader!![groupPosition]]!![childPosition]
                    )
                    intent.putExtra("Category", categoryList!![groupPosition])
                    startActivity(intent)
                }
            } else {
                // When checkClick is not "true", a null fragment is handed to
                // Utilities.callFragmentManager and no activity is started.
                val fragment: Fragment? = null
                Utilities.callFragmentManager(requireContext(), fragment)
            }
            false
        }

        return rootView
    }

    /**
     * feasea is nullable, and Kotlin's String?.equals accepts that. A null or unmatched value
     * matches neither branch, so no request is sent and the header text is left as the layout set
     * it.
     */
    private fun initData() {
        when {
            feasea.equals("Us") -> {
                feaseaheader!!.setText("USA Prices")
                prepareListDataUS()
            }
            feasea.equals("UsLatinAmerica") -> {
                feaseaheader!!.setText("Latin America Prices")
                prepareListDataLatinAmerica()
            }
        }
    }

    private fun onClickEvent() {
        intrnExcep?.setOnClickListener(this)
    }

    /**
     * The casts here throw if the layout lacks one of these IDs or gives it another type.
     * requireArguments throws when the fragment was created without arguments, and the "!!" on
     * "checkClick" throws if retrive returns null for it, so both must be set before this fragment
     * is shown.
     */
    private fun initLayout() {
        expListView = rootView!!.findViewById<View>(R.id.lvExp) as ExpandableListView
        // The progress dialog is created once here and reused; the callbacks, the offline branches
        // and onClick all show or dismiss this same instance.
        loading = Utilities.showProgressDialog(context)
        txtNetCon = rootView?.findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = rootView?.findViewById<View>(R.id.imgNet) as ImageView
        intrnExcep = rootView?.findViewById<View>(R.id.intrnExcep) as CustomButton
        network = Network(context)
        feasea = requireArguments().getString("priceFEASEA")
        sharedPrefrence = SharedPrefrence(requireContext())
        // strOtp and strUid are sent with each price request, and the status in the reply decides
        // whether they are still accepted.
        strOtp = sharedPrefrence?.retrive("otp")
        strUid = sharedPrefrence?.retrive("UID")
        checkClick = sharedPrefrence!!.retrive("checkClick")!!
        feaseaheader = rootView!!.findViewById<View>(R.id.feaseaheader) as CustomTextView
        inclTry = rootView?.findViewById<View>(R.id.rltTry) as LinearLayout
    }

    /**
     * Sends the Latin America request asynchronously. The method returns at once, and the list is
     * built later in onResponse.
     */
    private fun prepareListDataLatinAmerica() {
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            val call = ServiceHelper.getInstance().getLatinAmericaPrice(strUid, strOtp)
            // A null call from ServiceHelper sends nothing and leaves the dialog and the retry
            // panel as they are.
            if (call != null) {
                call.enqueue(object : Callback<FEAPriceModel> {
                    override fun onResponse(
                        call: Call<FEAPriceModel>,
                        response: Response<FEAPriceModel>
                    ) {
                        inclTry!!.visibility = View.GONE
                        val _response = response.body()
                        // The dialog is dismissed before the isAdded check, so it is closed even
                        // when the fragment has already left its activity.
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        // After detachment, context, resources and activity are no longer usable,
                        // so the response is dropped and the list is not built.
                        if (!isAdded) return
                        // A null body, which Retrofit returns for non-2xx responses, ends here
                        // without updating the screen or showing the retry panel.
                        if (_response != null) {
                            val status = _response.getStatus()
                            // The first status entry carries the credential check; an empty or
                            // null status list throws here.
                            val IsValidOTP = status!![0].getIsValidOTP()
                            // A false flag means the stored OTP is rejected, so the user is sent
                            // to login instead of seeing prices; a null flag throws.
                            if (IsValidOTP!!) {
                                if (_response.getData() != null) {
                                    // Every list and map is replaced rather than cleared, so a
                                    // retry never appends to the groups of an earlier response.
                                    listDataHeader = ArrayList()
                                    listDataChild = HashMap()
                                    listDataChildID = HashMap()
                                    typeIDList = ArrayList()
                                    categoryIDList = ArrayList()
                                    categoryList = ArrayList()
                                    frequencyIDList = ArrayList()
                                    listData = _response.getData()

                                    // An entry without a title is skipped whole, and a missing
                                    // frequencyID, typeID, categoryID or category is padded with
                                    // an empty string, so frequencyIDList, typeIDList,
                                    // categoryIDList and categoryList stay index-aligned with
                                    // listDataHeader. The child click handler reads them all by
                                    // groupPosition.
                                    for (i in listData!!.indices) {

                                        if (listData!![i].getTitle() == null) {
                                            continue
                                        }
                                        listDataHeader!!.add(listData!![i].getTitle()!!)
                                        frequencyIDList!!.add(listData!![i].getFrequencyID() ?: "")
                                        typeIDList!!.add(listData!![i].getTypeID() ?: "")
                                        categoryIDList!!.add(listData!![i].getCategoryID() ?: "")
                                        categoryList?.add(listData!![i].getCategory() ?: "")

                                        // Product list of this group; it must be non-null because
                                        // the loop below dereferences it with "!!".
                                        listFEAProdct = listData!![i].getProduct()

                                        val product_name = ArrayList<String>()
                                        val product_id = ArrayList<String>()
                                        // A product without a name is skipped, and a missing ID is
                                        // padded, so a child's position matches its ID.
                                        for (j in listFEAProdct!!.indices) {
                                            if (listFEAProdct!![j].getName() != null) {
                                                product_name.add(listFEAProdct!![j].getName()!!)
                                                product_id.add(listFEAProdct!![j].getID() ?: "")
                                            }
                                        }

                                        // Titles key the child maps, so two groups with the same
                                        // title both show the products of the later one, while
                                        // each keeps its own IDs in the parallel lists.
                                        listDataChild!![listData!![i].getTitle()!!] = product_name
                                        listDataChildID!![listData!![i].getTitle()!!] = product_id
                                    }
                                    // context is non-null at this point because isAdded was
                                    // checked above, which the "!!" relies on.
                                    listAdapter = ExpandableListAdapter(
                                        context!!,
                                        listDataHeader, listDataChild
                                    )

                                    // setting list adapter
                                    expListView!!.setAdapter(listAdapter)
                                    // Removing the default indicators and setting the dividers
                                    // only affects appearance, and this setup is repeated on every
                                    // successful load.
                                    expListView!!.setGroupIndicator(null)
                                    expListView!!.setChildIndicator(null)
                                    expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                    expListView!!.setDivider(resources.getDrawable(R.color.white))
                                    expListView!!.setDividerHeight(2)

                                    // This will used to only one group can be expand at a time
                                    expListView!!.setOnGroupExpandListener(object :
                                        ExpandableListView.OnGroupExpandListener {
                                        var previousGroup = -1
                                        override fun onGroupExpand(groupPosition: Int) {
                                            if (groupPosition != previousGroup) {
                                                expListView!!.collapseGroup(previousGroup)
                                            }
                                            previousGroup = groupPosition
                                        }
                                    })

                                }
                            } else{
                                Utilities.callLogin(activity!!)
                            }
                        }
                    }

                    // Any transport failure, a timeout included, ends in the same retry panel with
                    // the network icon hidden; the hidden icon is what separates this case from
                    // the offline one.
                    override fun onFailure(call: Call<FEAPriceModel>, t: Throwable) {
                        val isTimeout: Boolean?
                        isTimeout = t.cause is SocketTimeoutException
                        loading!!.dismiss()
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                        netIcon!!.visibility =
                            View.GONE
                    }
                })
            }
        } else {
            // Offline before sending: the dialog is dismissed and the retry panel shows the
            // no-connection text with the network icon visible.
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same steps as prepareListDataLatinAmerica but with getUSPrice. The click handler depends on
     * the lists that both methods build, so any change to the parsing or the list setup must be
     * made in both.
     */
    private fun prepareListDataUS() {
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            val call = ServiceHelper.getInstance().getUSPrice(strUid, strOtp)
            if (call != null) {
                call.enqueue(object : Callback<FEAPriceModel> {
                    override fun onResponse(
                        call: Call<FEAPriceModel>,
                        response: Response<FEAPriceModel>
                    ) {
                        inclTry!!.visibility = View.GONE
                        val _response = response.body()
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        // As in the Latin America callback, a detached fragment drops the response
                        // after the dialog is closed.
                        if (!isAdded) return
                        if (_response != null) {
                            val status = _response.getStatus()
                            // status[0] must exist and carry a non-null flag, or this throws;
                            // false sends the user to login further down.
                            val IsValidOTP = status!![0].getIsValidOTP()
                            if (IsValidOTP!!) {
                                if (_response.getData() != null) {
                                    listDataHeader = ArrayList()
                                    listDataChild = HashMap()
                                    listDataChildID = HashMap()
                                    typeIDList = ArrayList()
                                    categoryIDList = ArrayList()
                                    categoryList = ArrayList()
                                    frequencyIDList = ArrayList()
                                    listData = _response.getData()

                                    // An entry without a title is skipped whole, and a missing
                                    // field is padded with an empty string, so the ID and
                                    // category lists stay index-aligned with listDataHeader.
                                    for (i in listData!!.indices) {

                                        if (listData!![i].getTitle() == null) {
                                            continue
                                        }
                                        listDataHeader!!.add(listData!![i].getTitle()!!)
                                        frequencyIDList!!.add(listData!![i].getFrequencyID() ?: "")
                                        typeIDList!!.add(listData!![i].getTypeID() ?: "")
                                        categoryIDList!!.add(listData!![i].getCategoryID() ?: "")
                                        categoryList?.add(listData!![i].getCategory() ?: "")

                                        listFEAProdct = listData!![i].getProduct()

                                        // A product without a name is skipped and a missing ID is
                                        // padded with an empty string, so child positions in
                                        // listDataChild and listDataChildID line up.
                                        val product_name = ArrayList<String>()
                                        val product_id = ArrayList<String>()
                                        for (j in listFEAProdct!!.indices) {
                                            if (listFEAProdct!![j].getName() != null) {
                                                product_name.add(listFEAProdct!![j].getName()!!)
                                                product_id.add(listFEAProdct!![j].getID() ?: "")
                                            }
                                        }

                                        // A duplicate title overwrites the earlier group's
                                        // children here, exactly as in the Latin America loop.
                                        listDataChild!![listData!![i].getTitle()!!] = product_name
                                        listDataChildID!![listData!![i].getTitle()!!] = product_id
                                    }
                                    listAdapter = ExpandableListAdapter(
                                        context!!,
                                        listDataHeader, listDataChild
                                    )

                                    // setting list adapter
                                    expListView!!.setAdapter(listAdapter)
                                    expListView!!.setGroupIndicator(null)
                                    expListView!!.setChildIndicator(null)
                                    expListView!!.setChildDivider(resources.getDrawable(R.color.gray_divider))
                                    expListView!!.setDivider(resources.getDrawable(R.color.white))
                                    expListView!!.setDividerHeight(2)

                                    // This will used to only one group can be expand at a time
                                    expListView!!.setOnGroupExpandListener(object :
                                        ExpandableListView.OnGroupExpandListener {
                                        var previousGroup = -1
                                        override fun onGroupExpand(groupPosition: Int) {
                                            if (groupPosition != previousGroup) {
                                                expListView!!.collapseGroup(previousGroup)
                                            }
                                            previousGroup = groupPosition
                                        }
                                    })

                                }
                            } else{
                                Utilities.callLogin(activity!!)
                            }
                        }
                    }

                    // Same failure handling as the Latin America request: the retry panel is shown
                    // with the network icon hidden, and the timeout check does not change the
                    // outcome.
                    override fun onFailure(call: Call<FEAPriceModel>, t: Throwable) {
                        val isTimeout: Boolean?
                        isTimeout = t.cause is SocketTimeoutException
                        loading!!.dismiss()
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                        netIcon!!.visibility =
                            View.GONE
                    }
                })
            }
        } else {
            // Same offline handling as the Latin America request, with the network icon visible.
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Runs when the retry button is tapped. It first toggles the shared dialog: a visible one is
     * dismissed, a hidden one is shown, and any exception while showing it is ignored.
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
        // Online: the dialog is dismissed again straight away and the retry panel hidden. The
        // header is then set and the request chosen by feasea repeated exactly as initData does
        // it.
        if (network!!.isInternetOn(context)) {
            loading!!.dismiss()
            inclTry!!.visibility = View.GONE

            if (feasea.equals("Us")) {
                feaseaheader!!.setText("USA Prices")
                prepareListDataUS()
            } else if (feasea.equals("UsLatinAmerica")) {
                feaseaheader!!.setText("Latin America Prices")
                prepareListDataLatinAmerica()
            }

        } else {
            // Offline: the panel stays with the no-connection text, and the dialog shown above is
            // dismissed after 300 ms through a Handler bound to the current thread's looper.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            Handler().postDelayed({ loading!!.dismiss() }, 300)
        }
    }

}
