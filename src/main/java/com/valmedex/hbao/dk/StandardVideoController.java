package com.valmedex.hbao.dk;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * DKPlayer's StandardVideoController with the call the list feed makes that the library lacks:
 * swapping in the PrepareView (cover and play button) of the item the shared player moves to.
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    /**
     * A dissociated PrepareView stays in its list item; it leaves the controller when the player
     * is released (idle).
     */
    public void addPrepareView(PrepareView prepareView, boolean isDissociate) {
        addControlComponent(prepareView, isDissociate);
    }
}
