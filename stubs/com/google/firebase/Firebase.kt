// Stand-in for the Firebase entry object (com.google.firebase:firebase-common-ktx, not served): the receiver
// of the Kotlin accessors such as Firebase.remoteConfig.
package com.google.firebase

object Firebase
