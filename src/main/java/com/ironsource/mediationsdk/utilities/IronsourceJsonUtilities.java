/*
 * Merges any number of JSON objects into a new one by copying their keys in order. Null input and
 * null elements are skipped, and a key that fails to copy is logged without stopping the merge.
 */
package com.ironsource.mediationsdk.utilities;

import com.ironsource.mediationsdk.logger.IronLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class IronsourceJsonUtilities {

    /**
     * Later objects win on duplicate keys: {a:1} then {a:2,b:3} gives {a:2,b:3}. No arguments give
     * an empty object.
     */
    public static JSONObject mergeJsonObjects(JSONObject... jsonObjects) {
        JSONObject mergedJsonObj = new JSONObject();

        if (jsonObjects != null) {
            for (JSONObject json : jsonObjects) {
                if (json != null) {
                    @SuppressWarnings("rawtypes")
                    Iterator keys = json.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        try {
                            // Values are copied by reference, so nested objects and arrays are
                            // shared with the inputs.
                            mergedJsonObj.put(key, json.get(key));
                        } catch (JSONException e) {
                            IronLog.INTERNAL.error(e.getMessage());
                        }
                    }
                }
            }
        }

        return mergedJsonObj;
    }
}
