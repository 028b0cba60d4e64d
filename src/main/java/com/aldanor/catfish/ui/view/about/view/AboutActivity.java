/*
 * About screen: it shows a fixed version label, and a tap on the update text starts the
 * presenter's version check, whose result returns through setCheckResult. Type 1 or 2 opens an
 * update dialog whose button starts an AppUpdater download into a path prepared when the dialog
 * was built. The back icon finishes the activity.
 */
package com.aldanor.catfish.ui.view.about.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.bean.response.CheckVersionBean;
import com.aldanor.catfish.ui.view.about.contract.AboutContract;
import com.aldanor.catfish.ui.view.about.model.AboutModel;
import com.aldanor.catfish.ui.view.about.presenter.AboutPresenter;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.widget.appudate.UpdateUtils;

import java.io.File;

public class AboutActivity extends
		BaseActivity<AboutPresenter, AboutModel> implements
		AboutContract.View, View.OnClickListener {

	@Bind(R.id.icon_back)
	ImageView iconBack;
	@Bind(R.id.tv_update)
	TextView tvUpdate;
	@Bind(R.id.tv_version)
	TextView tvVersion;

	private AppUpdater mAppUpdater;
	/**
	 * Set by createFilePath while the dialog is built and read later when its update button is
	 * tapped, so it holds the path for the most recently built dialog.
	 */
	private String saveApkPath;


	@Override
	public int getLayoutId() {
		return R.layout.activity_about_us_layout;
	}

	@Override
	protected int getTitleBarId() {
		return 0;
	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		tvVersion.setText("猫有鱼2.2.7");
		initLisenter();
	}

	private void initLisenter() {
		iconBack.setOnClickListener(this);
		tvUpdate.setOnClickListener(this);
	}

	@Override
	public void requestFail(String message) {

	}

	@Override
	public void showErrorTip(String msg) {

	}

	@Override
	public void showLoading(String title) {

	}

	@Override
	public void stopLoading() {

	}

	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
			case R.id.icon_back:
				finish();
				break;
			case R.id.tv_update:
				// The toast below is shown right after the request is started, not after its
				// result comes back.
				mPresenter.checkVersion();
				ToastUitl.showShort("版本更新功能");
				break;

		}
	}

	/**
	 * Resolves the save path for the given apk name through UpdateUtils and stores it in
	 * saveApkPath.
	 */
	private void createFilePath(String apkName) {
		saveApkPath = (UpdateUtils.getLocalApkDownSavePath(apkName));
		new File(saveApkPath).exists();
	}

	@Override
	public void setCheckResult(CheckVersionBean checkVersionBean) {
		// Type 0 shows a toast, 1 opens the dialog with isForceUpdate false, 2 opens it with true;
		// any other value does nothing.
		switch (checkVersionBean.getType()) {
			case 0://暂无更新
				showLongToast("无更新");
				break;
			case 1://有更新，可跳过
				showUpdateDialog(false, checkVersionBean);
				break;
			case 2://有更新，不可跳过
				showUpdateDialog(true, checkVersionBean);
				break;
		}
	}

	/**
	 * isForceUpdate reaches the updater only as its re-download setting.
	 */
	private void showUpdateDialog(boolean isForceUpdate, CheckVersionBean versionBean) {

		// For example, a version code of 30 gives the file name AldanorCatfish30.
		final String apkName = "AldanorCatfish" + versionBean.getVersionCode();
		//设置路径
		UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
		View updateDialogView = LayoutInflater.from(AboutActivity.this).inflate(R.layout.dialog_update_layout, null);

		TextView tv_update = updateDialogView.findViewById(R.id.tv_update);
		TextView tv_desc = updateDialogView.findViewById(R.id.tv_desc);
		ImageView iv_close = updateDialogView.findViewById(R.id.icon_close);
		iv_close.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				AppDialog.INSTANCE.dismissDialog();
			}
		});
		// Fills saveApkPath now; the update button's listener reads it only when tapped.
		createFilePath(apkName);
		tv_desc.setText(versionBean.getDescription());
		tv_update.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// The updater is built at tap time from the bean's URL plus the name and path
				// prepared above, started, and then the dialog is dismissed.
				mAppUpdater = new AppUpdater.Builder()
						.setUrl(versionBean.getUrl())//文件下载地址
						.setPath(saveApkPath)//文件保存路径
						.setVersionCode(26)
						.setFilename(apkName)//文件名称
						.setReDownload(isForceUpdate)//是否强制更新
						.build(AboutActivity.this);
				mAppUpdater.start();
				AppDialog.INSTANCE.dismissDialog();
			}
		});

		// Both buttons close the dialog through the same AppDialog.INSTANCE that shows it here.
		AppDialog.INSTANCE.showDialog(this, updateDialogView);
	}
}
