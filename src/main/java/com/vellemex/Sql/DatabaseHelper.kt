/*
 * Keeps received notifications in a local SQLite table capped at the newest ten. addNotification
 * inserts a row only when its news_id is not stored yet, and allNotifications reads up to ten rows
 * newest first. getNotificationCount counts all rows and, above ten, deletes all but the ten
 * highest _id values. Names come from NotificationContract, and a version change drops and
 * recreates the table.
 */
package com.vellemex.Sql

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    private val DROP_NOTIFICATION_TABLE = "DROP TABLE IF EXISTS " + NotificationContract.NotificationEntry.TABLE_NAME
    private var db: SQLiteDatabase? = null
    private var DBHelper: DatabaseHelper? = null

    override fun onCreate(db: SQLiteDatabase) {
        // _id autoincrements; news_id is not declared unique, so addNotification checks for
        // duplicates itself.
        db.execSQL("CREATE TABLE " + NotificationContract.NotificationEntry.TABLE_NAME + " ("
                + NotificationContract.NotificationEntry.COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY   AUTOINCREMENT, "
                + NotificationContract.NotificationEntry.COLUMN_NEWS_ID + " TEXT NOT NULL, "
                + NotificationContract.NotificationEntry.COLUMN_NOTIFICATION_HEADER + " TEXT NOT NULL, "
                + NotificationContract.NotificationEntry.COLUMN_NOTIFICATION_TIME + " TEXT NOT NULL " + "); ")
    }

    /**
     * Runs when DATABASE_VERSION is higher than the stored version, and every stored notification
     * is discarded before the table is rebuilt.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(DROP_NOTIFICATION_TABLE)
        onCreate(db)
    }

    override fun close() {
        DBHelper!!.close()
    }

    /**
     * Delivering the same news_id twice leaves a single row, because the lookup runs first. A null
     * news_id passes the lookup and then reaches the NOT NULL column at insert.
     */
    fun addNotification(notification: Notification) {
        if (!CheckIsDataAlreadyInDBorNot(NotificationContract.NotificationEntry.TABLE_NAME, NotificationContract.NotificationEntry.COLUMN_NEWS_ID, notification.news_id)) {
            val db = writableDatabase
            val values = ContentValues()
            values.put(NotificationContract.NotificationEntry.COLUMN_NOTIFICATION_HEADER,notification.notification_header)
            values.put(NotificationContract.NotificationEntry.COLUMN_NOTIFICATION_TIME,notification.notification_time)
            values.put(NotificationContract.NotificationEntry.COLUMN_NEWS_ID,notification.news_id)
            db.insert(NotificationContract.NotificationEntry.TABLE_NAME, null, values)
            // After this close, the next readableDatabase or writableDatabase access opens the
            // database again.
            db.close()
        }
    }

    /**
     * True when at least one row matches. Table and column names are pasted into the SQL text, and
     * only the value is bound as a parameter.
     */
    private fun CheckIsDataAlreadyInDBorNot(TableName: String?, dbfield: String?, fieldValue: String?): Boolean {
        val sqldb = readableDatabase
        // A null value never matches a stored row
        if (fieldValue == null) return false
        val Query = "Select * from $TableName where $dbfield = ?"
        val cursor = sqldb.rawQuery(Query, arrayOf(fieldValue))
        return if (cursor.count <= 0) {
            cursor.close()
            false
        } else {
            cursor.close()
            true
        }
    }

    /**
     * Computed on every read: it opens the database, copies each row into a new Notification, then
     * closes it, and an empty table gives an empty list.
     */
    val allNotifications: List<Notification>
        get() {
            val columns = arrayOf(
                    NotificationContract.NotificationEntry.COLUMN_NEWS_ID,
                    NotificationContract.NotificationEntry.COLUMN_NOTIFICATION_HEADER,
                    NotificationContract.NotificationEntry.COLUMN_NOTIFICATION_TIME

            )
            // Newest stored first; the limit rides on ORDER BY and returns at most ten rows.
            val sortOrder = NotificationContract.NotificationEntry.COLUMN_ID + " DESC limit 10"
            val notificationList: MutableList<Notification> = ArrayList()
            val db = this.readableDatabase
            val cursor = db.query(NotificationContract.NotificationEntry.TABLE_NAME,  //Table to query
                    columns,  //columns to return
                    null,  //columns for the WHERE clause
                    null,  //The values for the WHERE clause
                    null,  //don't group the rows
                    null,  //don't filter by row groups
                    sortOrder) //The sort order
            if (cursor.moveToFirst()) {
                do {
                    val notification = Notification()
                    notification.news_id = cursor.getString(cursor.getColumnIndex(NotificationContract.NotificationEntry.COLUMN_NEWS_ID))
                    notification.notification_header = cursor.getString(cursor.getColumnIndex(NotificationContract.NotificationEntry.COLUMN_NOTIFICATION_HEADER))
                    notification.notification_time = cursor.getString(cursor.getColumnIndex(NotificationContract.NotificationEntry.COLUMN_NOTIFICATION_TIME))
                    notificationList.add(notification)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
            return notificationList
        }

    /**
     * Reading this property runs getNotificationCount, so it can delete rows. JvmName keeps its
     * getter from clashing with that function.
     */
    @get:JvmName("notificationCount")
    val notificationCount get() = getNotificationCount()
    /**
     * The allNotifications getter already compiles to getAllNotifications, so this function needs
     * another JVM name to coexist.
     */
    @JvmName("allNotificationsList")
    fun getAllNotifications() = allNotifications

    /**
     * Returns the count taken before trimming, so it can exceed ten. With 13 rows it returns 13,
     * then deletes the three lowest _id rows, leaving 10.
     */
    fun getNotificationCount():Long
    {
        var  rowCount :Long


        val db: SQLiteDatabase = this.getReadableDatabase()
        val dbDelete: SQLiteDatabase = this.getWritableDatabase()



        // The table name is written literally here and must match NotificationContract's
        // TABLE_NAME.
        val selectQuery = "SELECT  * FROM Notification"
        val cursor: Cursor = db.rawQuery(selectQuery, null)
        rowCount = cursor.getCount().toLong()

        if (rowCount > 10)
        {
            // Because _id autoincrements, the ten highest values are the ten latest inserts,
            // matching what allNotifications returns.
            dbDelete.execSQL("DELETE FROM Notification WHERE _id NOT IN (SELECT _id FROM Notification ORDER BY _id DESC LIMIT 10 )");
        }



        cursor.close()




        return  rowCount
    }

    companion object {
        /**
         * Raising this number triggers onUpgrade, which wipes stored notifications on the next
         * open.
         */
        private const val DATABASE_VERSION = 4
        private const val DATABASE_NAME = "NotificationManager.db"
    }
}
