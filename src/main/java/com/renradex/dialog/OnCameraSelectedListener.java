/*
 * Callback interface that SelectDialog's camera button invokes.
 */
package com.renradex.dialog;

public interface OnCameraSelectedListener
{
	public abstract void onCameraSelected();
}
