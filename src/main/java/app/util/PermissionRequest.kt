package app.util

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun ActivityResultCaller.launchActivityForResult(intent: Intent?): Boolean {
    return callbackFlow {
        if (intent == null)
            handleResult(false)
        else
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleResult(it)
            }.launch(intent)

        awaitClose()
    }.first()
}

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun ActivityResultCaller.requestPermission(permission: String): Boolean {
    return callbackFlow<Boolean> {
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            handleResult(it)
        }.launch(permission)
        awaitClose()
    }.first()
}

private fun ProducerScope<Boolean>.handleResult(result: ActivityResult) =
    handleResult(result.resultCode == RESULT_OK)

private fun ProducerScope<Boolean>.handleResult(granted: Boolean) {
    trySend(granted)
    close()
}
