package com.aldanor.catfish.ui.view.task.view;

import com.aldanor.catfish.ui.ad.AdWebViewActivity;

/**
 * 任务 / 活动详情网页（url、title 同 AdWebViewActivity）
 */
public class TaskDetailsActivity extends AdWebViewActivity {
}
