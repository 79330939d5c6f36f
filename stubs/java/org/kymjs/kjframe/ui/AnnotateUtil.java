// Stands in for KJFrame AnnotateUtil: sets @BindView fields to the views their ids name.
package org.kymjs.kjframe.ui;

import android.view.View;

import java.lang.reflect.Field;

public class AnnotateUtil {
	public static void initBindView(Object target, View root) {
		for (Field field : target.getClass().getDeclaredFields()) {
			BindView bind = field.getAnnotation(BindView.class);
			if (bind != null) {
				try {
					field.setAccessible(true);
					field.set(target, root.findViewById(bind.id()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
