/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.view.View

class ServiceDialogClickListener
(private val openDialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        openDialog.dismiss()
    }
}
