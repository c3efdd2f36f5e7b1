package account2

import base.BaseViewModel

/**
 * Adds no state or methods beyond BaseViewModel.
 */
class PlaceholderViewModel : BaseViewModel()
