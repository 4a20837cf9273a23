/*
 * Stand-in for SwipeToLoadLayout, a pull-to-refresh library that no registry here serves.
 * NewsFragment only declares a field of this type (its pulls go through BounceScroller), so the
 * stand-in is a plain class and nothing more.
 */
package com.aspsine.swipetoloadlayout;

public class SwipeToLoadLayout {
}
