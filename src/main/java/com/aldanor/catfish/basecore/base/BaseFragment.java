/*
 * Base class for app fragments. onCreateView inflates the layout without attaching it, binds views
 * to it, creates the RxManager, presenter and model, then runs the init hooks in order, and
 * onDestroyView releases them. Because setup lives in onCreateView, a fragment whose view is
 * rebuilt gets a fresh RxManager, presenter and model each time.
 */
package com.aldanor.catfish.basecore.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.aldanor.catfish.basecore.basex.RxManager;

import butterknife.ButterKnife;

/**
 * Fragment 基类：onCreateView 中依次 initPresenter → initView → initData
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        mRxManager = new RxManager();
        mPresenter = BasePresenter.newInstance(this, 0);
        mModel = BasePresenter.newInstance(this, 1);
        if (mPresenter != null) {
            // The presenter's context is the host activity, not the fragment.
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView(savedInstanceState);
        initData();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // Uses getActivity() as the context, so this only works while the fragment is attached.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁后不再回调界面
        mRxManager.clear();
        // The presenter is released on each view destruction, matching its creation in
        // onCreateView.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
    }
}
