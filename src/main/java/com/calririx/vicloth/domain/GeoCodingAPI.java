/*
 * Declares an empty domain class with no fields or methods.
 */
package com.calririx.vicloth.domain;

public class GeoCodingAPI {
}
