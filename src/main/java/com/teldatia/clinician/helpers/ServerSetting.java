package com.teldatia.clinician.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.clinician.Application;

/**
 * Which server the app talks to: production (the default), the development server, or a server
 * on a URL of the developer's choosing ("localhost", e.g. a server stand-in). The choice and the
 * URL are kept in the app's settings; the development settings screen changes them.
 */
public class ServerSetting {
    public enum Server { PROD, DEVELOP, LOCALHOST }

    private static final String KEY_SERVER = "server_setting";
    private static final String KEY_LOCALHOST_URL = "server_localhost_url";

    private static final String PROD_URL = "https://prod.invalid";
    private static final String PROD_EUROPE_URL = "https://eu.prod.invalid";
    private static final String DEVELOP_URL = "https://develop.invalid";

    private final SharedPreferences mConf;

    public ServerSetting(Context context) {
        mConf = Application.getConf(context);
    }

    public Server getServer() {
        try {
            return Server.valueOf(mConf.getString(KEY_SERVER, Server.PROD.name()));
        } catch (IllegalArgumentException e) {
            return Server.PROD;
        }
    }

    public void setServer(Server server) {
        mConf.edit().putString(KEY_SERVER, server.name()).commit();
    }

    public String getLocalhostUrl() {
        return mConf.getString(KEY_LOCALHOST_URL, "");
    }

    /**
     * Keeps the URL of the "localhost" server, without a trailing slash.
     */
    public void setLocalhostUrl(String url) {
        String trimmed = url.trim();
        while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        mConf.edit().putString(KEY_LOCALHOST_URL, trimmed).commit();
    }

    public boolean isProd() {
        return getServer() == Server.PROD;
    }

    /**
     * The base URL that the requests' paths follow; production has a host in Europe for the
     * accounts hosted there.
     */
    public String serverBaseUrl(boolean europeHosting) {
        switch (getServer()) {
            case DEVELOP:
                return DEVELOP_URL;
            case LOCALHOST:
                return getLocalhostUrl();
            case PROD:
            default:
                return europeHosting ? PROD_EUROPE_URL : PROD_URL;
        }
    }
}
