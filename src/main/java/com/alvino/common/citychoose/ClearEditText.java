/*
 * A text field with a clear icon in its right-hand compound drawable slot. The icon shows only
 * while the field holds text; losing focus hides it, and gaining focus shows it again if there is
 * text. A touch released over the icon empties the field. The field listens to its own focus and
 * text changes, so the icon follows typing. A static factory also builds a horizontal shake
 * animation.
 */
package com.alvino.common.citychoose;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import net.elnonix.main.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Slot 2 is the right-hand drawable. An icon set in the layout wins; otherwise a default
        // resource is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        }
        // setCompoundDrawables draws with each drawable's existing bounds, so the bounds are fixed
        // here at the icon's own size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // The field starts with no icon, even when the layout supplied one.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 监听事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the icon hidden the slot is null, so touches are handled as usual and cannot clear.
        if (getCompoundDrawables()[2] == null) {
            return super.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            // 判断是否点击了右侧的删除图标

            boolean isTouchContain = x > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
                    && (x < ((getWidth() - getPaddingRight())));

            // The hit test checks x only. For width 300, right padding 10 and icon width 40, a
            // release at x from 251 to 289 clears the text.
            if (isTouchContain) {
                setText("");
            }
        }
        // The event still reaches the base class, so normal touch handling continues after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if there is text; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置删除图片 true显示 false隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Only slot 2 changes; the left, top and bottom drawables are passed back as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every text change, even without focus, so setting text from code can show
        // the icon.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置晃动动画
     */
    public void startShake() {
        // Five cycles over the 1000 ms duration.
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation createShakeAnimation(int counts) {
        // The view moves along x toward a 10 px offset; CycleInterpolator(counts) swings it back
        // and forth counts times within one second.
        Animation left = new TranslateAnimation(0, 10, 0, 0);
        left.setInterpolator(new CycleInterpolator(counts));
        left.setDuration(1000);
        return left;
    }

}
