/*
 * Builds a JSON POST body in the constructor and starts an AsyncTask that sends it at once, then
 * reports the server's answer to the delegate on the UI thread. The constructor adds to the body
 * the credentials (email plus session key, long-lived secret or password), the device uuid, a
 * flavour flag, the country code and the tenant ids, then picks the URL from the method path.
 * Task.doInBackground adds the language and posts the body. Task.onPostExecute parses the reply,
 * applies any hosting switch, then checks in a fixed order for auth failure, error, missing
 * success and mapping failure before reporting success. Each path reaches at most one delegate
 * callback, always with the request's tag.
 */
package com.teldatia.clinician.sahttp;

import android.os.AsyncTask;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.util.LogWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Posts JSON to the server asynchronously and reports the mapped result or the failure
 * to the delegate, together with the request tag.
 *
 * @param <T> The datatype that will be mapped to from the JSON response.
 */
public class SAHTTPRequest<T> {

    /**
     * May be null, so every callback is guarded; it is cleared after a connection failure and
     * after success.
     */
    private SAHTTPDelegate<T> delegate;
    /**
     * Passed unchanged to every delegate callback, so a delegate serving several requests can
     * match each reply.
     */
    private int tag;
    private Class<T> clazz;
    private Application app;

    // If no credentials are needed for this request, use this
    // same as calling the other constructor with null for credentials
    public SAHTTPRequest(String method,
                                ObjectNode postData,
                                SAHTTPDelegate<T> delegate,
                                int tag,
                                Class<T> classToMapTo,
                                Application the_app) {
        // Behaves exactly like passing null credentials to the full constructor.
        this(method, postData, null, delegate, tag, classToMapTo, the_app);
    }

    public SAHTTPRequest(String method,
                                ObjectNode postData,
                                Credentials credentials,
                                SAHTTPDelegate<T> delegate,
                                int tag,
                                Class<T> classToMapTo,
                                Application the_app) {

        this.delegate = delegate;
        this.tag = tag;
        this.clazz = classToMapTo;
        this.app = the_app;
        // With this flag set, the delegate gets NO_NET_CONNECTION before the constructor returns,
        // and no task is started.
        if (the_app.conf().getBoolean("pending_use_europe_hosting", false)) {
            if (delegate != null) {
                delegate.requestFailed(SAHTTPDelegate.FailureType.NO_NET_CONNECTION, null, tag, null);
            }
            return;
        }

        if (postData == null) {
            // A null body becomes an empty object so the puts below have a target.
            postData = SAMapper.objectMapperInstance().createObjectNode();
        }

        // Copy the post data and add the credentials to it
        if (credentials != null) {
            // Credential fields go into a new node, leaving the caller's node without them;
            // without credentials, the later puts write into the caller's own node.
            ObjectNode mutableDictionary = JsonNodeFactory.instance.objectNode();
            mutableDictionary.putAll(postData);
            mutableDictionary.put("email", credentials.getEmail());
            String active_session_key = the_app.sessionKey();
            // Use the session key if there is a usable one, otherwise fall back to the
            // long-lived secret or the password
            if (active_session_key != null && active_session_key.length() > 10) {
                // Only keys longer than 10 characters count, so a 10-character key falls through
                // to the secret or password; if neither exists, only the email is sent.
                mutableDictionary.put("session_key", active_session_key);
            } else if (credentials.hasLongLivedSecret()) {
                mutableDictionary.put("long_lived_secret", credentials.getLongLivedSecret());
            } else if (credentials.hasPassword()) {
                mutableDictionary.put("password", credentials.getPassword());
            }
            postData = mutableDictionary;
        }

        // The empty-string default means an unset or empty uuid adds nothing.
        if (app.conf().getString("device_uuid", "").length() > 0) {
            postData.put("audit_device_uuid", app.conf().getString("device_uuid", ""));
        }

        if (AppFlavorHelper.isNourishly()) {
            postData.put("is_smart_dietitian", true);
        }

        // Add locale_country_code.
        String countryCode = Locale.getDefault().getCountry();
        // Only null is filtered, so an empty country string is still sent.
        if (countryCode != null) {
            postData.put("locale_country_code", countryCode);
        }

        // These puts replace any same-named keys the caller supplied.
        postData.put("tenant_id", AppFlavorHelper.tenantId());
        postData.put("tenant_sub_id", AppFlavorHelper.tenantSubId());
        Task task = new Task();
        // For example, "/rr_groups/list" goes to base + "/rr_groups/list", while "login" goes to
        // base + "/rr_clinician/login".
        if (method.startsWith("/rr_groups/")) {
            // Group endpoints are addressed from the server root
            task.execute(the_app.serverBaseUrl() + method, postData);
        } else {
            task.execute(the_app.serverBaseUrl() + "/rr_clinician/" + method, postData);
        }
    }

    /**
     * An inner class that reads the enclosing request's delegate, tag, class and app; its private
     * constructor means only the request can create it.
     */
    public class Task extends AsyncTask<Object, Void, String> {

        private Task() {}

        @Override
        public String doInBackground(Object... params) {
            // Expects exactly the URL and the body; any other count returns null, which
            // onPostExecute reports as CONNECTION_ISSUE.
            if (params.length != 2) return null;
            String url = (String) params[0];
            ObjectNode data = (ObjectNode) params[1];
            if (data == null) data = new ObjectNode(JsonNodeFactory.instance);
            // Set last, just before serialising, so it replaces any "locale" the caller put in.
            data.put("locale", Locale.getDefault().getLanguage());
            // A null return is reported by onPostExecute as a connection issue.
            return Http.getInstance().postJSON(data.toString(), url);
        }

        /**
         * Runs on the UI thread. Hosting switches apply even when a failure follows; auth_failed
         * is checked before error, and error before a missing success.
         */
        public void onPostExecute(final String resultJSON) {
            if (resultJSON == null) {
                if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, null, tag, null);
                delegate = null;
                return;
            }

            ObjectMapper mapper = SAMapper.objectMapperInstance();
            // Unknown fields in the response are ignored, and a single value is accepted where the
            // target type expects an array.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            JsonNode node;
            try {
                // Unparsable text is reported as RESPONSE_PARSE_ISSUE with no message or payload.
                node = mapper.readTree(resultJSON);
            } catch (IOException e) {
                LogWrapper.d("BAD JSON", resultJSON);
                e.printStackTrace();
                if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null, tag, null);
                return;
            }

            // The server can switch the app to the European hosting location
            if (node.has("force_europe_hosting") && app != null) {
                // If both keys are present, the US switch below runs second and wins.
                app.setUseEuropeHosting(true);
            }
            // The server can switch the app back to the US hosting location
            if (node.has("force_us_hosting") && app != null) {
                app.setUseEuropeHosting(false);
            }

            if (node.has("auth_failed")) {
                // The whole response goes along as a HashMap so the delegate can inspect it.
                if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.AUTH_FAILED, null, tag, mapper.convertValue(node, HashMap.class));
                return;
            }

            if (node.has("error")) {
                String errorMessage = null;
                // error_message is optional, and getTextValue gives null for a non-text value.
                if (node.get("error_message") != null) errorMessage = node.get("error_message").getTextValue();
                if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.BAD_REQUEST, errorMessage, tag, mapper.convertValue(node, HashMap.class));
                return;
            }

            // A reply without a success key fails even if it has no error key.
            if (!node.has("success")) {
                String errorMessage = null;
                if (node.get("error_message") != null) errorMessage = node.get("error_message").getTextValue();
                if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS,
                                       errorMessage, tag, mapper.convertValue(node, HashMap.class));
                return;
            }

            T result;
            try {
                // The whole response tree is mapped into the requested class; a mismatch is
                // reported as FAILED_TO_MAP.
                result = mapper.readValue(node, clazz);
            } catch (IOException e) {
                LogWrapper.e("RESPONSE", resultJSON);
                e.printStackTrace();
                if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.FAILED_TO_MAP, null, tag, mapper.convertValue(node, HashMap.class));
                return;
            }

            if (delegate != null) delegate.requestSuccess(result, tag);
            delegate = null;
        }
    }
}
