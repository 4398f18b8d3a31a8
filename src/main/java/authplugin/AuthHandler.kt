package authplugin

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import firebasecore.FirebaseAppHandle

/** Finds the auth state of the app a call names. */
object AuthHandler {
    /**
     * A null app means the default app, named "[DEFAULT]".
     */
    fun currentUser(app: AuthMessages.AppInfo?): FirebaseUser? =
        FirebaseAuth.getInstance(FirebaseAppHandle.getInstance(app?.appName ?: "[DEFAULT]")).k as FirebaseUser?
}
