/* Replacement for MaterialSearchBar (com.mancj.materialsearchbar): a search field that reports the search
   confirmed from the keyboard's search action to its OnSearchActionListener. */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchBar extends FrameLayout {
    public static final int BUTTON_SPEECH = 1;
    public static final int BUTTON_NAVIGATION = 2;
    public static final int BUTTON_BACK = 3;
    private final EditText mSearchEdit;
    private OnSearchActionListener mListener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSearchEdit = new EditText(context);
        mSearchEdit.setSingleLine();
        mSearchEdit.setHint("搜索");
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // onSearchStateChanged and onButtonClicked are never called, as this stub has no buttons
        // or open state; MaterialSearchBar calls them on those events.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH || mListener == null) {
                return false;
            }
            mListener.onSearchConfirmed(mSearchEdit.getText());
            return true;
        });
        addView(mSearchEdit, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        mListener = listener;
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
