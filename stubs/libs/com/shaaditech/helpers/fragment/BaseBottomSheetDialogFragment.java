package com.shaaditech.helpers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Stand-in for the maker's helper library's BaseBottomSheetDialogFragment (not available): a
 * material bottom sheet whose view is the layout {@link #getLayoutId()} inflated through data
 * binding; the binding is kept while the view lives and cleared once it is destroyed.
 */
public abstract class BaseBottomSheetDialogFragment<B extends ViewDataBinding> extends BottomSheetDialogFragment {
    private B binding;

    public abstract int getLayoutId();

    public B getBinding() {
        return binding;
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
