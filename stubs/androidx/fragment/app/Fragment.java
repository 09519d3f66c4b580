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
 * activity; each lifecycle method must call super (or set {@link #E}).
 */
public class Fragment {
    static final int ATTACHED = 1, VIEW = 2, STARTED = 3, RESUMED = 4;

    /** Set by every lifecycle method of this class: super was called. */
    public boolean E;
    /** Hidden. */
    public boolean B;
    /** Being removed from its manager. */
    public boolean n;
    /** The manager it is added to. */
    public FragmentManager t;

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
    public void I(Context context) {
        E = true;
    }

    /** Create. */
    public void L(Bundle savedInstanceState) {
        E = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** Activity created: the view is in place. */
    public void F(Bundle savedInstanceState) {
        E = true;
    }

    /** Start. */
    public void d0() {
        E = true;
    }

    /** Resume. */
    public void b0() {
        E = true;
    }

    /** Pause. */
    public void X() {
        E = true;
    }

    /** Stop. */
    public void e0() {
        E = true;
    }

    /** Destroy. */
    public void P() {
        E = true;
    }

    /** Save state. */
    public void c0(Bundle outState) {
    }

    /** Added to a manager and attached. */
    public final boolean C() {
        return mAdded && mHost != null;
    }

    /** The host activity, or null when not attached. */
    public final AppCompatActivity g() {
        return mHost;
    }

    /** The manager of this fragment's own child fragments. */
    public final FragmentManager j() {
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
    public Context k() {
        return mHost;
    }

    /** The context; throws when not attached. */
    public final Context l0() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost;
    }

    /** The layout inflater for this fragment's views. */
    public LayoutInflater p() {
        return LayoutInflater.from(l0());
    }

    public final Resources v() {
        return l0().getResources();
    }

    /** Moves one state at a time up or down to target, child fragments following. */
    void moveTo(int target) {
        while (mState < target) {
            switch (mState) {
                case 0:
                    mHost = t.host;
                    call(() -> I(mHost), "I");
                    call(() -> L(mSaved), "L");
                    break;
                case ATTACHED:
                    createView();
                    call(() -> F(mSaved), "F");
                    break;
                case VIEW:
                    call(this::d0, "d0");
                    break;
                default:
                    call(this::b0, "b0");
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
                    call(this::X, "X");
                    break;
                case STARTED:
                    call(this::e0, "e0");
                    break;
                case VIEW:
                    destroyView();
                    break;
                default:
                    call(this::P, "P");
                    mHost = null;
            }
            mState--;
        }
    }

    /** Makes the view and puts it into its container. */
    void createView() {
        ViewGroup container = mContainer;
        if (container == null && mContainerId != 0) {
            View root = t.parent != null ? t.parent.mView : mHost.getWindow().getDecorView();
            container = root != null ? root.findViewById(mContainerId) : null;
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(mContainerId) + " for fragment " + this);
            }
        }
        mContainer = container;
        mView = onCreateView(p(), container, mSaved);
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
        c0(state);
        if (mChild != null) {
            mChild.save(state);
        }
        return state;
    }

    private void call(Runnable step, String name) {
        E = false;
        step.run();
        if (!E) {
            throw new IllegalStateException("Fragment " + this + " did not call through to super." + name + "()");
        }
    }
}
