/*
 * Base fragment that inflates a layout given by the subclass, binds its views with ButterKnife and
 * drives a list of registered presenters through the fragment lifecycle. A subclass calls
 * registerPresenter, which binds the view and then creates the presenter. From then on onResume
 * and onPause are forwarded to every registered presenter. In onDestroy each presenter is
 * destroyed and then unbound.
 */
package com.zalsafen.lantevex.common.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class LantevexFragment extends Fragment {

    private List<LantevexPresenter> presenters = new ArrayList<>();

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released here because the view hierarchy can be destroyed and rebuilt while
        // the fragment instance survives.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindAllViews();
    }


    /**
     * The list is not cleared afterwards, so a presenter registered again would be destroyed
     * twice.
     */
    private void unbindAllViews() {
        for (LantevexPresenter presenter : presenters) {
            presenter.destroy();
            presenter.unbindView();
        }
    }

    /**
     * bindView runs before create so the presenter already has a view when create runs. A
     * presenter registered after onResume gets no resume call until the next onResume.
     */
    protected void registerPresenter(LantevexPresenter presenter, LantevexPresenter.View view) {
        presenters.add(presenter);
        presenter.bindView(view);
        presenter.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        for (LantevexPresenter presenter : presenters) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        for (LantevexPresenter presenter : presenters) {
            presenter.pause();
        }
    }

    public void showGenericError() {
        // do nothing
    }

}
