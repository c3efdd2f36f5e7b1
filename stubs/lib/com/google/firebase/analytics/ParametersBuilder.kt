// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, stand-in: events are logged locally): collects event parameters into a Bundle.
package com.google.firebase.analytics

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()
}
