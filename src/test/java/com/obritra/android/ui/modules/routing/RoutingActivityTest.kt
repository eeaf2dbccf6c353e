/*
 * Starts RoutingActivity with VIEW intents and checks where each link leads. A /me/ link must open
 * MultiPurposeActivity with the path segment and the id query as extras and then finish the
 * router, while a notifications link must show a notification stored in the app's database
 * beforehand. tearDown calls forgetWorkManager after each test.
 */
package com.obritra.android.ui.modules.routing

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.obritra.android.AppStart
import com.obritra.android.data.persistence.models.notification.NotificationActionModel
import com.obritra.android.data.persistence.models.notification.NotificationContentModel
import com.obritra.android.data.persistence.models.notification.NotificationGroupModel
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.di.module.StorageModule
import com.obritra.android.platform.TestServer
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.ui.modules.multipurpose.MultiPurposeActivity
import com.obritra.android.vsmartwarranty.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutingActivityTest {
    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun aMeLinkOpensTheMultiPurposeScreenForWhatItNames() {
        // The segment after /me/ is expected under "what", and the id query under "id" as a
        // string.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app://brand.example/me/VCS?id=12"))

        val routing = Robolectric.buildActivity(RoutingActivity::class.java, link).setup().get()

        val opened = shadowOf(routing).nextStartedActivity
        assertEquals(MultiPurposeActivity::class.java.name, opened.component!!.className)
        assertEquals("VCS", opened.getStringExtra("what"))
        assertEquals("12", opened.getStringExtra("id"))
        // The opened screen is flagged as reached by a deep link, and the router finishes once it
        // has forwarded.
        assertTrue(opened.getBooleanExtra("is_deep_link_flag", false))
        assertTrue(routing.isFinishing)
    }

    @Test
    fun aNotificationLinkShowsThatStoredNotification() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        val db = StorageModule().provideDatabase(app)
        runBlocking {
            // The server id link-1 is the last path segment of the link below.
            db.notificationDao().insert(NotificationModel(serverId = "link-1", group = NotificationGroupModel(2, "Notices", "Linked"),
                content = NotificationContentModel(details = "<b>Linked</b> details"), action = NotificationActionModel()))
        }
        // The row is written and this handle closed before the link is followed.
        db.close()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app://brand.example/notifications/link-1"))
        // Resolving through the package manager checks that the manifest's intent filter sends
        // this link to RoutingActivity.
        assertEquals(RoutingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        // follow yields the activity that routing ends on, whose views are read below.
        val shown = AppStart.follow(Robolectric.buildActivity(RoutingActivity::class.java, link).setup().get())

        assertEquals("Linked", shown.findViewById<TextView>(R.id.titleView).text.toString())
        // The bold tags in the stored details are expected to be gone from the displayed text.
        assertEquals("Linked details", shown.findViewById<TextView>(R.id.detailsView).text.toString())
    }
}
