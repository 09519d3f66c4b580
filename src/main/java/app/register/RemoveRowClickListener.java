/*
 * Removes one student row from the layout's studentList when clicked.
 */
package app.register;

import android.view.View;

import com.belnetec.hldxj.widget.StudentRegisterLayout;

public final class RemoveRowClickListener implements View.OnClickListener {
    public final StudentRegisterLayout layout;
    public final View row;

    public RemoveRowClickListener(StudentRegisterLayout layout, View row) {
        this.layout = layout;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        StudentRegisterLayout layout = this.layout;
        View row = this.row;
        layout.studentList.removeView(row);
        // When the list becomes empty, refreshStudents is called. With rows left, nothing else
        // happens, unlike RemoveRowUpdateListener.
        if (layout.studentList.getChildCount() == 0) {
            layout.refreshStudents();
        }
    }
}
