package com.obritra.android.platform.service;

import com.google.firebase.database.d_2;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.CertificateRepositoryImpl;

import java.io.File;

public final class UpdateCertificateServiceMembersInjector implements g.b<UpdateCertificateService> {
    public static void injectPreferences(UpdateCertificateService instance, AppPreferences preferences) {
        instance.prefs = preferences;
    }

    /**
     * The repository is stored in the field named provider, the database in dbRef and the file in
     * storageDir. Go by these field names, not by the method names.
     */
    public static void injectCertificateStore(UpdateCertificateService instance, CertificateRepositoryImpl certificateStore) {
        instance.provider = certificateStore;
    }

    public static void injectDatabase(UpdateCertificateService instance, d_2 database) {
        instance.dbRef = database;
    }

    public static void injectCertificateFile(UpdateCertificateService instance, File certificateFile) {
        instance.storageDir = certificateFile;
    }

}
