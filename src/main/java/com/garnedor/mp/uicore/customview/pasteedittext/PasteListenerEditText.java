/*
 * Lets the hosting screen hear about clipboard actions in this text field: when the context menu
 * picks paste, copy or cut, a Context that implements IClipCallback gets the matching call with a
 * null argument, and the default handling then runs as usual.
 */
package com.garnedor.mp.uicore.customview.pasteedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasteListenerEditText extends AppCompatEditText {

    /**
     * Only a Context that implements IClipCallback is ever notified; any other context gets no
     * calls.
     */
    private Context mContext;

    public PasteListenerEditText(Context context) {
        super(context);
        mContext = context;
    }

    public PasteListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    @Override
    public boolean onTextContextMenuItem(int id) {
        // Callbacks fire before the default action, so on paste the field's text has not yet
        // changed.
        switch (id) {
            case android.R.id.paste: {
                if (mContext instanceof IClipCallback) {
                    ((IClipCallback) mContext).onPaste(null);
                }
                break;
            }
            case android.R.id.copy: {
                if (mContext instanceof IClipCallback) {
                    ((IClipCallback) mContext).onCopy(null);
                }
                break;
            }
            case android.R.id.cut: {
                if (mContext instanceof IClipCallback) {
                    ((IClipCallback) mContext).onCut(null);
                }
                break;
            }
            default:break;
        }
        // Runs for every id, including the three above, so the callback never blocks the normal
        // clipboard behaviour and the result is the superclass's.
        return super.onTextContextMenuItem(id);
    }
}
