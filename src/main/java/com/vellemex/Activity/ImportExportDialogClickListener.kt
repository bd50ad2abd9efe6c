/*
 * Opens a multi-choice dialog for picking import/export entries and writes the result back into
 * the activity reached through the callback. On click it rebuilds the activity's selected-index
 * lists and checked flags from the text already shown in the field. It then hands the activity's
 * own flag array to the dialog. Ticks update the lists as they happen; Submit joins names and ids
 * into the field text and the id string, while Cancel drops the indices added during this opening.
 * The activity's lists, its flag array and kycImportExportList must stay index-aligned with the
 * names and ids arrays.
 */
package com.vellemex.Activity

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.vellemex.Fragment.ImportExportClickListener
import com.vellemex.R

class ImportExportDialogClickListener(
    kycMasterDataCallback: KycMasterCallback,
    importExports: Array<String?>,
    importExportIds: Array<String?>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The field's current text is taken as the earlier selection; an empty field leaves the
        // lists and flags from the previous opening as they are.
        val mImportExport = owner.activity.Import_Export!!.text.toString()

        // Restore the checked state from the current selection
        if (mImportExport != "") {
            // "A, B" splits into "A" and "B"; a known name that itself contains a comma is kept
            // whole.
            val selectedNames = ImportExportClickListener.splitKnownNames(mImportExport, importExports)

            // The three lists are cleared before refilling so indices from an earlier opening are
            // not added a second time.
            owner.activity.mImportExportItems.clear()
            owner.activity.mImportExportItemsId.clear()
            owner.activity.mImportExportItemsRemoveOnDismiss.clear()

            for (i in selectedNames.indices) {
                // Each trimmed name's position in kycImportExportList serves as the row index in
                // both lists, so that list must share its order with importExports and
                // importExportIds.
                owner.activity.checkedItemsImportExport[owner.activity.kycImportExportList.indexOf(selectedNames[i].trim())] = true
                owner.activity.mImportExportItems.add(owner.activity.kycImportExportList.indexOf(selectedNames[i].trim()))
                owner.activity.mImportExportItemsId.add(owner.activity.kycImportExportList.indexOf(selectedNames[i].trim()))
            }

        }

        // Snapshot taken before any tick, so the tick handler can tell rows selected on entry from
        // rows added in this opening.
        val initialItems = owner.activity.mImportExportItems.toList()

        val builder = AlertDialog.Builder(
            owner.activity
        )
        builder.setTitle("Select Import / Export")
        // The activity's own flag array is passed in, so the dialog opens with the restored ticks
        // and the Cancel handler below can reset flags in that same array.
        builder.setMultiChoiceItems(importExports, owner.activity.checkedItemsImportExport,
            object : DialogInterface.OnMultiChoiceClickListener {
                override fun onClick(dialogInterface: DialogInterface, position: Int, isChecked: Boolean) {
                    if (isChecked) {
                        // The same index goes into both lists; on Submit one is read against
                        // importExports and the other against importExportIds.
                        owner.activity.mImportExportItems.add(position)
                        owner.activity.mImportExportItemsId.add(position)
                        // Only ticks of rows not selected when the dialog opened are recorded,
                        // so Cancel can remove exactly those.
                        if (position !in initialItems) {
                            owner.activity.mImportExportItemsRemoveOnDismiss.add(position)
                        }

                    } else {
                        owner.activity.mImportExportItems.remove(position)
                        owner.activity.mImportExportItemsId.remove(position)

                    }
                }
            })
        // With cancelling off, back presses and outside touches do not close the dialog, so it
        // ends only through Submit or Cancel.
        builder.setCancelable(false)
        builder.setPositiveButton("Submit",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    var joinedNames = ""
                    // Names are joined in the order indices were added, not row order; for example
                    // mImportExportItems [2, 0] gives importExports[2] + ", " + importExports[0],
                    // and an empty list leaves an empty string.
                    for (mItem in 0 until owner.activity.mImportExportItems.size) {

                        joinedNames = joinedNames + importExports[owner.activity.mImportExportItems[mItem]]
                        if (mItem != owner.activity.mImportExportItems.size - 1) {
                            joinedNames = "$joinedNames, "
                        }
                    }
                    // Reset first because the id string is built by appending; ids follow the same
                    // order and separator as the names, so the nth name matches the nth id.
                    owner.activity.checkImport_ExportId = ""
                    for (mItem in 0 until owner.activity.mImportExportItemsId.size) {
                        owner.activity.checkImport_ExportId = owner.activity.checkImport_ExportId + importExportIds[owner.activity.mImportExportItemsId[mItem]]
                        if (mItem != owner.activity.mImportExportItemsId.size - 1) {
                            owner.activity.checkImport_ExportId = "${owner.activity.checkImport_ExportId}, "
                        }

                    }
                    owner.activity.Import_Export!!.text = joinedNames
                    // The icon background shows whether anything is selected after Submit.
                    if (joinedNames.trim().length > 0) {
                        owner.activity.Import_Export_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                    } else {
                        owner.activity.Import_Export_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                    }

                }
            })


        builder.setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {

                // Each index added during this opening is taken out of both lists and its flag
                // reset.
                for (thisItem in 0 until owner.activity.mImportExportItemsRemoveOnDismiss.size) {
                    owner.activity.mImportExportItems.remove(owner.activity.mImportExportItemsRemoveOnDismiss[thisItem])
                    owner.activity.mImportExportItemsId.remove(owner.activity.mImportExportItemsRemoveOnDismiss[thisItem])
                    // Looking up the name at that index and finding it again gives back the same
                    // index when names in kycImportExportList are unique, so this resets that
                    // row's flag.
                    owner.activity.checkedItemsImportExport[owner.activity.kycImportExportList.indexOf(owner.activity.kycImportExportList[owner.activity.mImportExportItemsRemoveOnDismiss[thisItem]])] = false

                }
                dialogInterface.dismiss()
            }
        })

        // The buttons are fetched only after show(), since getButton returns null until the dialog
        // has been shown.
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
     * Display names, one per dialog row; a row's position is also the index stored in the
     * selection lists.
     */
    private val importExports: Array<String?> = importExports
    /**
     * Ids parallel to importExports: the id for row n is importExportIds[n].
     */
    private val importExportIds: Array<String?> = importExportIds
}
