// Stand-in for the Firebase SDK's Kotlin entry object (com.google.firebase:firebase-common-ktx), which is not served
// here. Each Firebase product adds its accessor to it as an extension (Firebase.analytics, Firebase.remoteConfig).
package com.google.firebase.ktx

object Firebase
