/*
 * Declares an empty final class with no fields or methods.
 */
package ru.jalmetra.remscan;

public final class App_ComponentTreeDeps {

}
