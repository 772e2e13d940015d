/* Stand-in for the Firebase Realtime Database client: a small working replacement whose contents are
 * one JSON document, read from the file that the system property "firebase.database.file" names
 * (default stubs/database.json, a sample). */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** An ArrayList for a list, a HashMap for another object, a leaf as it is, null for nothing. */
    public Object getValue() {
        return value;
    }
}
