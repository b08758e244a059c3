package lib.frame.module.ui;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Binds the @BindView fields of pages, blocks and items.
 */
public class AnnotateUtil {

    /**
     * Binds the fields of a view that has inflated its layout into itself.
     */
    public static void initBindWidget(View target) {
        bind(target, target);
    }

    /**
     * Sets each @BindView field of target (and of its super classes) to the view found under root.
     * A missing id leaves the field null; click = true sets target as the view's click listener.
     */
    public static void bind(Object target, View root) {
        // A null root binds nothing.
        if (root == null) {
            return;
        }
        // Walks up through the app's own super classes and stops at platform classes, so inherited
        // fields are bound too.
        for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android.") && !cls.getName().startsWith("java."); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView == null) {
                    continue;
                }
                View view = root.findViewById(bindView.id());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                if (bindView.click()) {
                    // target must implement View.OnClickListener when any field has click = true,
                    // or this cast throws ClassCastException.
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
    }
}
