/*
 * Hilt application entry point; onCreate only calls the superclass.
 */
package ru.jalmetra.remscan

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
    }
}
