// Stand-in for the Firebase Realtime Database client's error: the in-process store never fails.
package com.google.firebase.database;

public class DatabaseError {
}
