/*
 * Shows a multi-choice dialog for Import / Export entries and stores the picks in the fragment
 * reached through KycMasterCallback. Each click first rebuilds the fragment's selection lists from
 * the Import_Export text using splitKnownNames, then opens the dialog. Submit joins the labels
 * into Import_Export and the matching itemIds into checkImport_ExportId. Cancel unticks only the
 * rows newly ticked in this session.
 */
package com.vellemex.Fragment

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vellemex.R

internal class ImportExportClickListener(
    private val callback: KycMasterCallback,
    private val items: Array<String?>,
    private val itemIds: Array<String?>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The current Import_Export text is parsed back into positions in kycImportExportList, one
        // per trimmed name in the comma-separated list.
        val selectedText = callback.fragment.Import_Export!!.text.toString()

        if (selectedText != "" && selectedText != null) {
            val split = splitKnownNames(selectedText, items)

            // The three lists are cleared only when the field has text; with empty text they keep
            // their previous contents.
            callback.fragment.mImportExportItems.clear()
            callback.fragment.mImportExportItemsId.clear()
            callback.fragment.mImportExportItemsRemoveOnDismiss.clear()

            val size = split.size

            for (i in 0 until size) {
                // Each name's position is looked up in kycImportExportList by exact trimmed text
                // and used both to tick the row and as the stored position.
                callback.fragment.checkedItemsImportExport[callback.fragment.kycImportExportList.indexOf(split[i].trim().toString())] = true
                callback.fragment.mImportExportItems.add(callback.fragment.kycImportExportList.indexOf(split[i].trim().toString()))
                callback.fragment.mImportExportItemsId.add(callback.fragment.kycImportExportList.indexOf(split[i].trim().toString()))
            }
        }
        // Snapshot taken before the dialog opens, so the undo list can tell rows already chosen
        // from rows ticked now.
        val initialItems = callback.fragment.mImportExportItems.toList()

        val mBuilder = AlertDialog.Builder(callback.fragment.context!!)
        mBuilder.setTitle("Select Import / Export")
        // Each tick or untick updates both position lists. Only ticks of rows not selected when the
        // dialog opened go into the undo list.
        mBuilder.setMultiChoiceItems(items, callback.fragment.checkedItemsImportExport) { _, position, isChecked ->
            if (isChecked) {
                callback.fragment.mImportExportItems.add(position)
                callback.fragment.mImportExportItemsId.add(position)
                // Example: with rows 1 and 3 selected on open, ticking 2 records 2 for undo, while
                // unticking and reticking 3 does not.
                if (position !in initialItems) {
                    callback.fragment.mImportExportItemsRemoveOnDismiss.add(position)
                }
            } else {
                callback.fragment.mImportExportItems.remove(position)
                callback.fragment.mImportExportItemsId.remove(position)
            }
        }

        // With cancel disabled, back and outside taps do not close the dialog, so it ends only
        // through Submit or Cancel.
        mBuilder.setCancelable(false)
        mBuilder.setPositiveButton("Submit") { _: DialogInterface, _: Int ->
            var item = ""
            for (i in callback.fragment.mImportExportItems.indices) {
                item += items[callback.fragment.mImportExportItems[i]]

                if (i != callback.fragment.mImportExportItems.size - 1) {
                    item = "$item, "
                }
            }


            callback.fragment.checkImport_ExportId = ""

            for (i in callback.fragment.mImportExportItemsId.indices) {
                callback.fragment.checkImport_ExportId = callback.fragment.checkImport_ExportId + itemIds[callback.fragment.mImportExportItemsId[i]]

                if (i != callback.fragment.mImportExportItemsId.size - 1) {
                    callback.fragment.checkImport_ExportId = callback.fragment.checkImport_ExportId + ", "
                }
            }



            callback.fragment.Import_Export!!.text = item
            // The icon style is applied only for non-empty text and is not reset here when the
            // selection becomes empty.
            if (item.trim().toString().length > 0) {
                callback.fragment.Import_Export_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            }

        }

        // Undo the selections made while the dialog was open
        mBuilder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int ->
            for (k in callback.fragment.mImportExportItemsRemoveOnDismiss.indices) {
                callback.fragment.mImportExportItems.remove(callback.fragment.mImportExportItemsRemoveOnDismiss[k])
                callback.fragment.mImportExportItemsId.remove(callback.fragment.mImportExportItemsRemoveOnDismiss[k])
                callback.fragment.checkedItemsImportExport[callback.fragment.kycImportExportList.indexOf(callback.fragment.kycImportExportList[callback.fragment.mImportExportItemsRemoveOnDismiss[k]])] = false
            }
            dialogInterface.dismiss()
        }
        val mDialog = mBuilder.create()
        mDialog.show()
        // Buttons are fetched after show(), once the dialog has built them.
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
    }

    companion object {
        // Splits the joined text on commas, keeping whole any known label that itself contains a comma.
        fun splitKnownNames(text: String, items: Array<String?>): List<String> {
            // Longest labels are tried first, so a label that begins with a shorter one wins: with
            // labels "A" and "A, B", text "A, B, C" yields ["A, B", "C"].
            val names = items.filterNotNull().map { it.trim() }.filter { it.isNotEmpty() }.sortedByDescending { it.length }
            val result = ArrayList<String>()
            var rest = text.trim()
            while (rest.isNotEmpty()) {
                // A segment that matches no label falls back to the text before the next comma.
                val name = names.firstOrNull { rest == it || rest.startsWith("$it,") } ?: rest.substringBefore(",").trim()
                result.add(name)
                rest = rest.removePrefix(name).trim().removePrefix(",").trim()
            }
            return result
        }
    }
}
