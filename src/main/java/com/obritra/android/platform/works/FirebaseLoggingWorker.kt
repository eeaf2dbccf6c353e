/*
 * Uploads one encoded log entry to a Firebase Realtime Database. doWork reads a timestamp,
 * response, request and extra text from input data, encodes the IMEI and the response with the
 * token from SecureStore, and hands the model to pushToFirebase. That method signs in anonymously
 * and, once sign-in completes successfully, writes the model under a path keyed by the encoded
 * IMEI and then the timestamp. Any exception is printed and the work still reports success.
 */
package com.obritra.android.platform.works

import android.app.Application
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.obritra.android.data.persistence.models.LoggingModel
import com.obritra.android.util.KeyedEncoder
import com.obritra.android.crypto.SecureStore
import com.obritra.android.util.getImei
import timber.log.Timber

class FirebaseLoggingWorker(
    context: Application,
    workerParams: WorkerParameters,
    private val databaseReference: DatabaseReference,
    private val firebaseAuth: FirebaseAuth
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing timestamp defaults to 0, so such entries share the key "0" under the device
        // node and each write replaces the previous one.
        val time = inputData.getLong("extra", 0)
        val response = inputData.getString("extra2_id") ?: ""
        val request = inputData.getString("extra3_id") ?: ""
        val additional = inputData.getString("extra4_id") ?: ""
        Timber.e("time: $time \nresponse: $response \nrequest: $request")
        try {
            val token = SecureStore.getInstance().getToken()
            val imeiValue = KeyedEncoder.encode(applicationContext.getImei(0), token)
            val encResponse = KeyedEncoder.encode(response, token)
            val mModel = LoggingModel(encResponse, request, additional)
            pushToFirebase(time, mModel, imeiValue)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return Result.success()
    }

    private fun pushToFirebase(
        time: Long,
        mModel: LoggingModel,
        imeiValue: String
    ) {
        firebaseAuth.signInAnonymously().addOnCompleteListener(OnCompleteListener<AuthResult> { task ->
            if (task.isSuccessful) {
                databaseReference
                    .child("vinsmartVer3")
                    .child(imeiValue)
                    .child(time.toString())
                    .setValue(mModel)
                databaseReference.push()
                Timber.e("push to firebase")
            } else {
                Timber.e("sign in fail")
            }
        })
        firebaseAuth.signOut()
    }
}
