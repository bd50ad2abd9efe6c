/*
 * Lists LDPE price rows and turns a tap on a row into navigation to the matching detail screen.
 * onCreateViewHolder inflates one row layout, ViewHolder looks up its views once, and
 * onBindViewHolder fills the product name and price date and attaches a click listener. Inside
 * that listener the constructor's region picks a branch, checkClick decides between opening a
 * screen and calling Utilities.callFragmentManager, and the row's validationparam picks the target
 * Activity and the extras it receives. No state is kept between clicks except the strValid field,
 * which each click overwrites before using it.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.CIFIndia_Activity
import com.vellemex.Activity.ChemicalDetailsActivity
import com.vellemex.Activity.Contract_Us_detail_Activity
import com.vellemex.Activity.Europe_Detail_Price
import com.vellemex.Activity.FarEastPrice_Activity
import com.vellemex.Activity.GCCSpotPricesActivity
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Activity.ME_Saudi_Activity
import com.vellemex.Activity.ME_UAE_Activity
import com.vellemex.Activity.PPContarct_Activity
import com.vellemex.Model.US_LDPE
import com.vellemex.R
import com.vellemex.Utilities

/**
 * ldpeData is read by index on every bind and click, and region and checkClick are compared as
 * exact strings, so all three must be set before the list is shown.
 */
class LDPE_Adapter(
    var context: Context,
    var ldpeData: ArrayList<US_LDPE>,
    var region: String,
    var checkClick: String,
) : RecyclerView.Adapter<LDPE_Adapter.ViewHolder>() {
    var fontAwesomeFont: Typeface? = null
    var strData: String? = null
    var bundle: Bundle? = null
    /**
     * Holds the Value extra for the Europe and Turkey branches; each click assigns it right before
     * building the Intent, so an earlier click's value never carries over.
     */
    var strValid: String? = null
    var productName: String? = null
    var images: IntArray? = null
    var txt1: Array<String>? = null
    var news: Array<String>? = null
    var txt2: Array<String>? = null

    /**
     * Every row uses the same layout whatever the viewType. Passing false for attachToRoot leaves
     * attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): LDPE_Adapter.ViewHolder {
        val layoutView: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.europe_adapter_child, viewGroup, false)
        return ViewHolder(layoutView)
    }

    /**
     * The listener captures position as it is at bind time, so after ldpeData changes the adapter
     * must be notified and rows rebound, or a tap reads a different item or goes past the end.
     */
    override fun onBindViewHolder(holder: LDPE_Adapter.ViewHolder, position: Int) {
        holder.txtProduct.text = ldpeData.get(position).product
        holder.txtDate.text = ldpeData.get(position).priceDate
        holder.lnrClick.setOnClickListener {
            var intent: Intent? = null
            // region is matched case-sensitively against "US", "MiddleEast", "EUROPE", "Asia" and
            // "Turkey"; any other value leaves the tap with no effect.
            if (region.equals("US")) {
                // Only the exact string "true" opens a screen; any other checkClick, such as
                // "false" or "TRUE", goes to Utilities.callFragmentManager instead.
                if (checkClick.equals("true")) {
                    bundle = Bundle()
                    intent = Intent(context, Contract_Us_detail_Activity::class.java)
                    // US rows pass their own validationparam, type and lDPE fields through
                    // unchanged, so Contract_Us_detail_Activity gets its title from the data item
                    // and not from a fixed text.
                    intent.putExtra("Value", ldpeData.get(position).validationparam)
                    intent.putExtra("Type", ldpeData.get(position).type)
                    intent.putExtra("region", "US")
                    intent.putExtra("Product", "LDPE")
                    intent.putExtra("productName", "LDPE")
                    intent.putExtra("header", ldpeData.get(position).lDPE)
                    context.startActivity(intent)
                } else {
                    Utilities.callFragmentManager(context, null)
                }
            } else if (region.equals("MiddleEast")) {
                if (checkClick.equals("true")) {
                    // Middle East rows need one of four exact, case-sensitive validationparam
                    // values; an unmatched value starts nothing and shows no message.
                    if (ldpeData.get(position).validationparam.equals("saudi_arabia")) {
                        intent = Intent(context, ME_Saudi_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("header", "LDPE >> Saudi Arabia Prices")
                        context.startActivity(intent)
                    } else if (ldpeData.get(position).validationparam.equals("offer")) {
                        intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        // ME_Offer_Activity is shared by the Middle East, Asia and Turkey
                        // branches, and the "region" extra ("ME", "Asia" or "Turkey") is what
                        // tells them apart.
                        intent.putExtra("region", "ME")
                        intent.putExtra("header", "LDPE >> Offer Prices")
                        context.startActivity(intent)
                    } else if (ldpeData.get(position).validationparam.equals("uae_monthly_contract")) {
                        intent = Intent(context, ME_UAE_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("header", "LDPE >> UAE Monthly Contract Prices")
                        context.startActivity(intent)
                    } else if (ldpeData.get(position).validationparam.equals("gcc_weekly_spot")) {
                        intent = Intent(context, GCCSpotPricesActivity::class.java)
                        intent.putExtra("Product", "LDPE")
                        // Only this Middle East target also gets a "heading" extra next to
                        // "header".
                        intent.putExtra("heading", "GCC Spot Prices")
                        intent.putExtra("header", "LDPE >> GCC Weekly Spot Prices")
                        context.startActivity(intent)
                    }
                } else {
                    Utilities.callFragmentManager(context, null)
                }
            } else if (region.equals("EUROPE")) {
                if (checkClick.equals("true")) {
                    // In Europe, "contract" is the one value that goes to PPContarct_Activity;
                    // every other value, known or not, falls through to Europe_Detail_Price.
                    if (ldpeData.get(position).validationparam.equals("contract")) {
                        strValid = "contract"
                        intent = Intent(context, PPContarct_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", region)
                        intent.putExtra("Type", ldpeData.get(position).type)
                        intent.putExtra(
                            "header",
                            "LDPE >> " + ldpeData.get(position).product + " Prices"
                        )

                        context.startActivity(intent)

                    } else {
                        // "feedstock" is renamed to "feedstock1" before it is sent, and any other
                        // value is forwarded as is. For example, validationparam "feedstock" with
                        // product "Feedstock" gives Value "feedstock1" and header "LDPE >>
                        // Feedstock Prices".
                        strValid =
                            if (ldpeData.get(position).validationparam.equals("feedstock")) "feedstock1" else ldpeData.get(
                                position
                            ).validationparam

                        intent = Intent(context, Europe_Detail_Price::class.java)
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", region)
                        intent.putExtra("Type", ldpeData.get(position).type)
                        intent.putExtra(
                            "header",
                            "LDPE >> " + ldpeData.get(position).product + " Prices"
                        )

                        context.startActivity(intent)
                    }
                } else {
                    Utilities.callFragmentManager(context, null)
                }
            } else if (region.equals("Asia")) {
                if (checkClick.equals("true")) {
                    // "offer" and "weekly_china" are compared case-sensitively, while the later
                    // Asia values are compared ignoring case. Each test is a full-string equality,
                    // so "weekly_china" never catches "weekly_china_feedstock".
                    if (ldpeData.get(position).validationparam.equals("offer")) {
                        intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("header", "LDPE >> Offer Prices")
                        context.startActivity(intent)
                    } else if (ldpeData.get(position).validationparam.equals("weekly_china")) {
                        intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        // FarEastPrice_Activity serves four Asia options, and the Type extra
                        // (written with spaces, e.g. "weekly china") is what selects among them.
                        // The heading and header extras carry the same title.
                        intent.putExtra("Type", "weekly china")
                        intent.putExtra("heading", "LDPE >> Weekly China Prices")
                        intent.putExtra("header", "LDPE >> Weekly China Prices")
                        context.startActivity(intent)

                    } else if (ldpeData.get(position).validationparam.equals(
                            "weekly_china_feedstock",
                            true
                        )
                    ) {
                        intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("Type", "weekly china feedstock")
                        intent.putExtra("heading", "LDPE >> Weekly China Feedstock Prices")
                        intent.putExtra("header", "LDPE >> Weekly China Feedstock Prices")

                        context.startActivity(intent)

                    } else if (ldpeData.get(position).validationparam.equals("feasea", true)) {
                        intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("Type", "feasea")
                        intent.putExtra("heading", "LDPE >> FEA/SEA Prices")
                        intent.putExtra("header", "LDPE >> FEA/SEA Prices")
                        context.startActivity(intent)

                    } else if (ldpeData.get(position).validationparam.equals("feedstock", true)) {
                        intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("Type", "feedstock")
                        intent.putExtra("heading", "LDPE >> Feedstock Prices")
                        intent.putExtra("header", "LDPE >> Feedstock Prices")
                        context.startActivity(intent)

                    } else if (ldpeData.get(position).validationparam.equals(
                            "cif_india",
                            true
                        )
                    ) {
                        intent = Intent(context, CIFIndia_Activity::class.java)
                        intent.putExtra("Product", "LDPE")
                        // CIFIndia_Activity is sent Type "feedstock", the same Type the Asia
                        // feedstock option sends to FarEastPrice_Activity.
                        intent.putExtra("Type", "feedstock")
                        intent.putExtra("heading", "LDPE >> CIF India")
                        intent.putExtra("header", "LDPE >> CIF India")
                        context.startActivity(intent)

                    }
                } else {
                    Utilities.callFragmentManager(context, null)
                }
            } else if (region.equals("Turkey")) {
                if (checkClick.equals("true")) {
                    // Turkey first splits off the two values with their own screens, "offer" and
                    // "localprice". Every other value takes the same Europe_Detail_Price path as
                    // Europe, including the "feedstock" to "feedstock1" rename.
                    if (ldpeData.get(position).validationparam.equals("offer") || ldpeData.get(
                            position
                        ).validationparam.equals("localprice")
                    ) {

                        if (ldpeData.get(position).validationparam.equals("offer")) {
                            intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Turkey")
                            intent.putExtra("Product", "LDPE")
                            intent.putExtra("header", "LDPE >> Offer Prices")
                            context.startActivity(intent)

                        } else {
                            intent = Intent(context, ChemicalDetailsActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when context is
                            // not an Activity, and then the screen opens in a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // This target reads the keys "product" and "Header", lowercase and
                            // capitalised respectively, unlike the "Product" and "header" used by
                            // the other targets; renaming them would break what
                            // ChemicalDetailsActivity looks up.
                            intent.putExtra("product", "LDPE")
                            intent.putExtra("Header", "LDPE >> Turkey Local Prices")
                            intent.putExtra("region", region)
                            context.startActivity(intent)

                        }
                    } else {
                        // Same rule as in Europe: "feedstock" becomes "feedstock1", other values
                        // pass through, and the header is built from the item's product, e.g.
                        // "LDPE >> Spot Prices" for product "Spot".
                        strValid = if (ldpeData.get(position).validationparam.equals("feedstock")) "feedstock1" else ldpeData.get(
                            position
                        ).validationparam

                        intent = Intent(context, Europe_Detail_Price::class.java)
                        intent.putExtra("Product", "LDPE")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", region)
                        intent.putExtra("Type", ldpeData.get(position).type)
                        intent.putExtra(
                            "header",
                            "LDPE >> " + ldpeData.get(position).product + " Prices"
                        )

                        context.startActivity(intent)

                    }
                } else {
                    Utilities.callFragmentManager(context, null)
                }
            }
        }

    }

    /**
     * The row count follows ldpeData directly, so an empty list shows no rows and no listeners are
     * attached.
     */
    override fun getItemCount(): Int {
        return ldpeData.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var txtProduct: TextView
        var txtFont: TextView? = null
        lateinit var txtDate: TextView
        lateinit var lnrClick: LinearLayout

        /**
         * The views are looked up once per holder and reused on every bind. R.id.txtProduct,
         * R.id.txtDate and R.id.lnrClick must exist in europe_adapter_child, or the lateinit
         * fields make the first bind fail.
         */
        init {
            Log.i("The data are ", "data3")
            txtProduct = itemView.findViewById(R.id.txtProduct)
            txtDate = itemView.findViewById(R.id.txtDate)
            lnrClick = itemView.findViewById(R.id.lnrClick)
        }

    }

}
