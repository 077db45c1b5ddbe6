/*
 * Stand-in for afinal's FinalActivity (afinal is served by no registry).
 * After setContentView it fills each @ViewInject field of the concrete class with the view of
 * that id, and joins a named click method (declared in the concrete class, taking a View) to any
 * view but an AdapterView.
 */
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView(this);
	}

	public static void initInjectedView(final Activity activity) {
		for (Field field : activity.getClass().getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			try {
				View view = activity.findViewById(inject.id());
				field.setAccessible(true);
				field.set(activity, view);
				// An AdapterView takes no click listener (Android refuses one): its clicks go to items.
				if (view != null && inject.click().length() > 0 && !(view instanceof AdapterView)) {
					view.setOnClickListener(new ClickListener(activity, inject.click()));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	static class ClickListener implements View.OnClickListener {
		final Object handler;
		final String methodName;

		ClickListener(Object handler, String methodName) {
			this.handler = handler;
			this.methodName = methodName;
		}

		@Override
		public void onClick(View view) {
			try {
				Method method = handler.getClass().getDeclaredMethod(methodName, View.class);
				method.setAccessible(true);
				method.invoke(handler, view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
