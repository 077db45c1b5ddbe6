package com.renradex.dialog;

/**
 * Callback for SelectDialog's ablun button, run just before the dialog dismisses.
 */
public interface OnAblunSelectedListener
{
	public abstract void onAblunSelected();
}
