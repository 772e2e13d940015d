/* Stand-in for the Firebase Realtime Database client: a small working replacement whose contents are
 * one JSON document, read from the file that the system property "firebase.database.file" names
 * (default stubs/database.json, a sample). */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatabaseReference {
    private static final Set<ValueEventListener> LISTENERS = new HashSet<>();
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(name.split("/")));
        return new DatabaseReference(childPath);
    }

    /** Reads the file and hands the value at this path to the listener on the main thread. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Unlike Firebase, which keeps a listener and calls it again on every later change, this
        // stub delivers one value only, read from the file on the next main-looper turn.
        LISTENERS.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!LISTENERS.contains(listener)) {
                    return;
                }
                Object node;
                try {
                    String file = System.getProperty("firebase.database.file", "stubs/database.json");
                    node = convert(new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue());
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError(e));
                    return;
                }
                for (String name : path) {
                    if (node instanceof Map) {
                        node = ((Map<?, ?>) node).get(name);
                    } else if (node instanceof List && name.matches("\\d{1,9}") && Integer.parseInt(name) < ((List<?>) node).size()) {
                        node = ((List<?>) node).get(Integer.parseInt(name));
                    } else {
                        node = null;
                    }
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    /** Stops delivery to the listener, also of a value not yet delivered. */
    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }

    /** JSON arrays, and objects keyed 0, 1, 2…, become ArrayLists; other objects HashMaps. */
    private static Object convert(Object json) throws JSONException {
        if (json instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(convert(((JSONArray) json).get(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(((JSONObject) json).get(key)));
            }
            ArrayList<Object> list = new ArrayList<>();
            while (map.containsKey(String.valueOf(list.size()))) {
                list.add(map.get(String.valueOf(list.size())));
            }
            // Firebase also turns integer-keyed objects with some keys missing into lists with
            // null gaps; this stub makes a list only when the keys are exactly 0 up to size minus
            // one.
            return !map.isEmpty() && list.size() == map.size() ? list : map;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
