/*
 * A student item that inflates item_studentview into itself, shows a name, exposes the lose text
 * view and carries a Student object for the caller. The Student is only stored and returned;
 * nothing here copies its fields into the views.
 */
package com.galtevel.android_edu_parents.activity.ownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.R;
import com.galtevel.android_edu_parents.activity.domain.Student;

public class StudentView extends LinearLayout implements View.OnClickListener {
	private TextView name,lose;
	private LayoutInflater layoutInflater;
	private Context context;
	private Student student;
	public StudentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayoutInflater(context);
	}

	public StudentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutInflater(context);

	}

	public StudentView(Context context) {
		super(context);
		initLayoutInflater(context);
	}
	
	public void initLayoutInflater(Context context){
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.item_studentview, this);
		// Must run after inflate, because initView searches this view's children for name and
		// lose.
		initView(view);	
		
	}
	
	/**
	 * The view argument is not used; the lookups run on this view, which works because the layout
	 * was inflated into it.
	 */
	public void initView(View view){
		name = (TextView) findViewById(R.id.name);
		lose = (TextView) findViewById(R.id.lose);
	}
	
	public void setName(String n){
		// Skips the update if the layout has no name view.
		if(name != null){
			name.setText(n);
		}
	}
	
	/**
	 * Returned so callers can set its text, visibility or listener directly.
	 */
	public TextView getLose() {
		return lose;
	}
	
	public void setStudent(Student student) {
		this.student = student;
	}
	
	public Student getStudent() {
		return student;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	
}
