package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for AndroidX's Fragment. Its manager moves it through the states below with the host
 * activity; each lifecycle method must call super (or set {@link #mCalled}).
 */
public class Fragment {
    static final int ATTACHED = 1, VIEW = 2, STARTED = 3, RESUMED = 4;

    /** Set by every lifecycle method of this class: super was called. */
    public boolean mCalled;
    /** Hidden. */
    public boolean mHidden;
    /** Being removed from its manager. */
    public boolean mRemoving;
    /** The manager it is added to. */
    public FragmentManager mFragmentManager;

    int mState;
    boolean mAdded;
    String mTag;
    int mContainerId;
    ViewGroup mContainer;
    View mView;
    Bundle mSaved;
    AppCompatActivity mHost;
    FragmentManager mChild;

    /** Attach. */
    public void onAttach(Context context) {
        mCalled = true;
    }

    /** Create. */
    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** Activity created: the view is in place. */
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    /** Start. */
    public void onStart() {
        mCalled = true;
    }

    /** Resume. */
    public void onResume() {
        mCalled = true;
    }

    /** Pause. */
    public void onPause() {
        mCalled = true;
    }

    /** Stop. */
    public void onStop() {
        mCalled = true;
    }

    /** Destroy. */
    public void onDestroy() {
        mCalled = true;
    }

    /** Save state. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Added to a manager and attached. */
    public final boolean isAdded() {
        return mAdded && mHost != null;
    }

    /** The host activity, or null when not attached. */
    public final AppCompatActivity getActivity() {
        return mHost;
    }

    /** The manager of this fragment's own child fragments. */
    public final FragmentManager getChildFragmentManager() {
        if (mChild == null) {
            if (mHost == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            mChild = new FragmentManager(mHost, this);
            mChild.restore(mSaved);
        }
        return mChild;
    }

    /** The context, or null when not attached. */
    public Context getContext() {
        return mHost;
    }

    /** The context; throws when not attached. */
    public final Context requireContext() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost;
    }

    /** The layout inflater for this fragment's views. */
    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    /** Moves one state at a time up or down to target, child fragments following. */
    void moveTo(int target) {
        while (mState < target) {
            switch (mState) {
                case 0:
                    mHost = mFragmentManager.host;
                    call(() -> onAttach(mHost), "onAttach");
                    call(() -> onCreate(mSaved), "onCreate");
                    break;
                case ATTACHED:
                    createView();
                    call(() -> onActivityCreated(mSaved), "onActivityCreated");
                    break;
                case VIEW:
                    call(this::onStart, "onStart");
                    break;
                default:
                    call(this::onResume, "onResume");
            }
            mState++;
            if (mChild != null) {
                mChild.dispatch(mState);
            }
        }
        while (mState > target) {
            if (mChild != null) {
                mChild.dispatch(mState - 1);
            }
            switch (mState) {
                case RESUMED:
                    call(this::onPause, "onPause");
                    break;
                case STARTED:
                    call(this::onStop, "onStop");
                    break;
                case VIEW:
                    destroyView();
                    break;
                default:
                    call(this::onDestroy, "onDestroy");
                    mHost = null;
            }
            mState--;
        }
    }

    /** Makes the view and puts it into its container. */
    void createView() {
        ViewGroup container = mContainer;
        if (container == null && mContainerId != 0) {
            View root = mFragmentManager.parent != null ? mFragmentManager.parent.mView : mHost.getWindow().getDecorView();
            container = root != null ? root.findViewById(mContainerId) : null;
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(mContainerId) + " for fragment " + this);
            }
        }
        mContainer = container;
        mView = onCreateView(getLayoutInflater(), container, mSaved);
        if (mView != null) {
            if (container != null) {
                container.addView(mView);
            }
            onViewCreated(mView, mSaved);
        }
    }

    void destroyView() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    /** This fragment's state with its children's, for the activity's saved state. */
    Bundle save() {
        Bundle state = new Bundle();
        onSaveInstanceState(state);
        if (mChild != null) {
            mChild.save(state);
        }
        return state;
    }

    private void call(Runnable step, String name) {
        mCalled = false;
        step.run();
        if (!mCalled) {
            throw new IllegalStateException("Fragment " + this + " did not call through to super." + name + "()");
        }
    }
}
