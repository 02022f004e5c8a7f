/*
 * Declares the final class DKTag, which has no fields or methods.
 */
package com.valmedex.hbao.utils;

public final class DKTag {
}
