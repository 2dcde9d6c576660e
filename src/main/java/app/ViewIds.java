package app;

import com.tikfans.app.R;

/**
 * The view ids that screens look up by name.
 */
public final class ViewIds {
    public static final int ivBack = R.id.ivBack;
    public static final int ivFollower = R.id.ivFollower;
    public static final int ivProfile = R.id.ivProfile;
    public static final int llBuy = R.id.llBuy;
    public static final int llChat = R.id.llChat;
    public static final int llFollowers = R.id.llFollowers;
    public static final int llHome = R.id.llHome;
    public static final int llProfile = R.id.llProfile;
    public static final int pageIndicatorView = R.id.pageIndicatorView;
    public static final int rvBuyStars = R.id.rvBuyStars;
    public static final int rvGetFollowers = R.id.rvGetFollowers;
    public static final int tvFragmentStars = R.id.tvFragmentStars;
    public static final int tvFragmentTitle = R.id.tvFragmentTitle;
    public static final int tvSkip = R.id.tvSkip;
    public static final int tvStart = R.id.tvStart;
    public static final int vpOnBoard = R.id.vpOnBoard;
}
