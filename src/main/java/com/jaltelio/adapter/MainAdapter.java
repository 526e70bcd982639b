/*
 * Binds the main screen's mixed list of BaseMessage rows to slide-enabled rows and carries out the
 * actions those rows trigger. Each row's getType() code selects its view type, front and back
 * layouts and slide mode, and in getView it decides which ViewHolder children are looked up and
 * how they are filled for tip, aim, add, plan, yesterday-result and end rows. Click and dialog
 * listeners built with this adapter call back into its package-level methods. Those methods save
 * or delete aims and plans through QiDianApplication.dbUtils, open edit screens, dial or text a
 * customer, or geocode a visit address. MainActivity.isToday and MainActivity.selectedDate are
 * read as shared state throughout, and the context must be a MainActivity wherever it is cast for
 * a reload, toast or activity result.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.ModifyDianHuaActivity;
import com.jaltelio.activity.ModifyDuanXunActivity;
import com.jaltelio.activity.ModifyMianTanActivity;
import com.jaltelio.activity.ModifyWenJuanActivity;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.TipMessage;
import com.jaltelio.activity.message.VoiceMessage;
import com.jaltelio.customer.detail.CustomerDetailImpl;
import com.jaltelio.customer.detail.DayPlanImpl;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.NavigationHelper;
import com.jaltelio.util.TextUtil;
import com.jaltelio.util.ToastUtil;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.slidelistview.SlideBaseAdapter;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class MainAdapter extends SlideBaseAdapter {
    /**
     * When true, aim rows show the aim's own planned value even for the visit target "访量", instead
     * of the stored initial visit number.
     */
    public boolean offline = false;
    /**
     * One holder reference is reassigned on every getView call, so it always points at the holder
     * of the row currently being bound.
     */
    ViewHolder holder = null;
    /**
     * Joins the segments that buildPlanLabel adds after the plan type.
     */
    private static String SEPARATOR = " | "; // 分割
    Context context;

    /**
     * The caller's list is kept by reference rather than copied, so the caller's changes appear
     * once the list view is refreshed.
     */
    private List<BaseMessage> items;
    /**
     * Holds the dialog most recently opened by showAimPicker or showAimValueDialog; each call
     * replaces it.
     */
    ActionSheetDialog choiceDialog;
    /**
     * Both icons are decoded once in the constructor and reused for every yesterday-result row.
     */
    private Bitmap crossIcon;
    private Bitmap tickIcon;

    public MainAdapter(Context context, List<BaseMessage> items) {
        super(context);
        this.context = context;
        this.items = items;
        crossIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.chahao);
        tickIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.gouhao);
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
        // Row ids are plain positions, so they shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest value getItemViewType returns (5), because the list view
        // keeps a separate recycling pool for each view type.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps row codes to view types: 3→0, 1→1, 2→2, 9→4, 19→5, and every other code, including
        // the add rows with code 4, to 3. Codes must not share a type, since a recycled holder
        // only has the children looked up for its own code.
        return items.get(position).getType() == 3 ? 0 : items.get(position)
                .getType() == 1 ? 1 : items.get(position).getType() == 2 ? 2
                : items.get(position).getType() == 9 ? 4 : items
                .get(position).getType() == 19 ? 5 : 3;
    }

    @SuppressWarnings({"static-access", "deprecation"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row code is read before the recycling check so that one code steers both view
        // creation and data binding.
        final int type = items.get(position).getType();
        if (convertView == null) {
            holder = new ViewHolder();
            // createConvertView belongs to the slide base adapter, which builds the row from the
            // layouts that getFrontLayout and the back-layout methods return for this position.
            convertView = createConvertView(position);
            if (type == 3) {
                // Title rows get a fixed height of 30 dp, converted to pixels for the display
                // density.
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.FILL_PARENT, CommonUtils.dpToPx(context, 30.0F)));
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.title_name);
                holder.leftLabel = (TextView) convertView
                        .findViewById(R.id.title_left);
            } else if (type == 1) {
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.aim_name);
                holder.progressText = (TextView) convertView
                        .findViewById(R.id.aim_left);
                holder.deleteButton = (ImageButton) convertView
                        .findViewById(R.id.row_left_delete);
                holder.arrowIcon = (ImageView) convertView
                        .findViewById(R.id.icon_arrow);
            } else if (type == 4) {
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.add_item_name);
            } else if (type == 2) {
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.plan_item_right_view);

                holder.deleteButton = (ImageButton) convertView
                        .findViewById(R.id.row_left_delete);
                holder.phoneButton = (ImageButton) convertView
                        .findViewById(R.id.row_left_back_view_side_phone);
                holder.messageButton = (ImageButton) convertView
                        .findViewById(R.id.row_left_back_view_side_message);
                holder.gpsButton = (ImageButton) convertView
                        .findViewById(R.id.row_left_back_view_side_gps);
                holder.arrowIcon = (ImageView) convertView
                        .findViewById(R.id.icon_arrow);
            } else if (type == 9) {
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.yestoday_name);
                holder.progressText = (TextView) convertView
                        .findViewById(R.id.yestoday_left_view);
                holder.yestodayIcon = (ImageView) convertView
                        .findViewById(R.id.yestoday_icon);
            }
            // Storing the holder on the view lets a recycled view of the same type reuse its
            // looked-up children without another findViewById pass.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //更新数据
        if (type == 3) {
            Log.d("MainAdapter", items.get(position) + "<<<<<<<<<<<<<");
            TipMessage message = (TipMessage) items.get(position);
            holder.nameView.setText(message.getText());
            // The label is made INVISIBLE rather than GONE, so the title text keeps the same
            // position whether or not the label shows.
            if (message.isVisible()) {
                holder.leftLabel.setVisibility(View.VISIBLE);
            } else {
                holder.leftLabel.setVisibility(View.INVISIBLE);
            }
        } else if (type == 1) {
            final DayAimEntity aim = (DayAimEntity) items.get(position);
            holder.nameView.setText(aim.getTarget());

            // If the lookup throws DbException, this freshly built entity stays in place; it is
            // non-null, so the initial-visit branch below can still be taken.
            DayAimEntity todayEntity = new DayAimEntity();// init 取初始目标
            try {
                // The record found by application id supplies the initial visit number; a null
                // result sends every aim to the plain planned-value branch.
                todayEntity = QiDianApplication.dbUtils.findById(DayAimEntity.class,
                        QiDianApplication.appId);
            } catch (DbException e) {
                e.printStackTrace();
            }

            // The text is always "goal/actual", with "0" when no actual count exists. Example:
            // online, target 访量, stored initial visit number "20", no actual yet gives "20/0";
            // another target planned "3" with actual "1" gives "3/1".
            if (aim.getActualcomplete() == null) { // 今天是还没有实际完成数
                if (todayEntity != null && !offline) {
                    if (aim.getTarget().equals("访量")) { // 访量取今天的初始目标
                        holder.progressText.setText(formatProgressLogged(
                                todayEntity.getInitvisitnum(), "0"));
                    } else {
                        holder.progressText.setText(formatProgressLogged(
                                aim.getPlancomplete(), "0"));
                    }
                } else {
                    holder.progressText.setText(formatProgressLogged(
                            aim.getPlancomplete(), "0"));
                }

            } else {// 今天已经有实际完成数
                if (todayEntity != null && !offline) {
                    if (aim.getTarget().equals("访量")) { // 访量取今天的初始目标
                        holder.progressText.setText(formatProgressLogged(
                                todayEntity.getInitvisitnum(),
                                aim.getActualcomplete()));
                    } else {
                        holder.progressText.setText(formatProgressLogged(
                                aim.getPlancomplete(), aim.getActualcomplete()));
                    }
                } else {
                    holder.progressText.setText(formatProgressLogged(
                            aim.getPlancomplete(), aim.getActualcomplete()));
                }
            }

            // The delete button is bound on every aim row, but it can only be reached when
            // getSlideMode lets the row slide, which happens only on today's view.
            holder.deleteButton.setOnClickListener(new AimDeleteClickListener(this,
                    aim));
            // Aims can be edited only on today's view; on other days the arrow is hidden and any
            // click listener left from a recycled view is removed.
            if (MainActivity.isToday) {
                holder.arrowIcon.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new AimEditClickListener(this, aim));
            } else {
                holder.arrowIcon.setVisibility(View.INVISIBLE);
                convertView.setOnClickListener(null);
            }
        } else if (type == 4) {
            final VoiceMessage message3 = (VoiceMessage) items.get(position);
            // The add row's label text comes from the message's path field.
            holder.nameView.setText(message3.getPath());
            if (MainActivity.isToday) {
                bindRowClick(message3, convertView);
            } else {
                // On past dates a tap on an add row goes to PastTimeClickListener instead of any
                // of the add listeners chosen by bindRowClick.
                convertView.setOnClickListener(new PastTimeClickListener(this));

            }
        } else if (type == 2) {
            final DayPlanEntity message4 = (DayPlanEntity) items.get(position);
            // The visible text is the composite label from buildPlanLabel, which depends on the
            // plan type, its filled fields and the selected date.
            holder.nameView.setText(buildPlanLabel(message4));

            // 绑定拨号点击事件
            if ("1".equals(message4.getTodaytomorrow())) {
                // Today's plans ("1") put PlanAddressClickListener on the gps button and
                // DeletePlanClickListener on delete; tomorrow's plans ("2") put
                // PlanOpenClickListener and PlanDeleteClickListener there instead, while call and
                // SMS share listeners in both cases.
                holder.phoneButton.setOnClickListener(new PlanCallClickListener(
                        this, message4));
                holder.messageButton
                        .setOnClickListener(new PlanSmsClickListener(this,
                                message4));
                holder.gpsButton.setOnClickListener(new PlanAddressClickListener(
                        this, message4));
                holder.deleteButton.setOnClickListener(new DeletePlanClickListener(
                        this, message4));
            }
            // 绑定重新规划
            if ("2".equals(message4.getTodaytomorrow())) {
                holder.phoneButton.setOnClickListener(new PlanCallClickListener(
                        this, message4));
                holder.messageButton.setOnClickListener(new PlanSmsClickListener(
                        this, message4));
                holder.gpsButton.setOnClickListener(new PlanOpenClickListener(this,
                        message4));
                holder.deleteButton.setOnClickListener(new PlanDeleteClickListener(
                        this, message4));
            }

            // Same rule as aim rows: plans open for editing only on today's view.
            if (MainActivity.isToday) {
                holder.arrowIcon.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new PlanEditClickListener(this,
                        message4));
            } else {
                holder.arrowIcon.setVisibility(View.INVISIBLE);
                convertView.setOnClickListener(null);
            }
        } else if (type == 9) {
            // 绑定昨日完成情况
            final YestodayCompleteEntity entity = (YestodayCompleteEntity) items
                    .get(position);
            // 设置名称
            holder.nameView.setText(entity.getTarget());
            // 设置进度
            holder.progressText.setText(formatProgress(entity.getPlancomplete(),
                    entity.getActualcomplete()));
            // 选择叉号或勾号图标
            Boolean isLater = TextUtil.isLaterThan(entity.getPlancomplete(), entity.getActualcomplete());
            // isLaterThan receives the planned value first and the actual value second; true shows
            // the cross icon and false the tick.
            if (isLater) {
                holder.yestodayIcon.setImageBitmap(crossIcon);
            } else {
                holder.yestodayIcon.setImageBitmap(tickIcon);
            }
            // Yesterday results are read-only; the listener is cleared because the view may come
            // from a recycled clickable row.
            convertView.setOnClickListener(null);
        } else if (type == 19) {
            // End rows look up no holder children, so only the click listener is cleared here.
            convertView.setOnClickListener(null);

        }

        return convertView;
    }

    /**
     * Only the fields matching the row code are filled when the view is created; every other field
     * stays null for that view.
     */
    class ViewHolder {
        TextView nameView;
        TextView leftLabel;
        TextView progressText;
        ImageButton deleteButton;
        ImageButton phoneButton;
        ImageButton messageButton;
        ImageButton gpsButton;

        ImageView yestodayIcon;
        ImageView arrowIcon;
    }

    @Override
    public SlideListView.SlideMode getSlideMode(int position) {
        // On today's view, rows with codes 3, 4, 9 and 19 never slide and all other rows use the
        // base adapter's mode; on any other day no row slides, which also keeps the back-layout
        // buttons hidden.
        if (MainActivity.isToday) {
            return items.get(position).getType() != 3
                    && items.get(position).getType() != 4
                    && items.get(position).getType() != 9
                    && items.get(position).getType() != 19 ? super
                    .getSlideMode(position) : SlideListView.SlideMode.NONE;
        } else {
            return SlideListView.SlideMode.NONE;
        }
    }

    @Override
    public int getFrontLayout(int position) {
        // Front layouts follow the same code order as getItemViewType: title, aim, plan, yesterday
        // result, end, and the add layout for every remaining code.
        return items.get(position).getType() == 3 ? R.layout.title_item_view
                : items.get(position).getType() == 1 ? R.layout.aim_item_view
                : items.get(position).getType() == 2 ? R.layout.plan_item_view
                : items.get(position).getType() == 9 ? R.layout.yestoday_complete_item
                : items.get(position).getType() == 19 ? R.layout.end_item_view
                : R.layout.add_item_view;
    }

    @Override
    public int getLeftBackLayout(int position) {
        // Code 3 gets the title back layout, code 1 the aim back layout, and every other code the
        // shared row back layout whose button ids getView looks up for plan rows.
        return items.get(position).getType() == 3 ? R.layout.title_left_layout
                : items.get(position).getType() == 3 ? R.layout.title_left_layout
                : items.get(position).getType() == 1 ? R.layout.aim_left_back_view
                : R.layout.row_left_back_view;
    }

    @Override
    public int getRightBackLayout(int position) {
        // Only title rows use a different right back layout; all others share one.
        return items.get(position).getType() == 3 ? R.layout.title_left_layout
                : R.layout.row_right_back_view;
    }

    private String formatProgress(String goal, String actual) {
        // Example: goal "5" and actual "3" give "5/3"; a null part appears as "null" through
        // string concatenation.
        return goal + "/" + actual;
    }

    private String formatProgressLogged(String goal, String actual) {
        // Produces the same text as formatProgress; the selected date is only written to the log.
        Log.d("MainAdapter", "修改计划的时间===" + MainActivity.selectedDate);

        return goal + "/" + actual;

    }

    private String buildPlanLabel(DayPlanEntity entity) {
        // Builds the plan type followed by name, mode, FYP, result, remark, referral and checkout
        // segments, each added only when non-empty. Example: MIAN_TAN, name "A", mode "B", fyp
        // "3P", a today record with result "完成" gives "面谈 | A | B3P | 完成".
        StringBuffer nameBuffer = new StringBuffer();
        // 一级标签
        if (entity.getPlantype() == DayPlanEntity.MIAN_TAN) {
            nameBuffer.append("面谈");
        } else if (entity.getPlantype() == DayPlanEntity.DIAN_HUA) {
            nameBuffer.append("电话");
        } else if (entity.getPlantype() == DayPlanEntity.DUAN_XUN) {
            nameBuffer.append("短讯");
        } else {
            // Every plan type other than the three checked, WEN_JUAN included, is labelled 陌拜, the
            // same label savePlanByType uses when it stores WEN_JUAN.
            nameBuffer.append("陌拜");
        }

        // 二级标签1
        if (entity.getName() != null && !"".equals(entity.getName())) {
            nameBuffer.append(SEPARATOR + entity.getName());
        }
        // 二级标签2
        if (entity.getMode() != null && !"".equals(entity.getMode())) {
            nameBuffer.append(SEPARATOR + entity.getMode());
        }
        // 二级标签3
        if (entity.getFyp() != null && !"".equals(entity.getFyp())
                && !"0P".equals(entity.getFyp())) {
            // The FYP is appended with no separator, directly after the previous segment, and "0P"
            // is treated the same as empty.
            nameBuffer.append(entity.getFyp());

        }

        // The result shows for today's records ("1"); for any other record it shows only when
        // isTomorrowPlanToday holds for the selected date.
        if (entity.getResult() != null && !"".equals(entity.getResult())) {
            // 今天的记录
            if ("1".equals(entity.getTodaytomorrow())) {
                nameBuffer.append(SEPARATOR + entity.getResult());
            } else {// 非今天的记录
                if (isTomorrowPlanToday(entity)) {
                    nameBuffer.append(SEPARATOR + entity.getResult());
                }
            }
        }

        if (entity.getRemark() != null && !"".equals(entity.getRemark())) {
            // The remark is wrapped in parentheses and also has no separator before it.
            nameBuffer.append("(" + entity.getRemark() + ")");
        }
        // 四级标签1
        if (entity.getIntroduce() != null && !"".equals(entity.getIntroduce())) {
            // The referral count is added when the mode is 要转介绍 with result 完成, and separately for
            // any WEN_JUAN plan; each condition that holds appends its own segment.
            if ("要转介绍".equals(entity.getMode())) {// 要转介绍&&完成
                if ("完成".equals(entity.getResult())) {
                    nameBuffer.append(SEPARATOR + "新增主顾" + entity.getIntroduce());
                }

            }
            if (DayPlanEntity.WEN_JUAN == entity.getPlantype()) {
                nameBuffer.append(SEPARATOR + "新增主顾" + entity.getIntroduce());
            }
        }
        // 结账
        if (entity.getJiezhang() != null && !"".equals(entity.getJiezhang())) {
            // The checkout value appears after a separator as "结账(value)".
            nameBuffer.append(SEPARATOR + "结账" + "(" + entity.getJiezhang() + ")");
        }

        return nameBuffer.toString();
    }

    private void bindRowClick(final VoiceMessage message3, View convertView) {
        // Add rows encode their action in duration and size: duration 1 with size 2 attaches
        // TomorrowPlanClickListener, duration 1 with any other size AddPlanClickListener, and any
        // other duration AddAimClickListener.
        if (message3.getDuration() == 1) {
            if (message3.getSize() == 2) {
                convertView.setOnClickListener(new TomorrowPlanClickListener(this));
            } else {
                convertView.setOnClickListener(new AddPlanClickListener(
                        this));
            }
        } else {
            convertView.setOnClickListener(new AddAimClickListener(this));
        }
    }

    /**
     * The dialog lists the given targets, and SelectedNumberClickListener receives the same array
     * along with this adapter.
     */
    void showAimPicker(final String[] addedTarget) {
        // 显示对话框选择具体目标
        choiceDialog = new ActionSheetDialog(context, addedTarget);
        choiceDialog.show();
        choiceDialog
                .setOnItemClickListener(new SelectedNumberClickListener(this, addedTarget));
    }

    /**
     * Creates an aim and a yesterday-result record for the selected date that share one random
     * UUID, which lets deleteAim remove the second by the aim's id. Both start with planned and
     * actual set to the target's default, and the result is true only when both saves finish
     * without DbException.
     */
    boolean saveAim(String selectedTarget) {
        boolean isSuccess;
        final String target = selectedTarget;
        String count = defaultValueFor(target);

        // 要保存到数据库的目标
        String uuid = "" + UUID.randomUUID();
        DayAimEntity entity = new DayAimEntity();

        entity.setId(uuid);
        entity.setDate(MainActivity.selectedDate);
        // The timestamp is the current time, while the date field is the day selected on the main
        // screen.
        entity.setTimetamp(new Date());
        entity.setTarget(target);
        entity.setPlancomplete(count);
        entity.setActualcomplete(count);

        YestodayCompleteEntity complete = new YestodayCompleteEntity();
        complete.setAppid(QiDianApplication.appId);
        complete.setId(uuid);
        complete.setDate(MainActivity.selectedDate);
        complete.setTimetamp(new Date());
        complete.setTarget(target);
        complete.setPlancomplete(count);
        complete.setActualcomplete(count);
        // 数据库保存目标
        try {
            QiDianApplication.dbUtils.save(entity);
            QiDianApplication.dbUtils.save(complete);

            isSuccess = true;
        } catch (DbException e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;

    }

    /**
     * For the first funnel stage the default is the stored initial visit number when the appId
     * record exists, otherwise visitCounts[3]; stages 1 to 6 take the first entry of their own
     * value array; any other target gets "".
     */
    private String defaultValueFor(String target) {
        String defaultValue = "";
        if (target.equals(AimConstants.funnelStages[0])) {
            DayAimEntity todayEntity = new DayAimEntity();
            try {
                // 取访量的初始目标
                todayEntity = QiDianApplication.dbUtils.findById(
                        DayAimEntity.class, QiDianApplication.appId);
                // This early return skips the fallback, so a null initial number from a found
                // record is returned unchanged.
                if (todayEntity != null) {
                    return todayEntity.getInitvisitnum();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            defaultValue = AimConstants.visitCounts[3];
        } else if (target.equals(AimConstants.funnelStages[1])) {
            defaultValue = AimConstants.componentCounts[0];
        } else if (target.equals(AimConstants.funnelStages[2])) {
            defaultValue = AimConstants.extendedComponentCounts[0];
        } else if (target.equals(AimConstants.funnelStages[3])) {
            defaultValue = AimConstants.premiumAmounts[0];
        } else if (target.equals(AimConstants.funnelStages[4])) {
            defaultValue = AimConstants.teamSizesP[0];
        } else if (target.equals(AimConstants.funnelStages[5])) {
            defaultValue = AimConstants.teamSizesS[0];
        } else if (target.equals(AimConstants.funnelStages[6])) {
            defaultValue = AimConstants.teamHeadcounts[0];
        }
        return defaultValue;
    }

    // 对话框
    void showChoiceDialog(String[] choicesString,
                                  final int selectedButton) {

        // 显示对话框选择计划类型
        final ActionSheetDialog choiceDialog = new ActionSheetDialog(context,
                choicesString);
        // This local dialog shadows the choiceDialog field; it goes to PlanTypeItemListener with
        // the choices and the selectedButton that later reaches savePlanEntity.
        choiceDialog.show();
        choiceDialog.setOnItemClickListener(new PlanTypeItemListener(this,
                choicesString, selectedButton, choiceDialog));
    }

    /**
     * Index 0 to 3 maps to MIAN_TAN, DIAN_HUA, DUAN_XUN and WEN_JUAN; any other index saves
     * nothing and shows nothing. A successful save reloads the main list, a failed one shows a
     * toast.
     */
    void savePlanByType(int which, int selectedButton) {
        DayPlanEntity entityPlan = new DayPlanEntity();
        // 保存到数据库
        switch (which) {
            case 0:
                // 面谈
                entityPlan.setPlantype(DayPlanEntity.MIAN_TAN);
                if (savePlanEntity("面谈", selectedButton, entityPlan)) {
                    ((MainActivity) context).reloadDiaries();
                } else {
                    ((MainActivity) context).showToast("MainAdapter", "保存失败");
                }
                break;
            case 1:
                // 电话
                entityPlan.setPlantype(DayPlanEntity.DIAN_HUA);
                if (savePlanEntity("电话", selectedButton, entityPlan)) {
                    ((MainActivity) context).reloadDiaries();
                } else {
                    ((MainActivity) context).showToast("MainAdapter", "保存失败");
                }
                break;
            case 2:
                // 短讯
                entityPlan.setPlantype(DayPlanEntity.DUAN_XUN);
                if (savePlanEntity("短讯", selectedButton, entityPlan)) {
                    ((MainActivity) context).reloadDiaries();
                } else {
                    ((MainActivity) context).showToast("MainAdapter", "保存失败");
                }
                break;
            case 3:
                // 陌拜
                entityPlan.setPlantype(DayPlanEntity.WEN_JUAN);
                if (savePlanEntity("陌拜", selectedButton, entityPlan)) {
                    ((MainActivity) context).reloadDiaries();
                } else {
                    ((MainActivity) context).showToast("MainAdapter", "保存失败");
                }
                break;
        }
    }

    /**
     * selectedButton 2 files the plan on the day after the selected date with todaytomorrow "2"
     * and banana 2; any other value files it on the selected date with "1" and banana 1. The
     * timestamp is always the selected date, and the result is true unless the save throws
     * DbException.
     */
    private Boolean savePlanEntity(String planName, int selectedButton,
                                   DayPlanEntity entityPlan) {

        // 要保存到数据库的计划
        // 设置计划id
        String planId = "" + UUID.randomUUID();
        entityPlan.setId(planId);
        entityPlan.setTimetamp(MainActivity.selectedDate);
        if (selectedButton == 2) {
            Log.d("MainAdapter", "明日计划");
            entityPlan.setTodaytomorrow("2");
            entityPlan.setBanana(2);
            Calendar c = Calendar.getInstance();
            c.setTime(MainActivity.selectedDate);
            // Calendar.add rolls over month and year ends, so the last day of a month becomes the
            // first day of the next.
            c.add(Calendar.DATE, 1);
            entityPlan.setDate(c.getTime());
        } else {
            Log.d("MainAdapter", "今日计划");
            entityPlan.setTodaytomorrow("1");
            entityPlan.setDate(MainActivity.selectedDate);
            entityPlan.setBanana(1);
        }

        // 数据库保存计划
        Boolean isSuccess;
        try {
            QiDianApplication.dbUtils.save(entityPlan);
            isSuccess = true;
        } catch (DbException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Passes the plan id and selected date as extras and uses request code 1, so the result comes
     * back to MainActivity's onActivityResult.
     */
    private void openEditActivity(Class<?> cls, String id) {
        Intent intent = null;
        intent = new Intent(context, cls);
        intent.putExtra("id", id);
        intent.putExtra("date", MainActivity.selectedDate);
        ((MainActivity) context).startActivityForResult(intent, 1);
    }

    // 编辑计划
    void editPlan(final DayPlanEntity message4) {
        // The four checks are separate ifs; a plan type that matches none of them opens no screen.
        Class<?> cls = null;

        if (message4.getPlantype() == DayPlanEntity.MIAN_TAN) {
            cls = ModifyMianTanActivity.class;
            openEditActivity(cls, message4.getId());
        }
        if (message4.getPlantype() == DayPlanEntity.DIAN_HUA) {
            cls = ModifyDianHuaActivity.class;
            openEditActivity(cls, message4.getId());
        }
        if (message4.getPlantype() == DayPlanEntity.DUAN_XUN) {
            cls = ModifyDuanXunActivity.class;
            openEditActivity(cls, message4.getId());
        }
        if (message4.getPlantype() == DayPlanEntity.WEN_JUAN) {
            cls = ModifyWenJuanActivity.class;
            openEditActivity(cls, message4.getId());
        }

    }

    // 编辑目标
    void editAim(final DayAimEntity aim) {
        // Each funnel stage opens a value dialog built from the same array that defaultValueFor
        // draws its default from; an unmatched target opens nothing.
        if (aim.getTarget().equals(AimConstants.funnelStages[0])) {
            showAimValueDialog(AimConstants.visitCounts, aim);
        } else if (aim.getTarget().equals(AimConstants.funnelStages[1])) {
            showAimValueDialog(AimConstants.componentCounts, aim);
        } else if (aim.getTarget().equals(AimConstants.funnelStages[2])) {
            showAimValueDialog(AimConstants.extendedComponentCounts, aim);
        } else if (aim.getTarget().equals(AimConstants.funnelStages[3])) {
            showAimValueDialog(AimConstants.premiumAmounts, aim);
        } else if (aim.getTarget().equals(AimConstants.funnelStages[4])) {
            showAimValueDialog(AimConstants.teamSizesP, aim);
        } else if (aim.getTarget().equals(AimConstants.funnelStages[5])) {
            showAimValueDialog(AimConstants.teamSizesS, aim);
        } else if (aim.getTarget().equals(AimConstants.funnelStages[6])) {
            showAimValueDialog(AimConstants.teamHeadcounts, aim);
        }
    }

    /**
     * Replaces the choiceDialog field; CompletePlanListener receives the aim and the values that
     * were shown.
     */
    public void showAimValueDialog(String[] valueChoice, DayAimEntity aim) {
        choiceDialog = new ActionSheetDialog(context, valueChoice);
        choiceDialog.show();

        choiceDialog.setOnItemClickListener(new CompletePlanListener(this, aim, valueChoice));
    }

    void deleteAim(DayAimEntity aim) {
        // 数据库删除目标
        try {
            // The list reloads before the yesterday-result row with the aim's id is deleted; a
            // DbException from the first delete skips both the reload and the second delete.
            QiDianApplication.dbUtils.delete(aim);
            ((MainActivity) context).reloadDiaries();
            QiDianApplication.dbUtils.deleteById(YestodayCompleteEntity.class, aim.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 改期计划
     */
    void reschedulePlan(DayPlanEntity message4) {
        // DayPlanImpl.savePlan receives the plan and the selected date, and the main list is
        // reloaded afterwards.
        new DayPlanImpl().savePlan(message4, MainActivity.selectedDate);
        ((MainActivity) context).reloadDiaries();
    }

    /*
     * 返回尚未添加的目标
     */
    String[] missingTargets(String[] addedTarget) {
        for (int i = 0; i < addedTarget.length; i++) {
            Log.d("MainAdapter", addedTarget[i] + "addedTarget");
        }

        // Returns, in funnelStages order, each stage missing from addedTarget. The inner loop sets
        // isExist afresh for every stage: true and break on a match, false otherwise. Example:
        // with stages 0 and 2 already added, every other stage comes back; an empty addedTarget
        // never sets isExist, so all stages are returned.
        Boolean isExist = false;

        // 把所有附加形成ArrayList
        List<String> diffParttern = new ArrayList<String>();
        for (int i = 0; i < AimConstants.funnelStages.length; i++) {
            for (int j = 0; j < addedTarget.length; j++) {
                if (AimConstants.funnelStages[i].equals(addedTarget[j])) {
                    isExist = true;
                    break;// 存在后直接跳出
                }
                isExist = false;
            }
            if (!isExist) {
                diffParttern.add(AimConstants.funnelStages[i]);
            }
        }

        // 转为数组
        String[] diffString = new String[diffParttern.size()];
        // The list is copied into an array of exactly its size, which is empty when every stage is
        // already added.
        for (int i = 0; i < diffParttern.size(); i++) {
            diffString[i] = diffParttern.get(i);
            Log.d("MainAdapter", diffString[i] + " ");
        }

        return diffString;
    }

    private boolean isTomorrowPlanToday(DayPlanEntity message4) {
        // The plan's date and the selected date are compared through their DateUtils.formatDay
        // strings.
        Boolean isDay = DateUtils.formatDay(message4.getDate()).equals(
                DateUtils.formatDay(MainActivity.selectedDate));

        // savePlanEntity stores banana 2 for new tomorrow plans, so a freshly saved tomorrow plan
        // fails this check until its banana value becomes 1.
        boolean hasFinished = message4.getBanana() == 1;

        return "2".equals(message4.getTodaytomorrow()) && hasFinished && isDay;
    }

    /**
     * Joins province, city, district and shangquan with no separators, skipping empty parts, and
     * geocodes the result through NavigationHelper; an unknown customer or an address with every
     * part empty shows a toast instead.
     */
    void showVisitAddress(String id) {
        KeHuXiangQingEntity entity = new CustomerDetailImpl().getCustomer(id);
        if (entity == null) {
            ToastUtil.showText(mContext, "未选择客户");
        } else {
            String address = "";
            if (TextUtil.isNotEmpty(entity.getVisitprovince())) {
                address += entity.getVisitprovince();
            }
            if (TextUtil.isNotEmpty(entity.getVisitcity())) {
                address += entity.getVisitcity();
            }
            if (TextUtil.isNotEmpty(entity.getVisitdistrict())) {
                address += entity.getVisitdistrict();
            }
            if (TextUtil.isNotEmpty(entity.getVisitshangquan())) {
                address += entity.getVisitshangquan();
            }
            if (TextUtil.isNotEmpty(address)) {
                new NavigationHelper(mContext, address).geocodeAddress();
            } else {
                ToastUtil.showText(mContext, "拜访地址未填写或不完整");
            }
        }
    }

    // 客户拨打电话
    private void showCallDialog(String[] choicesString) {

        // The dialog is titled "拨打", and CallDialogItemListener receives the full number array.
        final ActionSheetDialog choiceDialog = new ActionSheetDialog(context,
                choicesString);
        choiceDialog.show();
        choiceDialog.setTitle("拨打");
        choiceDialog.setOnItemClickListener(new CallDialogItemListener(this,
                choicesString));
    }

    void callCustomer(String kehuId) {
        // With no numbers a toast appears; with one, ACTION_CALL with a tel: URI dials directly,
        // which Android allows only with the CALL_PHONE permission; with several, showCallDialog
        // lets the user pick. A DbException is only printed.
        if (new CustomerDetailImpl().getCustomer(kehuId) == null) {
            ToastUtil.showText(mContext, "未选择客户");
        } else {
            KehuPhoneEntity entity;

            List<KehuPhoneEntity> phones = null;
            try {
                phones = QiDianApplication.dbUtils.findAll(Selector
                        .from(KehuPhoneEntity.class).where("kehuid", "=", kehuId));
                String[] phontString = new String[phones.size()];
                for (int i = 0; i < phones.size(); i++) {
                    entity = phones.get(i);
                    phontString[i] = entity.getPhone();
                }
                if (phontString.length == 0) {
                    ((MainActivity) context).showToast("MainAdapter", "您没有设置电话号码");
                } else if (phontString.length == 1) {
                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_CALL);
                    String number = phontString[0];
                    Uri data = Uri.parse("tel:" + number);
                    callIntent.setData(data);
                    context.startActivity(callIntent);
                } else {
                    showCallDialog(phontString);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

    // 选择号码发送短信
    private void showSmsDialog(String[] choicesString) {
        // The dialog is titled "发送给", and SmsDialogItemListener receives the full number array.
        final ActionSheetDialog choiceDialog = new ActionSheetDialog(context,
                choicesString);
        choiceDialog.show();
        choiceDialog.setTitle("发送给");
        choiceDialog.setOnItemClickListener(new SmsDialogItemListener(this,
                choicesString));
    }

    /**
     * Uses the same lookup and branching as callCustomer, except that a single number opens
     * ACTION_SENDTO with an smsto: URI, which hands the number to a messaging app instead of
     * dialling.
     */
    void smsCustomer(String kehuId) {
        if (new CustomerDetailImpl().getCustomer(kehuId) == null) {
            ToastUtil.showText(mContext, "未选择客户");
        } else {
            KehuPhoneEntity entity;

            List<KehuPhoneEntity> phones = null;
            try {
                phones = QiDianApplication.dbUtils.findAll(Selector
                        .from(KehuPhoneEntity.class).where("kehuid", "=", kehuId));
                String[] phontString = new String[phones.size()];
                for (int i = 0; i < phones.size(); i++) {
                    entity = phones.get(i);
                    phontString[i] = entity.getPhone();
                }
                if (phontString.length == 0) {
                    ((MainActivity) context).showToast("MainAdapter", "您没有设置电话号码");
                } else if (phontString.length == 1) {
                    Uri smsToUri = Uri.parse("smsto://" + phontString[0]);
                    Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    context.startActivity(mIntent);
                } else {
                    showSmsDialog(phontString);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

}
