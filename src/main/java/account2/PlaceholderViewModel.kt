/*
 * Declares a view model with no members beyond what BaseViewModel supplies.
 */
package account2

import app.base.BaseViewModel

class PlaceholderViewModel : BaseViewModel()
