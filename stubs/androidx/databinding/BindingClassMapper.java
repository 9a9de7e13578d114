// Stand-in for the androidx data binding runtime, which is not served from Maven Central here.
package androidx.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the binding class of a layout by name, in place of the generated DataBinderMapperImpl.
 *
 * <p>The layout comes from the String tag of the (first) root, "layout/&lt;name&gt;_0" or
 * "layout-&lt;qualifiers&gt;/&lt;name&gt;_0", as data binding's compiled layouts carry it; if the
 * root has no such tag, from the resource entry name of the layout id (no qualifier). The class
 * is {@code io.agora.avc.databinding.<Name>Binding<Qualifiers>Impl}, e.g. fragment_meeting in
 * layout-land -> FragmentMeetingBindingLandImpl, created through its (DataBindingComponent, View)
 * or, for {@code <merge>} layouts, (DataBindingComponent, View[]) constructor.
 */
final class BindingClassMapper {

    private static final String BINDING_PACKAGE = "io.agora.avc.databinding";

    private static final ConcurrentHashMap<String, Constructor<?>> sConstructors =
            new ConcurrentHashMap<>();

    private BindingClassMapper() {
    }

    /** The binding of a layout with a single root. */
    static ViewDataBinding getDataBinder(@Nullable DataBindingComponent component, View root,
            int layoutId) {
        String tagOrName = layoutTagOrName(root, layoutId);
        String className = bindingClassName(tagOrName);
        Constructor<?> ctor = findConstructor(tagOrName, className, View.class);
        if (ctor != null) {
            return newInstance(ctor, component, root);
        }
        ctor = findConstructor(tagOrName, className, View[].class);
        if (ctor != null) {
            return newInstance(ctor, component, new View[] {root});
        }
        throw noBindingClass(tagOrName, className);
    }

    /** The binding of a {@code <merge>} layout, whose children are {@code roots}. */
    static ViewDataBinding getDataBinder(@Nullable DataBindingComponent component, View[] roots,
            int layoutId) {
        if (roots.length == 0) {
            throw new IllegalArgumentException("Layout " + entryName(null, layoutId)
                    + " inflated no views to bind");
        }
        String tagOrName = layoutTagOrName(roots[0], layoutId);
        String className = bindingClassName(tagOrName);
        Constructor<?> ctor = findConstructor(tagOrName, className, View[].class);
        if (ctor != null) {
            return newInstance(ctor, component, roots);
        }
        if (roots.length == 1) {
            ctor = findConstructor(tagOrName, className, View.class);
            if (ctor != null) {
                return newInstance(ctor, component, roots[0]);
            }
        }
        throw noBindingClass(tagOrName, className);
    }

    /** "layout[-qualifiers]/name" from the root's tag, else "layout/" + the layout's entry name. */
    private static String layoutTagOrName(View root, int layoutId) {
        Object tag = root.getTag();
        if (tag instanceof String) {
            String s = (String) tag;
            int slash = s.indexOf('/');
            int underscore = s.lastIndexOf('_');
            if (s.startsWith("layout") && slash > 0 && underscore > slash + 1) {
                return s.substring(0, underscore);
            }
        }
        // When the root has no usable tag and a layout id is given, this stub falls back to the
        // layout's entry name. The generated mapper of androidx data binding instead throws for an
        // untagged root. A parseable tag is also used here even if it names a layout other than
        // layoutId, where the generated mapper rejects a tag that does not match the layout it was
        // asked for.
        if (layoutId == 0) {
            throw new IllegalArgumentException("View " + root
                    + " is not the root of a binding layout: it has no tag layout/<name>_0");
        }
        return "layout/" + entryName(root, layoutId);
    }

    private static String entryName(@Nullable View view, int layoutId) {
        if (view != null) {
            try {
                return view.getResources().getResourceEntryName(layoutId);
            } catch (Resources.NotFoundException ignored) {
                // fall through
            }
        }
        return "0x" + Integer.toHexString(layoutId);
    }

    /** "layout-land/fragment_meeting" -> io.agora.avc.databinding.FragmentMeetingBindingLandImpl */
    static String bindingClassName(String tagOrName) {
        int slash = tagOrName.indexOf('/');
        String folder = tagOrName.substring(0, slash);
        String name = tagOrName.substring(slash + 1);
        StringBuilder sb = new StringBuilder(BINDING_PACKAGE).append('.');
        appendCamelCase(sb, name, '_');
        sb.append("Binding");
        appendCamelCase(sb, folder.substring("layout".length()), '-');
        return sb.append("Impl").toString();
    }

    private static void appendCamelCase(StringBuilder sb, String s, char separator) {
        boolean upper = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == separator) {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
    }

    @Nullable
    private static Constructor<?> findConstructor(String tagOrName, String className,
            Class<?> viewType) {
        String key = className + '#' + viewType.getSimpleName();
        Constructor<?> ctor = sConstructors.get(key);
        if (ctor != null) {
            return ctor;
        }
        Class<?> cls;
        try {
            cls = Class.forName(className, true, BindingClassMapper.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw noBindingClass(tagOrName, className);
        }
        if (!ViewDataBinding.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(className + " (for " + tagOrName
                    + ") is not a ViewDataBinding");
        }
        try {
            ctor = cls.getConstructor(DataBindingComponent.class, viewType);
        } catch (NoSuchMethodException e) {
            return null;
        }
        sConstructors.put(key, ctor);
        return ctor;
    }

    private static ViewDataBinding newInstance(Constructor<?> ctor,
            @Nullable DataBindingComponent component, Object views) {
        try {
            return (ViewDataBinding) ctor.newInstance(component, views);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException("Cannot create " + ctor.getDeclaringClass(), cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + ctor.getDeclaringClass(), e);
        }
    }

    private static IllegalArgumentException noBindingClass(String tagOrName, String className) {
        return new IllegalArgumentException("No data binding class for layout " + tagOrName
                + ": " + className + " does not exist or has no (DataBindingComponent, View)"
                + " or (DataBindingComponent, View[]) constructor");
    }
}
