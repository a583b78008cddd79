/*
 * Fetches a URL with a single GET and returns the whole body as one string, or null on failure. A
 * 400 response also notifies the optional listener of an unrecoverable error before null is
 * returned. An empty body and any exception during the request also give null. The connection is
 * closed and the reader released in all cases.
 */
package com.ironsource.mediationsdk.server;

import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSourceObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFunctions {
    /**
     * Same as the two-argument getStringFromURL with no listener, so a 400 response only yields
     * null.
     */
    public static String getStringFromURL(String urlString) throws Exception {
        return getStringFromURL(urlString, null);
    }

    public static String getStringFromURL(String urlString, IronSourceObject.IResponseListener listener) throws Exception {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String result = null;
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The connect and read timeouts are each 15 seconds. A timeout throws and ends in the
            // catch, which returns null.
            urlConnection.setReadTimeout(15000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // Only code 400 is handled here. Other error codes make getInputStream throw, so they
            // give null without notifying the listener.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                if (listener != null) {
                    listener.onUnrecoverableError("Bad Request - " + HttpURLConnection.HTTP_BAD_REQUEST);
                }
                return null;
            }

            InputStream stream = urlConnection.getInputStream();

            reader = new BufferedReader(new InputStreamReader(stream));

            StringBuilder buffer = new StringBuilder();
            String line = "";

            // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            result = buffer.toString();

            if (TextUtils.isEmpty(result)) {
                return null;
            }
        } catch (Exception e) {
            // Every failure, including a bad URL, is turned into null. The finally block still
            // runs afterwards.
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (reader != null) {
                // Closing the reader can throw, which is the only way an exception leaves this
                // method and why it declares throws Exception.
                reader.close();
            }
        }
        return result;
    }
}
