/*
 * Turns a throwable from tunnel operations into a user-facing string taken from Android string
 * resources. buildErrorMessage first calls unwrapCause to get past wrapper exceptions, then
 * branches on the exception type. Configuration errors are built from three parts:
 * getBadConfigReason, a section and location context, and getBadConfigExplanation. Backend and
 * root-shell errors are looked up by their reason enum. The read-only maps at the end hold the
 * lookups these methods share, and nothing is mutated, so calls need no particular order.
 */
package com.proxy.io.tunnel

import android.content.Context
import android.content.res.Resources
import android.os.RemoteException
import com.wireguard.android.backend.BackendException
import com.wireguard.config.BadConfigException
import com.wireguard.config.InetEndpoint
import com.wireguard.config.InetNetwork
import com.wireguard.config.ParseException
import com.wireguard.crypto.Key
import com.wireguard.crypto.KeyFormatException
import java.net.InetAddress
import com.wireguard.android.util.RootShell.RootShellException
import com.xc.vpn.free.dorvetor.R

object ErrorMessages {
    /**
     * Returns unknown_error for null. Otherwise the cause chosen by unwrapCause picks the branch,
     * and the first matching type wins, so a BadConfigException is never reported by its raw
     * message.
     */
    fun buildErrorMessage(e: Throwable?, context: Context): String {
        val resources = context.resources
        if (e == null)
            return resources.getString(R.string.unknown_error)
        val cause = unwrapCause(e)
        if (cause is BadConfigException) {
            val reasonText: String = getBadConfigReason(resources, cause)
            val contextText: String
            if (cause.location == BadConfigException.Location.TOP_LEVEL)
                // A top-level problem has no location worth naming, so only the section name is
                // formatted in. Every other location adds its own name as a second argument.
                contextText = resources.getString(R.string.bad_config_context_top_level, cause.section.getName())
            else
                contextText = resources.getString(R.string.bad_config_context, cause.section.getName(), cause.location.getName())
            val explanationText: String = getBadConfigExplanation(resources, cause)
            // The explanation is appended after the formatted string instead of being passed as an
            // argument. An empty explanation leaves the base message alone, and a parse
            // explanation starts with ": ".
            return resources.getString(R.string.bad_config_error, reasonText, contextText) + explanationText
        } else if (cause is BackendException) {
            val backendException = cause as BackendException
            // getValue throws NoSuchElementException for a reason absent from backendErrorIds, and
            // that exception would escape this method.
            val resourceId = backendErrorIds.getValue(backendException.reason)
            // The exception's format array is spread as the resource's format arguments, so its
            // length and order must match that string's placeholders.
            return resources.getString(resourceId, *cause.format)
        } else if (cause is RootShellException) {
            val shellException = cause as RootShellException
            // Same lookup as the backend branch, using shellErrorIds; a reason not in the map
            // throws.
            val resourceId = shellErrorIds.getValue(shellException.reason)
            return resources.getString(resourceId, *cause.format)
        } else if (cause.message != null)
            // Any other exception that has a message returns that message unlocalized.
            return cause.message!!
        else {
            // Only an exception without a message gets the generic text. For example, a bare
            // IllegalStateException yields generic_error filled with "IllegalStateException".
            val causeName = cause.javaClass.simpleName
            return resources.getString(R.string.generic_error, causeName)
        }
    }

    fun getBadConfigExplanation(resources: Resources, cause: BadConfigException): String {
        val c = cause.cause
        if (c is KeyFormatException) {
            val keyException = c as KeyFormatException
            // Only a LENGTH key error gets an explanation, chosen by the key's format. A key error
            // of any other type enters this branch but falls through to the final empty string.
            if (keyException.type == KeyFormatException.Type.LENGTH) {
                val resourceId = keyLengthExplanationIds.getValue(keyException.format)
                return resources.getString(resourceId)
            }
        }
        else if (c is ParseException) {
            val pe = c as ParseException
            val exceptionMessage = pe.message
            // Returns ": " plus the parser's message, or an empty string when there is none; a
            // message "abc" gives ": abc".
            return if (exceptionMessage != null)
                ": $exceptionMessage"
            else
                ""
        }
        else if (cause.location == BadConfigException.Location.LISTEN_PORT)
            return resources.getString(R.string.bad_config_explanation_udp_port)
        else if (cause.location == BadConfigException.Location.MTU)
            return resources.getString(R.string.bad_config_explanation_positive_number)
        else if (cause.location == BadConfigException.Location.PERSISTENT_KEEPALIVE)
            return resources.getString(R.string.bad_config_explanation_pka)
        return ""
    }

    /**
     * Builds the leading reason phrase. A key or parse error nested as the cause takes precedence
     * over the exception's own reason.
     */
    fun getBadConfigReason(resources: Resources, cause: BadConfigException): String {
        val c = cause.cause
        if (c is KeyFormatException) {
            val keyException = c as KeyFormatException
            val resourceId = keyContentsErrorIds.getValue(keyException.type)
            return resources.getString(resourceId)
        } else if (c is ParseException) {
            val parseException = c as ParseException
            // A parsing class missing from parseErrorIds falls back to parse_error_generic instead
            // of throwing.
            val resourceId = if (parseErrorIds.containsKey(parseException.parsingClass))
                parseErrorIds.getValue(parseException.parsingClass)
            else
                R.string.parse_error_generic
            val parseErrorString = resources.getString(resourceId)
            // Both the type phrase and the offending input text are inserted into
            // parse_error_reason.
            return resources.getString(R.string.parse_error_reason, parseErrorString, parseException.text)
        } else {
            // Every BadConfigException.Reason must be in badConfigReasonIds, or getValue throws.
            return resources.getString(badConfigReasonIds.getValue(cause.reason), cause.text)
        }
    }

    // Follows the cause chain until a known exception type is reached or the next cause is a RemoteException.
    fun unwrapCause(throwable: Throwable): Throwable {
        var throwable = throwable
        while (throwable.cause != null) {
            // The walk stops at the first of the three types that buildErrorMessage formats
            // specially, even if that exception has its own cause, so their reasons are not lost
            // to deeper exceptions.
            if (throwable !is BadConfigException && throwable !is BackendException && throwable !is RootShellException) {
                val t = throwable.cause!!
                // A RemoteException cause ends the walk and keeps its wrapper. For example, a
                // RuntimeException wrapping a RemoteException returns the RuntimeException, while
                // one wrapping a BackendException returns the BackendException.
                if (t is RemoteException)
                    break
                throwable = t
            } else {
                break
            }
        }
        return throwable
    }

    /**
     * getBadConfigReason reads this with getValue, and each string is formatted with the
     * exception's text.
     */
    val badConfigReasonIds = mapOf(
            BadConfigException.Reason.INVALID_KEY to R.string.bad_config_reason_invalid_key,
            BadConfigException.Reason.INVALID_NUMBER to R.string.bad_config_reason_invalid_number,
            BadConfigException.Reason.INVALID_VALUE to R.string.bad_config_reason_invalid_value,
            BadConfigException.Reason.MISSING_ATTRIBUTE to R.string.bad_config_reason_missing_attribute,
            BadConfigException.Reason.MISSING_SECTION to R.string.bad_config_reason_missing_section,
            BadConfigException.Reason.SYNTAX_ERROR to R.string.bad_config_reason_syntax_error,
            BadConfigException.Reason.UNKNOWN_ATTRIBUTE to R.string.bad_config_reason_unknown_attribute,
            BadConfigException.Reason.UNKNOWN_SECTION to R.string.bad_config_reason_unknown_section
    )

    /**
     * Read by buildErrorMessage with getValue; each string takes the exception's own format
     * arguments.
     */
    val backendErrorIds = mapOf(
            BackendException.Reason.UNKNOWN_KERNEL_MODULE_NAME to R.string.module_version_error,
            BackendException.Reason.WG_QUICK_CONFIG_ERROR_CODE to R.string.tunnel_config_error,
            BackendException.Reason.TUNNEL_MISSING_CONFIG to R.string.no_config_error,
            BackendException.Reason.VPN_NOT_AUTHORIZED to R.string.vpn_not_authorized_error,
            BackendException.Reason.UNABLE_TO_START_VPN to R.string.vpn_start_error,
            BackendException.Reason.TUN_CREATION_ERROR to R.string.tun_create_error,
            BackendException.Reason.GO_ACTIVATION_ERROR_CODE to R.string.tunnel_on_error,
            BackendException.Reason.DNS_RESOLUTION_FAILURE to R.string.tunnel_dns_failure
    )

    /**
     * Read only for LENGTH key errors, keyed by the format the key was given in.
     */
    val keyLengthExplanationIds = mapOf(
            Key.Format.BASE64 to R.string.key_length_explanation_base64,
            Key.Format.BINARY to R.string.key_length_explanation_binary,
            Key.Format.HEX to R.string.key_length_explanation_hex
    )

    /**
     * CONTENTS and LENGTH each map to their own reason string for getBadConfigReason.
     */
    val keyContentsErrorIds = mapOf(
            KeyFormatException.Type.CONTENTS to R.string.key_contents_error,
            KeyFormatException.Type.LENGTH to R.string.key_length_error
    )

    /**
     * Keys are Class objects matched by equality, so a parse exception's class must be exactly one
     * of these to get a specific phrase.
     */
    val parseErrorIds = mapOf(
            InetAddress::class.java to R.string.parse_error_inet_address,
            InetEndpoint::class.java to R.string.parse_error_inet_endpoint,
            InetNetwork::class.java to R.string.parse_error_inet_network,
            Int::class.java to R.string.parse_error_integer
    )

    /**
     * Looked up with getValue for RootShellException reasons, so a reason missing here throws.
     */
    val shellErrorIds = mapOf(
            RootShellException.Reason.NO_ROOT_ACCESS to R.string.error_root,
            RootShellException.Reason.SHELL_MARKER_COUNT_ERROR to R.string.shell_marker_count_error,
            RootShellException.Reason.SHELL_EXIT_STATUS_READ_ERROR to R.string.shell_exit_status_read_error,
            RootShellException.Reason.SHELL_START_ERROR to R.string.shell_start_error,
            RootShellException.Reason.CREATE_BIN_DIR_ERROR to R.string.create_bin_dir_error,
            RootShellException.Reason.CREATE_TEMP_DIR_ERROR to R.string.create_temp_dir_error
    )
}
