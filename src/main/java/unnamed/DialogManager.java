/*
 * Builds a title-less dialog from one shared layout, with a title, a message and up to three
 * buttons. Each piece takes one pass through the same helpers: a null text hides its view, and a
 * null listener is replaced by one that only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renmebex.baal_sanskar_marathi_demo.R;

/** Fills a dialog from R.layout.dialog_template: a null text hides its view, a null listener dismisses. */
public class DialogManager {
    private Context context;

    public DialogManager(Context context) {
        this.context = context;
    }

    public void showDialog(String title, String message, String okText, String neutralText, String cancelText,
                           View.OnClickListener okListener, View.OnClickListener neutralListener,
                           View.OnClickListener cancelListener, final Dialog dialog) {
        // Android accepts window features only before content is set, so this call must come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_template);
        fill(dialog, R.id.dialog_title, title);
        fill(dialog, R.id.dialog_list_layout, message);
        button(dialog, R.id.dialog_ok_button, okText, okListener);
        button(dialog, R.id.dialog_new_list_button, neutralText, neutralListener);
        button(dialog, R.id.dialog_cancel_button, cancelText, cancelListener);
        dialog.show();
    }

    /**
     * Returns the view so that button can attach its listener to the same lookup.
     */
    private TextView fill(Dialog dialog, int viewId, String text) {
        TextView view = dialog.findViewById(viewId);
        // GONE removes the view from the layout as well, so a missing button leaves no gap; a null
        // text shows as empty.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        return view;
    }

    private void button(final Dialog dialog, int viewId, String text, View.OnClickListener listener) {
        // The fallback listener captures this dialog, so a cancel button with no listener just
        // closes it and nothing else runs.
        fill(dialog, viewId, text).setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
