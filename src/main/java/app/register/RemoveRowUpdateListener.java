/*
 * Removes one student row from studentList, then refreshes or reprices the layout and updates the
 * add button's visibility to match the new row count.
 */
package app.register;

import android.view.View;

import com.belnetec.hldxj.widget.StudentRegisterLayout;

import common.util.AppUtils;

public final class RemoveRowUpdateListener implements View.OnClickListener {
    public final StudentRegisterLayout layout;
    public final View row;

    public RemoveRowUpdateListener(StudentRegisterLayout layout, View row) {
        this.layout = layout;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        StudentRegisterLayout layout = this.layout;
        View row = this.row;
        layout.studentList.removeView(row);
        // An empty list is refreshed, while remaining rows only need updatePrice.
        if (layout.studentList.getChildCount() == 0) {
            layout.refreshStudents();
        } else {
            layout.updatePrice();
        }
        // Three or more rows hide the add button. Fewer rows show it only when registerType is
        // "groupRegister" and otherwise leave it as it is. For example, 2 rows under groupRegister
        // make it visible.
        if (layout.studentList.getChildCount() >= 3) {
            layout.addButton.setVisibility(View.GONE);
        } else if (AppUtils.isEqual(layout.registerType, "groupRegister")) {
            layout.addButton.setVisibility(View.VISIBLE);
        }
    }
}
