/*
 * Dismisses the dialog it was given when the view it is attached to is clicked.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.view.View

internal class OpenDialogClickListener(private val openDialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        openDialog.dismiss()
    }
}
