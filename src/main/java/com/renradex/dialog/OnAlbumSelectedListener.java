/*
 * A single callback with no arguments and no return value.
 */
package com.renradex.dialog;

/**
 * Callback for SelectDialog's album button, run just before the dialog dismisses.
 */
public interface OnAlbumSelectedListener
{
	public abstract void onAlbumSelected();
}
