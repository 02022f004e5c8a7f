/*
 * Callback interface that receives two int values in one accept call.
 */
package unnamed;

public interface IntPairCallback {
    public void accept(int a, int b);
}
