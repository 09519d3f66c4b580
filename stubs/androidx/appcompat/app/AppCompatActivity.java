package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AndroidX's AppCompatActivity: an Activity whose fragments follow its life (created
 * in onCreate, views made and started in onStart, resumed in onResume, and back down) and whose
 * fragments' states go into its saved state.
 */
public class AppCompatActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.restore(savedInstanceState);
        fragmentManager.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.dispatch(2);
        fragmentManager.dispatch(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatch(4);
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatch(3);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatch(2);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentManager.save(outState);
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatch(0);
        super.onDestroy();
    }
}
