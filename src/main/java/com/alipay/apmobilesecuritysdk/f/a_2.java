/*
 * Keeps encrypted string values under a file name and a key, using two stores: the context-based
 * SecureStorage and a FileStorage file holding a JSON object. Each value is encrypted with
 * CipherUtil.getKey() before it is stored and decrypted after it is read. The two file-based
 * methods lock on the class object, so a read and a read-modify-write cannot interleave. Each
 * method swallows any Throwable, and the readers return null when an input is blank, nothing is
 * stored or a step fails.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import crypto.CipherUtil;
import persistence.ExternalStorage;
import persistence.FileStorage;
import persistence.SecureStorage;
import util.StringUtil;

public class a_2 {
    /**
     * Returns null if context is null or either name is blank. A missing key yields the ""
     * default, which counts as blank, so decryption is skipped and null comes back.
     */
    public static String a(Context context, String fileName, String spKey) {
        if (context == null) {
            return null;
        }
        if (StringUtil.isBlank(fileName) || StringUtil.isBlank(spKey)) {
            return null;
        }
        String encryptedValue = null;
        String decryptedValue = null;
        try {
            encryptedValue = SecureStorage.getString(context, fileName, spKey, "");
            if (!StringUtil.isBlank(encryptedValue)) {
                decryptedValue = CipherUtil.decrypt(CipherUtil.getKey(), encryptedValue);
            }
        } catch (Throwable e) {
        }
        return decryptedValue;
    }

    /**
     * Nothing is written when fileName or spKey is blank or context is null. Encryption happens
     * before the map is built, so if it throws, storage is never touched.
     */
    public static void a(Context context, String fileName, String spKey, String spValue) {
        if (!StringUtil.isBlank(fileName)) {
            if (!StringUtil.isBlank(spKey)) {
                if (context != null) {
                    try {
                        String encryptedValue = CipherUtil.encrypt(CipherUtil.getKey(), spValue);
                        Map<String, String> map = new HashMap<>();
                        map.put(spKey, encryptedValue);
                        SecureStorage.putStrings(context, fileName, map);
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }

    public static String a(String fileName, String spKey) {
        String decryptedValue=null;
        // Shares the class lock with the file writer below, so this read never sees a
        // half-finished update.
        synchronized (a_2.class) {
            if (!StringUtil.isBlank(fileName)) {
                if (!StringUtil.isBlank(spKey)) {
                    try {
                        String fileValue = FileStorage.read(fileName);
                        if (!StringUtil.isBlank(fileValue)) {
                            // JSONObject.getString throws when the key is absent, and the catch
                            // below turns that into a null result.
                            String encryptedValue = new JSONObject(fileValue).getString(spKey);
                            if (!StringUtil.isBlank(encryptedValue)) {
                                decryptedValue = CipherUtil.decrypt(CipherUtil.getKey(), encryptedValue);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return decryptedValue;
    }

    // The merged JSON is built but not stored; only the system property and the external copy are cleared.
    public static void a(String fileName, String spKey, String spValue) {
        synchronized (a_2.class) {
            if (!StringUtil.isBlank(fileName)) {
                if (!StringUtil.isBlank(spKey)) {
                    try {
                        String fileValue = FileStorage.read(fileName);
                        JSONObject finalValue = new JSONObject();
                        if (StringUtil.isNotBlank(fileValue)) {
                            // Content that is not valid JSON falls back to an empty object instead
                            // of aborting the update.
                            try {
                                finalValue = new JSONObject(fileValue);
                            } catch (Exception e) {
                                finalValue = new JSONObject();
                            }
                        }
                        // If encryption throws, the outer catch returns, and the property and
                        // external-file steps are skipped.
                        finalValue.put(spKey, CipherUtil.encrypt(CipherUtil.getKey(), spValue));
                        fileValue = finalValue.toString();
                        try {
                            // Errors here are swallowed on their own, so the external-file
                            // deletion still runs.
                            System.clearProperty(fileName);
                        } catch (Throwable e) {
                        }

                        if (ExternalStorage.isAvailable()) {
                            String filePath = ".SystemConfig" + File.separator + fileName;
                            if (ExternalStorage.isAvailable()) {
                                File file = new File(Environment.getExternalStorageDirectory(), filePath);
                                // The file is deleted only if it exists and is a regular file, so
                                // a directory at that path is left alone.
                                if (file.exists() && file.isFile()) {
                                    file.delete();
                                }
                            }
                        }
                        return;
                    } catch (Throwable e) {
                        return;
                    }
                }
            }
        }
    }
}
