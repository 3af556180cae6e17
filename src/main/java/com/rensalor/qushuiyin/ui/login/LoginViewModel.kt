/*
 * Login screen view model holding a private empty text LiveData value.
 */
package com.rensalor.qushuiyin.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        setValue("")
    }
}
