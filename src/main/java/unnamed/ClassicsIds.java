/*
 * Holds two fixed int constants named for the classic footer and header.
 */
package unnamed;

public final class ClassicsIds {
	public static final int srl_classics_footer = 2131428113;
	public static final int srl_classics_header = 2131428114;
}
