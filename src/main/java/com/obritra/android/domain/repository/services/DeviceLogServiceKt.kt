/*
 * Renders a DeviceLogModel as seven labelled lines; JvmName pins the Java class to
 * DeviceLogServiceKt.
 */
@file:JvmName("DeviceLogServiceKt")

package com.obritra.android.domain.repository.services

fun DeviceLogModel.toStringFormat(): String {
    val sb = StringBuilder()
    sb.append("Title: ").append(title).append("\n")
    sb.append("Severity: ").append(severity).append("\n")
    sb.append("Frequency: ").append(frequency).append("\n")
    sb.append("Module: ").append(module).append("\n")
    sb.append("Author: ").append(author).append("\n")
    sb.append("Project: ").append(project).append("\n")
    // The last field gets no trailing newline, so the result ends right after the description
    // text.
    sb.append("Description: ").append(description)
    return sb.toString()
}
