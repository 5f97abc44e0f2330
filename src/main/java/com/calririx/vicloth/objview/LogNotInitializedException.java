/*
 * Defines a checked Throwable subclass with no message, fields or constructors.
 */
package com.calririx.vicloth.objview;

public class LogNotInitializedException extends Throwable {
}
