package ru.jalmetra.remscan.presentation.dialogs

/**
 * Argument bundle keys for EventTicketDialog. Each value must stay unique, or entries would
 * overwrite one another.
 */
const val TICKET_ID = "TICKET_ID"

const val TICKET_BARCODE = "TICKET_BARCODE"
const val TICKET_PERSON_NAME = "TICKET_PERSON_NAME"
const val TICKET_ORDER_NUM = "TICKET_ORDER_NUM"
const val TICKET_STATE = "TICKET_STATE"
const val TICKET_MESSAGE = "TICKET_MESSAGE"
const val TICKET_QUANT = "TICKET_QUANT"
const val TICKET_QUANT_MAX = "TICKET_QUANT_MAX"

const val TICKET_PLACE_INFO = "TICKET_PLACE_INFO"
const val TICKET_CHEQUE_NUM = "TICKET_CHEQUE_NUM"
const val TICKET_DATETIME = "TICKET_DATETIME"
const val TICKET_COMMENT = "TICKET_COMMENT"
const val IMAGE_RESOURCE_ID = "IMAGE_RESOURCE_ID"
