/*
 * Extends the app-compat edit text so a listener receives the clipboard's text whenever the paste
 * menu item is chosen, before the normal paste runs.
 */
package com.qc.cityfurniture.app.view.self.mscode;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MsEditText extends AppCompatEditText {

    public MsEditText(Context context) {
        super(context);
    }

    public MsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The clipboard text is passed on, or null when the clip holds no text. super still
        // handles every item, so the paste itself always happens afterward.
        if (id == android.R.id.paste) {
            ClipboardManager cbs = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
            if (onPasteListener != null) {
                CharSequence clip = cbs.getText();
                String s = clip == null ? null : clip.toString();
                onPasteListener.onPaste(s);
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * 粘贴回掉
     */
    public interface OnPasteListener {
        void onPaste(String s);
    }

    public OnPasteListener getOnPasteListener() {
        return onPasteListener;
    }

    public void setOnPasteListener(OnPasteListener onPasteListener) {
        this.onPasteListener = onPasteListener;
    }

    private OnPasteListener onPasteListener;
}
