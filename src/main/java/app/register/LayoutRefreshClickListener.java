/*
 * Works the same as CancelClickListener: any click on the attached view calls refreshStudents on
 * the held StudentRegisterLayout.
 */
package app.register;

import android.view.View;

import com.belnetec.hldxj.widget.StudentRegisterLayout;

public final class LayoutRefreshClickListener implements View.OnClickListener {
    public final StudentRegisterLayout layout;

    public LayoutRefreshClickListener(StudentRegisterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.refreshStudents();
    }
}
