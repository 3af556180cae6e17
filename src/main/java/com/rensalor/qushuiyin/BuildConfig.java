package com.rensalor.qushuiyin;

public final class BuildConfig {
}
