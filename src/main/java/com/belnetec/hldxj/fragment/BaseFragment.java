package com.belnetec.hldxj.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base for these fragments. Subclasses put their loading in onReload; callers go through
 * reloadIfReady so nothing loads before the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;
    public boolean viewCreated;

    public void onReload() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    // lifecycle callbacks only mark themselves as handled
    @Override
    public void onPause() {
        mCalled = true;
    }

    @Override
    public void onResume() {
        mCalled = true;
    }

    @Override
    public void onStart() {
        mCalled = true;
    }

    @Override
    public void onStop() {
        mCalled = true;
    }

    /**
     * Subclasses that override onViewCreated must set both fields again, or isReadyForReload stays false and
     * every reload is skipped.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        viewCreated = true;
    }

    /**
     * Ready only after onViewCreated has run and the three inherited checks pass; otherwise reloadIfReady
     * does nothing.
     */
    public boolean isReadyForReload() {
        return viewCreated && isAdded() && !mHidden && !mRemoving;
    }

    public void reloadIfReady() {
        if (isReadyForReload()) {
            String message = "reload fragment: " + this;
            onReload();
        }
    }
}
