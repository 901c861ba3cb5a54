/*
 * Looks up one student's exam grades and shows them on screen. The user fills in three input
 * fields and taps the find button. onClick shows the loading dialog, then setData copies the
 * trimmed inputs into the query fields, builds a GET URL and installs fail and success listeners
 * on the shared HttpUtil before sending. On a reply with status "0", the JSON becomes a
 * ScoreDetail, which fills the school header and eighteen labelled rows. initData runs the same
 * query from the current field values but resets the button instead of closing the dialog.
 */
package com.galtevel.android_edu_parents.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.ScoreDetail;
import com.galtevel.android_edu_parents.activity.ownview.LoadingDialog;
import com.galtevel.android_edu_parents.activity.ownview.TiaoMuView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;
import com.galtevel.android_edu_parents.activity.util.HttpUtil;

public class GradeSearchActivity extends BaseActivity implements View.OnClickListener{
	private EditText stuname_et,kaocode_et,xuecode_et;
	private Button findBtn;
	private LinearLayout grade_score;
	private TextView top_grade;
	/**
	 * Query values for the grade endpoint. initData sends them as they stand, while setData first
	 * overwrites all three from the input fields.
	 */
	private String studentCensus="2000000000000000000";
	private String ticket="100000000";
	private String stuname = "张三";
	/**
	 * Eighteen result rows filled in a fixed order: rows 1–16 are subjects and grades, row 17 is
	 * the mark from getZbjh and row 18 is the total from getZf.
	 */
	private TiaoMuView tiao1,tiao2,tiao3,tiao4,tiao5,tiao6,tiao7,tiao8,tiao9,tiao10,tiao11,tiao12,tiao13,tiao14,tiao15,tiao16,tiao17,tiao18;
	/**
	 * One HttpUtil serves both query methods. Each method registers its own fail and success
	 * listeners on it just before calling sendByGet.
	 */
	private HttpUtil httpUtil = new HttpUtil();
	private LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade_search);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to JPush; onResume makes the matching resume call.
		JPushInterface.onPause(this);
	}



	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}



	/**
	 * Sends the grade query without reading the inputs. On failure it toasts and restores the
	 * button to enabled with the label "查询". On status "0" it fills every row and restores the
	 * button the same way. On any other status it only toasts the server's msg, so the button is
	 * left as it was.
	 */
	public void initData(){
		// The query string joins the census code, ticket and name in that order, e.g. urlBase +
		// "/api.student.queryGrade.do?studentCensus=" + census + "&ticket=" + ticket + "&stuName="
		// + name.
		String url_data=DataUtil.urlBase+"/api.student.queryGrade.do?studentCensus="+studentCensus+"&ticket="+ticket+"&stuName="+stuname;
		httpUtil.setFailListener(new HttpUtil.FailListener() {
			@Override
			public void Fail() {
				findBtn.setEnabled(true);
				findBtn.setText("查询");
				Toast.makeText(GradeSearchActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
		});
		httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
			@Override
			public void Success(String result) {
				String status=GsonUtil.getString(result, "status");
				// Only the status text "0" counts as success; any other value takes the toast
				// branch.
				if(status.equals("0")){
					grade_score.setVisibility(View.VISIBLE);
					// The whole reply is parsed a second time, now into ScoreDetail, to reach
					// obj.schoolname and obj.score.
					ScoreDetail scoreDetail=GsonUtil.getInstance().fromJson(result, ScoreDetail.class);
					//设置学校
					String top_string="毕业学校:"+scoreDetail.getObj().getSchoolname();
					top_grade.setText(top_string);
					String str1="生物等级:"+scoreDetail.getObj().getScore().getSw();
					String str2="地理等级:"+scoreDetail.getObj().getScore().getDl();
					String str3="生物实验:"+scoreDetail.getObj().getScore().getSwsy();
					String str4="理化实验:"+scoreDetail.getObj().getScore().getLhsy();
					String str5="信息技术:"+scoreDetail.getObj().getScore().getXxjs();
					String str6="基础等级:"+scoreDetail.getObj().getScore().getJcdj();
					String str7="日常等级:"+scoreDetail.getObj().getScore().getRcdj();
					String str8="语文:"+scoreDetail.getObj().getScore().getYw();
					String str9="数学:"+scoreDetail.getObj().getScore().getSx();
					String str10="外语:"+scoreDetail.getObj().getScore().getWy();
					String str11="物理:"+scoreDetail.getObj().getScore().getWl();
					String str12="化学:"+scoreDetail.getObj().getScore().getHx();
					String str13="体育分:"+scoreDetail.getObj().getScore().getTyf();
					String str14="特殊加分:"+scoreDetail.getObj().getScore().getTjf();
					String str15="思品等级:"+scoreDetail.getObj().getScore().getZzdj();
					String str16="历史等级:"+scoreDetail.getObj().getScore().getLsdj();
					String str17="";
					if(scoreDetail.getObj()!=null&&scoreDetail.getObj().getScore()!=null){
						str17="作弊记号:"+scoreDetail.getObj().getScore().getZbjh();
					}
					String str18="总分:"+scoreDetail.getObj().getScore().getZf();
					tiao1.setText(str1);
					tiao2.setText(str2);
					tiao3.setText(str3);
					tiao4.setText(str4);
					tiao5.setText(str5);
					tiao6.setText(str6);
					tiao7.setText(str7);
					tiao8.setText(str8);
					tiao9.setText(str9);
					tiao10.setText(str10);
					tiao11.setText(str11);
					tiao12.setText(str12);
					tiao13.setText(str13);
					tiao14.setText(str14);
					tiao15.setText(str15);
					tiao16.setText(str16);
					tiao17.setText(str17);
					tiao18.setText(str18);
					
					findBtn.setEnabled(true);
					findBtn.setText("查询");
					
				}else{
					// Concatenating with "" makes the toast text a String even when msg is
					// missing, in which case it reads "null".
					Toast.makeText(GradeSearchActivity.this, ""+GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
				}
			}
		});
		httpUtil.sendByGet(url_data);
	}
	/**
	 * Click path: reads the three inputs and trims them, stores them in the query fields so a
	 * later initData reuses them, then sends the same query. Both reply listeners dismiss the
	 * loading dialog that onClick showed before this call.
	 */
	public void setData(){
		studentCensus=xuecode_et.getText().toString().trim();
		ticket=kaocode_et.getText().toString().trim();
		stuname=stuname_et.getText().toString().trim();
		String url_data=DataUtil.urlBase+"/api.student.queryGrade.do?studentCensus="+studentCensus+"&ticket="+ticket+"&stuName="+stuname;
		httpUtil.setFailListener(new HttpUtil.FailListener() {
			@Override
			public void Fail() {
				// Closes the dialog shown in onClick so a failed request does not leave it on
				// screen.
				loadingDialog.dismiss();
				Toast.makeText(GradeSearchActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
		});
		httpUtil.setSuccessListener(new HttpUtil.SuccessListener() {
			@Override
			public void Success(String result) {
				// Dismissed before the status check, so the dialog also closes when the server
				// answers with a non-zero status.
				loadingDialog.dismiss();
				String status=GsonUtil.getString(result, "status");
				if(status.equals("0")){
					
					grade_score.setVisibility(View.VISIBLE);
					ScoreDetail scoreDetail=GsonUtil.getInstance().fromJson(result, ScoreDetail.class);
					
					//设置学校
					String top_string="毕业学校:"+scoreDetail.getObj().getSchoolname();
					top_grade.setText(top_string);
					
					String str1="生物等级:"+scoreDetail.getObj().getScore().getSw();
					String str2="地理等级:"+scoreDetail.getObj().getScore().getDl();
					String str3="生物实验:"+scoreDetail.getObj().getScore().getSwsy();
					String str4="理化实验:"+scoreDetail.getObj().getScore().getLhsy();
					String str5="信息技术:"+scoreDetail.getObj().getScore().getXxjs();
					String str6="基础等级:"+scoreDetail.getObj().getScore().getJcdj();
					String str7="日常等级:"+scoreDetail.getObj().getScore().getRcdj();
					String str8="语文:"+scoreDetail.getObj().getScore().getYw();
					String str9="数学:"+scoreDetail.getObj().getScore().getSx();
					String str10="外语:"+scoreDetail.getObj().getScore().getWy();
					String str11="物理:"+scoreDetail.getObj().getScore().getWl();
					String str12="化学:"+scoreDetail.getObj().getScore().getHx();
					String str13="体育分:"+scoreDetail.getObj().getScore().getTyf();
					String str14="特殊加分:"+scoreDetail.getObj().getScore().getTjf();
					String str15="思品等级:"+scoreDetail.getObj().getScore().getZzdj();
					String str16="历史等级:"+scoreDetail.getObj().getScore().getLsdj();
					String str17="";
					// Row 17 is made visible on every successful search, undoing a GONE set by the
					// catch below during an earlier search.
					tiao17.setVisibility(View.VISIBLE);
					// The catch around this block covers the mark alone; the other rows are read
					// outside it.
					try {
						if(scoreDetail.getObj()!=null&&scoreDetail.getObj().getScore()!=null) {
							// The mark is shown only when its value is not the literal text
							// "null"; otherwise str17 stays "" and row 17 shows an empty label. If
							// getZbjh returns a real null, equals throws and the catch hides the
							// row.
							if(scoreDetail.getObj().getScore()!=null&&!scoreDetail.getObj().getScore().getZbjh().equals("null")){
								str17="作弊记号:"+scoreDetail.getObj().getScore().getZbjh();
							}
						}
					}catch (Exception e){
						// If reading the mark throws, row 17 is hidden until the next search.
						tiao17.setVisibility(View.GONE);
					}
					String str18="总分:"+scoreDetail.getObj().getScore().getZf();
					tiao1.setText(str1);
					tiao2.setText(str2);
					tiao3.setText(str3);
					tiao4.setText(str4);
					tiao5.setText(str5);
					tiao6.setText(str6);
					tiao7.setText(str7);
					tiao8.setText(str8);
					tiao9.setText(str9);
					tiao10.setText(str10);
					tiao11.setText(str11);
					tiao12.setText(str12);
					tiao13.setText(str13);
					tiao14.setText(str14);
					tiao15.setText(str15);
					tiao16.setText(str16);
					tiao17.setText(str17);
					tiao18.setText(str18);
					
					
				}else{
					Toast.makeText(GradeSearchActivity.this, ""+GsonUtil.getString(result, "msg"), Toast.LENGTH_SHORT).show();
				}
			}
		});
		httpUtil.sendByGet(url_data);
	}
	/**
	 * Binds views by id, so it has to run after setContentView, as onCreate does. It creates the
	 * loading dialog with an empty message and hides the image of all eighteen rows so each shows
	 * only its text.
	 */
	public void initView(){
		loadingDialog=new LoadingDialog(this, "");
		stuname_et= (EditText) findViewById(R.id.stuname);
		kaocode_et=(EditText) findViewById(R.id.kaocode);
		xuecode_et=(EditText) findViewById(R.id.xuecode);
		findBtn= (Button) findViewById(R.id.findBtn);
		findBtn.setOnClickListener(this);
		grade_score=(LinearLayout) findViewById(R.id.score);
		top_grade=(TextView) findViewById(R.id.top_grade);
		tiao1=(TiaoMuView) findViewById(R.id.tiao1);
		tiao1.setImgGone();
		tiao2=(TiaoMuView) findViewById(R.id.tiao2);
		tiao2.setImgGone();
		tiao3=(TiaoMuView) findViewById(R.id.tiao3);
		tiao3.setImgGone();
		tiao4=(TiaoMuView) findViewById(R.id.tiao4);
		tiao4.setImgGone();
		tiao5=(TiaoMuView) findViewById(R.id.tiao5);
		tiao5.setImgGone();
		tiao6=(TiaoMuView) findViewById(R.id.tiao6);
		tiao6.setImgGone();
		tiao7=(TiaoMuView) findViewById(R.id.tiao7);
		tiao7.setImgGone();
		tiao8=(TiaoMuView) findViewById(R.id.tiao8);
		tiao8.setImgGone();
		tiao9=(TiaoMuView) findViewById(R.id.tiao9);
		tiao9.setImgGone();
		tiao10=(TiaoMuView) findViewById(R.id.tiao10);
		tiao10.setImgGone();
		tiao11=(TiaoMuView) findViewById(R.id.tiao11);
		tiao11.setImgGone();
		tiao12=(TiaoMuView) findViewById(R.id.tiao12);
		tiao12.setImgGone();
		tiao13=(TiaoMuView) findViewById(R.id.tiao13);
		tiao13.setImgGone();
		tiao14=(TiaoMuView) findViewById(R.id.tiao14);
		tiao14.setImgGone();
		tiao15=(TiaoMuView) findViewById(R.id.tiao15);
		tiao15.setImgGone();
		tiao16=(TiaoMuView) findViewById(R.id.tiao16);
		tiao16.setImgGone();
		tiao17=(TiaoMuView) findViewById(R.id.tiao17);
		tiao17.setImgGone();
		tiao18=(TiaoMuView) findViewById(R.id.tiao18);
		tiao18.setImgGone();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findBtn:
			// The dialog is shown before the request starts; only setData's reply listeners close
			// it.
			loadingDialog.show();
			setData();
			break;

		default:
			break;
		}
	}

}
