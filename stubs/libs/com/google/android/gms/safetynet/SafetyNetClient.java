/*
 * Stand-in for play-services-safetynet's SafetyNetClient (not served by Maven Central). No
 * reCAPTCHA service can be reached here, so verifyWithRecaptcha stands for a user who passes the
 * challenge: the task succeeds at once with a new, random token for the given site key.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class SafetyNetClient {

    SafetyNetClient(Context context) {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(siteKey + ":" + UUID.randomUUID()));
    }
}
