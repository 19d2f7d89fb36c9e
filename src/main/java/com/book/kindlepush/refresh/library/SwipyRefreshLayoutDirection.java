/*
 * Tells SwipyRefreshLayout and its listener which end a pull came from.
 */
package com.book.kindlepush.refresh.library;

/**
 * Which end of the list a pull started from: TOP refreshes, BOTTOM loads more.
 */
public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM
}
