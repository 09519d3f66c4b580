/*
 * Click listener that calls refreshStudents on the held StudentRegisterLayout. Which view was
 * clicked is ignored.
 */
package app.register;

import android.view.View;

import com.belnetec.hldxj.widget.StudentRegisterLayout;

public final class CancelClickListener implements View.OnClickListener {
    public final StudentRegisterLayout layout;

    public CancelClickListener(StudentRegisterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.refreshStudents();
    }
}
