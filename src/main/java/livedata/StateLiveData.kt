package livedata

import androidx.lifecycle.MutableLiveData

/** A state shared between screens: it holds its last value and hands it to every new observer. */
open class StateLiveData<T> : MutableLiveData<T>()
