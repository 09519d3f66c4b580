/*
 * A registration form with one row per student, a vehicle category group, a service level group
 * and a price line. onFinishInflate finds the views and wires their listeners, then fills the rows
 * from the students list, or adds one blank row when the list is empty. Adding a row hides the add
 * button at three rows and recomputes the price. The price is the row count times a per-student
 * price looked up by category, level and row count. The register type decides whether the add
 * button shows.
 */
package com.belnetec.hldxj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.register.CancelClickListener;
import app.register.LayoutRefreshClickListener;
import app.register.RadioChangeListener;
import app.register.RemoveRowClickListener;
import app.register.RemoveRowUpdateListener;
import app.register.SubmitClickListener;
import app.register.TypeChangeListener;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.StudentRegister;

import common.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentRegisterLayout extends LinearLayoutCompat {
    /**
     * Per-student prices keyed by category-level-count, and the price per head falls as the group
     * grows. For example, C1-GENERAL costs 3600, 3300 and 3000 for 1, 2 and 3 students. Only
     * counts 1 to 3 exist, matching the three-row limit in addStudent.
     */
    public static final Map<String, Integer> PRICE_TABLE = new HashMap<String, Integer>() {
        {
            put("C1-GENERAL-1", 3600);
            put("C1-GENERAL-2", 3300);
            put("C1-GENERAL-3", 3000);
            put("C2-GENERAL-1", 4500);
            put("C2-GENERAL-2", 4200);
            put("C2-GENERAL-3", 3900);
            put("C1-VIP-1", 4600);
            put("C1-VIP-2", 4300);
            put("C1-VIP-3", 4000);
            put("C2-VIP-1", 5500);
            put("C2-VIP-2", 5200);
            put("C2-VIP-3", 4900);
        }
    };

    /**
     * Maps the radio button ids of both groups to the names used in PRICE_TABLE keys: category ids
     * map to C1 or C2, and level ids to VIP or GENERAL.
     */
    public static final Map<Integer, String> LEVEL_NAMES = new HashMap<Integer, String>() {
        {
            put(R.id.driverVehCategory_c1, "C1");
            put(R.id.driverVehCategory_c2, "C2");
            put(R.id.driverLevel_VIP, "VIP");
            put(R.id.driverLevel_General, "GENERAL");
        }
    };

    /**
     * Before inflation addButton is null, so only the type is stored and onFinishInflate applies
     * it later. After inflation, "groupRegister" shows the add button, gives it a click listener
     * and recomputes the price; any other type hides the button.
     */
    public void setRegisterType(String registerType) {
        this.registerType = registerType;
        if (addButton == null) {
            return;
        }

        if (AppUtils.isEqual(registerType, "groupRegister")) {
            addButton.setVisibility(VISIBLE);
            addButton.setOnClickListener(new CancelClickListener(this));
            updatePrice();
        } else {
            addButton.setVisibility(GONE);
        }
    }

    public String getRegisterType() {
        return registerType;
    }

    public String registerType;
    public View addButton;
    public View submitButton;
    public RadioGroup categoryRadioGroup;
    public RadioGroup levelRadioGroup;

    public TextView priceText;

    /**
     * Needs the views found in onFinishInflate, because refreshStudents adds rows to studentList.
     */
    public void setStudents(List<StudentRegister> students) {
        this.students = students;
        refreshStudents();
    }

    public List<StudentRegister> students;

    public RegisterDriveListView studentList;
    public OnRegisterOkListener registerOkListener;

    public interface OnRegisterOkListener {
        void onRegisterOk(Object tag);
    }

    public StudentRegisterLayout(Context context) {
        super(context);
    }

    public StudentRegisterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        addButton = findViewById(R.id.addButton);
        categoryRadioGroup = findViewById(R.id.groupCategories);
        categoryRadioGroup.setOnCheckedChangeListener(new TypeChangeListener(this));
        levelRadioGroup = findViewById(R.id.driverLevels);
        levelRadioGroup.setOnCheckedChangeListener(new RadioChangeListener(this));

        // Reads whatever setRegisterType stored before inflation.
        if (AppUtils.isEqual(registerType, "groupRegister")) {
            addButton.setVisibility(VISIBLE);
            addButton.setOnClickListener(new LayoutRefreshClickListener(this));
        } else {
            addButton.setVisibility(GONE);
        }

        submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        studentList = findViewById(R.id.studentList);
        priceText = findViewById(R.id.registerRmbText);

        refreshStudents();
    }

    public final void refreshStudents() {
        // An empty list gets one blank row through addStudent, which also sets the add button and
        // the price.
        if (AppUtils.isEmpty(students)) {
            addStudent();
        } else {
            // Clears the rows and rebuilds them so they match the list. Each row is inflated
            // without being attached, so it takes studentList's layout params, and is added once
            // filled.
            studentList.removeAllViews();
            for (StudentRegister student : students) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View layout = inflater.inflate(R.layout.student_detail_item, studentList, false);
                View removeRowButton = layout.findViewById(R.id.studentRemoveRowButton);
                // Rows built from the list get a RemoveRowClickListener, while rows made by
                // addStudent get a RemoveRowUpdateListener.
                removeRowButton.setOnClickListener(new RemoveRowClickListener(this, layout));

                EditText studentNameEdit = layout.findViewById(R.id.student_name);
                studentNameEdit.setText(student.getStudentName());
                EditText studentMobileEdit = layout.findViewById(R.id.student_mobile);
                studentMobileEdit.setText(student.getStudentMobile());
                studentList.addView(layout);
            }
            invalidate();
        }
    }

    public final void addStudent() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View layout = inflater.inflate(R.layout.student_detail_item, this.studentList, false);
        View removeRowButton = layout.findViewById(R.id.studentRemoveRowButton);
        removeRowButton.setOnClickListener(new RemoveRowUpdateListener(this, layout));
        this.studentList.addView(layout);
        // Three rows is the most that PRICE_TABLE prices, so the add button hides there; below
        // three it shows again only for "groupRegister".
        if (this.studentList.getChildCount() >= 3) {
            addButton.setVisibility(GONE);
        } else if (AppUtils.isEqual(registerType, "groupRegister")) {
            addButton.setVisibility(VISIBLE);
        }
        updatePrice();
    }

    public final void updatePrice() {
        // For the key to exist, both groups need a checked button whose id is in LEVEL_NAMES, and
        // the row count must be 1 to 3. Example: C1, GENERAL and 2 rows give the key C1-GENERAL-2,
        // a unit price of 3300, and the text "RMB: 6600 元".
        String levelName = LEVEL_NAMES.get(levelRadioGroup.getCheckedRadioButtonId());
        String categoryName = LEVEL_NAMES.get(categoryRadioGroup.getCheckedRadioButtonId());
        String priceKey = categoryName + "-" + levelName + "-" + this.studentList.getChildCount();
        int unitPrice = PRICE_TABLE.get(priceKey);
        Integer price = this.studentList.getChildCount() * unitPrice;
        priceText.setText("RMB: " + price + " 元");
    }

    public void setOnRegisterOk(OnRegisterOkListener onRegisterOk) {
        this.registerOkListener = onRegisterOk;
    }
}
