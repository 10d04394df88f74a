// Stand-in for com.google.firebase.FirebaseApp (Firebase SDK, not served here): a named app instance.
package com.google.firebase

class FirebaseApp(val name: String)
