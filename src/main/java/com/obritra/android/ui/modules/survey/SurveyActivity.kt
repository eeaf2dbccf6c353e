/*
 * Shows a survey prompt whose OK behaviour is chosen from the intent extras at creation. A true
 * "extra3_id" flag makes OK pass the "extra4_id" string to openSurveyInBrowser. Otherwise OK
 * forwards "extra5_id" to NotificationActivity under the key "extra" and closes this screen.
 * Cancel always just finishes.
 */
package com.obritra.android.ui.modules.survey

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.ui.modules.notification.NotificationActivity
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.openSurveyInBrowser
import com.obritra.android.vsmartwarranty.R
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_survey.*

class SurveyActivity : DaggerAppCompatActivity() {
    lateinit var surveyHelper : AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        // Touches outside the window are ignored, so the prompt closes only through its own button
        // handlers.
        setFinishOnTouchOutside(false)

        val extraBundle = intent?.extras
        extraBundle?.let {
            // A missing flag reads as false and takes the notification branch; with no extras at
            // all, OK gets no listener.
            if(it.getBoolean("extra3_id")){
                okTV.setOnSafeClickListener(
                    OkExtraFourClickListener(
                        it,
                        this
                    )
                )
            } else {
                okTV.setOnSafeClickListener(
                    NotifyExtraFiveClickListener(
                        it,
                        this
                    )
                )
            }
        }

        cancelTV.setOnSafeClickListener {
            finish()
        }

        val window = window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams?.y = 550
    }

    private class OkExtraFourClickListener(
        private val extras: Bundle,
        private val activity: SurveyActivity
    ) : (View) -> Unit {
        /**
         * This path does not finish the activity, so the prompt stays open behind the browser.
         */
        override fun invoke(p1: View) {
            activity.openSurveyInBrowser(extras.getString("extra4_id"))
        }
    }

    private class NotifyExtraFiveClickListener(
        private val extras: Bundle,
        private val activity: SurveyActivity
    ) : (View) -> Unit {
        override fun invoke(p1: View) {
            val fragmentArguments = bundleOf("extra" to extras.getString("extra5_id"))
            NotificationActivity.start(activity, fragmentArguments)
            // Finishing after the start keeps the prompt out of the back stack.
            activity.finish()
        }
    }
}
