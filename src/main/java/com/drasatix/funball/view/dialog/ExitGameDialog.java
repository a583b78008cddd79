/*
 * A yes/no exit dialog in which only No hides the dialog itself.
 */
package com.drasatix.funball.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.drasatix.funball.R;

public class ExitGameDialog extends BaseDialogView {
    private ExitGameListener listener;

    public ExitGameDialog(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.layout_dialog_exit);
        // Yes leaves the dialog visible and hands everything to onExit; a null listener throws
        // here.
        findViewById(R.id.btn_exit_yes).setOnClickListener(view -> listener.onExit());
        findViewById(R.id.btn_exit_no).setOnClickListener(view -> hide());
    }

    public void setExitGameDialogListener(ExitGameListener listener) {
        this.listener = listener;
    }

    public interface ExitGameListener {
        void onExit();
    }
}
