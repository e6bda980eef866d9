// Stand-in for Firebase Realtime Database's DatabaseError (type only: the in-process tree never fails).
package com.google.firebase.database;

public class DatabaseError {
}
