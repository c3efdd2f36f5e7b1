/*
 * Adds SdkEntry extensions returning AppInfo.getInstance, optionally for an SdkApp.
 */
package client

import sdk.SdkApp
import sdk.SdkEntry

fun SdkEntry.getDefaultClient(): AppInfo = AppInfo.getInstance()

fun SdkEntry.getClientForApp(app: SdkApp): AppInfo = AppInfo.getInstance(app)
