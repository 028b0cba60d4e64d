/*
 * Centered popup that shows the rule text given to the constructor in tv_rule and closes from
 * icon_close.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldanor.catfish.R;

public class CompleteRuleDialog extends CenterPopupView {

    private String ruleText;

    /**
     * With this constructor ruleText stays null, and onCreate() passes null to setText, which a
     * TextView shows as empty text.
     */
    public CompleteRuleDialog(@NonNull Context context) {
        super(context);
    }

    public CompleteRuleDialog(@NonNull Context context, String ruleText) {
        super(context);
        this.ruleText = ruleText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_complete_layout;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView mTvRule = findViewById(R.id.tv_rule);
        ImageView mIconClose = findViewById(R.id.icon_close);

        mTvRule.setText(ruleText);

        mIconClose.setOnClickListener(view -> dismiss());

    }
}
