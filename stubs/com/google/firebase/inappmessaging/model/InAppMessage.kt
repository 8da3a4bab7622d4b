// Stand-in for Firebase In-App Messaging's message model: title, body and the action button, if any.
package com.google.firebase.inappmessaging.model

class InAppMessage(val title: String?, val body: String?, val action: Action?)

class Action(val actionUrl: String?, val buttonText: String?)
