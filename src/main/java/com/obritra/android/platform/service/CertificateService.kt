/*
 * Starts the certificate update service and maps Firebase snapshots to certificate models. The
 * snapshot mapping reads app_id, app_name and the nested data node's cert_data and signature, and
 * falls back to empty strings for missing or non-string values.
 */
package com.obritra.android.platform.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.database.DataSnapshot
import com.obritra.android.data.persistence.models.CertificateModel
import com.obritra.android.domain.repository.services.CertificateData

fun Context.startUpdateCertificate(bundle: Bundle? = null) {
    val intent = Intent(this, UpdateCertificateService::class.java).apply {
        action = "com.obritra.android.service.UPDATE_CERTIFICATE"
        bundle?.let {
            putExtras(it)
        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // From Android O the service must call startForeground soon after being started this way,
        // or the system stops it; earlier versions use a plain start.
        applicationContext.startForegroundService(intent)
    } else {
        applicationContext.startService(intent)
    }
}

fun DataSnapshot.toCertificateModel(): CertificateModel {
    val model = CertificateModel()
    model.appId = getChildren().find { it.key == "app_id" }?.value as? String ?: ""
    model.appName = getChildren().find { it.key == "app_name" }?.value as? String ?: ""
    model.data = child("data").parseCertificateData()
    return model
}

private fun DataSnapshot.parseCertificateData(): CertificateData {
    val data = CertificateData()
    data.data = getChildren().find { it.key == "cert_data" }?.value as? String ?: ""
    data.signature = getChildren().find { it.key == "signature" }?.value as? String ?: ""
    return data
}
