/*
 * Ranks S, A, B and C, plus an UNKNOWN constant.
 */
package unnamed;

public enum Grade {

    S,

    A,

    B,

    C,

    UNKNOWN
}
