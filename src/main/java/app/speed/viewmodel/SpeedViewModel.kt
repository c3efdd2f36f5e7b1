package app.speed.viewmodel

import base.BaseViewModel

class SpeedViewModel : BaseViewModel() {

}
