package com.rensalor.qushuiyin
