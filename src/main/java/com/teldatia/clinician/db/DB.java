package com.teldatia.clinician.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * The app's local store. Every log, comment and deletion the server sends is kept in "models"
 * as its JSON under its type, id, patient and time; the patients in "patients", the account in
 * "credentials". The JSON is written and read with the crypto key that the server hands out on
 * unlock (see encrypt / decrypt), so nothing of a patient can be read without it. Values are
 * always bound as parameters.
 */
public class DB extends SQLiteOpenHelper {
    public static final String DB_NAME = "clinician.db";
    private static final int DB_VERSION = 1;

    public static final String MODELS = "models";
    public static final String PATIENTS = "patients";
    public static final String CREDENTIALS = "credentials";

    private static final String[] SCHEMA = {
        "CREATE TABLE models (" +
            "model_type INTEGER NOT NULL, " +
            "rr_id INTEGER NOT NULL, " +
            "patient_id INTEGER NOT NULL, " +
            "localtime TEXT NOT NULL, " +     // "yyyy-MM-dd HH:mm:ss", so it sorts as text
            "assoc_type TEXT, " +             // comments: the type of the log they belong to
            "assoc_id INTEGER, " +            // comments: the id of the log they belong to
            "data TEXT NOT NULL, " +          // the model's JSON, encrypted
            "PRIMARY KEY (model_type, rr_id))",
        "CREATE INDEX models_by_patient ON models (patient_id, localtime)",
        "CREATE INDEX models_by_assoc ON models (assoc_type, assoc_id)",
        "CREATE TABLE patients (" +
            "rr_id INTEGER PRIMARY KEY, " +
            "active INTEGER NOT NULL, " +
            "data TEXT NOT NULL)",
        "CREATE TABLE credentials (" +
            "id INTEGER PRIMARY KEY, " +
            "email TEXT, " +
            "password TEXT, " +
            "long_lived_secret TEXT)"
    };

    public DB(Context context) {
        this(context, DB_NAME);
    }

    private final Context mContext;

    public DB(Context context, String name) {
        super(context, name, null, DB_VERSION);
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Everything here comes from the server again on the next sync.
        db.execSQL("DROP TABLE IF EXISTS models");
        db.execSQL("DROP TABLE IF EXISTS patients");
        db.execSQL("DROP TABLE IF EXISTS credentials");
        onCreate(db);
    }

    /**
     * Inserts the row or replaces the one with the same key.
     */
    public void replace(String table, ContentValues values) {
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int delete(String table, String where, String... args) {
        return getWritableDatabase().delete(table, where, args);
    }

    public Cursor query(String sql, String... args) {
        return getReadableDatabase().rawQuery(sql, args);
    }

    /**
     * The first column of the first row as an int, or the fallback when there is no row or it is
     * null.
     */
    public int queryInt(int fallback, String sql, String... args) {
        Cursor c = query(sql, args);
        try {
            if (c.moveToFirst() && !c.isNull(0)) {
                return c.getInt(0);
            }
            return fallback;
        } finally {
            c.close();
        }
    }

    public String queryString(String sql, String... args) {
        Cursor c = query(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    // AES in CBC mode under the SHA-256 of the crypto key; the random IV leads the Base64 text.

    private static SecretKeySpec keyFor(String cryptoKey) throws GeneralSecurityException {
        if (cryptoKey == null) {
            throw new IllegalStateException("No crypto key");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(cryptoKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static String encrypt(String plain, String cryptoKey) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFor(cryptoKey), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null when the text was written with another key or is damaged.
     */
    public static String decrypt(String encoded, String cryptoKey) {
        try {
            byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyFor(cryptoKey), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
