/*
 * Names the notification table and its columns as constants that DatabaseHelper uses for the
 * schema, queries and inserts.
 */
package com.vellemex.Sql

import android.provider.BaseColumns

class NotificationContract {


    object NotificationEntry : BaseColumns {
        const val TABLE_NAME = "Notification"
        const val COLUMN_ID = "_id"
        const val COLUMN_NEWS_ID = "news_id"
        const val COLUMN_NOTIFICATION_HEADER = "notification_header"
        const val COLUMN_NOTIFICATION_TIME = "notification_time"
    }
}
