/*
 * Base class for app activities. onCreate registers with AppManager, inflates getLayoutId(), binds
 * views, creates an RxManager, the presenter and the model, then calls initPresenter and initView.
 * onDestroy releases these, and helper methods cover launching activities, toasts and status bar
 * colour.
 */
package com.aldanor.catfish.basecore.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldanor.catfish.basecore.baseapp.AppManager;
import com.aldanor.catfish.basecore.basex.RxManager;

import butterknife.ButterKnife;

/**
 * Activity 基类：加载布局、绑定控件，并按泛型参数创建 Presenter 和 Model
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so setContentView must come first.
        ButterKnife.bind(this);
        mContext = this;
        mRxManager = new RxManager();
        mPresenter = BasePresenter.newInstance(this, 0);
        mModel = BasePresenter.newInstance(this, 1);
        // The presenter receives its context before initPresenter runs, so subclasses can wire the
        // presenter and model there.
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        // initView runs after initPresenter, so views can rely on a wired presenter.
        initView(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract int getTitleBarId();

    /**
     * 设置状态栏颜色，内容延伸到状态栏下方（页面自己留出状态栏高度）
     */
    public void SetStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE draws content behind the status bar;
            // below API 21 nothing changes.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(color);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: the RxManager is cleared, the presenter released, views unbound, and
        // finally the activity is dropped from AppManager.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
