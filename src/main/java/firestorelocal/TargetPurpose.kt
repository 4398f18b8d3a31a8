package firestorelocal

/** Why a target is listened to. */
enum class TargetPurpose { LISTEN }
