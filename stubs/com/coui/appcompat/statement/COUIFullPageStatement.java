// Stand-in for the vendor UI library's full-page statement: title, scrolling statement text, a
// main button and an exit button, whose clicks go to the OnButtonClickListener.
package com.coui.appcompat.statement;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class COUIFullPageStatement extends LinearLayout {
    public interface OnButtonClickListener {
        void onBottomButtonClick();

        void onExitButtonClick();
    }

    private final TextView title;
    private final TextView appStatement;
    private final Button button;
    private final Button exitButton;
    private OnButtonClickListener listener;

    public COUIFullPageStatement(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad);
        title = new TextView(context);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        appStatement = new TextView(context);
        scroll.addView(appStatement);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
        button = new Button(context);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomButtonClick();
            }
        });
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        exitButton = new Button(context);
        exitButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExitButtonClick();
            }
        });
        addView(exitButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setExitButtonText(CharSequence text) {
        exitButton.setText(text);
    }

    public void setAppStatement(CharSequence text) {
        appStatement.setText(text);
    }

    public TextView getAppStatement() {
        return appStatement;
    }

    public void setButtonListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
