package firestoreclient

import firestorelocal.LocalStore

/** A database client and its [localStore]. */
class FirestoreClient(val localStore: LocalStore)
