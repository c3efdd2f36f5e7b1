/*
 * Suspends until an activity result or permission answer arrives, by registering a one-shot
 * launcher in the activity's result registry inside a callbackFlow and taking its first value.
 * handleResult sends the Boolean and closes the channel; first() then cancels the flow, whose
 * awaitClose unregisters the launcher.
 */
package app.util

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import java.util.UUID

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun ActivityResultCaller.launchActivityForResult(intent: Intent?): Boolean {
    return callbackFlow {
        var launcher: ActivityResultLauncher<Intent>? = null
        // A null intent resolves to false at once, with no launcher to unregister.
        if (intent == null)
            handleResult(false)
        else
            launcher = resultRegistry.register(UUID.randomUUID().toString(), ActivityResultContracts.StartActivityForResult()) {
                handleResult(it)
            }.apply { launch(intent) }

        awaitClose { launcher?.unregister() }
    }.first()
}

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun ActivityResultCaller.requestPermission(permission: String): Boolean {
    return callbackFlow<Boolean> {
        val launcher = resultRegistry.register(UUID.randomUUID().toString(), ActivityResultContracts.RequestPermission()) {
            handleResult(it)
        }.apply { launch(permission) }
        awaitClose { launcher.unregister() }
    }.first()
}

/**
 * The activity's registry takes a launcher at any point of the lifecycle; registerForActivityResult
 * throws once the caller is started.
 */
private val ActivityResultCaller.resultRegistry: ActivityResultRegistry
    get() = if (this is Fragment) requireActivity().activityResultRegistry else (this as ComponentActivity).activityResultRegistry

/**
 * Only RESULT_OK counts as success; a cancelled or any other result gives false.
 */
private fun ProducerScope<Boolean>.handleResult(result: ActivityResult) =
    handleResult(result.resultCode == RESULT_OK)

private fun ProducerScope<Boolean>.handleResult(granted: Boolean) {
    trySend(granted)
    // Closing right after the single send ends the flow, so first() returns.
    close()
}
