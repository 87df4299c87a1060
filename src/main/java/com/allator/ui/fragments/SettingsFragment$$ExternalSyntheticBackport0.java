package com.allator.ui.fragments;

/**
 * Declares no members and adds no behaviour to SettingsFragment.
 */
public final class SettingsFragment$$ExternalSyntheticBackport0 {
}
