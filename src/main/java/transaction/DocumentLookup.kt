package transaction

import com.google.firebase.firestore.FirebaseFirestore

/** A transaction's lookup of documents in [firestore]. */
class DocumentLookup(val firestore: FirebaseFirestore)
