package com.obritra.android.platform.works

import android.app.Application
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.obritra.android.data.persistence.models.LoggingModel
import com.obritra.android.util.KeyedEncoder
import com.obritra.android.crypto.SecureStore
import com.obritra.android.util.getImei
import timber.log.Timber

class FirebaseLoggingWorker(
    context: Application,
    workerParams: WorkerParameters,
    private val databaseReference: com.google.firebase.database.d_2,
    private val firebaseAuth: FirebaseAuth
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Missing inputs default to 0 and empty strings, so an entry is still written.
        val time = inputData.getLong("extra", 0)
        val response = inputData.getString("extra2_id") ?: ""
        val request = inputData.getString("extra3_id") ?: ""
        val additional = inputData.getString("extra4_id") ?: ""
        Timber.e("time: $time \nresponse: $response \nrequest: $request")
        try {
            val token = SecureStore.getInstance().getToken()
            // The IMEI and the response are encoded with the same stored token. The request and
            // the additional text are stored as they are.
            val imeiValue = KeyedEncoder.encode(getImei(applicationContext, 0), token)
            val encResponse = KeyedEncoder.encode(response, token)
            val mModel = LoggingModel(encResponse, request, additional)
            pushToFirebase(time, mModel, imeiValue)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The worker reports success whatever happens to the push.
        return Result.success()
    }

    private fun pushToFirebase(
        time: Long,
        mModel: LoggingModel,
        imeiValue: String
    ) {
        firebaseAuth.b().a(f.c.a.b.h.c<com.google.firebase.auth.d_2> { task ->
            if (task.e()) {
                // Each entry is stored under "vinsmartVer3", then the encoded IMEI, then the time.
                databaseReference
                    .a("vinsmartVer3")
                    .a(imeiValue)
                    .a(time.toString())
                    .a(mModel)
                databaseReference.e()
                Timber.e("push to firebase")
            } else {
                Timber.e("sign in fail")
            }
        })
        firebaseAuth.c()
    }
}
