package org.json.me;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Stands in for the JSONObject of the J2ME JSON library (org.json.me), which is not available
 * as a served library. Only what the project calls: parsing a JSON object text, its keys and
 * its values. Backed by Android's org.json.JSONObject.
 */
public class JSONObject {

    private final org.json.JSONObject mObject;

    public JSONObject(String source) throws org.json.JSONException {
        mObject = new org.json.JSONObject(source);
    }

    public Enumeration keys() {
        final Iterator<String> it = mObject.keys();
        return new Enumeration() {
            @Override
            public boolean hasMoreElements() {
                return it.hasNext();
            }

            @Override
            public Object nextElement() {
                return it.next();
            }
        };
    }

    public boolean isNull(String key) {
        return mObject.isNull(key);
    }

    public Object opt(String key) {
        return mObject.opt(key);
    }
}
