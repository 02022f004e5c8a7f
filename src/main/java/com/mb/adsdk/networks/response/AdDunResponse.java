/*
 * Its only field, pass, holds api/dun's verdict and defaults to false.
 */
package com.mb.adsdk.networks.response;

/** Answer of api/dun. */
public class AdDunResponse {
    private boolean pass;

    public boolean isPass() {
        return pass;
    }
}
