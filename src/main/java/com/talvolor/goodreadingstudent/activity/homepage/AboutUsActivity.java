/*
 * Shows the installed app's version name and a fixed service phone number, and closes when the
 * back arrow is tapped. start opens the page from any Context. initView sets the layout and binds
 * the three views. initData and initListener then use those bound fields, so they rely on initView
 * having run first.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.base.BaseActivity;

/**
 * 关于我们: the app's version and the service phone number, with a back button.
 */
public class AboutUsActivity extends BaseActivity {

    /** The customer service number shown on the page. */
    private static final String SERVICE_PHONE = "400-000-0000";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.act_about_us);
        // Binding has to follow setContentView, because it looks up these ids in the layout just
        // set; until then ivBack, tvPhoneNumber and tvVersion are null.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.library_back);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The text is the fixed label followed by the result of getVersionName, which may be "",
        // so the label can show on its own.
        tvVersion.setText("版本号：" + getVersionName());
        tvPhoneNumber.setText("客服电话：" + SERVICE_PHONE);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The versionName of the installed app, or "" when the package manager has none. */
    private String getVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // versionName can be null, so it is turned into "" and the caller never has to check
            // for null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
