package launcherfirebase

/** Name of the launcher's own Firebase app once it is set up; this app does not set it up, so it stays null. */
object FirebaseHolder {
    var firebaseApp: String? = null
}
