/*
 * Has no back stack methods such as popBackStack, unlike AndroidX's FragmentManager.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentManager: keeps the fragments of an activity (or of a parent
 * fragment) at the host's state. A fragment's saved state is kept under its tag (or container id)
 * and handed to the fragment added under the same key after the activity is made again.
 */
public class FragmentManager {
    static final String STATE_KEY = "android:support:fragments";

    final AppCompatActivity host;
    final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private int level;
    private Bundle restored;

    public FragmentManager(AppCompatActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
        this.level = parent != null ? parent.mState : 0;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Returns the first fragment added under the tag; AndroidX returns the most recently added
     * one.
     */
    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    void add(Fragment fragment, ViewGroup container, int containerId, String tag) {
        if (fragment.mAdded) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.mTag = tag;
        fragment.mContainer = container;
        fragment.mContainerId = containerId;
        fragment.mFragmentManager = this;
        fragment.mAdded = true;
        fragment.mRemoving = false;
        String key = key(fragment);
        if (restored != null && restored.containsKey(key)) {
            fragment.mSaved = restored.getBundle(key);
            restored.remove(key);
        }
        fragments.add(fragment);
        fragment.moveTo(level);
    }

    void remove(Fragment fragment) {
        if (!fragments.contains(fragment)) {
            return;
        }
        fragment.mAdded = false;
        fragment.mRemoving = true;
        fragment.moveTo(0);
        fragments.remove(fragment);
        fragment.mFragmentManager = null;
    }

    /** Fragments in the given container. */
    List<Fragment> in(int containerId) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment.mContainerId == containerId) {
                found.add(fragment);
            }
        }
        return found;
    }

    /** Brings every fragment to the host's new state. */
    public void dispatch(int state) {
        level = state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragments.contains(fragment)) {
                fragment.moveTo(level);
            }
        }
    }

    public void save(Bundle outState) {
        Bundle all = new Bundle();
        for (Fragment fragment : fragments) {
            all.putBundle(key(fragment), fragment.save());
        }
        outState.putBundle(STATE_KEY, all);
    }

    /**
     * Only keeps the bundle; AndroidX recreates the saved fragments itself, while here the app
     * must add them again for them to get their state.
     */
    public void restore(Bundle savedState) {
        restored = savedState != null ? savedState.getBundle(STATE_KEY) : null;
    }

    private static String key(Fragment fragment) {
        return fragment.mTag != null ? fragment.mTag : "#" + fragment.mContainerId;
    }
}
