/*
 * Declares an empty marker interface in the fragments package, with no members.
 */
package com.allator.ui.fragments;

public interface Swipeable {
}
