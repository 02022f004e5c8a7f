/*
 * Declares the class ProviderHelper, which has no fields or methods.
 */
package com.valmedex.hbao.utils;

public class ProviderHelper {
}
