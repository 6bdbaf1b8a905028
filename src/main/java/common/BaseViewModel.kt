package common

import androidx.lifecycle.ViewModel

/** Base of the box detail, content detail and friends list view models. */
abstract class BaseViewModel : ViewModel()
