/*
 * Reads and writes user settings in the app's default shared preferences file, which is separate
 * from the session file. Every setter calls commit and ignores its success flag, so the write
 * reaches disk before the setter returns. Several setters turn readable names into numeric codes,
 * and the matching getters return those codes rather than the names.
 */
package ru.jalmetra.remscan.data.local.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPref @Inject constructor(@ApplicationContext context: Context) : Preferences {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * One editor serves all setters for the singleton's lifetime.
     */
    private val editor = prefs.edit()

    /**
     * The getter returns the stored code, not the model name: after setting "Urovo" it reads "1".
     * Any unrecognized name, including null, is stored as "0", which is also the unset default.
     */
    override var deviceScan
        get() = prefs.getString(SETTING_SCANNER, "0")
        set(deviceScan) {
            // Scanner model name is stored as its numeric code
            val num = when (deviceScan) {
                "Standard" -> "0"
                "Urovo" -> "1"
                "HoneyWell" -> "2"
                "ChianWay" -> "3"
                "Custom P-Ranger" -> "4"
                "PointMobile" -> "5"
                "Atol Slim" -> "6"
                else -> "0"
            }
            editor.putString(SETTING_SCANNER, num)
            editor.commit()
        }

    override val changeDirection: Boolean get() = prefs.getBoolean(CHANGE_DIRECTION_DENIED, false)

    /**
     * This setter stores its argument unchanged, while setRemoteDirection stores a numeric code
     * under the same key. A read may therefore give a name, such as the unset default "Enter", or
     * a code, such as "2" after setRemoteDirection("Exit").
     */
    override var direction
        get() = prefs.getString(DIRECTION, "Enter")
        set(direction) {
            editor.putString(DIRECTION, direction)
            editor.commit()
        }

    override fun setRemoteDirection(direction: String?) {
        // Direction name from the server is stored as its numeric code
        val num = when (direction) {
            "Enter" -> "1"
            "Exit" -> "2"
            "Info" -> "3"
            "Rent Out" -> "4"
            "Take In" -> "5"
            else -> "1"
        }
        editor.putString(DIRECTION, num)
        editor.commit()
    }

    override var complexMode
        get() = prefs.getBoolean(SCAN_MODE, false)
        set(mode) {
            editor.putBoolean(SCAN_MODE, mode)
            editor.commit()
        }

    /**
     * Returns "Default" until setURLServer stores a value. Storing null removes the key, so it
     * reads "Default" again.
     */
    override val urlServer
        get() = prefs.getString(URL_SERVER, "Default")

    override fun setURLServer(url: String?) {
        editor.putString(URL_SERVER, url)
        editor.commit()
    }

    override var deviceNumber
        get() = prefs.getInt(DEVICE_NUMBER, 0)
        set(deviceNumber) {
            editor.putInt(DEVICE_NUMBER, deviceNumber)
            editor.commit()
        }

    override var delayToShow
        get() = prefs.getInt(DELAY_TO_SHOW, 2)
        set(delay) {
            editor.putInt(DELAY_TO_SHOW, delay)
            editor.commit()
        }

    /**
     * These switches have no setters here. Both sound switches and reverseMifare default to false,
     * and the four display options default to true.
     */
    override val soundPositive get() = prefs.getBoolean(SETTING_SOUND_POSITIVE, false)

    override val soundNegative get() = prefs.getBoolean(SETTING_SOUND_NEGATIVE, false)

    override val showPriceZone get() = prefs.getBoolean(SETTING_SHOW_PRICE_ZONE, true)

    override val showCategory get() = prefs.getBoolean(SETTING_SHOW_CATEGORY, true)

    override val showPersonName get() = prefs.getBoolean(SETTING_SHOW_PERSON_NAME, true)

    override val ownerName get() = prefs.getBoolean(SETTING_SHOW_OWNER_NAME, true)

    override val reverseMifare get() = prefs.getBoolean(REVERSE_MIFARE, false)

    override var sizeOfflineChunk: Int
        get() = prefs.getInt(SIZE_OFFLINE_CHUNK, 2)
        set(size) {
            editor.putInt(SIZE_OFFLINE_CHUNK, size)
            editor.commit()
        }

    /**
     * Returns a fixed placeholder text until setOfflineStatus stores a status.
     */
    override val offlineStatus: String?
        get() = prefs.getString(OFFLINE_STATUS, "База пуста")

    override fun setOfflineStatus(status: String) {
        editor.putString(OFFLINE_STATUS, status)
        editor.commit()
    }

    /**
     * Only "0", "1" and "2" map to their own numbers. Anything else, for example "3" or null, is
     * stored as 0.
     */
    override fun setStatisticMode(mode: String?) {
        val statMode = when (mode) {
            "0" -> 0
            "1" -> 1
            "2" -> 2
            else -> 0
        }
        editor.putInt(STATISTIC_MODE, statMode)
        editor.commit()
    }

    override val statisticMode: Int get() = prefs.getInt(STATISTIC_MODE, 0)

}

/**
 * These keys name the stored entries, so changing one leaves values saved under the old key
 * unread.
 */
const val SETTING_SCANNER = "device_to_scan"
const val CHANGE_DIRECTION_DENIED = "change_direction_denied"
const val DIRECTION = "direction"
const val SCAN_MODE = "scan_mode"
const val URL_SERVER = "url_server"
const val DEVICE_NUMBER = "device_number"
const val DELAY_TO_SHOW = "preference_delay_seek_bar"
const val SETTING_SOUND_POSITIVE = "sound_switch_positive"
const val SETTING_SOUND_NEGATIVE = "sound_switch_negative"
const val SETTING_SHOW_PRICE_ZONE = "show_price_zone"
const val SETTING_SHOW_CATEGORY = "show_category"
const val SETTING_SHOW_PERSON_NAME = "show_person_name"
const val SETTING_SHOW_OWNER_NAME = "show_owner_name"
const val REVERSE_MIFARE = "reverse_mifare"
const val SIZE_OFFLINE_CHUNK = "size_offline_chunk"
const val OFFLINE_STATUS = "offline_status"
const val STATISTIC_MODE = "statistic_mode"
