package com.ethanhua.skeleton;

/**
 * Stand-in for the skeleton-screen library's screen (see Skeleton).
 */
public interface SkeletonScreen {
    void show();

    void hide();
}
