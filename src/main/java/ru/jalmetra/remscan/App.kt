package ru.jalmetra.remscan

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates the application-level component from this annotation, and injection elsewhere
 * depends on it.
 */
@HiltAndroidApp
class App : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
