/*
 * Builds a fade animator that pulses a view's alpha between 0 and 1 forever, reversing direction
 * each cycle, and moves the view to a random spot when a cycle ends with it mostly faded out. The
 * caller must start the returned animator, and null comes back if building it throws.
 */
package com.belnolix.lovecalculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.belnolix.lovecalculator.common.AppConfig;

import java.util.Random;

class AnimationHelper {
    /**
     * The delay applies only before the first cycle, and the repeats follow each other with no
     * pause.
     */
    static Animator createBlinkAnimator(final View view, long delay){
        try {
            ValueAnimator animator = new ValueAnimator();
            animator.setDuration(3000);
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("Alpha", 0f, 1f);
            animator.setValues(alphaHolder);
            animator.setStartDelay(delay);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The value is read back by the holder name "Alpha", which only keys the
                    // holder here because no target object is set.
                    float a = (float)animation.getAnimatedValue("Alpha");
                    view.setAlpha(a);
                    view.invalidate();
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // In REVERSE mode a repeat fires at both ends, with alpha near 1 and near 0,
                    // so this check moves the view only while it is nearly invisible.
                    if(view.getAlpha() < 0.5f){
                        // Example: with scaleWidth 1080 and a view width of 100, the offset falls
                        // between -100 and 979. nextInt needs a positive scaleWidth.
                        view.setTranslationX(new Random().nextInt(AppConfig.scaleWidth) - view.getWidth());
                        view.setTranslationY(new Random().nextInt(AppConfig.scaleHeight) - view.getHeight());
                        view.invalidate();
                    }
                }
            });

            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);

            return animator;
        }catch (Exception e){
            return null;
        }
    }
}
