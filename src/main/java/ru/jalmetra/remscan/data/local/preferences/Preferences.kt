/*
 * Contract for reading and writing the scanner's settings: device model, scan direction, server
 * address, display and sound switches, offline chunk size and statistics mode. Some values are
 * read-only here, and several are changed through setter methods that take raw text.
 */
package ru.jalmetra.remscan.data.local.preferences

interface Preferences {

    var deviceScan: String?

    val changeDirection: Boolean

    var direction: String?

    fun setRemoteDirection(direction: String?)

    var complexMode: Boolean

    val urlServer: String?

    fun setURLServer(url: String?)

    var deviceNumber: Int

    var delayToShow: Int

    val soundPositive: Boolean

    val soundNegative: Boolean

    val showPriceZone: Boolean

    val showCategory: Boolean

    val showPersonName: Boolean

    val ownerName: Boolean

    val reverseMifare: Boolean

    var sizeOfflineChunk: Int

    val offlineStatus: String?

    fun setOfflineStatus(status: String)

    fun setStatisticMode(mode: String?)

    val statisticMode: Int
}
