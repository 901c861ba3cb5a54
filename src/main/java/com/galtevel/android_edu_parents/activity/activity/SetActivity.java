/*
 * Settings menu with three rows, change password, report a lost card and change nickname, each
 * opening its own activity through ActivityUtil.exchangeActivity. initView hides each row's image
 * and sets its label, and onClick maps the clicked row's id to the target activity.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.ownview.TiaoMuView;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;

public class SetActivity extends Activity implements View.OnClickListener {

	private TiaoMuView updatenickname;
	private TiaoMuView loseCard;
	private TiaoMuView updatepwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		initView();
	}

	/**
	 * Each row's image view is hidden so only the text label shows.
	 */
	public void initView() {
		updatepwd = (TiaoMuView) findViewById(R.id.updatepwd);
		updatepwd.setOnClickListener(this);
		updatepwd.getImg_v().setVisibility(View.GONE);
		updatepwd.setText("修改密码");

		loseCard = (TiaoMuView) findViewById(R.id.losecard);
		loseCard.setOnClickListener(this);
		loseCard.setText("挂失");
		loseCard.getImg_v().setVisibility(View.GONE);

		updatenickname = (TiaoMuView) findViewById(R.id.updatenickname);
		updatenickname.setOnClickListener(this);
		updatenickname.setText("修改昵称");
		updatenickname.getImg_v().setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The lost-card row opens SelectChildActivity, where the child to report is picked.
		case R.id.losecard:
			ActivityUtil.exchangeActivity(SetActivity.this, SelectChildActivity.class);
			break;
		case R.id.updatepwd:
			ActivityUtil.exchangeActivity(SetActivity.this, UpdatePwdActivity.class);
			break;
		case R.id.updatenickname:
			ActivityUtil.exchangeActivity(SetActivity.this, UpdateNickeNameActivity.class);
			break;
		default:
			break;
		}
	}
}
