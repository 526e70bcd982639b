/*
 * Feeds a sliding list of BaseMessage rows and turns taps on them into dialogs and database
 * writes. getView binds each row by its type code and attaches small listener classes from this
 * package. Some of these, such as AimSelectListener and WeekAimClickListener, call back into
 * package-private methods here, which save or update entities through QiDianApplication.dbUtils
 * and then ask WeekAimActivity to refreshList. The static WeekAimActivity fields selectedDate,
 * firstLaunch and weekOffset are read while binding and saving, so they must be set before the
 * list is used. Each ActionSheetDialog opened here gets an item listener holding the same choices
 * array.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.ModifyDianHuaActivity;
import com.jaltelio.activity.ModifyDuanXunActivity;
import com.jaltelio.activity.ModifyMianTanActivity;
import com.jaltelio.activity.ModifyWenJuanActivity;
import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.activity.itemview.WeekItemView;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.TimeMessage;
import com.jaltelio.activity.message.TipMessage;
import com.jaltelio.activity.message.VoiceMessage;
import com.jaltelio.customer.detail.DayPlanImpl;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.slidelistview.SlideBaseAdapter;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Adapter for a mixed list of BaseMessage rows, where getType() picks the layout, the bound data and
 * the click behaviour. context must be a WeekAimActivity because several methods cast it.
 * Behaviour also depends on static WeekAimActivity fields.
 */
public class WeekAimAdapter extends SlideBaseAdapter {
	/**
	 * Rows are read directly from the list passed to the constructor on every call, so its order
	 * defines positions; getItemId simply returns the position.
	 */
	private List<BaseMessage> items;
	/**
	 * Package-visible for the listener classes, which use it to start intents, show toasts and
	 * cast to WeekAimActivity to call refreshList.
	 */
	Context context;
	/**
	 * Package-visible so AimSelectListener logs under the same tag.
	 */
	static String TAG = "WeekAimAdapter";
	private static String SEPARATOR = " | ";
	/**
	 * Holds only the sheet from showTargetDialog, so AimSelectListener can dismiss it after a
	 * successful add; the other sheets stay local and are passed to their listeners.
	 */
	ActionSheetDialog dialog;

	public WeekAimAdapter(Context context, List<BaseMessage> items) {
		super(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {

		// Maps message type codes to view-type slots: 4→0, 3→1, 16→2, 18→3, 2→4, 19→5, and every
		// other code, including 1, goes to 6. Every slot must lie in 0..getViewTypeCount()-1.
		return items.get(position).getType() == 4 ? 0
				: items.get(position).getType() == 3 ? 1
						: items.get(position).getType() == 16 ? 2
								: items.get(position).getType() == 18 ? 3
										: items.get(position).getType() == 2 ? 4
												: items.get(position).getType() == 19 ? 5
														: 6;
	}

	@Override
	public int getViewTypeCount() {
		// Seven slots, 0 to 6, covering each value getItemViewType can return.
		return 7;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = items.get(position).getType();
		System.out.println(type);
		ViewHolder holder = null;
		// A holder and its view lookups are made only when a row view is built; recycled views
		// return their holder through the tag, so which holder fields are set depends on the type
		// the view was built for.
		if (convertView == null) {
			holder = new ViewHolder();
			// createConvertView is inherited from SlideBaseAdapter and builds the row view for
			// this position.
			convertView = createConvertView(position);
			if (type == 18) {
				TimeMessage timeMessage = (TimeMessage) items.get(position);
				WeekItemView dateView = (WeekItemView) convertView
						.findViewById(R.id.week_header);
				dateView.setDate(timeMessage.getTime());

			} else if (type == 3) {
				// Title rows get full width and a fixed height of 30 dp converted to pixels.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context,
								30.0F)));
				holder.nameText = (TextView) convertView.findViewById(R.id.title_name);
				holder.leftText = (TextView) convertView
						.findViewById(R.id.title_left);
			}  else if (type == 16) {
				holder.nameText = (TextView) convertView
						.findViewById(R.id.week_aim_name);
				holder.valueText = (TextView) convertView
						.findViewById(R.id.week_aim_left);

			} else if (type == 1) {
				holder.nameText = (TextView) convertView
						.findViewById(R.id.aim_name);
				holder.valueText = (TextView) convertView
						.findViewById(R.id.aim_left);
				holder.deleteButton = (ImageButton) convertView
						.findViewById(R.id.row_left_delete);
			} else if (type == 2) {

				holder.deleteButton = (ImageButton) convertView
						.findViewById(R.id.row_left_delete);
				holder.valueText = (TextView) convertView
						.findViewById(R.id.plan_item_right_view);
			} else if (type == 4) {
				holder.valueText = (TextView) convertView
						.findViewById(R.id.add_item_name);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding runs for both new and recycled views, so each branch sets or clears the click
		// listener itself; otherwise a recycled view would keep the previous row's handler.
		if (type == 18) {
			TimeMessage timeMessage = (TimeMessage) items.get(position);
			WeekItemView dateView = (WeekItemView) convertView
					.findViewById(R.id.week_header);
			dateView.setDate(timeMessage.getTime());
		} else if (type == 3) {
			TipMessage tipMessage = (TipMessage) items.get(position);
			holder.nameText.setText(tipMessage.getText());
			// INVISIBLE rather than GONE keeps the left text's space, so title rows keep the same
			// layout either way.
			if (tipMessage.isVisible()) {
				holder.leftText.setVisibility(View.VISIBLE);
			} else {
				holder.leftText.setVisibility(View.INVISIBLE);

			}
		} else if (type == 16) {
			WeekAimEntity aimEntity = (WeekAimEntity) items.get(position);
			holder.nameText.setText(aimEntity.getTarget());
			holder.valueText.setText(joinComplete(aimEntity.getPlancomplete(),
					aimEntity.getActualcomplete()));
			// Week aim rows open the plan picker only while WeekAimActivity.weekOffset is zero or
			// more; otherwise the listener is removed.
			if (WeekAimActivity.weekOffset >= 0) {
				convertView.setOnClickListener(new WeekAimClickListener(this,
						aimEntity));
			} else {
				convertView.setOnClickListener(null);
			}
		} else if (type == 1) {
			DayAimEntity aimEntity = (DayAimEntity) items.get(position);
			holder.nameText.setText(aimEntity.getTarget());
			holder.valueText.setText(joinComplete(aimEntity.getPlancomplete(),
					aimEntity.getActualcomplete()));

			// DayAimDeleteListener asks for confirmation before anything is deleted.
			holder.deleteButton
					.setOnClickListener(new DayAimDeleteListener(this, aimEntity));
			// Day aim rows open DayAimEditListener only while firstLaunch is true, the same
			// condition getSlideMode uses to let rows slide.
			if (WeekAimActivity.firstLaunch) {
				convertView
						.setOnClickListener(new DayAimEditListener(this, aimEntity));
			} else {
				convertView.setOnClickListener(null);
			}

		} else if (type == 4) {
			VoiceMessage timeMessage = (VoiceMessage) items.get(position);
			// The add row's caption is carried in the message's path field.
			holder.valueText.setText(timeMessage.getPath());
			if (WeekAimActivity.firstLaunch) {

				// The duration field picks the add row's action: 1 attaches
				// DayAimTypeMenuListener, and any other value attaches AddAimListener.
				if (1 == timeMessage.getDuration()) {
					convertView
							.setOnClickListener(new DayAimTypeMenuListener(this));
				} else {
					convertView
							.setOnClickListener(new AddAimListener(this));
				}

			} else {
				// When firstLaunch is false, add rows still respond, but through
				// PastDateAddBlockListener.
				convertView.setOnClickListener(new PastDateAddBlockListener(
						this));
			}

		} else if (type == 2) {
			DayPlanEntity planEntity = (DayPlanEntity) items.get(position);
			// Plan rows show a single line built by buildPlanLabel.
			holder.valueText.setText(buildPlanLabel(planEntity));
			holder.deleteButton
					.setOnClickListener(new DayPlanDeleteListener(this, planEntity));
			// Same firstLaunch gate as day aims; when it is false the row click is cleared.
			if (WeekAimActivity.firstLaunch) {
				convertView.setOnClickListener(new DayPlanRemoveListener(this,
						planEntity));
			} else {
				convertView.setOnClickListener(null);
			}
		} else if (type == 19) {
			// End rows (type 19) never respond to taps.
			convertView.setOnClickListener(null);
		}
		return convertView;
	}

	/**
	 * The sheet stays local; AimOptionSelectListener receives it together with the choices and the
	 * type value for each pick.
	 */
	void showChoiceDialog(String[] choices, int type) {
		ActionSheetDialog dialog = new ActionSheetDialog(context, choices);
		dialog.show();
		dialog.setOnItemClickListener(new AimOptionSelectListener(this, choices, type, dialog));

	}

	/**
	 * Maps the picked index to a plan type and label: 0 MIAN_TAN, 1 DIAN_HUA, 2 DUAN_XUN, 3
	 * WEN_JUAN, and any other index does nothing. type is passed to insertPlan as its count. A
	 * successful save refreshes the list, and a failed one shows a toast.
	 */
	void savePlan(int selectedNum, int type) {
		DayPlanEntity planEntity = new DayPlanEntity();

		switch (selectedNum) {
		case 0:
			planEntity.setPlantype(DayPlanEntity.MIAN_TAN);
			if (insertPlan("面谈", type, planEntity)) {
				((WeekAimActivity) context).refreshList();
			} else {
				Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			}

			break;
		case 1:
			planEntity.setPlantype(DayPlanEntity.DIAN_HUA);
			if (insertPlan("电话", type, planEntity)) {
				((WeekAimActivity) context).refreshList();
			} else {
				Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			planEntity.setPlantype(DayPlanEntity.DUAN_XUN);
			if (insertPlan("短讯", type, planEntity)) {
				((WeekAimActivity) context).refreshList();
			} else {
				Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			}

			break;
		case 3:
			planEntity.setPlantype(DayPlanEntity.WEN_JUAN);
			if (insertPlan("陌拜", type, planEntity)) {
				((WeekAimActivity) context).refreshList();
			} else {
				Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Gives the plan a new random UUID string id and the current time stamp, then sets the
	 * today/tomorrow flag and the date from WeekAimActivity.selectedDate before saving. Returns
	 * false only when the save throws DbException.
	 */
	private Boolean insertPlan(String type, int count, DayPlanEntity planEntity) {
		Boolean isSuccess;
		UUID uuid = UUID.randomUUID();
		planEntity.setId(uuid + "");
		planEntity.setTimetamp(new Date());
		// 2 means the plan is for the day after the selected date
		if (count == 2) {
			Log.d(TAG, "明日计划");
			planEntity.setTodaytomorrow("2");
			Date date = WeekAimActivity.selectedDate;
			// Calendar.add rolls across month and year ends, so the last day of a month becomes
			// the first day of the next.
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DATE, 1);
			planEntity.setDate(cal.getTime());
		} else {
			Log.d(TAG, "今日计划");
			planEntity.setTodaytomorrow("1");
			planEntity.setDate(WeekAimActivity.selectedDate);
		}
		try {
			QiDianApplication.dbUtils.save(planEntity);
			isSuccess = true;
		} catch (DbException e) {
			e.printStackTrace();
			isSuccess = false;
		}

		return isSuccess;
	}

	/**
	 * Removes the day aim, refreshes the list, then removes the YestodayCompleteEntity that addAim
	 * saved under the same id. A DbException from the first delete skips both the refresh and the
	 * second delete; one from the second delete comes after the refresh.
	 */
	void deleteDayAim(DayAimEntity aimEntity) {
		try {
			QiDianApplication.dbUtils.delete(aimEntity);
			((WeekAimActivity) context).refreshList();
			QiDianApplication.dbUtils.deleteById(YestodayCompleteEntity.class,
					aimEntity.getId());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each plan type opens its own edit screen; a plantype matching none of the four constants
	 * opens nothing.
	 */
	void editPlan(DayPlanEntity planEntity) {
		if (planEntity.getPlantype() == DayPlanEntity.MIAN_TAN) {
			startEditActivity(ModifyMianTanActivity.class, planEntity.getId());
		}
		if (planEntity.getPlantype() == DayPlanEntity.DIAN_HUA) {
			startEditActivity(ModifyDianHuaActivity.class, planEntity.getId());
		}
		if (planEntity.getPlantype() == DayPlanEntity.DUAN_XUN) {
			startEditActivity(ModifyDuanXunActivity.class, planEntity.getId());
		}
		if (planEntity.getPlantype() == DayPlanEntity.WEN_JUAN) {
			startEditActivity(ModifyWenJuanActivity.class, planEntity.getId());
		}
	}

	/**
	 * Passes the plan id and WeekAimActivity.selectedDate as extras and starts the screen for a
	 * result with request code 34, which is delivered back to WeekAimActivity.
	 */
	private void startEditActivity(Class claxx, String id) {
		Intent intent = new Intent(context, claxx);
		intent.putExtra("id", id);
		intent.putExtra("date", WeekAimActivity.selectedDate);
		((WeekAimActivity) context).startActivityForResult(intent, 34);
	}

	/**
	 * Hands the plan and the selected date to DayPlanImpl.savePlan, then refreshes the list.
	 */
	void deletePlan(DayPlanEntity planEntity) {
		DayPlanImpl dayPlanImpl = new DayPlanImpl();

		dayPlanImpl.savePlan(planEntity, WeekAimActivity.selectedDate);
		((WeekAimActivity) context).refreshList();

	}

	/**
	 * Starts with the label for the plan type; any type other than the first three gets the
	 * WEN_JUAN label. It then appends name, mode, result and introduce, each after SEPARATOR and
	 * only when non-null and non-empty. Example: a DIAN_HUA plan with name "A", empty mode and
	 * result "B" gives "电话 | A | B".
	 */
	private String buildPlanLabel(DayPlanEntity planEntity) {
		StringBuffer sb = new StringBuffer();
		if (planEntity.getPlantype() == DayPlanEntity.MIAN_TAN) {
			sb.append("面谈");
		} else if (planEntity.getPlantype() == DayPlanEntity.DIAN_HUA) {
			sb.append("电话");
		} else if (planEntity.getPlantype() == DayPlanEntity.DUAN_XUN) {
			sb.append("短讯");
		} else {
			sb.append("陌拜");
		}
		if (planEntity.getName() != null && !"".equals(planEntity.getName())) {
			sb.append(SEPARATOR + planEntity.getName());
		}
		if (planEntity.getMode() != null && !"".equals(planEntity.getMode())) {
			sb.append(SEPARATOR + planEntity.getMode());
		}
		if (planEntity.getResult() != null
				&& !"".equals(planEntity.getResult())) {
			sb.append(SEPARATOR + planEntity.getResult());
		}
		if (planEntity.getIntroduce() != null
				&& !"".equals(planEntity.getIntroduce())) {
			sb.append(SEPARATOR + planEntity.getIntroduce());
		}
		return sb.toString();
	}

	/**
	 * The sheet goes into the dialog field before the listener is set, because AimSelectListener
	 * reads adapter.dialog to dismiss it.
	 */
	void showTargetDialog(String[] choices) {
		dialog = new ActionSheetDialog(context, choices);
		dialog.show();
		dialog.setOnItemClickListener(new AimSelectListener(this, choices));
	}

	/**
	 * Saves two records for the target that share one random id, the selected date and the target.
	 * Both planned and actual completion start at the value from planCompleteFor. Returns false if
	 * either save throws DbException, in which case the first record may already be stored.
	 */
	boolean addAim(String addedTarget) {
		String planComplete = planCompleteFor(addedTarget);
		String id = UUID.randomUUID() + "";

		DayAimEntity dayAimEntity = new DayAimEntity();
		dayAimEntity.setId(id);
		dayAimEntity.setDate(WeekAimActivity.selectedDate);
		dayAimEntity.setTimetamp(new Date());
		dayAimEntity.setTarget(addedTarget);
		dayAimEntity.setPlancomplete(planComplete);
		dayAimEntity.setActualcomplete(planComplete);

		YestodayCompleteEntity yestodayCompleteEntity = new YestodayCompleteEntity();
		yestodayCompleteEntity.setAppid(QiDianApplication.appId);
		yestodayCompleteEntity.setId(id);
		yestodayCompleteEntity.setDate(WeekAimActivity.selectedDate);
		yestodayCompleteEntity.setTimetamp(new Date());
		yestodayCompleteEntity.setTarget(addedTarget);
		yestodayCompleteEntity.setPlancomplete(planComplete);
		yestodayCompleteEntity.setActualcomplete(planComplete);
		boolean isSuccess;
		try {
			QiDianApplication.dbUtils.save(dayAimEntity);
			QiDianApplication.dbUtils.save(yestodayCompleteEntity);
			isSuccess = true;
		} catch (DbException e) {
			e.printStackTrace();
			isSuccess = false;
		}

		return isSuccess;
	}

	/**
	 * Finds the target among funnelStages entries 0 to 6 and returns the first entry of that
	 * stage's option array; a target matching none returns the initial value unchanged.
	 */
	private String planCompleteFor(String target) {
		String planComplete = "";
		if (target.equals(AimConstants.funnelStages[0])) {
			planComplete = AimConstants.visitCounts[0];
		} else if (target.equals(AimConstants.funnelStages[1])) {
			planComplete = AimConstants.componentCounts[0];
		} else if (target.equals(AimConstants.funnelStages[2])) {
			planComplete = AimConstants.extendedComponentCounts[0];
		} else if (target.equals(AimConstants.funnelStages[3])) {
			planComplete = AimConstants.premiumAmounts[0];
		} else if (target.equals(AimConstants.funnelStages[4])) {
			planComplete = AimConstants.teamSizesP[0];
		} else if (target.equals(AimConstants.funnelStages[5])) {
			planComplete = AimConstants.teamSizesS[0];
		} else if (target.equals(AimConstants.funnelStages[6])) {
			planComplete = AimConstants.teamHeadcounts[0];
		}
		return planComplete;
	}

	/**
	 * Uses the same stage-to-array mapping as planCompleteFor, so the picker's options begin with
	 * the default value addAim stored. A target matching no stage opens no picker.
	 */
	void showDayPlanPicker(DayAimEntity aimEntity) {
		if (aimEntity.getTarget().equals(AimConstants.funnelStages[0])) {
			showDayAimPicker(AimConstants.visitCounts, aimEntity);
		} else if (aimEntity.getTarget().equals(AimConstants.funnelStages[1])) {
			showDayAimPicker(AimConstants.componentCounts, aimEntity);
		} else if (aimEntity.getTarget().equals(AimConstants.funnelStages[2])) {
			showDayAimPicker(AimConstants.extendedComponentCounts, aimEntity);
		} else if (aimEntity.getTarget().equals(AimConstants.funnelStages[3])) {
			showDayAimPicker(AimConstants.premiumAmounts, aimEntity);
		} else if (aimEntity.getTarget().equals(AimConstants.funnelStages[4])) {
			showDayAimPicker(AimConstants.teamSizesP, aimEntity);
		} else if (aimEntity.getTarget().equals(AimConstants.funnelStages[5])) {
			showDayAimPicker(AimConstants.teamSizesS, aimEntity);
		} else if (aimEntity.getTarget().equals(AimConstants.funnelStages[6])) {
			showDayAimPicker(AimConstants.teamHeadcounts, aimEntity);
		}
	}

	/**
	 * Week aims use prospectingStages 0 to 3. Stage 0 maps to visitTargets, and the other stages
	 * reuse arrays from the day mapping. A target matching none opens nothing.
	 */
	void showWeekPlanPicker(View v, WeekAimEntity aimEntity) {
		if (aimEntity.getTarget().equals(AimConstants.prospectingStages[0])) {
			showWeekAimPicker(AimConstants.visitTargets, aimEntity);
		} else if (aimEntity.getTarget().equals(
				AimConstants.prospectingStages[1])) {
			showWeekAimPicker(AimConstants.extendedComponentCounts, aimEntity);
		} else if (aimEntity.getTarget().equals(
				AimConstants.prospectingStages[2])) {
			showWeekAimPicker(AimConstants.premiumAmounts, aimEntity);
		} else if (aimEntity.getTarget().equals(
				AimConstants.prospectingStages[3])) {
			showWeekAimPicker(AimConstants.teamSizesP, aimEntity);
		}
	}

	/**
	 * The sheet is handed to DayAimPlanUpdateListener so it can dismiss it before saving the pick.
	 */
	private void showDayAimPicker(String[] choices, DayAimEntity aimEntity) {
		ActionSheetDialog dialog = new ActionSheetDialog(context, choices);
		dialog.show();
		dialog.setOnItemClickListener(new DayAimPlanUpdateListener(this, dialog, aimEntity, choices));
	}

	/**
	 * The sheet is handed to WeekAimPlanUpdateListener so it can dismiss it before saving the
	 * pick.
	 */
	private void showWeekAimPicker(String[] choices, WeekAimEntity aimEntity) {
		ActionSheetDialog dialog = new ActionSheetDialog(context, choices);
		dialog.show();
		dialog.setOnItemClickListener(new WeekAimPlanUpdateListener(this, dialog, aimEntity, choices));
	}

	/**
	 * Formats planned over actual, e.g. "5" and "2" give "5/2"; a null value appears as the text
	 * "null".
	 */
	private CharSequence joinComplete(String planComplete,
			String actualComplete) {
		return planComplete + "/" + actualComplete;
	}

	/**
	 * Only the fields getView looks up for the row's build type are set; the others stay null for
	 * that view.
	 */
	class ViewHolder {
		TextView valueText;
		TextView leftText;
		TextView nameText;
		ImageButton deleteButton;
	}

	@Override
	public SlideListView.SlideMode getSlideMode(int position) {
		// Only day aim rows (type 1) and plan rows (type 2) slide, and only while firstLaunch is
		// true.
		if (!WeekAimActivity.firstLaunch
				|| items.get(position).getType() != 1 && items.get(position).getType() != 2) {
			return SlideListView.SlideMode.NONE;
		} else {
			return SlideListView.SlideMode.LEFT;
		}
	}

	@Override
	public int getFrontLayout(int position) {

		// Layout per type code: 3 title, 1 day aim, 16 week aim, 18 week header, 2 plan, 19 end,
		// and any other code, such as 4, the add row.
		return items.get(position).getType() == 3 ? R.layout.title_item_view
				: items.get(position).getType() == 1 ? R.layout.aim_item_view
						: items.get(position).getType() == 16 ? R.layout.week_aim_item_view
								: items.get(position).getType() == 18 ? R.layout.week_item_view
										: items.get(position).getType() == 2 ? R.layout.plan_item_view
												: items.get(position).getType() == 19 ? R.layout.end_item_view
														: R.layout.add_item_view;
	}

	@Override
	public int getLeftBackLayout(int position) {
		// Title rows use title_left_layout for both back layouts; all other rows use the row back
		// views.
		return items.get(position).getType() == 3 ? R.layout.title_left_layout
				: R.layout.row_left_back_view;
	}

	@Override
	public int getRightBackLayout(int position) {
		return items.get(position).getType() == 3 ? R.layout.title_left_layout
				: R.layout.row_right_back_view;
	}

	/**
	 * Returns the funnelStages entries not found in addedTargets, in funnelStages order. Example:
	 * with stages S0..S6 and addedTargets {S0, S2}, the result is {S1, S3, S4, S5, S6}. An empty
	 * addedTargets returns every stage.
	 */
	String[] missingTargets(String[] addedTargets) {

		for (int i = 0; i < addedTargets.length; i++) {
			Log.d(TAG, addedTargets[i] + "addedTarget");
		}
		Boolean isMatch = false;

		List<String> missingList = new ArrayList<String>();
		for (int i = 0; i < AimConstants.funnelStages.length; i++) {
			// isMatch ends true only when the inner loop breaks on a match, because each
			// non-matching comparison resets it. With an empty addedTargets it keeps its starting
			// false.
			for (int j = 0; j < addedTargets.length; j++) {
				if (AimConstants.funnelStages[i].equals(addedTargets[j])) {
					isMatch = true;
					break;
				} else {
					isMatch = false;
				}
			}
			if (!isMatch) {
				missingList.add(AimConstants.funnelStages[i]);
			}
		}
		String[] missingTargetsArray = new String[missingList.size()];
		for (int i = 0; i < missingList.size(); i++) {
			missingTargetsArray[i] = missingList.get(i);
			Log.d(TAG, missingTargetsArray[i] + " ");
		}
		return missingTargetsArray;
	}
}
