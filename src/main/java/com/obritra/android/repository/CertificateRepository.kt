/*
 * Declares a certificate repository interface with no members.
 */
package com.obritra.android.repository

interface CertificateRepository
