/* Stand-in for the Firebase Realtime Database client: a small working replacement whose contents are
 * one JSON document, read from the file that the system property "firebase.database.file" names
 * (default stubs/database.json, a sample). */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
