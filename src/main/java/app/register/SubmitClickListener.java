/*
 * Validates the student rows in the layout and submits them as one registration request. Each row
 * needs a non-empty name and mobile; the first gap shows a toast and stops before any request is
 * sent. Otherwise every row becomes a StudentRegister, and the list plus the layout's registerType
 * is posted to /user/studentRegister, with RegisterCallback handling the reply.
 */
package app.register;

import android.view.View;
import android.widget.EditText;

import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.StudentRegister;
import com.belnetec.hldxj.widget.StudentRegisterLayout;

import c.h.a.util.ShareHelper;
import app.network.request.HttpApi;
import app.network.request.HttpApiDefaults;
import com.belnetec.hldxj.R;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.Map;

public final class SubmitClickListener implements View.OnClickListener {
    public final StudentRegisterLayout layout;

    public SubmitClickListener(StudentRegisterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        StudentRegisterLayout layout = this.layout;
        // An empty list is rejected with a toast before any row is read.
        if (layout.studentList.getChildCount() == 0) {
            ShareHelper.showToast("请填写报名人信息！");
            return;
        }
        ArrayList list = new ArrayList<>(layout.studentList.getChildCount());
        for (int i = 0; i < layout.studentList.getChildCount(); i++) {
            View row = layout.studentList.getChildAt(i);
            String name = ((EditText) row.findViewById(R.id.student_name)).getText().toString();
            if (AppUtils.isEmpty(name)) {
                ShareHelper.showToast("请填写报名人名字！");
                return;
            }
            String mobile = ((EditText) row.findViewById(R.id.student_mobile)).getText().toString();
            if (AppUtils.isEmpty(mobile)) {
                ShareHelper.showToast("请填写报名人手机号！");
                return;
            }
            StudentRegister register = new StudentRegister().setStudentName(name).setStudentMobile(mobile);
            // Maps the checked radio button id to its request value
            Map<Integer, String> values = StudentRegisterLayout.LEVEL_NAMES;
            // Both radio groups are read once per row but are the same for every row, so all
            // StudentRegister entries get the same student type and license type. Both ids are
            // looked up in LEVEL_NAMES, and an id missing from the map yields null.
            list.add(register.setStudentType(values.get(Integer.valueOf(layout.levelRadioGroup.getCheckedRadioButtonId())))
                    .setLicenseType(values.get(Integer.valueOf(layout.categoryRadioGroup.getCheckedRadioButtonId()))));
        }
        String registerType = layout.registerType;
        RegisterCallback callback = new RegisterCallback(layout);
        int defaultCode = HttpApiDefaults.DEFAULT_CODE;
        HttpApi.requestAsync("/user/studentRegister", new Co().set("students", list).set("registerType", registerType), callback);
    }
}
