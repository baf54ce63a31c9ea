/*
 * Replaces the Firebase Realtime Database, which is not served here: the in-process tree never
 * cancels a listener, so no error is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
