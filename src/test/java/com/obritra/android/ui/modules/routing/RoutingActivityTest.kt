package com.obritra.android.ui.modules.routing

import android.content.Intent
import android.net.Uri
import com.obritra.android.platform.forgetWorkManager
import com.obritra.android.ui.modules.multipurpose.MultiPurposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutingActivityTest {
    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun aMeLinkOpensTheMultiPurposeScreenForWhatItNames() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app://brand.example/me/VCS?id=12"))

        val routing = Robolectric.buildActivity(RoutingActivity::class.java, link).setup().get()

        val opened = shadowOf(routing).nextStartedActivity
        assertEquals(MultiPurposeActivity::class.java.name, opened.component!!.className)
        assertEquals("VCS", opened.getStringExtra("what"))
        assertEquals("12", opened.getStringExtra("id"))
        assertTrue(opened.getBooleanExtra("is_deep_link_flag", false))
        assertTrue(routing.isFinishing)
    }
}
