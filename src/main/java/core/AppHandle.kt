package core

/** The Firebase app. */
typealias AppHandle = firebasecore.FirebaseAppHandle
