/*
 * Runs the same multi-choice flow as ImportExportClickListener, here for the products field. It
 * rebuilds the selection from the Which_Products_Do_You_Deal_In text and shows the dialog. On
 * Submit it writes the joined labels back to that field and the joined itemIds to checkProductsId.
 * Cancel drops only the rows ticked since the dialog opened.
 */
package com.vellemex.Fragment

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vellemex.R

internal class ProductsClickListener(
    private val callback: KycMasterCallback,
    private val items: Array<String?>,
    private val itemIds: Array<String?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val selectedText = callback.fragment.Which_Products_Do_You_Deal_In!!.text.toString()

        if (selectedText != "" && selectedText != null) {
            // Splits on every comma, so a product label that itself contains a comma is read back
            // as separate pieces.
            val split = selectedText.split(",")

            callback.fragment.mProductItems.clear()
            callback.fragment.mProductItemsId.clear()
            callback.fragment.mProductItemsRemoveOnDismiss.clear()

            val size = split.size

            for (i in 0 until size) {
                // Each trimmed piece is located in kycProductsList by exact text; the found
                // position ticks the row and is stored in both lists.
                callback.fragment.checkedItemsProducts[callback.fragment.kycProductsList.indexOf(split[i].trim().toString())] = true
                callback.fragment.mProductItems.add(callback.fragment.kycProductsList.indexOf(split[i].trim().toString()))
                callback.fragment.mProductItemsId.add(callback.fragment.kycProductsList.indexOf(split[i].trim().toString()))
            }
        }
        // Captured before the dialog is shown; ticks of positions outside this snapshot are the
        // ones Cancel will undo.
        val initialItems = callback.fragment.mProductItems.toList()

        val mBuilder = AlertDialog.Builder(callback.fragment.context!!)
        mBuilder.setTitle("Select Products You Deal In")
        // Keeps the position lists in step with each tick and untick. Only ticks of rows not
        // selected when the dialog opened are recorded in the undo list.
        mBuilder.setMultiChoiceItems(items, callback.fragment.checkedItemsProducts) { _, position, isChecked ->
            if (isChecked) {
                callback.fragment.mProductItems.add(position)
                callback.fragment.mProductItemsId.add(position)
                if (position !in initialItems) {
                    callback.fragment.mProductItemsRemoveOnDismiss.add(position)
                }
            } else {
                callback.fragment.mProductItems.remove(position)
                callback.fragment.mProductItemsId.remove(position)
            }
        }

        // Back and outside taps do not close the dialog, leaving Submit and Cancel as the only
        // exits.
        mBuilder.setCancelable(false)
        mBuilder.setPositiveButton("Submit") { _: DialogInterface, _: Int ->
            var item = ""
            // Example: ticks in order 3 then 1 give "items[3], items[1]", with no separator after
            // the last entry.
            for (i in callback.fragment.mProductItems.indices) {
                item += items[callback.fragment.mProductItems[i]]

                if (i != callback.fragment.mProductItems.size - 1) {
                    item = "$item, "
                }
            }


            // Ids are rebuilt from scratch from mProductItemsId, in the same order as the labels.
            callback.fragment.checkProductsId = ""

            for (i in callback.fragment.mProductItemsId.indices) {
                callback.fragment.checkProductsId = callback.fragment.checkProductsId + itemIds[callback.fragment.mProductItemsId[i]]

                if (i != callback.fragment.mProductItemsId.size - 1) {
                    callback.fragment.checkProductsId = callback.fragment.checkProductsId + ", "
                }
            }



            callback.fragment.Which_Products_Do_You_Deal_In!!.text = item
            // The icon background changes only when some label was chosen.
            if (item.trim().toString().length > 0) {
                callback.fragment.Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            }

        }

        // Undo the selections made while the dialog was open
        mBuilder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int ->
            for (k in callback.fragment.mProductItemsRemoveOnDismiss.indices) {
                // Only positions in mProductItemsRemoveOnDismiss are removed and unticked; rows
                // already selected at open stay as they were.
                callback.fragment.mProductItems.remove(callback.fragment.mProductItemsRemoveOnDismiss[k])
                callback.fragment.mProductItemsId.remove(callback.fragment.mProductItemsRemoveOnDismiss[k])
                callback.fragment.checkedItemsProducts[callback.fragment.kycProductsList.indexOf(callback.fragment.kycProductsList[callback.fragment.mProductItemsRemoveOnDismiss[k]])] = false
            }
            dialogInterface.dismiss()
        }

        val mDialog = mBuilder.create()
        mDialog.show()
        // Button colours are set after show(), when the buttons exist.
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
    }
}
