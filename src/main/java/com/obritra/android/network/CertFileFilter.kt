/*
 * Accepts only files whose name ends in ".cer"; null paths are rejected.
 */
package com.obritra.android.network

import java.io.File
import java.io.FileFilter

internal object CertFileFilter : FileFilter {
    override fun accept(pathname: File?): Boolean {
        return pathname?.name?.endsWith(".cer") ?: false
    }
}
