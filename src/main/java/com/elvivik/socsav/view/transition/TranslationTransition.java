/*
 * A transition that records a view's X and Y translation in each scene and animates both together
 * from the start values to the end values. The two capture methods store the floats under fixed
 * keys, and createAnimator reads them back to build one AnimatorSet. Only the X animator carries
 * the listener that invalidates the scene root on each frame.
 */
package com.elvivik.socsav.view.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates the translation of a view between two scenes.
 */
@TargetApi(19)
public final class TranslationTransition extends Transition {

  /**
   * The keys are paired crosswise: the Y-named key stores translationX and the X-named key stores
   * translationY. Both capture methods and createAnimator use the same pairing, so each value
   * still reaches its matching property.
   */
  private static final String PROPERTY_TRANSLATION_Y = "cartwheel:changeBounds:translationY";
  private static final String PROPERTY_TRANSLATION_X = "cartwheel:changeBounds:translationX";

  private static final String[] TRANSITION_PROPERTIES = {
      PROPERTY_TRANSLATION_Y,
      PROPERTY_TRANSLATION_X
  };

  @Override
  public String[] getTransitionProperties() {
    // Lists the keys the framework compares between the captured start and end values.
    return TRANSITION_PROPERTIES;
  }

  @Override
  public void captureStartValues(TransitionValues transitionValues) {
    View view = transitionValues.view;
    transitionValues.values.put(PROPERTY_TRANSLATION_Y, view.getTranslationX());
    transitionValues.values.put(PROPERTY_TRANSLATION_X, view.getTranslationY());
  }

  @Override
  public void captureEndValues(TransitionValues transitionValues) {
    View view = transitionValues.view;
    transitionValues.values.put(PROPERTY_TRANSLATION_Y, view.getTranslationX());
    transitionValues.values.put(PROPERTY_TRANSLATION_X, view.getTranslationY());
  }

  @Override
  public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
    // A view present in only one scene has no pair of values to animate, so no animator is
    // created.
    if (startValues == null || endValues == null) {
      return null;
    }
    // sx and ex come from the Y-named key, which holds translationX.
    float sx = (Float) startValues.values.get(PROPERTY_TRANSLATION_Y);
    float ex = (Float) endValues.values.get(PROPERTY_TRANSLATION_Y);
    float sy = (Float) startValues.values.get(PROPERTY_TRANSLATION_X);
    float ey = (Float) endValues.values.get(PROPERTY_TRANSLATION_X);
    final AnimatorSet set = new AnimatorSet();
    final ObjectAnimator xAnimator = ObjectAnimator.ofFloat(endValues.view, "translationX", sx, ex);
    // For example, a view moving from translation (0, 0) to (40, -20) animates translationX from 0
    // to 40 and translationY from 0 to -20, both over the same run.
    set.playTogether(
        xAnimator,
        ObjectAnimator.ofFloat(endValues.view, "translationY", sy, ey)
    );
    // One listener is enough because both animators run together. It invalidates the scene root on
    // each X update.
    xAnimator.addUpdateListener(InvalidateUpdateListener.create(sceneRoot));
    return set;
  }
}
