package com.shaaditech.helpers.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the maker's helper library's BaseFragment (not available): a Fragment whose view is
 * the layout {@link #getLayoutId()} inflated through data binding; the binding is kept while the
 * view lives and cleared once it is destroyed.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    private B binding;

    public abstract int getLayoutId();

    /** The tag this fragment logs under. */
    public String getTAG() {
        return getClass().getSimpleName();
    }

    /** Logs a debug line under {@link #getTAG()}. */
    protected void log(String message) {
        Log.d(getTAG(), message);
    }

    public B getBinding() {
        return binding;
    }

    /** The binding of the view shown now; null once the view is destroyed. */
    public B getViewBinding() {
        return binding;
    }

    /** The binding of the view shown now; throws when there is no view. */
    public B requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("The binding of " + getClass().getSimpleName() + " is read outside its view's life");
        }
        return binding;
    }

    /** The binding of the view shown now (Kotlin reads it as mBinding); null once the view is destroyed. */
    protected B getMBinding() {
        return binding;
    }

    /** An alert with [title], [message] and an OK button, shown while the fragment is added. */
    public void showAlertPopup(String title, String message) {
        if (!isAdded()) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
