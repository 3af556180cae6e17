/*
 * Holds the current user info as LiveData for MineFragment; setUser reads
 * UserManager.getUserInfo() and publishes it with setValue, so it must be called on the main
 * thread.
 */
package com.rensalor.qushuiyin.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensalor.qushuiyin.util.UserManager

class MineViewModel : ViewModel() {
    private val mutableUser: MutableLiveData<Any> = MutableLiveData<Any>()
    val user: LiveData<Any> = mutableUser

    fun setUser(userManager: UserManager) {
        mutableUser.setValue(userManager.getUserInfo())
    }
}
