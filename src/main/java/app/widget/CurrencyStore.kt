/*
 * ViewModel holding a currency type string that defaults to gold and can be read once through
 * getAndResetCurrency.
 */
package app.widget

import app.base.BaseViewModel

class CurrencyStore : BaseViewModel() {
    private var currencyType: String = TYPE_GOLD

    /**
     * After setCurrency("diamonds"), this returns "diamonds", and the next getCurrency returns
     * "gold".
     */
    fun getAndResetCurrency(): String {
        val currency = currencyType
        this.currencyType = TYPE_GOLD
        return currency
    }

    fun getCurrency(): String {
        return currencyType
    }

    fun setCurrency(value: String) {
        currencyType = value
    }

    companion object {
        const val TYPE_GOLD = "gold"
        const val TYPE_DIAMONDS = "diamonds"
    }
}
