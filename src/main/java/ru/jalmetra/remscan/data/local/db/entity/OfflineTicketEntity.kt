/*
 * Holds a ticket stored locally for checking scans and converts it into two shapes. One is a
 * TicketInfo for display, whose state code and message depend on the passes left and on a validity
 * window. The other is a CompletedTicketEntity that records a scan. convertStatus decides the
 * state code. getTicketMessageByStatus repeats its passes-left test and maps the code to a Russian
 * message.
 */
package ru.jalmetra.remscan.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date

import ru.jalmetra.remscan.data.remote.models.barcode.TicketInfo

/**
 * ID is the primary key, so the offline_table table holds one row per ticket ID.
 */
@Entity(tableName = "offline_table")
data class OfflineTicketEntity(
    @PrimaryKey
    val ID: Int,
    val barCode: String?,
    val cardCode: String?,
    val dateTimeBegin: String?,
    val dateTimeEnd: String?,
    val quant: Int?,
    val quantTrigger: Boolean?,
    val status: String?,
    val objectTypeID: Int?,
    val objectID: Int?,
    val ownerID: Int?,
    val ownerName: String?,
    val infoField1_name: String?,
    val infoField2_name: String?,
    val infoField3_name: String?,
    val color: String?,
    val personName: String?,
    val personDoc: String?,
    val quantCompleted: Int
) {
    /**
     * Fields the row lacks are filled with "NO", and the direction is always "1"/"Вход". The three
     * info field names go into seatRootName, clientCategoryName and zoneLevelName.
     */
    fun asTicketInfo(): TicketInfo {
        return TicketInfo(
            passageId = ID.toString(),
            strDate = "NO",
            strTime = "NO",
            objectTypeId = objectTypeID,
            objectId = objectID,
            ownerId = ownerID,
            ownerName = ownerName,
            objectCode = barCode,
            ticketMessage = getTicketMessageByStatus(status),
            stateId = convertStatus(status),
            deviceNumber = "NO",
            gateName = "NO",
            deviceId = "NO",
            deviceName = "NO",
            zoneId = "NO",
            zoneName = "NO",
            directionId = "1",
            directionName = "Вход",
            seatRootId = "NO",
            seatRootName = infoField1_name,
            clientCategoryId = "0",
            clientCategoryName = infoField2_name,
            zoneLevelId = "NO",
            zoneLevelName = infoField3_name,
            note = "NO",
            quant = this.isQuantTrigger(),
            color = color,
            personName = personName,
            personDoc = personDoc
        )
    }

    /**
     * A set quantTrigger reports "1". Otherwise quant is given as text, which is "null" when quant
     * is null.
     */
    private fun isQuantTrigger(): String =
        if(quantTrigger == true) "1" else quant.toString()

    /**
     * Records the scan with a fresh local key, the current time and sent false. quantResult comes
     * from isQuantTriggerCompleted.
     */
    fun asCompletedTicket(result: Int): CompletedTicketEntity {
        return CompletedTicketEntity(
            0,
            ID = ID,
            code = barCode,
            dateTime = getCurrentTime(),
            objectTypeID = objectTypeID,
            objectID = objectID,
            ownerID = ownerID,
            quantResult = this.isQuantTriggerCompleted(),
            resultScan = result,
            sent = false
        )
    }

    /**
     * Numeric form of isQuantTrigger: 1 when quantTrigger is set, else quant, which may be null.
     */
    private fun isQuantTriggerCompleted(): Int? = if(quantTrigger == true) 1 else quant

    /**
     * Same as asCompletedTicket, except quantResult is always 1, whatever quant or quantTrigger
     * hold.
     */
    fun asOnceCompletedTicket(result: Int): CompletedTicketEntity {
        return CompletedTicketEntity(
            0,
            ID = ID,
            code = barCode,
            dateTime = getCurrentTime(),
            objectTypeID = objectTypeID,
            objectID = objectID,
            ownerID = ownerID,
            quantResult = 1,
            resultScan = result,
            sent = false
        )
    }

    private fun getTicketMessageByStatus(status: String?): String {
        // This repeats the passes-left test from convertStatus, so used-up tickets get the repeat
        // message without matching "99". Example: with quant 2, quantCompleted 1 passes the test,
        // while quantCompleted 2 does not.
        return if ((quant ?: 1) > quantCompleted) {
            // Both "0" and "10" give the allowed message, because convertStatus turns an in-window
            // "0" into "10".
            when (convertStatus(status)) {
                "-1" -> "Неизвестно"
                "0" -> "Проход разрешен"
                "1" -> "Билет возвращен"
                "2" -> "Билет перепечатан"
                "3" -> "Билет заблокирован"
                "4" -> "Билет аннулирован"
                "10" -> "Проход разрешен"
                "97" -> "Неверное время"
                else -> "Неизвестный статус билета"
            }
        } else {
            "Повторный проход"
        }
    }

    private fun convertStatus(status: String?): String? {
        // Checks run in this order: passes left (a null quant counts as 1), then the time window,
        // then the status. Example: with quant null and quantCompleted 0, 1 > 0, so the window is
        // checked next.
        return if ((quant ?: 1) > quantCompleted) {
            if (isTimesEvent(dateTimeBegin, dateTimeEnd)) {
                if (status == "0") {
                    "10"
                } else {
                    // Any status other than "0" passes through unchanged, including null.
                    status
                }
            } else {
                "97" //Не во время
            }
        } else {
            "99" //Не осталось проходов
        }
    }

    /**
     * Formats with the default locale and time zone. isTimesEvent uses the same pattern.
     */
    private fun getCurrentTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun isTimesEvent(startTime: String?, endTime: String?): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        //Значения не используются
        val fixedStartTime: Date = format.parse("2024-04-06 14:00:00")
        val fixedEndTime: Date = format.parse("2024-04-06 20:50:00")
        // A null or malformed dateTimeBegin or dateTimeEnd gives no window, so the ticket counts as
        // outside it.
        val currentStartTime: Date = startTime?.let { runCatching { format.parse(it) }.getOrNull() } ?: return false
        val currentEndTime: Date = endTime?.let { runCatching { format.parse(it) }.getOrNull() } ?: return false
        val currentTime = Date()

        // The window is open at both ends, so a current time exactly equal to the start or the end
        // counts as outside.
        return currentStartTime.before(currentTime) && currentEndTime.after(currentTime)
    }
}
