/*
 * Connects an AnimationState to an AnimationEngine and passes new frames on to a callback. The
 * constructor creates a StateManager and makes sure it has a state. It then gives that state to
 * the engine, with this controller as the cache listener. setAnimationFrame stores each frame in
 * the manager's frameHolder and then notifies the callback.
 */
package app.anim;

import app.anim.engine.AnimationEngine;
import app.anim.engine.core.AnimatorCache;
import app.anim.engine.frame.AnimationFrame;
import app.anim.model.StateManager;
import app.anim.model.data.AnimationState;

public class AnimationController implements AnimatorCache.Listener {

    public OnUpdateListener callback;

    /* State */
    public StateManager stateManager;

    /* Animation */
    public AnimationEngine animationEngine;

    public AnimationController(OnUpdateListener callback) {
        this.callback = callback;

        /* State */
        StateManager manager = new StateManager();
        this.stateManager = manager;
        // A fresh StateManager that lacks a state gets one here, so the engine is never
        // constructed with a null state.
        if (manager.state == null) {
            manager.state = new AnimationState();
        }
        AnimationState state = manager.state;

        /* Animation */
        this.animationEngine = new AnimationEngine(state, this);
    }

    /**
     * @return the animation state, created on first use
     */
    public AnimationState getState() {
        StateManager manager = stateManager;
        if (manager.state == null) {
            manager.state = new AnimationState();
        }
        return manager.state;
    }

    public void setAnimationFrame(AnimationFrame animationFrame) {
        stateManager.frameHolder.frame = animationFrame;
        // The field is read once into a local, so the null check and the call use the same
        // reference; a null callback just skips notification.
        OnUpdateListener callback = this.callback;
        if (callback != null)
            callback.onUpdate();
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
