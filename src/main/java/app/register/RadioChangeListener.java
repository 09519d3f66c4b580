/*
 * Recomputes the layout's price through updatePrice each time the checked button changes. The
 * RadioGroup and the new button id are not read.
 */
package app.register;

import android.widget.RadioGroup;

import com.belnetec.hldxj.widget.StudentRegisterLayout;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final StudentRegisterLayout layout;

    public RadioChangeListener(StudentRegisterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        layout.updatePrice();
    }
}
