/*
 * A base fragment that stores its Context in onAttach. It builds its view in onCreateView in a
 * fixed order: inflate the subclass layout, run initData, then run initViews on the new view.
 * Subclasses supply the layout id and both init steps, and they receive every click because they
 * are the OnClickListener.
 */
package com.drasatix.funball.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the shop pages: inflates getLayoutResId(), then calls initData and initViews.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved here because onAttach runs before onCreateView, so initData and initViews can
        // already use the context.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Runs before initViews, so the data is ready by the time views are bound to it.
        initData(savedInstanceState);
        initViews(savedInstanceState, view);
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void initData(Bundle bundle);

    protected abstract void initViews(Bundle bundle, View view);
}
