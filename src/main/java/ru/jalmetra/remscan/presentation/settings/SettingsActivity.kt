/*
 * Shows SettingsFragment as the whole content of the screen.
 */
package ru.jalmetra.remscan.presentation.settings

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts SettingsFragment, whose preferences are the ones SharedPref reads.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, and replacing it
        // again would discard the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }
}
