/*
 * Sets four dependencies on an UpdateCertificateService after it has been built: preferences, a
 * certificate repository, a database reference and a File. injectMembers asks each provider for a
 * value and passes it to the matching static method, which writes one field. Those static methods
 * can also be used alone by code that already holds the values. The field names differ from the
 * parameter names, so the mapping is defined only in these setters.
 */
package com.obritra.android.platform.service;

import com.google.firebase.database.DatabaseReference;
import com.obritra.android.data.preferences.AppPreferences;
import com.obritra.android.repository.CertificateRepositoryImpl;

import java.io.File;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateCertificateServiceMembersInjector implements MembersInjector<UpdateCertificateService> {
    private final Provider<AppPreferences> preferencesProvider;

    private final Provider<CertificateRepositoryImpl> certificateStoreProvider;

    private final Provider<DatabaseReference> databaseProvider;

    private final Provider<File> certificateFileProvider;

    public UpdateCertificateServiceMembersInjector(Provider<AppPreferences> preferencesProvider, Provider<CertificateRepositoryImpl> certificateStoreProvider, Provider<DatabaseReference> databaseProvider, Provider<File> certificateFileProvider) {
        this.preferencesProvider = preferencesProvider;
        this.certificateStoreProvider = certificateStoreProvider;
        this.databaseProvider = databaseProvider;
        this.certificateFileProvider = certificateFileProvider;
    }

    public static MembersInjector<UpdateCertificateService> create(Provider<AppPreferences> preferencesProvider, Provider<CertificateRepositoryImpl> certificateStoreProvider, Provider<DatabaseReference> databaseProvider, Provider<File> certificateFileProvider) {
        return new UpdateCertificateServiceMembersInjector(preferencesProvider, certificateStoreProvider, databaseProvider, certificateFileProvider);
    }

    @Override
    public void injectMembers(UpdateCertificateService instance) {
        // Providers are queried one at a time in this order, so a provider that throws stops
        // injection with the earlier fields already set.
        injectPreferences(instance, preferencesProvider.get());
        injectCertificateStore(instance, certificateStoreProvider.get());
        injectDatabase(instance, databaseProvider.get());
        injectCertificateFile(instance, certificateFileProvider.get());
    }

    public static void injectPreferences(UpdateCertificateService instance, AppPreferences preferences) {
        instance.prefs = preferences;
    }

    public static void injectCertificateStore(UpdateCertificateService instance, CertificateRepositoryImpl certificateStore) {
        // The repository lands in the field named provider, not in a field named after the store.
        instance.provider = certificateStore;
    }

    public static void injectDatabase(UpdateCertificateService instance, DatabaseReference database) {
        instance.dbRef = database;
    }

    public static void injectCertificateFile(UpdateCertificateService instance, File certificateFile) {
        // The File goes into storageDir; this code does not check whether it exists or is a
        // directory.
        instance.storageDir = certificateFile;
    }

}
