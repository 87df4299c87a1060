package com.allator.ui.components;

import androidx.core.content.FileProvider;

/**
 * The app's file provider (authority: the package name plus ".fileprovider"), which hands the
 * camera app and the picker content URIs of the app's own picture files.
 */
public class ContentUriProvider extends FileProvider {
}
