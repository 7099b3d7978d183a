package ru.jalmetra.remscan.presentation.settings

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ru.jalmetra.remscan.R

/**
 * Edits the default shared preferences under the keys that SharedPref reads.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
    }
}
