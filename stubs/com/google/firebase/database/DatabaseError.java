/* Stand-in for the Firebase Realtime Database client: a small working replacement whose contents are
 * one JSON document, read from the file that the system property "firebase.database.file" names
 * (default stubs/database.json, a sample). */
package com.google.firebase.database;

public class DatabaseError {
    private final Exception cause;

    DatabaseError(Exception cause) {
        this.cause = cause;
    }

    public RuntimeException toException() {
        return new RuntimeException("Database file can't be read: " + cause, cause);
    }
}
