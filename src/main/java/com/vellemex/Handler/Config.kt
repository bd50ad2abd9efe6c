/*
 * Global mutable fields that message handlers write and notification builders later read back.
 */
package com.vellemex.Handler

import android.net.Uri

object Config {
    @JvmField
    var message = ""
    @JvmField
    var title = ""
    @JvmField
    var iamgeLink = ""
    @JvmField
    var fcm_host = ""
    var NewsID = ""
    var data: Uri? = null
}
