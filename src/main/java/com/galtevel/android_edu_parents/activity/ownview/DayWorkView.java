/*
 * Fills its worklist layout with one kind of row at a time: work items, homework, courses,
 * single-choice options, questions, answer texts or a fixed two-option choice. Every setter first
 * clears worklist_lin, so only the latest list shows, then adds one child per item; most rows open
 * a detail activity through ActivityUtil with the item's idcode as SendID. The two radio setters
 * keep their new RadioGroup in rg, and getResult reads the checked button's tag from it, so one of
 * them must run before getResult. setTitle and setTextGravity change the heading.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.activity.OneQuestionActivity;
import com.galtevel.android_edu_parents.activity.activity.PaiZhaoActivity;
import com.galtevel.android_edu_parents.activity.activity.TodayCourseDetailActivity;
import com.galtevel.android_edu_parents.activity.activity.WorkerDetailActivity;
import com.galtevel.android_edu_parents.activity.domain.Answer;
import com.galtevel.android_edu_parents.activity.domain.JieDa;
import com.galtevel.android_edu_parents.activity.domain.TimeWork;
import com.galtevel.android_edu_parents.activity.domain.TodayCourse;
import com.galtevel.android_edu_parents.activity.domain.XuanXiang;
import com.galtevel.android_edu_parents.activity.domain.YiNan;
import com.galtevel.android_edu_parents.activity.util.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayWorkView extends LinearLayout implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	/**
	 * Target for every row; each setter does nothing when the inflated layout had no worklist
	 * view.
	 */
	private LinearLayout worklist_lin;
	private TextView title_tv;
	private Context context;
	private List<RadioGroup> radioGroups2 = new ArrayList<RadioGroup>();
	private List<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
	/**
	 * The group built by the latest setXuanXiang or setChoose call; getResult reads only this one.
	 */
	RadioGroup rg;
	public DayWorkView(Context context) {
		super(context);
		initLayoutInflater(context);
	}

	public DayWorkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}

	public DayWorkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}

	public void initLayoutInflater(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_daywork, this);
		worklist_lin = (LinearLayout) view.findViewById(R.id.worklist);
		title_tv = (TextView) view.findViewById(R.id.title);

	}

	public void setWorkList(List<TimeWork> worklist) {
		if (worklist_lin != null) {
			worklist_lin.removeAllViews();
			// Each TimeWork becomes a OneWokerView with its name; the final loop variable lets the
			// listener send that item's idcode to WorkerDetailActivity.
			for (final TimeWork s : worklist) {
				OneWokerView oneWokerView = new OneWokerView(context);
				oneWokerView.setText(s.getName());
				oneWokerView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String id = s.getIdcode();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("SendID", id);
						ActivityUtil.exchangeActivityWithData(context,WorkerDetailActivity.class, map, false);
					}
				});
				worklist_lin.addView(oneWokerView);
			}
		}
	}
	public void setHomeWorkList(List<TimeWork> worklist, final String stuid) {
		if (worklist_lin != null) {
			worklist_lin.removeAllViews();
			int i = 0;
			for (final TimeWork s : worklist) {
				ZuoYeView oneWokerView = new ZuoYeView(context);
				// Characters before index 11 of addtime are dropped here and for setISGo; a
				// shorter addtime throws StringIndexOutOfBoundsException.
				oneWokerView.setTime(s.getAddtime().substring(11, s.getAddtime().length()));
				oneWokerView.setTitle(s.getName());
				oneWokerView.setReceiver("接受者："+s.getStcont());
				oneWokerView.setISGo(s.getAddtime().substring(11, s.getAddtime().length()));
				// i counts the rows to pick a branch; a tap in either branch sends SendID, stuid,
				// lasttime and name to PaiZhaoActivity.
				if (i % 2 == 0) {
					oneWokerView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							String id = s.getIdcode();
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("SendID", id);
							map.put("stuid", stuid);
							map.put("lasttime", s.getLasttime());
							map.put("name", s.getName());
							ActivityUtil.exchangeActivityWithData(context,
									PaiZhaoActivity.class, map, false);
						}
					});
				} else {
					oneWokerView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							String id = s.getIdcode();
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("SendID", id);
							map.put("stuid", stuid);
							map.put("lasttime", s.getLasttime());
							map.put("name", s.getName());
							ActivityUtil.exchangeActivityWithData(context,
									PaiZhaoActivity.class, map, false);
						}
					});
				}
				worklist_lin.addView(oneWokerView);
				i++;
			}
		}
	}


	public void setKeChengList(List<TodayCourse> keChengList) {
		if (worklist_lin!=null) {
			worklist_lin.removeAllViews();
			// Title comes from coursename and content from ltitle; a tap opens
			// TodayCourseDetailActivity with the course idcode.
			for (final TodayCourse s : keChengList) {
				KeChengView keChengListView = new KeChengView(context);
				keChengListView.getTitle().setText(s.getCoursename());
				keChengListView.getContent().setText(s.getLtitle());
				keChengListView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Map<String, String> data = new HashMap<String, String>();
						data.put("SendID", s.getIdcode());
						ActivityUtil.exchangeActivityWithData(context, TodayCourseDetailActivity.class, data, false);
					}
				});
				worklist_lin.addView(keChengListView);
			}
		}
	}
	public void setXuanXiang(List<XuanXiang> xs){
		if (worklist_lin!=null) {
			worklist_lin.removeAllViews();
			// All options share one vertical RadioGroup, so at most one can be checked.
			rg = new RadioGroup(context);
			rg.setOrientation(RadioGroup.VERTICAL);
			// Every call appends its group, so this list keeps all groups made, not just the one
			// on screen.
			radioGroups2.add(rg);
			rg.setBackgroundResource(R.color.white);
			for (XuanXiang x : xs) {
				RadioButton rb = new RadioButton(context);
				rb.setText(x.getScontent());
				// The tag packs sheader, idcode and zhengce joined by commas for getResult to
				// split; a comma inside any value would shift the parts.
				rb.setTag(x.getSheader()+","+x.getIdcode()+","+x.getZhengce());
				// RadioGroup gives each button added without an id a generated one, which is how
				// getResult later finds the checked button.
				rg.addView(rb);
			}
			worklist_lin.addView(rg);
		}
	}
	
	public void setYan(List<YiNan> yinan){
		if (worklist_lin!=null) {
			worklist_lin.removeAllViews();
			// Each YiNan becomes a JiSiListView with the blue marker; a tap opens
			// OneQuestionActivity with its idcode as SendID.
			for (final YiNan y : yinan) {
				JiSiListView jiSiListView = new JiSiListView(context);
				jiSiListView.setText(y.getTitle());
				jiSiListView.getImg_v().setImageResource(R.drawable.blue);
				jiSiListView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Map<String, String> data = new HashMap<String, String>();
						data.put("SendID", y.getIdcode());

						ActivityUtil.exchangeActivityWithData(context,OneQuestionActivity.class, data, false);
					}
				});
				worklist_lin.addView(jiSiListView);
			}
		}
	}
	public void setCourse(List<TodayCourse>  courses){
		if (worklist_lin!=null) {
			worklist_lin.removeAllViews();
			// Only the first course is shown, so courses needs at least one entry; its tap opens
			// OneQuestionActivity without data.
			for (int i = 0; i<1; i++) {
				JiSiListView jiSiListView = new JiSiListView(context);
				jiSiListView.setText(courses.get(i).getTitle());
				jiSiListView.getImg_v().setImageResource(R.drawable.blue);
				jiSiListView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtil.exchangeActivity(context,OneQuestionActivity.class);
					}
				});
				worklist_lin.addView(jiSiListView);
			}
		}
	}
	public void setDescriptList(List<JieDa> descript, boolean isTeacher, String teacher, String time) {
		if (worklist_lin != null) {
			worklist_lin.removeAllViews();
			for (JieDa jieDa : descript) {
				WenTiDescriptView wenTiDescriptView = new WenTiDescriptView(context);
				wenTiDescriptView.setText(jieDa.getJiedacont());
				// Teacher name and date are filled only when isTeacher is set; the date keeps the
				// first 10 characters of addtime, so a shorter value throws.
				if (isTeacher) {
					wenTiDescriptView.setTeacherReply(jieDa.getTeaname());
					wenTiDescriptView.setTime(jieDa.getAddtime().substring(0, 10));
				}
				worklist_lin.addView(wenTiDescriptView);
			}
			// An empty list still gets one row with a fixed text, plus a blank teacher and time
			// when isTeacher is set, so the area is never empty.
			if (descript.size()==0) {
				WenTiDescriptView wenTiDescriptView = new WenTiDescriptView(context);
				wenTiDescriptView.setText("暂无解答");
				if (isTeacher) {
					wenTiDescriptView.setTeacherReply("");
					wenTiDescriptView.setTime("");
				}
				worklist_lin.addView(wenTiDescriptView);
			}
		}
	}
	public void setDescript(String descript, boolean isTeacher, String teacher, String time) {
		if (worklist_lin != null) {
			worklist_lin.removeAllViews();
			// Replaces the list with a single row showing the given text.
			WenTiDescriptView wenTiDescriptView = new WenTiDescriptView(context);
			wenTiDescriptView.setText(descript);
			worklist_lin.addView(wenTiDescriptView);
		}
	}
	/**
	 * Builds a fixed two-button group drawn with xuanxiang_checker and 10-pixel padding, and makes
	 * it rg, the group getResult reads.
	 */
	public void setChoose(){
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		if(worklist_lin!=null){
			worklist_lin.removeAllViews();
			rg = new RadioGroup(context);
			rg.setPadding(10, 10, 10, 10);
			rg.setOrientation(RadioGroup.VERTICAL);
			radioGroups.add(rg);
			RadioButton rb = new RadioButton(context);
			rb.setPadding(10, 10, 10, 10);
			rb.setText("选项一");
			rb.setButtonDrawable(R.drawable.xuanxiang_checker);
			rb.setTag("选项一tag");
			rg.addView(rb);
			RadioButton rb2 = new RadioButton(context);
			rb2.setText("选项二");
			rb2.setPadding(10, 10, 10, 10);
			rb2.setButtonDrawable(R.drawable.xuanxiang_checker);
			rb2.setTag("选项二tag");
			rg.addView(rb2);
			worklist_lin.addView(rg);
		}
	}
	/**
	 * Both heading setters skip quietly when the layout had no title view.
	 */
	public void setTextGravity(int gravity){
		if (title_tv!=null) {
			title_tv.setGravity(gravity);
		}
	}
	
	public void setTitle(String title){
		if (title_tv!=null) {
			title_tv.setText(title);
		}
	}
	
	@Override
	public void onClick(View v) {
	}

	public Answer getResult(){
		// findViewById searches this whole view for the checked id; with nothing checked the id is
		// -1 and no view matches, so null is returned. rg must already be set.
		RadioButton rgS = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
		if(rgS==null){
			return null;
		}else{
			String question = rgS.getTag().toString();
			String[] parts = question.split(",");
			Answer answer = new Answer();
			// The tag is "sheader,idcode,zhengce": the answer gets idcode (part 1) and the
			// question gets zhengce (part 2). For example, "A,17,3" gives answer "17" and question
			// "3". setChoose's tags hold no commas: the whole tag is the answer, with no question.
			answer.setAnswer(parts.length > 2 ? parts[1] : question);
			answer.setQuestion(parts.length > 2 ? parts[2] : "");
			// Stcont is always empty in the result.
			answer.setStcont("");
			return answer;
		}
	}
}
