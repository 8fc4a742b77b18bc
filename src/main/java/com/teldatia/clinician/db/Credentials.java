/*
 * Keeps the clinician's account in one credentials row whose id is always "1". load reads the
 * three columns and decrypts each non-null value. saveToDB encrypts each non-null field and hands
 * the whole row to replace. setCredentials saves an object that holds only the email, so the
 * stored password and secret are written as null. The setters change only the object in memory
 * until saveToDB runs. Both directions use the crypto key given at construction.
 */
package com.teldatia.clinician.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The clinician's account on this device: the email, and the password or the long-lived secret
 * that the server handed out. There is one row; its values are written with the crypto key.
 */
public class Credentials {
    private static final String ROW_ID = "1";

    private final DB mDb;
    private final String mCryptoKey;
    private String mEmail;
    private String mPassword;
    private String mLongLivedSecret;

    private Credentials(DB db, String cryptoKey) {
        mDb = db;
        mCryptoKey = cryptoKey;
    }

    /**
     * The stored account, or null when there is none.
     */
    public static Credentials load(DB db, String cryptoKey) {
        Cursor c = db.query("SELECT email, password, long_lived_secret FROM credentials WHERE id = ?", ROW_ID);
        try {
            // With no stored row there is nothing to decrypt, so the caller gets null rather than
            // an empty object.
            if (!c.moveToFirst()) return null;
            Credentials creds = new Credentials(db, cryptoKey);
            creds.mEmail = read(c, 0, cryptoKey);
            creds.mPassword = read(c, 1, cryptoKey);
            creds.mLongLivedSecret = read(c, 2, cryptoKey);
            return creds;
        } finally {
            // The finally block closes the cursor on both the null return and the normal return.
            c.close();
        }
    }

    private static String read(Cursor c, int column, String cryptoKey) {
        // A null column stays null and is never passed to decrypt.
        return c.isNull(column) ? null : DB.decrypt(c.getString(column), cryptoKey);
    }

    /**
     * Stores the account of this email, replacing any other.
     */
    public static Credentials setCredentials(DB db, String cryptoKey, String email) {
        Credentials creds = new Credentials(db, cryptoKey);
        creds.mEmail = email;
        // The new object's password and long-lived secret are null, so this save clears any
        // earlier values.
        creds.saveToDB();
        return creds;
    }

    public void saveToDB() {
        ContentValues values = new ContentValues();
        // Every save uses the same id, so replace overwrites the single row instead of adding
        // another.
        values.put("id", Integer.valueOf(ROW_ID));
        values.put("email", write(mEmail));
        values.put("password", write(mPassword));
        values.put("long_lived_secret", write(mLongLivedSecret));
        mDb.replace(DB.CREDENTIALS, values);
    }

    private String write(String value) {
        // Null is stored as null rather than encrypted, which lets read return null for it.
        return value == null ? null : DB.encrypt(value, mCryptoKey);
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getPassword() {
        return mPassword;
    }

    public boolean hasPassword() {
        // An empty password counts as no password.
        return mPassword != null && mPassword.length() > 0;
    }

    public String getLongLivedSecret() {
        return mLongLivedSecret;
    }

    public void setLongLivedSecret(String longLivedSecret) {
        mLongLivedSecret = longLivedSecret;
    }

    public boolean hasLongLivedSecret() {
        // As with the password, an empty secret counts as absent.
        return mLongLivedSecret != null && mLongLivedSecret.length() > 0;
    }
}
