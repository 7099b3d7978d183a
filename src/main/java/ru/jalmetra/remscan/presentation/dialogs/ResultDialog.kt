package ru.jalmetra.remscan.presentation.dialogs

/**
 * Bundle keys for dialog arguments. Writer and reader must use the same constant, and each key
 * must stay distinct.
 */
const val ARG_CODE = "ARG_CODE"
const val ARG_COUNT = "ARG_COUNT"
const val ARG_CONTROL_BOOL = "ARG_CONTROL_BOOL"
const val ARG_NOTE_NAME = "ARG_NOTE_NAME"
const val ARG_OBJECT_NAME = "ARG_OBJECT_NAME"
const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"
const val ARG_ZONE_LEVEL_NAME = "ARG_ZONE_LEVEL_NAME"
const val ARG_SEATROOT_NAME = "ARG_SEATROOT_NAME"
const val ARG_PERSON_DOC = "ARG_PERSON_DOC"
const val ARG_PERSON_NAME = "ARG_PERSON_NAME"
const val ARG_STATE = "ARG_STATE"
const val ARG_TITLE = "ARG_TITLE"
const val ARG_PRIZE_ZONE_NAME = "ARG_PRIZE_ZONE_NAME"
const val ARG_IMAGE_RESOURCE_ID = "ARG_IMAGE_RESOURCE_ID"
const val ARG_DIRECTION = "ARG_DIRECTION"
