/*
 * Holds app-wide constants: service base addresses, login credentials and the splash screen delay.
 */
package ru.jalmetra.remscan

const val BASE_URL_SERVICE = "https://scanner-service.example"
const val AUTH_LOGIN = "admin"
const val AUTH_PASS = "YOUR_AUTH_PASS"
const val SPLASH_DELAY = 1000

const val BASE_URL = "https://yourdomain.ru"
const val TEST_URL = "http://192.168.0.21:8250/"
