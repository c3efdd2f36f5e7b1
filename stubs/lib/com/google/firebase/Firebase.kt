// Stand-in for Firebase (com.google.firebase:firebase-common, stand-in: no Google services here): the Kotlin entry point, Firebase.app.
package com.google.firebase

object Firebase

/** The default FirebaseApp; throws until FirebaseApp.initializeApp has run. */
val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
