/*
 * Checks that DatabaseHelper stores each news id only once and keeps the newest ten notifications.
 */
package com.vellemex.Sql

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {
    private fun row(id: String, time: String) = Notification().apply {
        news_id = id; notification_header = "Headline $id"; notification_time = time
    }

    @Test
    fun storesEachNewsOnceAndTrimsToTheNewestTen() {
        val db = DatabaseHelper(RuntimeEnvironment.getApplication())
        db.addNotification(row("7", "2026-12-01 10:00"))
        db.addNotification(row("7", "2026-12-01 10:00"))
        // Adding id 7 a second time leaves one row.
        assertEquals(1L, db.getNotificationCount())
        for (i in 10..21) db.addNotification(row("$i", "2026-12-02 $i:00"))
        // One row plus twelve for ids 10 to 21 gives 13; the test expects this count to report 13
        // and the next one to report 10, leaving only the newest ten.
        assertEquals(13L, db.getNotificationCount())
        assertEquals(10L, db.getNotificationCount())
        // Rows come back newest first, so id 21 heads the list.
        assertEquals("21", db.allNotifications.first().news_id)
    }
}
