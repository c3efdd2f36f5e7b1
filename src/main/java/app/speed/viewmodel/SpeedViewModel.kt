/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package app.speed.viewmodel

import app.base.BaseViewModel

class SpeedViewModel : BaseViewModel() {

}
