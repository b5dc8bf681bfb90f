/*
 * A four-digit code entry view. It inflates a layout with four display boxes and one EditText,
 * then watches the text field. After each edit, the current text is mirrored character by
 * character into the boxes. Once at least four characters exist, the text is reported to an
 * optional completion listener. The constructor runs init, which loads the shake animation,
 * inflates and binds the views, and only then attaches the watcher, because the watcher needs
 * inputEdit and codeBoxes to be bound.
 */
package com.lanlatra.video.modules.room.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlatra.basic.widget.CommonTextView;
import com.lanlatra.video.modules_player.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordCodeBox extends RelativeLayout {

    /**
     * CODE_LENGTH sets both the size of the box array and the point at which the listener fires.
     * bindViews fills exactly indices 0 to 3, so it has to stay 4 unless more boxes are bound.
     */
    private static int CODE_LENGTH = 4; //密码位数
    public EditText inputEdit;
    private List<String> resultArray = new ArrayList<>();
    private Context context;
    private String inputContent;
    /**
     * The four TextViews display the typed characters. The EditText holds the real input.
     */
    private CommonTextView[] codeBoxes;
    private Animation shakeAnimation;
    private InputCompleteListener inputCompleteListener;

    public PasswordCodeBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Sizes the array from CODE_LENGTH, then looks up the four box views and the input field in
     * the inflated layout.
     */
    private void bindViews(View view) {
        codeBoxes = new CommonTextView[CODE_LENGTH];
        codeBoxes[0] = view.findViewById(R.id.tv_code1);
        codeBoxes[1] = view.findViewById(R.id.tv_code2);
        codeBoxes[2] = view.findViewById(R.id.tv_code3);
        codeBoxes[3] = view.findViewById(R.id.tv_code4);
        inputEdit = view.findViewById(R.id.et_code);
        TextView tipTv = view.findViewById(R.id.tv_tip);
    }

    private void init() {
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_player_room_password_shake);
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this as the root attaches the layout directly under this RelativeLayout.
        View v = LayoutInflater.from(context).inflate(R.layout.activation_code_box, this);
        bindViews(v);
        addTextWatcher();  //添加监听输入事件

    }

    private void addTextWatcher() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContent = inputEdit.getText().toString();
                if (inputCompleteListener != null && inputContent.length() >= CODE_LENGTH) {
                    inputCompleteListener.onInputComplete(inputContent);
                }
                for (int i = 0; i < CODE_LENGTH; i++) {
                    if (i < inputContent.length()) {
                        codeBoxes[i].setText(String.valueOf(inputContent.charAt(i)));
                    } else {
                        codeBoxes[i].setText("");
                    }
                }
            }
        });
    }

    /**
     * Returns null until the first text change, and after that the most recent full text.
     */
    public String getInputContent() {
        return inputContent;
    }

    /**
     * The listener is optional. Without it, input is only mirrored into the boxes.
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void onInputComplete(String content);
    }
}
