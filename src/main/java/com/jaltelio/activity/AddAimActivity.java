/*
 * Lets the user add one daily aim for the date passed in the intent. The aim is a target taken
 * from AimConstants.funnelStages, minus those already recorded for that date, plus a planned
 * amount from a list that depends on the chosen target. onClick drives the pickers; each picker
 * replaces optionPicker and then gets an item listener built with this activity and the items
 * shown. On submit both fields must be non-empty, then saveAim writes a DayAimEntity and a
 * YestodayCompleteEntity under one UUID, and the activity finishes with RESULT_OK.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.customer.detail.DayAimRepositoryImpl;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AddAimActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backIcon;
	private RelativeLayout nameLayout, valueLayout;
	private Button submitButton;
	TextView nameText, valueText;
	ActionSheetDialog optionPicker;
	private Date date;
	private String[] addedTargets;
	String selectedTarget;

	@Override
	protected void initListeners() {
		// addedTargets must be filled before the name picker opens, since getUnusedTargets
		// iterates it; the date extra decides which day's targets count as used.
		date = (Date) getIntent().getSerializableExtra("date");
		Log.d("AddAimActivity", "savedate ========" + date);
		addedTargets = new DayAimRepositoryImpl().getDayAimTargets(date);
	}

	@Override
	protected void initViews() {
		backIcon = (ImageView) findViewById(R.id.add_aim_back_icon);
		backIcon.setOnClickListener(this);

		nameLayout = (RelativeLayout) findViewById(R.id.add_aim_name_layout);
		valueLayout = (RelativeLayout) findViewById(R.id.add_aim_value_layout);
		nameLayout.setOnClickListener(this);
		valueLayout.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.add_aim_name);
		valueText = (TextView) findViewById(R.id.add_aim_value);

		submitButton = (Button) findViewById(R.id.add_aim_submit_btn);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The layout is set here so the findViewById lookups in initViews resolve against it.
		setContentView(R.layout.activity_add_aim);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both texts are checked trimmed; a blank one shows a toast and stops before anything is
		// written.
		case R.id.add_aim_submit_btn:
			// 保存
			if (nameText.getText().toString().trim() == null
					|| ("").equals(nameText.getText().toString().trim())) {
				showToast("AddAimActivity", "请添加目标项");
				break;
			}
			if (valueText.getText().toString().trim() == null
					|| ("").equals(valueText.getText().toString().trim())) {
				showToast("AddAimActivity", "请添加计划完成量");
				break;
			}
			if (saveAim()) {
				showToast("AddAimActivity", "添加成功");
				setResult(RESULT_OK);
				finish();
			} else {
				showToast("AddAimActivity", "失败");
			}
			break;
		case R.id.add_aim_back_icon:
			finish();
			break;
		case R.id.add_aim_name_layout: {
			String[] unusedTargets = getUnusedTargets();
			showNameOptions(unusedTargets);
			// The listener is attached after showNameOptions because that call creates a new
			// optionPicker; the same unusedTargets array goes to both, so a clicked index maps
			// back to its text.
			optionPicker
					.setOnItemClickListener(new AddAimSelectListener(this, unusedTargets));
		}
			break;
		case R.id.add_aim_value_layout:
			// The value list depends on the target, so a target must be chosen first.
			if (nameText.getText().toString().trim() == null
					|| ("").equals(nameText.getText().toString().trim())) {
				showToast("AddAimActivity", "请添加目标项");
			} else {
				showValuePicker();
			}
			break;
		default:
			break;
		}
	}

	public void showValuePicker() {
		String[] temp = null;
		// index of the selected target, 0 when it is not in the list
		int j = 0;

		// Example: if selectedTarget equals funnelStages[2], j becomes 2 and premiumAmounts is
		// offered; a null or unmatched target leaves j at 0 and offers componentCounts.
		for (int i = 0; i < AimConstants.funnelStages.length; i++) {
			if (AimConstants.funnelStages[i].equals(selectedTarget)) {
				j = i;
				break;
			}
		}
		switch (j) {
		case 0:
			showValueOptions(AimConstants.componentCounts);
			break;
		case 1:
			showValueOptions( AimConstants.extendedComponentCounts);
			break;
		case 2:
			showValueOptions( AimConstants.premiumAmounts);
			break;
		case 3:
			showValueOptions( AimConstants.teamSizesP);
			break;
		case 4:
			showValueOptions( AimConstants.teamSizesQ);
			break;
		case 5:
			showValueOptions( AimConstants.teamSizesR);
			break;
		case 6:
			showValueOptions( AimConstants.teamSizesS);
			break;
		case 7:
			// The only value list built at call time; an index above 7 opens no picker at all.
			temp = AimConstants.buildHeadcountLabels();
			for (String s : temp) {
				System.out.println(s);
			}
			showValueOptions( temp);
		default:
			break;
		}
	}

	public void showNameOptions(String[] items) {
		// Each call makes a fresh dialog and overwrites optionPicker, so any listener set on the
		// previous dialog is no longer reachable through the field.
		optionPicker = new ActionSheetDialog(context, items);
		optionPicker.show();

	}

	private void showValueOptions(String[] items) {
		showNameOptions(items);
		optionPicker
				.setOnItemClickListener(new AddAimItemClickListener(this,items));
	}

	private boolean saveAim() {
		// One id for both rows ties the aim to its completion record.
		String ID = "" + UUID.randomUUID();
		boolean flag = true;

		DayAimEntity entity = new DayAimEntity();
		entity.setId(ID);
		entity.setDate(date);
		entity.setTimetamp(new Date());
		entity.setTarget(nameText.getText().toString());
		entity.setPlancomplete(valueText.getText().toString());
		// Actual completion starts at zero, stored as text like the planned amount.
		entity.setActualcomplete(0 + "");

		YestodayCompleteEntity ycEntity = new YestodayCompleteEntity();
		ycEntity.setAppid(QiDianApplication.appId);
		ycEntity.setId(ID);
		ycEntity.setDate(date);
		ycEntity.setTimetamp(new Date());
		ycEntity.setTarget(nameText.getText().toString());
		ycEntity.setPlancomplete(valueText.getText().toString());
		ycEntity.setActualcomplete(0 + "");

		// The two saves are separate calls; if the second throws, the first row stays saved while
		// the method returns false.
		try {
			QiDianApplication.dbUtils.save(entity);
			QiDianApplication.dbUtils.save(ycEntity);
		} catch (DbException e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Keeps funnelStages order and drops every stage equal to an entry of addedTargets; e.g.
	 * stages A, B, C with B added gives A, C.
	 */
	private String[] getUnusedTargets() {
		String[] names = null;
		for (int i=0;i<addedTargets.length;i++){
			Log.d("AddAimActivity", addedTargets[i] + "addedTarget");
		}
		Boolean isused = false;
		List<String> unusedTempList = new ArrayList<String>();
		for (int i = 0; i < AimConstants.funnelStages.length; i++) {
			for (int j = 0; j < addedTargets.length; j++) {
				if (AimConstants.funnelStages[i].equals(addedTargets[j])) {
					isused = true;
					break;
				}
				// Reset after each non-matching entry so only a match within the current stage's
				// scan marks it used; with no added targets the flag stays false and every stage
				// is kept.
				isused = false;
			}
			if (!isused) {
				unusedTempList.add(AimConstants.funnelStages[i]);
			}
		}
		names = new String[unusedTempList.size()];
		for (int k = 0; k < unusedTempList.size(); k++) {

			names[k] = unusedTempList.get(k);
			Log.d("AddAimActivity", names[k] + " ");
		}
		return names;
	}
}
