/*
 * Shows a multi-choice dialog of products and stores the chosen names and ids on the activity
 * reached through the callback. Each opening first rebuilds the activity's index lists and checked
 * flags from the comma-separated text in the products field. It also snapshots the indices
 * selected at that point. Ticks and unticks edit the index lists live; Submit turns them into
 * display text and an id string, and Cancel removes the indices ticked during this opening.
 * kycProductsList, products and productIds must share one row order, since a row position is used
 * as the index into all three.
 */
package com.vellemex.Activity

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.vellemex.R

class ProductsDialogClickListener(
    kycMasterDataCallback: KycMasterCallback,
    products: Array<String?>,
    productIds: Array<String?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val selectedProducts = owner.activity.Which_Products_Do_You_Deal_In!!.text.toString()

        // Restore the checked state from the current selection
        if (selectedProducts != "") {
            // Splitting on commas: "Pipes, Tanks" gives "Pipes" and " Tanks", which are trimmed
            // below before lookup.
            val selectedNames = selectedProducts.split(",")

            // The undo list is cleared along with the two index lists, since indices restored from
            // the text count as selected on entry.
            owner.activity.mProductItems.clear()
            owner.activity.mProductItemsId.clear()
            owner.activity.mProductItemsRemoveOnDismiss.clear()

            for (i in selectedNames.indices) {
                // The trimmed name's position in kycProductsList becomes the row index; it sets
                // that row's flag and goes into both lists.
                owner.activity.checkedItemsProducts[owner.activity.kycProductsList.indexOf(selectedNames[i].trim())] = true
                owner.activity.mProductItems.add(owner.activity.kycProductsList.indexOf(selectedNames[i].trim()))
                owner.activity.mProductItemsId.add(owner.activity.kycProductsList.indexOf(selectedNames[i].trim()))
            }

        }

        // Copy taken before any tick so the handler below can compare against the selection on
        // entry.
        val initialItems = owner.activity.mProductItems.toList()

        val builder = AlertDialog.Builder(
            owner.activity
        )
        builder.setTitle("Select Products You Deal In")
        // The flag array belongs to the activity and is reused across openings, so restored ticks
        // show up and Cancel can reset flags in it.
        builder.setMultiChoiceItems(products, owner.activity.checkedItemsProducts,
            object : DialogInterface.OnMultiChoiceClickListener {
                override fun onClick(dialogInterface: DialogInterface, position: Int, isChecked: Boolean) {
                    if (isChecked) {
                        // The same index goes into both lists; Submit reads one against products
                        // and the other against productIds.
                        owner.activity.mProductItems.add(position)
                        owner.activity.mProductItemsId.add(position)
                        // Only ticks of rows not selected when the dialog opened are recorded
                        // for Cancel to undo.
                        if (position !in initialItems) {
                            owner.activity.mProductItemsRemoveOnDismiss.add(position)
                        }

                    } else {
                        // Removal takes the row index out of both lists at once, so the two keep
                        // the same content.
                        owner.activity.mProductItems.remove(position)
                        owner.activity.mProductItemsId.remove(position)

                    }
                }
            })
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
        builder.setPositiveButton("Submit",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    var mProductItem = ""
                    // Example: mProductItems [1, 3] yields products[1] + ", " + products[3]; the
                    // separator is skipped after the last entry, and an empty list gives an empty
                    // string.
                    for (mItem in 0 until owner.activity.mProductItems.size) {
                        mProductItem = mProductItem + products[owner.activity.mProductItems[mItem]]
                        if (mItem != owner.activity.mProductItems.size - 1) {
                            mProductItem = "$mProductItem, "
                        }
                    }
                    // Reset before appending so ids from an earlier Submit are not kept; ids are
                    // joined in the same order as the names.
                    owner.activity.checkProductsId = ""
                    for (mItem in 0 until owner.activity.mProductItemsId.size) {
                        owner.activity.checkProductsId = owner.activity.checkProductsId + productIds[owner.activity.mProductItemsId[mItem]]
                        if (mItem != owner.activity.mProductItemsId.size - 1) {
                            owner.activity.checkProductsId = "${owner.activity.checkProductsId}, "
                        }

                    }
                    owner.activity.Which_Products_Do_You_Deal_In!!.text =
                        mProductItem
                    // The icon background marks whether the field now holds any selection.
                    if (mProductItem.trim().length > 0) {
                        owner.activity.Which_Products_Do_You_Deal_In_Icon!!
                            .setBackgroundResource(R.drawable.shape_profile)
                    } else {
                        owner.activity.Which_Products_Do_You_Deal_In_Icon!!
                            .setBackgroundResource(R.drawable.pe_iconbg)
                    }
                }
            })
        builder.setNegativeButton("Cancel",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    // Indices newly ticked during this opening are removed from both lists and
                    // unflagged.
                    for (thisItem in 0 until owner.activity.mProductItemsRemoveOnDismiss.size) {
                        owner.activity.mProductItems.remove(owner.activity.mProductItemsRemoveOnDismiss[thisItem])
                        owner.activity.mProductItemsId.remove(owner.activity.mProductItemsRemoveOnDismiss[thisItem])
                        // The name lookup returns the original index when names are unique, so the
                        // flag at that row is cleared.
                        owner.activity.checkedItemsProducts[owner.activity.kycProductsList.indexOf(
                            owner.activity.kycProductsList[owner.activity.mProductItemsRemoveOnDismiss[thisItem]]
                        )] = false
                    }
                    dialogInterface.dismiss()
                }
            })
        // Buttons are fetched after show(), because getButton returns null before the dialog is
        // shown.
        val mDialog = builder.create()
        // Show the alert dialog to the user
        mDialog.show()

        // Get the alert dialog buttons reference
        val negativeButton: Button = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val positiveButton: Button = mDialog.getButton(AlertDialog.BUTTON_POSITIVE)

        // Change the alert dialog buttons text color
        negativeButton.setTextColor(Color.BLACK)

        positiveButton.setTextColor(Color.BLACK)
    }

    /**
     * Gives access to the activity whose fields hold the selection state shared with the dialog
     * handlers.
     */
    private val owner: KycMasterCallback = kycMasterDataCallback
    /**
     * Product names, one per dialog row, indexed by the same positions stored in mProductItems.
     */
    private val products: Array<String?> = products
    /**
     * Ids parallel to products: the id for row n is productIds[n].
     */
    private val productIds: Array<String?> = productIds

}
