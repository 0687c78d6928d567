/*
 * Inflating and setContentView both reach bind or bindToAddedViews, which ask each mapper in turn
 * and return the first binding that is not null, or null when no mapper knows the layout.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for androidx.databinding.DataBindingUtil (data-binding runtime, not served by Maven
 * Central): inflates a layout and gets its binding from the app's mappers.
 *
 * <p>The real build generates a root mapper listing the app's module mappers. Here the module
 * mappers are found by class name, each with the mappers it collects as dependencies; a module
 * whose mapper is not built yet is skipped.
 */
public class DataBindingUtil {
    private static final String[] MODULE_MAPPERS = {
        "com.android.zalvara.wellavel.DataBinderMapperImpl",
        "com.zalvara.android.ui.DataBinderMapperImpl",
    };

    private static List<DataBinderMapper> sMappers;
    /**
     * This stub has no setDefaultComponent, so the default component stays null, unlike the
     * library, where DataBindingUtil.setDefaultComponent replaces it.
     */
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        boolean addsToParent = parent != null && attachToParent;
        int startChildren = addsToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (addsToParent) {
            return bindToAddedViews(component, parent, startChildren, layoutId);
        }
        return bind(component, view, layoutId);
    }

    /** Sets the activity's content to the layout and binds the views it added. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(sDefaultComponent, content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        // A <merge> layout adds several roots.
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            for (String name : MODULE_MAPPERS) {
                Class<?> type;
                try {
                    type = Class.forName(name);
                } catch (ClassNotFoundException notBuilt) {
                    continue;
                }
                try {
                    addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance(), mappers, seen);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + name, e);
                }
            }
            sMappers = mappers;
        }
        return sMappers;
    }

    private static void addMapper(DataBinderMapper mapper, List<DataBinderMapper> mappers, Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency, mappers, seen);
        }
    }
}
