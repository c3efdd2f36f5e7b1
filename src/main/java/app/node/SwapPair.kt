/*
 * Immutable, covariant pair of two values, first and second, with no other behaviour.
 */
package app.node

class SwapPair<out A, out B>(val first: A, val second: B)
