package com.fenrofen.utils;

/**
 * Stands in for the decoder of the secrets hidden in BuildConfig: by the project's rule nothing is
 * decoded, the text is handed back as given.
 */
public class AES {

    public static String decrypt(String encryptedBase64, String key) throws Exception {
        return encryptedBase64;
    }
}
