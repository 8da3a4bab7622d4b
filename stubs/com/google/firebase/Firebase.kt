// Stand-in for Firebase's Kotlin entry point (com.google.firebase.Firebase): the receiver of the product extensions.
package com.google.firebase

object Firebase
