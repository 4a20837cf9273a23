package com.lorronix.myanmarconsumersunion.util;

/**
 * Told how far the header (or footer) of a BounceScroller is pulled, and of its state changes.
 */
public interface BounceListener {

    /**
     * offset is the pull distance in pixels, never negative, for the header and the footer alike.
     */
    void onOffset(boolean header, int offset);

    void onState(boolean header, BounceScroller.State state);
}
