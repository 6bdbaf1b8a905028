package o

import androidx.lifecycle.ViewModel

/** Base of the friends list view model. */
abstract class BaseViewModel : ViewModel()
