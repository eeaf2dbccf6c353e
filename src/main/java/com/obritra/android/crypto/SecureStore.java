/*
 * Lazily created shared holder for a token string obtained from FunManager. Construction fails
 * with the declared exceptions if the AES/CBC/PKCS5Padding cipher is unavailable. setContext must
 * be called before the first getToken, which caches the result; a null result is fetched again on
 * the next call.
 */
package com.obritra.android.crypto;

import android.content.Context;

import com.obritra.extensions.utils.FunManager;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class SecureStore {
    public static SecureStore instance;
    private String cachedToken;
    private Context context;
    private FunManager funManager;

    public SecureStore() throws NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher.getInstance("AES/CBC/PKCS5Padding");
        funManager = new FunManager();
    }

    public static SecureStore getInstance() throws NoSuchPaddingException, NoSuchAlgorithmException {
        if (instance == null) instance = new SecureStore();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getToken() {
        if (cachedToken == null)
            cachedToken = funManager.getDecryptedKeyString(context);
        return cachedToken;
    }
}
