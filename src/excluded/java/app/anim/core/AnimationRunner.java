/*
 * Starts or positions one of several indicator animations, chosen by the type in a shared
 * AnimationState. apply() reads coordinates, radius, scale, thickness, duration and point indices
 * from that state at call time. It takes the matching animation object from AnimatorCache,
 * creating it on first use, and refreshes its values. It then either starts the animation or, when
 * reversed is set, moves it to the stored progress. The constructor keeps the state reference
 * rather than a copy, so the caller must fill in its fields before calling apply().
 */
package app.anim.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.anim.AnimationController;
import app.anim.engine.animation.Animation;
import app.anim.engine.animation.ArcAnimation;
import app.anim.engine.animation.CoordinateAnimation;
import app.anim.engine.animation.ExpandAnimation;
import app.anim.engine.animation.FadeAnimation;
import app.anim.engine.animation.OffsetAnimation;
import app.anim.engine.animation.RectAnimation;
import app.anim.engine.animation.ReverseCoordinateAnimation;
import app.anim.engine.animation.ScaleAnimation;
import app.anim.engine.animation.SlideAnimation;
import app.anim.model.data.AnimationState;
import app.anim.model.data.Orientation;
import app.indicator.draw.data.utils.coordinates.StateProcessor;

public class AnimationRunner {

    /**
     * Holds whichever animation apply() last started or positioned; type 0 and unknown types leave
     * it as it was.
     */
    public Animation animationPlan;
    /**
     * Each animation type is created inside this cache at most once per runner and then reused, so
     * its animator and stored values carry over between apply() calls.
     */
    public AnimatorCache animatorCache;
    public AnimatorCache.Listener listener;
    public AnimationState state;
    
    /**
     * progress is read only when reversed is true; in that case every animation branch calls
     * setProgress(progress) instead of start().
     */
    public float progress;
    public boolean reversed;

    /**
     * The same listener goes into the new AnimatorCache and is also kept here for type 0, which
     * casts it to AnimationController.
     */
    public AnimationRunner(AnimationState state, AnimatorCache.Listener listener) {
        this.animatorCache = new AnimatorCache(listener);
        this.listener = listener;
        this.state = state;
    }

    /**
     * Dispatches on the ordinal of state.getType(), so each case number is tied to the declaration
     * order of that type's constants, and reordering them changes which animation runs. Ordinals
     * above 9 fall to default and do nothing.
     */
    public final void apply() {

            /* checking for animation type */
            switch (state.getType().ordinal()) {

                // Type 0 has no animation: it clears the frame through the listener. The listener
                // must be an AnimationController, or the cast throws ClassCastException.
                case 0:
                    ((AnimationController) listener).setAnimationFrame(null);
                    break;

                case 1: {
                    // init offset animation
                    int y = state.y;
                    int x = state.x;

                    long duration = state.duration;

                    // Like every branch, this one creates its animation only when the cache slot
                    // is null and hands it animatorCache.listener rather than this.listener.
                    if (animatorCache.offsetAnimation == null) {
                        animatorCache.offsetAnimation = new OffsetAnimation(animatorCache.listener);
                    }
                    OffsetAnimation offsetAnimation = animatorCache.offsetAnimation;

                    // rebuild the value holders only when the values changed
                    if (offsetAnimation.animator != null && (offsetAnimation.x != x || offsetAnimation.y != y)) {
                        // The new x and y are written before both createHolder calls, which
                        // receive only the reverse flag. For example, stored (10, 20) and state
                        // (10, 25) rebuild both holders, while an unchanged pair keeps the old
                        // ones. Without an animator, nothing is written here.
                        offsetAnimation.x = x;
                        offsetAnimation.y = y;
                        PropertyValuesHolder holder = offsetAnimation.createHolder(false);
                        PropertyValuesHolder reverseHolder = offsetAnimation.createHolder(true);
                        offsetAnimation.animator.setValues(holder, reverseHolder);
                    }
                    // The duration is applied on every call, whether or not the holders were
                    // rebuilt.
                    offsetAnimation.setDuration(duration);

                    if (reversed) {
                        offsetAnimation.setProgress(progress);
                    } else {
                        offsetAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = offsetAnimation;
                    break;
                }

                case 2: {
                    // init scale animation
                    int y = state.y;
                    int x = state.x;
                    int radius = state.radius;
                    float scale = state.scale;

                    long duration = state.duration;

                    if (animatorCache.scaleAnimation == null) {
                        animatorCache.scaleAnimation = new ScaleAnimation(animatorCache.listener);
                    }
                    ScaleAnimation scaleAnimation = animatorCache.scaleAnimation;

                    // setup animation
                    scaleAnimation.setup(x, y, radius, scale);
                    // Unlike offset, scale has no change check in this method: setup runs with the
                    // current x, y, radius and scale on every call.
                    scaleAnimation.setDuration(duration);

                    if (reversed) {
                        scaleAnimation.setProgress(progress);
                    } else {
                        scaleAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = scaleAnimation;
                    break;
                }

                case 3: {
                    // init slide animation
                    int from = state.flipped ? state.startA : state.startB;
                    int to = state.flipped ? state.endA : state.startA;

                    // Point indices become pixel coordinates through StateProcessor, using the
                    // same state.
                    int xa = StateProcessor.fromPointToPixelCoordinate(state, from);
                    int xb = StateProcessor.fromPointToPixelCoordinate(state, to);

                    // The direction comes from the indices, not the pixels. From 2 to 5 gives
                    // right = true; from 5 to 2, or equal indices, gives false.
                    boolean right = to > from;

                    int radius = state.radius;

                    long duration = state.duration;

                    if (animatorCache.slideAnimation == null) {
                        animatorCache.slideAnimation = new SlideAnimation(animatorCache.listener);
                    }

                    // setup animation
                    SlideAnimation slideAnimation = animatorCache.slideAnimation
                            .setup(xa, xb, radius, right)
                            .withDuration(duration);

                    // The object returned by the setup-and-withDuration chain is the one that is
                    // started or positioned and then stored in animationPlan.
                    if (reversed) {
                        slideAnimation.setProgress(progress);
                    } else {
                        slideAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = slideAnimation;
                    break;
                }

                case 4: {
                    // init coordinate animation
                    int from = state.flipped ? state.startA : state.startB;
                    int to = state.flipped ? state.endA : state.startA;

                    // The same index-to-pixel conversion as slide; here no direction flag is
                    // needed.
                    int xa = StateProcessor.fromPointToPixelCoordinate(state, from);
                    int xb = StateProcessor.fromPointToPixelCoordinate(state, to);

                    long duration = state.duration;

                    if (animatorCache.coordinateAnimation == null) {
                        animatorCache.coordinateAnimation = new CoordinateAnimation(animatorCache.listener);
                    }
                    CoordinateAnimation coordinateAnimation = animatorCache.coordinateAnimation;

                    // rebuild the value holder only when the coordinates changed
                    if (coordinateAnimation.animator != null
                            && (coordinateAnimation.start != xa || coordinateAnimation.end != xb)) {
                        // start and end hold pixel values and act as the change check. The single
                        // ANIMATION_COORDINATE holder interpolates ints from xa to xb; for
                        // example, xa 40 and xb 100 animate 40 to 100.
                        coordinateAnimation.start = xa;
                        coordinateAnimation.end = xb;
                        PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", xa, xb);
                        holder.setEvaluator(new IntEvaluator());
                        ((ValueAnimator) coordinateAnimation.animator).setValues(holder);
                    }
                    coordinateAnimation.setDuration(duration);

                    if (reversed) {
                        coordinateAnimation.setProgress(progress);
                    } else {
                        coordinateAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = coordinateAnimation;
                    break;
                }

                case 5: {
                    // init rect animation
                    int y = state.y;
                    int x = state.x;
                    int radius = state.radius;
                    int thickness = state.thickness;

                    long duration = state.duration;

                    if (animatorCache.rectAnimation == null) {
                        animatorCache.rectAnimation = new RectAnimation(animatorCache.listener);
                    }
                    RectAnimation rectAnimation = animatorCache.rectAnimation;

                    // rebuild the value holders only when the values changed
                    if (rectAnimation.animator != null && (rectAnimation.x != x || rectAnimation.y != y
                            || rectAnimation.radius != radius || rectAnimation.thickness != thickness)) {
                        // All four values are stored, then three forward/reverse pairs (position,
                        // radius, thickness) are built. setValues replaces every holder the
                        // animator had before.
                        rectAnimation.x = x;
                        rectAnimation.y = y;
                        rectAnimation.radius = radius;
                        rectAnimation.thickness = thickness;
                        PropertyValuesHolder holder = rectAnimation.createHolder(false);
                        PropertyValuesHolder reverseHolder = rectAnimation.createHolder(true);
                        PropertyValuesHolder radiusHolder = rectAnimation.createRadiusHolder(false);
                        PropertyValuesHolder reverseRadiusHolder = rectAnimation.createRadiusHolder(true);
                        PropertyValuesHolder thicknessHolder = rectAnimation.createThicknessHolder(false);
                        PropertyValuesHolder reverseThicknessHolder = rectAnimation.createThicknessHolder(true);
                        rectAnimation.animator.setValues(holder, reverseHolder, radiusHolder, reverseRadiusHolder,
                                thicknessHolder, reverseThicknessHolder);
                    }
                    rectAnimation.setDuration(duration);

                    if (reversed) {
                        rectAnimation.setProgress(progress);
                    } else {
                        rectAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = rectAnimation;
                    break;
                }

                case 6: {
                    // init arc animation
                    int from = state.flipped ? state.startA : state.startB;
                    int to = state.flipped ? state.endA : state.startA;

                    int xa = StateProcessor.fromPointToPixelCoordinate(state, from);
                    int xb = StateProcessor.fromPointToPixelCoordinate(state, to);

                    // Direction is taken from the point indices, as in the slide branch.
                    boolean right = to > from;

                    int radius = state.radius;

                    long duration = state.duration;

                    if (animatorCache.arcAnimation == null) {
                        animatorCache.arcAnimation = new ArcAnimation(animatorCache.listener);
                    }
                    ArcAnimation arcAnimation = animatorCache.arcAnimation;

                    // setup animation
                    arcAnimation.setup(xa, xb, radius, right);
                    // setup and withDuration are called separately here and their return values
                    // are not used; arcAnimation itself is then started or positioned.
                    arcAnimation.withDuration(duration);

                    if (reversed) {
                        arcAnimation.setProgress(progress);
                    } else {
                        arcAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = arcAnimation;
                    break;
                }

                case 7: {
                    // init expand animation
                    int from = state.flipped ? state.startA : state.startB;
                    int to = state.flipped ? state.endA : state.startA;

                    int xa = StateProcessor.fromPointToPixelCoordinate(state, from);
                    int xb = StateProcessor.fromPointToPixelCoordinate(state, to);

                    int widthObject = state.width;
                    int heightObject = state.height;

                    // For any orientation other than HORIZONTAL, the height replaces the width as
                    // the size base.
                    if (state.getOrientation() != Orientation.HORIZONTAL) {
                        widthObject = heightObject;
                    }

                    int radius = state.radius;
                    // With radius 10 and a size of 20, expand is 30 + 20 = 50 and notExpand is 20
                    // + 10 = 30.
                    int expand = radius * 3 + widthObject;
                    int notExpand = widthObject + radius;

                    long duration = state.duration;

                    if (animatorCache.expandAnimation == null) {
                        animatorCache.expandAnimation = new ExpandAnimation(animatorCache.listener);
                    }
                    ExpandAnimation expandAnimation = animatorCache.expandAnimation;

                    // The duration is stored before the rebuild check, because the rebuild reads
                    // expandAnimation.duration to size its animators.
                    expandAnimation.duration = duration;
                    Animator animator = expandAnimation.animator;
                    // The existing animator's duration is changed in place only when it is a
                    // ValueAnimator; otherwise the new duration reaches the animators only through
                    // a rebuild.
                    if (animator instanceof ValueAnimator) {
                        animator.setDuration(duration);
                    }

                    // rebuild the animator set only when the values changed
                    if (expandAnimation.start != xa || expandAnimation.end != xb || expandAnimation.expandedSize != expand
                            || expandAnimation.collapsedSize != notExpand || expandAnimation.radius != radius) {
                        // A new AnimatorSet replaces the old animator whenever any of the five
                        // values changed; its AccelerateDecelerateInterpolator is applied to each
                        // child animator.
                        AnimatorSet set = new AnimatorSet();
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        expandAnimation.animator = set;
                        expandAnimation.start = xa;
                        expandAnimation.end = xb;
                        expandAnimation.expandedSize = expand;
                        expandAnimation.collapsedSize = notExpand;
                        expandAnimation.radius = radius;
                        // The cast truncates: radius 10 gives 10 / 1.5 = 6.67, so 6. halfDuration
                        // uses integer division, so 301 ms gives 150.
                        int shrunkRadius = (int) (radius / 1.5);
                        long fullDuration = expandAnimation.duration;
                        long halfDuration = fullDuration / 2L;
                        // Width runs for the full duration while height (expand to notExpand) and
                        // radius shrink together. The builder's before() calls start heightBack
                        // and radiusBack once heightAnimator ends, restoring height and radius
                        // over the second half.
                        ValueAnimator widthAnimator = expandAnimation.createAnimator(xa, xb, fullDuration,
                                ExpandAnimation.Type.Width);
                        ValueAnimator heightAnimator = expandAnimation.createAnimator(expand, notExpand, halfDuration,
                                ExpandAnimation.Type.Height);
                        ValueAnimator radiusAnimator = expandAnimation.createAnimator(radius, shrunkRadius, halfDuration,
                                ExpandAnimation.Type.Radius);
                        ValueAnimator heightBackAnimator = expandAnimation.createAnimator(notExpand, expand,
                                halfDuration, ExpandAnimation.Type.Height);
                        ValueAnimator radiusBackAnimator = expandAnimation.createAnimator(shrunkRadius, radius,
                                halfDuration, ExpandAnimation.Type.Radius);
                        ((AnimatorSet) expandAnimation.animator).play(heightAnimator).with(radiusAnimator)
                                .with(widthAnimator).before(heightBackAnimator).before(radiusBackAnimator);
                    }

                    if (reversed) {
                        expandAnimation.setProgress(progress);
                    } else {
                        expandAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = expandAnimation;

                    break;
                }

                case 8: {
                    // init reverse coordinate animation
                    int from = state.flipped ? state.startA : state.startB;
                    int to = state.flipped ? state.endA : state.startA;

                    int xa = StateProcessor.fromPointToPixelCoordinate(state, from);
                    int xb = StateProcessor.fromPointToPixelCoordinate(state, to);

                    long duration = state.duration;

                    if (animatorCache.reverseCoordinateAnimation == null) {
                        animatorCache.reverseCoordinateAnimation = new ReverseCoordinateAnimation(animatorCache.listener);
                    }
                    ReverseCoordinateAnimation reverseCoordinateAnimation = animatorCache.reverseCoordinateAnimation;

                    // rebuild the value holders only when the coordinates changed
                    if (reverseCoordinateAnimation.animator != null
                            && (reverseCoordinateAnimation.start != xa || reverseCoordinateAnimation.end != xb)) {
                        // Two holders run together: ANIMATION_COORDINATE from xa to xb and
                        // ANIMATION_COORDINATE_REVERSE from xb to xa, for example 40→100 alongside
                        // 100→40.
                        reverseCoordinateAnimation.start = xa;
                        reverseCoordinateAnimation.end = xb;
                        PropertyValuesHolder holder = reverseCoordinateAnimation.createHolder("ANIMATION_COORDINATE", xa, xb);
                        PropertyValuesHolder reverseHolder = reverseCoordinateAnimation
                                .createHolder("ANIMATION_COORDINATE_REVERSE", xb, xa);
                        ((ValueAnimator) reverseCoordinateAnimation.animator).setValues(holder, reverseHolder);
                    }
                    reverseCoordinateAnimation.setDuration(duration);

                    if (reversed) {
                        reverseCoordinateAnimation.setProgress(progress);
                    } else {
                        reverseCoordinateAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = reverseCoordinateAnimation;
                    break;
                }

                case 9: {
                    // init fade animation
                    int y = state.y;
                    int x = state.x;
                    int radius = state.radius;
                    float scale = state.scale;

                    long duration = state.duration;

                    if (animatorCache.fadeAnimation == null) {
                        animatorCache.fadeAnimation = new FadeAnimation(animatorCache.listener);
                    }
                    FadeAnimation fadeAnimation = animatorCache.fadeAnimation;

                    // setup animation
                    fadeAnimation.setup(x, y, radius, scale);
                    // Fade takes the same inputs as scale and, like it, is set up on every call
                    // with no change check.
                    fadeAnimation.setDuration(duration);

                    if (reversed) {
                        fadeAnimation.setProgress(progress);
                    } else {
                        fadeAnimation.start();
                    }

                    // set current animationPlan
                    animationPlan = fadeAnimation;
                    break;
                }

                default:
                    break;
            }
    }
}
