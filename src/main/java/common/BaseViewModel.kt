package common

import androidx.lifecycle.ViewModel

/** Base of the box detail view model. */
abstract class BaseViewModel : ViewModel()
