/*
 * Builds and saves one interview-type day plan from a form. Its rows are filled through option
 * dialogs and a customer picker started for a result. On completion, saveDayPlan copies the
 * displayed texts into a DayPlanEntity and stores it through the application's shared dbUtils. The
 * plan date and type come from the launching intent in initListeners, and saveDayPlan uses them to
 * date the plan on that day or the next. The dialog listener classes are built with this activity
 * and the option array shown, and updateFypVisibility decides from the current texts whether the
 * premium row appears.
 */
package com.jaltelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.ChoiceDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 面谈计划制定
 * 
 */
public class MianTanActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout userNameLayout, visitAimLayout, resultLayout, fypLayout;
	private Button btnComplete;
	private ImageButton backButton;
	private TextView userNameTextView;
	TextView visitAimTextView,resultTextView,fypTextView;
    private EditText remarkEdit,jiezhangEdit;

	ChoiceDialog popupDialog;
	ActionSheetDialog optionDialog;
    /**
     * Read from the launching intent's "date" extra; saveDayPlan stores it directly or shifted by
     * one day.
     */
    private Date planDate;
    /**
     * Type 2 marks a plan for the following day; any other value is treated as a plan for the
     * given day.
     */
    private int planType ;




	@Override
	protected void initListeners() {
        Intent intent = getIntent();
        planDate = (Date)intent.getSerializableExtra("date");
        // Defaults to 1 when the "type" extra is absent, so a missing extra yields a same-day
        // plan.
        planType = intent.getIntExtra("type",1);

	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) this.findViewById(R.id.mian_tan_back_view);
		backButton.setOnClickListener(this);
		btnComplete = (Button) this.findViewById(R.id.miantan_btn_complete);
		btnComplete.setOnClickListener(this);
		userNameLayout = (RelativeLayout) this.findViewById(R.id.main_tan_add_coustomer_layout);
		userNameLayout.setOnClickListener(this);
		userNameTextView = (TextView)this.findViewById(R.id.miantan_custormer_name_value);
		visitAimLayout = (RelativeLayout) this.findViewById(R.id.mian_tan_visit_aim_layout);
		visitAimLayout.setOnClickListener(this);
		resultLayout = (RelativeLayout) this.findViewById(R.id.main_tan_result_layout);
		resultLayout.setOnClickListener(this);
		visitAimTextView = (TextView) this.findViewById(R.id.mian_tan_visit_aim);
		visitAimTextView.setOnClickListener(this);
		resultTextView = (TextView) this.findViewById(R.id.mian_tan_value);
		fypLayout = (RelativeLayout) this.findViewById(R.id.main_tan_fyp_layout);
		fypLayout.setOnClickListener(this);
		fypTextView = (TextView) this.findViewById(R.id.mian_tan_fyp_value);
        remarkEdit = (EditText)this.findViewById(R.id.miantan_remark_value);
        jiezhangEdit =(EditText)this.findViewById(R.id.miantan_jiezhang_value);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up its views, or every findViewById there
		// returns null.
		setContentView(R.layout.activity_miantan);
        // Keeps the keyboard closed on entry even though the form contains two EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
            case R.id.mian_tan_back_view:
                finish();
                break;
            case R.id.miantan_btn_complete:

                //保存到数据库
                if(saveDayPlan()){
                    Toast.makeText(context,"成功",Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(context,"失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.main_tan_add_coustomer_layout:
                //添加客户
                String[] kehu = { "新建客户", "从列表中选择" };
                // The dialog receives this activity through MianTanItemClickListener, which
                // handles the two customer options listed above.
                popupDialog = new ChoiceDialog(
                        context, kehu,
                        new MianTanItemClickListener(this));
                popupDialog.show();

                break;
            case R.id.mian_tan_visit_aim_layout:
            // Both the visit-aim row and its text view open the same picker.
            case R.id.mian_tan_visit_aim:
                //拜访目的
                showVisitAimPicker(AimConstants.salesStepsFull);
                break;
            case R.id.main_tan_result_layout:
                showResultPicker(resultOptions);
                break;
            case R.id.main_tan_fyp_layout:
                //打开列表选择
                showFypPicker(AimConstants.premiumAmounts);
                break;
            default:
                break;
		}

	}

    /**
     * Index 0 is also compared in updateFypVisibility, so reordering this array changes when the
     * premium row is shown.
     */
    private  String[] resultOptions={"完成","未完成"};

    private void  showFypPicker(String[] options){
        //弹出选择对话框
        optionDialog= new ActionSheetDialog(
                this, options);
        optionDialog.show();
        optionDialog.setOnItemClickListener(new MianTanFirstPickListener(this,options));


    }

    /**
     * Each field is saved as the text currently displayed, so an untouched row stores whatever its
     * view shows. A fresh random UUID is used each time, so every save adds a new record.
     */
    private Boolean saveDayPlan() {

        DayPlanEntity dayPlanEntity = new DayPlanEntity();
        dayPlanEntity.setId(UUID.randomUUID()+"");
        dayPlanEntity.setName(userNameTextView.getText().toString());
        dayPlanEntity.setPlantype(DayPlanEntity.MIAN_TAN);
        dayPlanEntity.setTimetamp(new Date());
        dayPlanEntity.setMode(visitAimTextView.getText().toString());
        dayPlanEntity.setFyp(fypTextView.getText().toString());
        dayPlanEntity.setResult(resultTextView.getText().toString());
        dayPlanEntity.setRemark(remarkEdit.getText().toString());
        dayPlanEntity.setJiezhang(jiezhangEdit.getText().toString());
        // Example: type 2 with a planDate on the 31st of a month stores the 1st of the next month,
        // because Calendar.add rolls the month over, and todaytomorrow becomes "2". Otherwise
        // planDate is stored unchanged with "1".
        if(planType ==2){
            Log.d("MianTanActivity","明日计划");
            dayPlanEntity.setTodaytomorrow(2+"");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(planDate);
            calendar.add(Calendar.DAY_OF_MONTH,1);
            dayPlanEntity.setDate(calendar.getTime());
        }else{
            Log.d("MianTanActivity","今日计划");
            dayPlanEntity.setTodaytomorrow(1+"");
            dayPlanEntity.setDate(planDate);
        }

        // A DbException is printed and turned into false, which onClick reports with the failure
        // toast.
        try {
            QiDianApplication.dbUtils.save(dayPlanEntity);
        } catch (DbException e) {
            e.printStackTrace();
            return  false;
        }

        return true;

    }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 273 is the request code passed by openPickerActivity; only then is the returned
            // "name" extra shown in the customer row.
            if (requestCode == 273&&resultCode ==RESULT_OK) {
                Log.i("MianTanActivity","保存成功");
                String name = data.getStringExtra("name");
                //返回的数据
                String id =data.getStringExtra("id");
                userNameTextView.setText(name);
            }
        }

    /**
     * 打开选择列表
     * @param clss
     */
    void openPickerActivity(Class clss) {
        // Any activity class can be launched here; its result comes back through onActivityResult
        // under request code 273.
        Intent intent = new Intent(this, clss);
        this.startActivityForResult(intent, 273);
    }

    private void showVisitAimPicker(String[] options) {
        //弹出选择对话框
        optionDialog= new ActionSheetDialog(
                this, options);
        optionDialog.show();
        optionDialog.setOnItemClickListener(new MianTanSecondPickListener(this,options));

	}

    private void showResultPicker(String[] options){
        popupDialog =new ChoiceDialog(context,options,new MianTanThirdPickListener(this,options));
        popupDialog.show();
    }

	/**
	 * The premium row shows when the visit aim equals salesStepsFull[4], or when it equals
	 * salesStepsFull[3] and the result equals resultOptions[0]. In every other case the row is
	 * GONE, so it takes no layout space.
	 */
	final void updateFypVisibility(){
		final CharSequence visitAim =  visitAimTextView.getText();
		if(TextUtils.equals(AimConstants.salesStepsFull[4], visitAim)){
			fypLayout.setVisibility(View.VISIBLE);
		}else if(TextUtils.equals(AimConstants.salesStepsFull[3], visitAim)
				&&TextUtils.equals(resultOptions[0],resultTextView.getText())){
			fypLayout.setVisibility(View.VISIBLE);
		}else{
			fypLayout.setVisibility(View.GONE);
		}
	}
}
