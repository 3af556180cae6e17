/*
 * Declares the PermissionManager class, which holds only a companion object.
 */
package com.rensalor.qushuiyin.util

class PermissionManager {
    companion object
}
