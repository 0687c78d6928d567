package com.shaaditech.helpers.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Stand-in for the maker's helper library's BaseActivity (not available): an AppCompatActivity
 * whose content is the layout {@link #getLayoutId()}, set through data binding in onCreate.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    private B binding;

    public abstract int getLayoutId();

    public B getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }
}
