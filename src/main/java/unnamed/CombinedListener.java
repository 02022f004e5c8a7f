/*
 * Joins ResourceListener and ComponentRegistrar into one type and declares no members of its own.
 */
package unnamed;

@Deprecated
public interface CombinedListener extends ResourceListener, ComponentRegistrar {}
