/*
 * Stand-in for the ticket server (the real one cannot be had here): the nine POST endpoints of
 * data/remote/NetworkService.kt, with JSON bodies in the shapes of data/remote/models, computed
 * from the data file tickets.json beside this file. Run: see README.
 */
package ticketserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Result codes go in the resultCode field of every answer. The HTTP status is 200 whatever the
 * code, so a client can only tell failure from resultCode.
 */
private const val OK = 0
private const val INVALID_DATA = 20201
private const val LOGON_DENIED = 20202
private const val INVALID_TOKEN = 20204
private const val INVALID_PASSAGE = 20206
private const val UNKNOWN_METHOD = 20299

/**
 * The data file is read once, when the server is built. Every counter below lives only in memory
 * and starts empty on each run. The public maps can be read from outside the class, where they are
 * not under the request lock.
 */
class TicketServer(dataFile: File, port: Int) {
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    /**
     * A file whose JSON is the literal null fails here with a NullPointerException; a malformed
     * file throws from Moshi.
     */
    private val data = mapAdapter.fromJson(dataFile.readText())!!
    /**
     * list and map turn a missing or wrongly shaped section into an empty one. So a file without
     * gateLimits still loads, and every maxCounter is then 0.
     */
    private val users = list(data["users"])
    private val events = list(data["events"])
    private val tickets = list(data["tickets"])
    private val limits = map(data["gateLimits"])

    /** token -> device number */
    private val tokens = mutableMapOf<String, String>()
    /** ticket id -> passes used */
    val passed = mutableMapOf<Int, Int>()
    /** ticket id -> persons inside (entries less exits) */
    private val inside = mutableMapOf<Int, Int>()
    /** ticket id -> time of the last passage */
    private val lastPassage = mutableMapOf<Int, String>()
    /** device number -> passages it let through */
    val deviceCounter = mutableMapOf<String, Int>()
    /** device number -> "Online" / "Offline" */
    val gateStatus = mutableMapOf<String, String>()
    /** device number -> the ticket it checked last, waiting for an affirm */
    private val lastChecked = mutableMapOf<String, Map<String, Any?>>()
    /** barcodes with a complaint */
    val complaints = mutableListOf<String>()
    /** offline passages received: ticket id -> count */
    val uploaded = mutableMapOf<Int, Int>()
    /**
     * Grows by one on each info() call, refusals and unknown codes included, giving passageID P1,
     * P2 and so on. It is only changed inside handle, under the lock.
     */
    private var passageSeq = 0

    /**
     * The server binds to the loopback address only, so other hosts cannot reach it. A port of 0
     * makes the system pick a free port.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /**
     * Reads the port actually bound, so after starting with port 0 it gives the chosen one.
     */
    val port: Int get() = server.address.port

    init {
        // A single context at the root receives every path; handle dispatches on the path.
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // Any exception while parsing or handling becomes an INVALID_DATA answer carrying its
            // message, for example a failed as-cast on the data file or bad JSON. The exchange is
            // still answered.
            val answer = try {
                val request = if (body.isBlank()) emptyMap() else mapAdapter.fromJson(body)!!
                // The method is checked only after the body has parsed. So a non-POST request with
                // unparsable JSON gets INVALID_DATA, not UNKNOWN_METHOD. handle runs under the
                // instance lock, so requests never interleave their updates to the state maps.
                if (exchange.requestMethod != "POST") result(UNKNOWN_METHOD, "POST only")
                else synchronized(this) { handle(exchange.requestURI.path, request) }
            } catch (e: Exception) {
                // A null exception message shows as "Bad request: null".
                result(INVALID_DATA, "Bad request: ${e.message}")
            }
            val bytes = mapAdapter.toJson(answer).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            // The length is the byte count of the UTF-8 encoding, not the character count. The two
            // differ for the Cyrillic messages.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /**
     * Returns the server itself, so building and starting can chain as in main.
     */
    fun start(): TicketServer = apply { server.start() }

    /**
     * A delay of 0 stops at once, without waiting for exchanges in progress.
     */
    fun stop() = server.stop(0)

    private fun handle(path: String, req: Map<String, Any?>): Map<String, Any?> {
        // Only /auth needs no token. Any other path, an unknown one included, first needs a token
        // issued by auth in this process. So an unknown path with a bad token gives INVALID_TOKEN.
        if (path == "/auth") return auth(req)
        // A missing or non-string authToken looks up null and fails the same way as an unknown
        // token.
        val device = tokens[req["authToken"] as? String]
            ?: return result(INVALID_TOKEN, "Token validation failed")
        return when (path) {
            "/barcode-check" -> barcodeCheck(device, req)
            "/gate-affirm" -> gateAffirm(device, req)
            "/gate-status" -> {
                // A missing or non-string gateStatus is stored as "Unknown".
                gateStatus[device] = req["gateStatus"] as? String ?: "Unknown"
                // device.toInt() throws for a device number that is not numeric; the handler turns
                // that into INVALID_DATA.
                result(OK, "OK") + ("gateStatus" to mapOf("gateStatus" to gateStatus[device], "deviceNumber" to device.toInt()))
            }
            "/gate-counter" -> result(OK, "OK") + ("gateCounter" to mapOf(
                "counterID" to device.toInt(), "nameCounter" to "Кпк-$device",
                "valueCounter" to (deviceCounter[device] ?: 0), "maxCounter" to num(limits[device])
            ))
            "/events" -> result(OK, "OK") + ("events" to events.map { e ->
                val own = tickets.filter { it["eventId"] == e["eventId"] }
                // Both totals are sent as strings. For example, tickets with quant 2 and 3, one of
                // them used twice, give "2" passed and "5" limit.
                mapOf(
                    "eventId" to e["eventId"], "eventName" to e["eventName"],
                    "eventdateTimeBegin" to e["begin"], "eventdateTimeEnd" to e["end"],
                    "eventTicketsPassed" to own.sumOf { passed[id(it)] ?: 0 }.toString(),
                    "eventTicketsLimit" to own.sumOf { num(it["quant"]) }.toString()
                )
            })
            "/event-tickets" -> result(OK, "OK") + ("tickets" to
                tickets.filter { it["eventId"] == req["eventId"] }.map { eventTicket(it) })
            "/offline-download" -> {
                // Pages the tickets by id, in ascending order. With ids 1 to 10, a beginID of 4
                // and a sizeOfTickets of 3 give tickets 5, 6 and 7. A missing sizeOfTickets counts
                // as 0 and gives an empty list.
                val after = num(req["beginID"])
                val size = num(req["sizeOfTickets"])
                result(OK, "OK") + ("tickets" to tickets.filter { id(it) > after }.sortedBy { id(it) }
                    .take(size).map { offlineTicket(it) })
            }
            "/offline-upload" -> {
                val failed = mutableListOf<Int>()
                // Each record is matched to a ticket by its ID. Unknown IDs are reported back in
                // failedIdList; the rest are applied.
                list(req["tickets"]).forEach { t ->
                    val ticket = tickets.find { id(it) == num(t["ID"]) }
                    if (ticket == null) failed += num(t["ID"])
                    else {
                        // Only records with resultScan 0 add their quantResult. Any other record
                        // adds 0, but still creates the ticket's entry in uploaded.
                        val count = if (num(t["resultScan"]) == 0) num(t["quantResult"]) else 0
                        uploaded[id(ticket)] = (uploaded[id(ticket)] ?: 0) + count
                        // uploaded keeps the raw sum, while passed is capped at the ticket's
                        // quant. For example, quant 3 with 2 used and an upload of 2 gives passed
                        // 3 and uploaded plus 2. inside, lastPassage and deviceCounter are left
                        // unchanged.
                        passed[id(ticket)] = minOf(num(ticket["quant"]), (passed[id(ticket)] ?: 0) + count)
                    }
                }
                result(OK, "OK") + ("failedIdList" to failed)
            }
            else -> result(UNKNOWN_METHOD, "Unknown method $path")
        }
    }

    private fun auth(req: Map<String, Any?>): Map<String, Any?> {
        // The request must carry the SHA-512 hex of the user's stored plain password, computed as
        // sha512 below does.
        val user = users.find { it["userName"] == req["userName"] }
        // A matched user with no password string makes the cast throw, which gives INVALID_DATA.
        if (user == null || sha512(user["password"] as String) != req["passwordHash"])
            return result(LOGON_DENIED, "Неверное имя пользователя или пароль")
        val settings = map(user["settings"])
        // Each logon adds a new random token. Nothing in this class removes tokens, so earlier
        // tokens for the same device keep working.
        val token = UUID.randomUUID().toString()
        // settings must hold deviceNumber as a JSON string. Every later request with this token is
        // counted against that device.
        tokens[token] = settings["deviceNumber"] as String
        // The token and the settings sit at the top level of the answer, beside resultCode.
        return result(OK, "OK") + mapOf("authToken" to token, "settings" to settings)
    }

    /**
     * accessMode 2 (Info) only describes the ticket. Direction "1" enters: a blocked ticket or one
     * with no passes left is refused, one needing confirmation waits for /gate-affirm, any other
     * enters. Direction "2" exits a ticket that is inside.
     */
    private fun barcodeCheck(device: String, req: Map<String, Any?>): Map<String, Any?> {
        // A missing barcode becomes the empty string. cardCode is compared ignoring case, and only
        // for a non-empty code, because && binds tighter than ||. Every ticket examined before the
        // match must have a string cardCode, or the cast throws.
        val code = req["barcode"] as? String ?: ""
        val ticket = tickets.find { it["barcode"] == code || (it["cardCode"] as String).equals(code, true) && code.isNotEmpty() }
            ?: return result(OK, "OK") + ("ticketInfo" to info(null, code, "20", "Билет не найден", 0, device))
        // Once a ticket is found, any ticket still waiting for confirmation on this device is
        // dropped. An unknown code leaves the waiting ticket in place.
        lastChecked.remove(device)
        val id = id(ticket)
        val left = left(ticket)
        val persons = persons(ticket)
        // The cases are tried in order. Info mode comes first, so even a blocked ticket gets the
        // information answer. A blocked ticket is refused before the direction is looked at, so it
        // cannot exit either.
        val answer: Map<String, Any?> = when {
            num(req["accessMode"]) == 2 ->
                info(ticket, code, if (left > 0 && ticket["blocked"] != true) "10" else "20", "Информация о билете", left, device)
            ticket["blocked"] == true -> info(ticket, code, "20", "Билет заблокирован", 0, device)
            // An exit needs at least one person inside and takes out exactly one. It does not
            // return a pass.
            req["direction"] == "2" -> if ((inside[id] ?: 0) > 0) {
                inside[id] = inside[id]!! - 1
                info(ticket, code, "10", "Выход разрешён", 1, device)
            } else info(ticket, code, "20", "Билет не на территории", 0, device)
            left <= 0 -> info(ticket, code, "20", "Проходов не осталось", 0, device)
            // State 30 reports the persons who would enter and parks the ticket for this device.
            // No pass is used until /gate-affirm.
            ticket["needsConfirm"] == true -> info(ticket, code, "30", "Требуется подтверждение", persons, device)
                .also { lastChecked[device] = ticket }
            else -> {
                // For example, quant 3 with 1 used and no quantTrigger gives persons 2, so both
                // remaining passes are used at once. With quantTrigger, each scan uses one pass.
                pass(device, ticket, persons)
                info(ticket, code, "10", "Проход разрешён", persons, device)
            }
        }
        return result(OK, "OK") + ("ticketInfo" to answer)
    }

    /** 40 lets the waiting ticket in, 0 cancels it, 97 records a complaint on it. */
    private fun gateAffirm(device: String, req: Map<String, Any?>): Map<String, Any?> {
        // The waiting ticket is removed before the state is checked, so even an unknown state
        // clears it. A second affirm, or one from another device, finds nothing and gets
        // INVALID_PASSAGE.
        val ticket = lastChecked.remove(device) ?: return result(INVALID_PASSAGE, "Нет билета для подтверждения")
        val state = num(req["state"])
        when (state) {
            // persons is worked out again at this point, so passes used elsewhere since the check
            // lower it. No check of the blocked flag or of the passes left is made here.
            40 -> pass(device, ticket, persons(ticket))
            97 -> complaints += ticket["barcode"] as String
            0 -> {}
            else -> return result(INVALID_DATA, "Неизвестное состояние $state")
        }
        return result(OK, "OK") + ("ticketInfo" to mapOf("state" to state))
    }

    /** Passes the ticket has left. */
    private fun left(t: Map<String, Any?>) = num(t["quant"]) - (passed[id(t)] ?: 0)

    /** Persons one entry lets in: one with the trigger, otherwise all passes left. */
    private fun persons(t: Map<String, Any?>) = if (t["quantTrigger"] == true) 1 else left(t)

    /**
     * Adds persons to the passes used, to the persons inside and to the device counter, then
     * stamps the time. It checks no limit; the callers decide whether to pass.
     */
    private fun pass(device: String, ticket: Map<String, Any?>, persons: Int) {
        val id = id(ticket)
        passed[id] = (passed[id] ?: 0) + persons
        inside[id] = (inside[id] ?: 0) + persons
        // Formatted to the minute in the JVM's default time zone; eventTicket returns it as
        // dateTimePassage.
        lastPassage[id] = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        deviceCounter[device] = (deviceCounter[device] ?: 0) + persons
    }

    /**
     * Fields the ticket lacks, or every field for an unknown code, default to "NO". quant is the
     * persons count as a string.
     */
    private fun info(t: Map<String, Any?>?, code: String, state: String, message: String, persons: Int, device: String) = mapOf(
        "passageID" to "P${++passageSeq}", "strDate" to SimpleDateFormat("yyyy-MM-dd").format(Date()),
        "strTime" to SimpleDateFormat("HH:mm:ss").format(Date()), "objectTypeID" to 1, "objectID" to t?.let { id(it) },
        "ownerID" to 1, "ownerName" to "Театр", "objectCode" to code, "ticketMessage" to message, "stateID" to state,
        "deviceNumber" to device, "gateName" to "Вход 1", "deviceID" to device, "deviceName" to "Кпк-$device",
        "zoneName" to (t?.get("zone") ?: "NO"), "directionName" to "Вход", "seatrootName" to (t?.get("placeInfo") ?: "NO"),
        "clientcategoryName" to (t?.get("category") ?: "NO"), "zonelevelName" to (t?.get("zone") ?: "NO"),
        "note" to "NO", "quant" to persons.toString(), "color" to "NO",
        "personName" to (t?.get("personName") ?: "NO"), "personDoc" to "NO"
    )

    /**
     * ticketStatus is "3" for a blocked ticket, else "10" once every pass is used, else "0". For
     * example, quant 2 with 2 used gives "10".
     */
    private fun eventTicket(t: Map<String, Any?>): Map<String, Any?> {
        val used = passed[id(t)] ?: 0
        val max = num(t["quant"])
        return mapOf(
            "ticketId" to id(t).toString(), "barcode" to t["barcode"], "personName" to t["personName"],
            "orderNumber" to t["orderNumber"], "dateTimePassage" to (lastPassage[id(t)] ?: "NO"),
            "commentPassage" to "NO", "ticketStatus" to if (t["blocked"] == true) "3" else if (used >= max) "10" else "0",
            "ticketMessage" to if (t["blocked"] == true) "Билет заблокирован" else if (used >= max) "Погашен" else "Активен",
            "quantCurrent" to used.toString(), "quantMax" to max.toString(),
            "chequeNumber" to t["chequeNumber"], "placeInfo" to t["placeInfo"]
        )
    }

    /**
     * quant here is the passes left now, not the ticket's total.
     */
    private fun offlineTicket(t: Map<String, Any?>): Map<String, Any?> {
        // A ticket whose eventId matches no event makes first throw, and the whole download then
        // answers INVALID_DATA.
        val event = events.first { it["eventId"] == t["eventId"] }
        return mapOf(
            "ID" to id(t), "barCode" to t["barcode"], "cardCode" to t["cardCode"],
            "dateTimeBegin" to "${event["begin"]}:00", "dateTimeEnd" to "${event["end"]}:00",
            "quant" to left(t).toString(), "quantTrigger" to (t["quantTrigger"] == true),
            "status" to if (t["blocked"] == true) "3" else "0", "objectTypeID" to 1, "objectID" to id(t), "ownerID" to 1,
            "ownerName" to "Театр", "infoField1_name" to t["placeInfo"], "infoField2_name" to t["category"],
            "infoField3_name" to t["zone"], "color" to "NO", "personName" to t["personName"], "personDoc" to "NO"
        )
    }

    private fun result(code: Int, message: String): Map<String, Any?> = mapOf("resultCode" to code, "resultMessage" to message)

    /**
     * Only the outer List type is checked. An element that is not a JSON object fails later, where
     * it is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun list(v: Any?) = (v as? List<Map<String, Any?>>) ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    private fun map(v: Any?) = (v as? Map<String, Any?>) ?: emptyMap()

    /**
     * Moshi reads JSON numbers as Double, so 3.0 becomes 3 and 3.7 is truncated to 3. A
     * non-numeric string, or any other value, gives 0.
     */
    private fun num(v: Any?): Int = when (v) {
        is Number -> v.toInt()
        is String -> v.toIntOrNull() ?: 0
        else -> 0
    }

    private fun id(t: Map<String, Any?>) = num(t["id"])

    companion object {
        /** The same SHA-512 text as the app's String.sha512(): 128 lower-case hex digits. */
        fun sha512(text: String): String =
            BigInteger(1, MessageDigest.getInstance("SHA-512").digest(text.toByteArray())).toString(16).padStart(128, '0')
    }
}

/** Usage: [port] [data file], or -Dport= -Ddata=; listens on the loopback address only. */
fun main(args: Array<String>) {
    // The port is the first argument, else -Dport, else 8250. A non-numeric value throws
    // NumberFormatException.
    val port = (args.getOrNull(0) ?: System.getProperty("port"))?.toInt() ?: 8250
    // The default path is relative, so it resolves against the working directory.
    val file = File(args.getOrNull(1) ?: System.getProperty("data") ?: "stubs/server/tickets.json")
    val server = TicketServer(file, port).start()
    println("Ticket server stand-in on http://127.0.0.1:${server.port}/ (data: $file)")
}
