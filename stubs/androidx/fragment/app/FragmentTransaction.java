package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentTransaction; {@link #commit()} runs the steps at once, in order.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> steps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds the fragment; its view goes into the view with that id (none when 0). */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        steps.add(() -> manager.add(fragment, null, containerViewId, tag));
        return this;
    }

    /** Adds the fragment with its view going into the given container (a pager's page). */
    public FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        steps.add(() -> manager.add(fragment, container, container.getId(), tag));
        return this;
    }

    /** Removes the fragments in that container, then adds this one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        steps.add(() -> {
            for (Fragment old : manager.in(containerViewId)) {
                manager.remove(old);
            }
            manager.add(fragment, null, containerViewId, null);
        });
        return this;
    }

    public void commit() {
        for (Runnable step : steps) {
            step.run();
        }
        steps.clear();
    }
}
