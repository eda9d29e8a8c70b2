package ui.animation;

/** The animations ViewAnimator can play, each with its animator class. */
public enum AnimationType {
    BounceIn(BounceInAnimator.class);

    public final Class<? extends BaseViewAnimator> animatorClass;

    AnimationType(Class<? extends BaseViewAnimator> animatorClass) {
        this.animatorClass = animatorClass;
    }
}
