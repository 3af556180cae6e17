/*
 * Holds the home screen's ViewModel, which exposes no fields or methods to its callers.
 */
package com.rensalor.qushuiyin.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

//Fragment有关的数据和UI逻辑的ViewModel
class HomeViewModel : ViewModel() {
    init {
        MutableLiveData<String>().apply {
            value = "This is home Fragment"
        }
    }
}
