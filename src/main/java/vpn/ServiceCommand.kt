/*
 * Enumerates three commands; ordinals run GET_STATE 0, CONNECT 1, UNKNOWN 2.
 */
package vpn

enum class ServiceCommand {
  GET_STATE,

  CONNECT, UNKNOWN
}
