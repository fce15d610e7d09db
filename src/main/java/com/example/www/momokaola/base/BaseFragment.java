package com.example.www.momokaola.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: calls initPage() once the fragment's view exists. Subclasses
 * inflate and bind (and unbind) their views themselves.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initPage();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the view is rebuilt after coming back from
        // the back stack.
        initPage();
    }

    public void redirectActivity(Class<?> cls) {
        // getContext is null once the fragment is detached.
        startActivity(new Intent(getContext(), cls));
    }

    public void redirectActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getContext(), cls).putExtras(bundle));
    }
}
