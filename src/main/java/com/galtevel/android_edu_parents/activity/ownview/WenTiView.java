/*
 * Shows one question as a numbered title above a horizontal row of radio buttons, one button per
 * option. setQuestion builds a RadioGroup and stores the option's fields in each button's tag.
 * getResult reads the checked button's tag back into an Answer, so setQuestion must run before
 * getResult.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.Answer;
import com.galtevel.android_edu_parents.activity.domain.XuanXiang;

import java.util.ArrayList;
import java.util.List;

public class WenTiView extends LinearLayout{

	private LinearLayout xuanxiang;
	private TextView title;
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Holds every group that setQuestion creates; rg points only at the latest one, and that is
	 * the group getResult reads.
	 */
	private List<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
	RadioGroup rg;


	public WenTiView(Context context) {
		super(context);
		initLayoutInflater(context);

	}


	public WenTiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);
	}
	public WenTiView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initLayoutInflater(context);
	}

	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_question,this);
		title = (TextView) view.findViewById(R.id.question);
		xuanxiang = (LinearLayout) view.findViewById(R.id.xuanxiang);

	}

	/**
	 * Joins the number and the content with a dot, so 3 and "Why" give "3.Why".
	 */
	public void setTitle(int flag,String content) {
		String s = flag+"."+content;
		if(title!=null){
			title.setText(s);
		}

	}
	public void setQuestion(List<XuanXiang> xs) {
		rg = new RadioGroup(context);
		rg.setOrientation(HORIZONTAL);
		radioGroups.add(rg);
		for(XuanXiang x:xs){
			RadioButton rb = new RadioButton(context);
			rb.setText(x.getScontent());
			// The three fields are joined with commas, and getResult splits on commas and takes
			// positions 1 and 2, so these values must not contain commas.
			rb.setTag(x.getSheader()+","+x.getIdcode()+","+x.getZhengce());
			rg.addView(rb);
		}
		xuanxiang.addView(rg);
	}
	public Answer getResult() {
		//取得选中的答案Id,并根据id取得整个单选按钮对象
		String question = (((RadioButton)findViewById(rg.getCheckedRadioButtonId())).getTag()).toString();
		Answer answer = new Answer();
		// For a tag "A,12,B", the answer is set to "12" and the question to "B".
		answer.setAnswer(question.split(",")[1]);
		answer.setQuestion(question.split(",")[2]);
		return answer;
	}

}
