/*
 * Adds nothing to PayHandler, whose behavior it inherits unchanged.
 */
package app.pay

import app.payment.PayHandler

class PayDelegate : PayHandler()
