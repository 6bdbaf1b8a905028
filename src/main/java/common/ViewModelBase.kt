package common

import androidx.lifecycle.ViewModel

/** Base of the content detail view models. */
abstract class ViewModelBase : ViewModel()
