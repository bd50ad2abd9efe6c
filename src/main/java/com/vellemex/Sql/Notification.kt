package com.vellemex.Sql

/**
 * Row holder for the Notification table; allNotifications leaves _id null.
 */
class Notification {

    var _id: String? = null
    var news_id: String? = null
    var notification_header: String? = null
    var notification_time: String? = null
}
