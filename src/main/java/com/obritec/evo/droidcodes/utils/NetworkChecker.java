/*
 * Declares an empty class with no fields or methods.
 */
package com.obritec.evo.droidcodes.utils;

public class NetworkChecker {
}
