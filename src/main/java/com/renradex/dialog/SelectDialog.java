/*
 * A dialog with three buttons: album, camera and cancel. Album and camera each call their listener
 * and then close the dialog, and cancel only closes it. Both listeners must be set through the
 * setters before a click reaches these handlers, because the handlers call them directly.
 */
package com.renradex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import net.elnonix.main.R;

/**
 * 选择干什么的，目前有两个选项：选择 || 拍照
 * 
 */
public class SelectDialog extends Dialog
{
	private Button albumButton = null;
	private Button cameraButton = null;
	private Button cancelButton = null;
	
	/**
	 * Set only by setOnAlbumListener; read when the album button is clicked.
	 */
	OnAlbumSelectedListener albumListener;
	OnCameraSelectedListener cameraListener;

	public SelectDialog(Context context, int theme)
	{
		// constructor
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 添加视图
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the lookups below find no buttons.
		this.setContentView(R.layout.select_dialog);

		albumButton = (Button) this.findViewById(R.id.ablun);
		cameraButton = (Button) this.findViewById(R.id.camera);
		cancelButton = (Button) this.findViewById(R.id.cancel);

		albumButton.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener runs before dismiss(), so it acts while the dialog is still
				// showing.
				albumListener.onAlbumSelected();
				dismiss();// 消失
			}
		});

		cameraButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cameraListener.onCameraSelected();
				dismiss();// 消失
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();// 消失
			}
		});

	}

	public void setOnAlbumListener( OnAlbumSelectedListener listener )
	{
		albumListener = listener;
	}
	
	public void setOnCameraListener( OnCameraSelectedListener listener )
	{
		cameraListener = listener;
	}

}
